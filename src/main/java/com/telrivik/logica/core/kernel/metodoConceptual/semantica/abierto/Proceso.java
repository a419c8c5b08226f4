package com.telrivik.logica.core.kernel.metodoConceptual.semantica.abierto;

import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

/**
 * Metodo conceptual de tipo proceso.
 * 
 */
public class Proceso extends MetodoConceptual  {
	
	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;
	
	
	/**
	 * Construye un proceso con la regla de adicion indicada.
	 * @param reglaDeAdicion regla de adicion
	 */
	public Proceso(AReglaDeAdicion reglaDeAdicion) {
		super(reglaDeAdicion);
		// The assignment's value seeds the buffer, so nombre and criterio both start as the
		// "proceso" label.
		criterio = new StringBuffer(nombre=MarcoDeTrabajoLMC.etiquetas.getString("proceso"));
	 }

	
}
