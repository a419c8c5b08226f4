// Stand-in for the host's node icon: the image paths of a node, looked up in an album when shown.
package com.fGrafico.logica.componentes;

import com.componentes.central.Album;

import fGrafico.IMultiIcono;

import java.io.Serializable;

public class MultiIcono implements IMultiIcono, Serializable{
	static final long serialVersionUID = 1L;
	String[] rutas;

	public MultiIcono(String[] rutas,Album album){
		this.rutas = rutas;
	}
}
