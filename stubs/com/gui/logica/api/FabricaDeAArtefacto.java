// Stand-in for the host's artefact factory: a palette button's factory, bound to a whiteboard that may be null.
package com.gui.logica.api;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;

import java.io.Serializable;

public abstract class FabricaDeAArtefacto implements Serializable{
	static final long serialVersionUID = 1L;
	protected transient Pizarra pizarra;

	public FabricaDeAArtefacto(Pizarra pizarra){
		this.pizarra = pizarra;
	}
	public abstract Object crear();
	public abstract Class crearClase();
	protected abstract void ponerAtadores(ICategoria categoria);
	protected abstract void ponerBarra(ICategoria categoria,Nodo nodo);
}
