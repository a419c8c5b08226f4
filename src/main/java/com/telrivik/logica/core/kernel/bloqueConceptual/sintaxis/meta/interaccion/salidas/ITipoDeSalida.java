/*
 * Contract for turning the raw output text a user typed into the form a frame emits.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.salidas;

import java.io.Serializable;

public interface ITipoDeSalida extends Serializable {
	
	public String obtenerSalida(String salida);
	
}
