/*
 * Procedure concept method built from an addition rule passed to the superclass; it takes the same
 * "procedimiento" label name as the input variant.
 */
package com.telrivik.logica.core.kernel.metodoConceptual.semantica.semiabierto;

import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class ProcedimientoConSalida extends MetodoConceptual {
	
	static final long serialVersionUID = 1705197206;
	
	public ProcedimientoConSalida(AReglaDeAdicion regla) {
		super(regla);
		nombre = MarcoDeTrabajoLMC.etiquetas.getString("procedimiento");
	}
}
