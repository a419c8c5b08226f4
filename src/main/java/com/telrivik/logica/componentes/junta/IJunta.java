/*
 * Contract for serializable icons that can be renamed and painted with an SWT GC at a position
 * taken from a parent frame.
 */
package com.telrivik.logica.componentes.junta;

import com.telrivik.logica.core.kernel.MarcoConceptual;

import fGrafico.IPizarra;

import java.io.Serializable;

import org.eclipse.swt.graphics.GC;

public interface IJunta extends Serializable{
	public void setNombreDelIcono(String n);
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,MarcoConceptual marcoPadre);
}
