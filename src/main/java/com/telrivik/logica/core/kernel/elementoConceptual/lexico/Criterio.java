package com.telrivik.logica.core.kernel.elementoConceptual.lexico;

import com.telrivik.logica.core.kernel.elementoConceptual.ElementoConceptual;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

/**
 * This element is concrete but draws nothing. Both gradient colours are null, so any caller that
 * uses them must handle null.
 */
public class  Criterio extends ElementoConceptual 
{
	static final long serialVersionUID = 1705197205L;

	/**
	 * The parameters are ignored, so the element paints nothing.
	 */
	public void dibujar(GC pintor,IPizarra pizarra, boolean estaPintar,Object rotulo) 
	{
	}
	/**
	 * entrega al artefacto el color del componente pictografico del artefacto
	 * @return el color del componente pictografico del artefacto
	 */
	public Color crearColorDeInicioDeDegradado() 
	{
		return null;
		
	}
	/**
	 * entrega al artefacto el contorno del componente pictografico que utilizara el artefacto
	 * @return el color de contorno del componente pictografico del artefacto
	 */
	public Color  crearColorDeFinDeDegradado()
	{
		return null;
		
	}
}
