/*
 * Draws the double-quote mark: two parallel diagonal strokes at each top corner of the area set by
 * posicionX, posicionY and ancho.
 */
package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

/**
 * separador Comillas
 */
public class ComilladoMultiple extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja comillas dobles en las esquinas superiores.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		// With posicionX=0 and posicionY=0, this stroke runs from (5,2) to (2,5), slanting down to
		// the left.
		pintor.drawLine(posicionX + 5,posicionY+2,posicionX+2,posicionY+5);
		// A longer parallel stroke, from (8,2) to (2,8).
		pintor.drawLine(posicionX + 8,posicionY+2,posicionX+2,posicionY+8);
		// The right-corner strokes mirror the left ones, slanting down to the right.
		pintor.drawLine(((posicionX+ ancho) - 5),posicionY+2,(posicionX+ ancho)-2,posicionY+5);
		pintor.drawLine(((posicionX+ ancho) - 8),posicionY+2,(posicionX+ ancho)-2,posicionY+8);
	}

}
