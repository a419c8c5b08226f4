package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

/**
 * separador Central
 */
public class HorizontalCentral extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja una linea horizontal de lado a lado bajo la cabecera.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {		
		// There is a 5-pixel inset on each side of the separator's width.
		int x1 = posicionX + 5;
		int x2 = ((posicionX+ ancho) - 5);
		// This is 31 pixels below posicionY, the same line HorizontalDerecha and
		// HorizontalIzquierda split in half.
		int y= (posicionY + 11 + 15) + 5;
		pintor.drawLine(x1,y,x2,y);
	}

}
