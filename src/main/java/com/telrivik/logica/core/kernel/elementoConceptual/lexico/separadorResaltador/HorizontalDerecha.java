package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

/**
 * separador horizontal derecho
 */
public class HorizontalDerecha extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja una linea horizontal en la mitad derecha bajo la cabecera.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {	
		// The line starts at the midpoint, and integer division rounds down, so an ancho of 101
		// starts at posicionX+50.
		int x1 = posicionX + (ancho/2);
		int y1 = (posicionY + 11 + 15) + 5;
		int x2 = ((posicionX+ ancho) - 5);		
		pintor.drawLine(x1,y1,x2,y1);
	}

}
