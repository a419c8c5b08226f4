package com.telrivik.logica.core.kernel.metodoConceptual.semantica.cerrado;

import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

/**
 * Metodo conceptual de tipo rutina.
 * 
 */
public class Rutina extends MetodoConceptual  {
	
	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;
	
	
	/**
	 * Construye una rutina con la regla de adicion indicada.
	 * @param reglaDeAdicion regla de adicion
	 */
	public Rutina(AReglaDeAdicion reglaDeAdicion) {
		super(reglaDeAdicion);
		// Only nombre gets the "rutina" label; unlike Proceso, criterio is not set here.
		nombre=MarcoDeTrabajoLMC.etiquetas.getString("rutina");
	 }

	
}
