/*
 * An Idea laid out with a left-aligned separator, whose text is placed in the left half of the
 * frame.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion;

import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalIzquierda;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import org.eclipse.swt.graphics.GC;

public class Premisa extends Idea {
	
	static final long serialVersionUID = 1705197208;
	
	public Premisa(Elaboracion.CATEGORIA categoria, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
		super(
			categoria, 
			tipo, 
			new HorizontalIzquierda(), 
			reglaDeAdicion,
			juntas);
	}
	
	@Override
	public int centrar(GC pintor, String texto) {
		int ext = determinarLongitudDelTexto(pintor, texto==null?getCriterioPresentable():texto);
		
		// A null texto measures getCriterioPresentable instead. Text narrower than half the frame
		// is centred on the quarter mark; wider text starts 5 units from the left edge. With
		// posicionX 10 and ancho 200, a 60-wide text starts at 10+50-30=30 and a 120-wide one at
		// 15.
		if(ext < ancho/2)
			return posicionX+ancho/4-ext/2;
		else
			return posicionX+5;
	}
	
}
