package com.telrivik.logica.core.kernel.elementoConceptual.lexico;

import com.telrivik.logica.core.kernel.elementoConceptual.ElementoConceptual;

import org.eclipse.swt.graphics.Color;

/**
 * Drawing is left to subclasses. Both gradient colours are null unless a subclass overrides them.
 */
public abstract class  SeparadorResaltador extends ElementoConceptual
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
