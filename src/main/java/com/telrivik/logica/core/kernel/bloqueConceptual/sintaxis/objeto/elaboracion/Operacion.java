/*
 * An Idea that differs from its siblings only in passing a centred separator to Idea, and it keeps
 * the inherited text placement.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion;

import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class Operacion extends Idea{
	
	static final long serialVersionUID = 1705197208;
	
	public Operacion(Elaboracion.CATEGORIA categoria, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion, IJunta[] juntas){
		// Category, type, rule and joints pass straight through. Only the separator is fixed here.
		super(
			categoria,
			tipo,
			new HorizontalCentral(),
			reglaDeAdicion,
			juntas
		);
	}
	
}
