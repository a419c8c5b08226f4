package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

/**
 * Separador Ciclico Norte
 */
public class CiclicaNorte extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja el marco ciclico con la flecha en la esquina superior derecha.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		// The top edge is 31 pixels below posicionY, the same offset the horizontal separators
		// use; with posicionY at 100, y1 is 131.
		int x1 = posicionX + 5;
		int y1 = (posicionY + 11 + 15) + 5;
		int x2 = ((posicionX+ ancho) - 5);
		int y2= (posicionY + alto)-5;
		
		// fillPolygon paints with the background colour, so it is set to the foreground for the
		// arrow and then restored.
		Color cb = pintor.getBackground();
		pintor.setBackground(pintor.getForeground());
		
		pintor.fillPolygon(new int[] {x2-3,y1-4,x2+1,y1,x2-3,y1+5,x2-3,y1-4});
		pintor.setBackground(cb);
		pintor.drawLine(x1,y1,x2,y1);		
		pintor.drawLine(x1,y2,x2,y2);
		pintor.drawLine(x1,y1,x1,y2);
		// The right side starts at y1+5, below the arrow, which spans y1-4 to y1+5.
		pintor.drawLine(x2,y1+5,x2,y2);
	}

}
