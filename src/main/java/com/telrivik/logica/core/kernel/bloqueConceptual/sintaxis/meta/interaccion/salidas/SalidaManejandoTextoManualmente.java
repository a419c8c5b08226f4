/*
 * Output strategy that returns the given text unchanged, null and empty included, so any quoting
 * is left to the user.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.salidas;

public class SalidaManejandoTextoManualmente implements ITipoDeSalida{
	
	static final long serialVersionUID = 1705197201;
	
	public SalidaManejandoTextoManualmente(){
	}

	@Override
	public String obtenerSalida(String salida) {
		return salida;
	}
	
}
