package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

/**
 * separador en forma de estante
 */
public class Estante extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja un marco abierto por la derecha.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		int x1 = posicionX + 5;
		// This uses the same 31-pixel offset below posicionY as the other separators, so the top
		// edges coincide.
		int y1 = (posicionY + 11 + 15) + 5;
		int x2 = ((posicionX+ ancho) - 5);
		int y2= (posicionY + alto)-5;
		
		pintor.drawLine(x1,y1,x2,y1);		
		pintor.drawLine(x1,y2,x2,y2);
		// Only the left side is drawn, so the frame stays open on the right.
		pintor.drawLine(x1,y1,x1,y2);
	}

}
