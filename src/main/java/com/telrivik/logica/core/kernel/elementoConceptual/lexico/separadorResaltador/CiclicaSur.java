package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

/**
 * Separador Ciclico Sur
 */
public class CiclicaSur extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja el marco ciclico con la flecha en la esquina inferior izquierda.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		int x1 = (posicionX + 5);
		int y1= (posicionY+5);
		int x2 = ((posicionX+ ancho) - 5);
		// The bottom edge sits 31 pixels above the lower border; with posicionY at 100 and alto at
		// 200, y2 is 269.
		int y2= (posicionY + alto) - 31;
		// fillPolygon uses the background colour, so it takes the foreground for the arrow and is
		// restored before the lines.
		Color cb = pintor.getBackground();
		pintor.setBackground(pintor.getForeground());
		
		pintor.fillPolygon(new int[] {x1+3,y2-3,x1-1,y2,x1+3,y2+4,x1+3,y2-3});
		pintor.setBackground(cb);
		pintor.drawLine(x1,y1,x2,y1);
		pintor.drawLine(x1,y2,x2,y2);
		// The left side stops at y2-5, above the arrow, which spans y2-3 to y2+4.
		pintor.drawLine(x1,y1,x1,y2-5);
		pintor.drawLine(x2,y1,x2,y2);
	}

}
