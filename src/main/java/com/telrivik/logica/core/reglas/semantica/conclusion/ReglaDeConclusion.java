/*
 * Semantic rule for conclusions that adds no behaviour of its own and inherits every
 * ReglaSemantica answer.
 */
package com.telrivik.logica.core.reglas.semantica.conclusion;

import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

public class ReglaDeConclusion extends ReglaSemantica {
	
	static final long serialVersionUID = 1705197203;
	
	public ReglaDeConclusion() {
		super();
	}
}
