package com.telrivik.logica.core.kernel.elementoConceptual.lexico;

import com.telrivik.logica.core.kernel.elementoConceptual.ElementoConceptual;

import org.eclipse.swt.graphics.Color;

/**
 * Drawing is left to subclasses. Subclasses that don't override the colour methods, such as
 * FronteraDeBloque and FronteraDeMetodo, report null gradient colours.
 */
public abstract class  Frontera extends ElementoConceptual
{
	static final long serialVersionUID = 1705197205L;

	/**
	 * entrega al artefacto el color del componente pictografico del artefacto
	 * @return el color del componente pictografico del artefacto
	 */
	public Color crearColorDeInicioDeDegradado() 
	{
			// Callers must handle a null colour.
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
