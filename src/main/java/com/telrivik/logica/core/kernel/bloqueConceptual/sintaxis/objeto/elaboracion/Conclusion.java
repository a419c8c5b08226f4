/*
 * An Idea laid out with a right-aligned separator, whose text is placed in the right half of the
 * frame.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion;

import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalDerecha;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import org.eclipse.swt.graphics.GC;

public class Conclusion extends Idea{
	
	static final long serialVersionUID = 1705197208;
	
	public Conclusion(Elaboracion.CATEGORIA categoria, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion, IJunta[] juntas){
		super(
			categoria,
			tipo,
			new HorizontalDerecha(),
			reglaDeAdicion,
			juntas
		);
	}
	
	@Override
	public int centrar(GC pintor, String texto) {
		int ext = determinarLongitudDelTexto(pintor, texto==null?getCriterioPresentable():texto);
		
		// A null texto measures getCriterioPresentable instead. Text narrower than half the frame
		// is centred on the three-quarter mark; wider text is right-aligned 5 units in. With
		// posicionX 10 and ancho 200, a 60-wide text starts at 10+150-30=130 and a 120-wide one at
		// 210-125=85.
		if(ext < ancho/2)
			return posicionX+(int)(ancho*0.75)-ext/2;
		else
			return (posicionX+ancho)-(ext+5);
	}
	
}
