package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

/**
 * separador Comillas
 */
public class ComilladoSimple extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja comillas simples en las esquinas superiores.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		// One diagonal per top corner, from 5 pixels along the top edge down to 5 pixels below it.
		pintor.drawLine(posicionX + 5,posicionY+2,posicionX+2,posicionY+5);
		// This mirrors the left stroke, measured from posicionX+ancho.
		pintor.drawLine(((posicionX + ancho) - 5),posicionY+2,(posicionX+ ancho)-2,posicionY+5);
	}

}
