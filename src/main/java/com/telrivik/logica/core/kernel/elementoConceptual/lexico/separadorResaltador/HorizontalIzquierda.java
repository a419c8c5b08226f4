package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

/**
 * separador horizontal izquierdo
 */
public class HorizontalIzquierda extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;

	/**
	 * Dibuja una linea horizontal en la mitad izquierda bajo la cabecera.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {	
		int x1 = posicionX + 5;
		int y1 = (posicionY + 11 + 15) + 5;
		// The line ends at the midpoint where HorizontalDerecha starts; an ancho of 101 ends at
		// posicionX+50.
		int x2 = posicionX + (ancho/2);
		pintor.drawLine(x1,y1,x2,y1);
	}

}
