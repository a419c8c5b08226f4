/*
 * Draws the method boundary as corner brackets: each corner gets a 6-pixel horizontal stroke and a
 * 3-pixel vertical stroke, offset 3 pixels outside the area, so the edges between corners stay
 * open.
 */
package com.telrivik.logica.core.kernel.elementoConceptual.lexico.frontera;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Frontera;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

public class FronteraDeMetodo extends Frontera
{
	static final long serialVersionUID = 1705197206L;

	// dibuja solo las cuatro esquinas del area del artefacto
	public void dibujar(GC pintor,IPizarra pizarra, boolean estaPintar,Object rotulo) 
	{
		// Top-left corner, e.g. posicionX=10, posicionY=20 gives strokes (7,17)-(13,17) and
		// (7,17)-(7,20).
		pintor.drawLine(posicionX-3, posicionY-3, posicionX+3, posicionY-3);
		pintor.drawLine(posicionX-3, posicionY-3, posicionX-3, posicionY-0);
		
		pintor.drawLine(posicionX+ancho-3, posicionY-3, posicionX+ancho+3, posicionY-3);
		pintor.drawLine(posicionX+ancho+3, posicionY-3, posicionX+ancho+3, posicionY-0);
		
		// Bottom corners sit at posicionY+alto+3, and their vertical strokes rise only to the
		// bottom edge.
		pintor.drawLine(posicionX-3, posicionY+alto+3, posicionX+3, posicionY+alto+3);
		pintor.drawLine(posicionX-3, posicionY+alto, posicionX-3, posicionY+alto+3);
		
		pintor.drawLine(posicionX+ancho-3, posicionY+alto+3, posicionX+ancho+3, posicionY+alto+3);
		pintor.drawLine(posicionX+ancho+3, posicionY+alto+3, posicionX+ancho+3, posicionY+alto+0);
	}
}
