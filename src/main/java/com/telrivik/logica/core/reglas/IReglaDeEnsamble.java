/*
 * Assembly check, asked for an existing frame or for a factory, given the carrier it would join.
 */
package com.telrivik.logica.core.reglas;

import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;

public interface IReglaDeEnsamble {
	public boolean puedeEnsamblarse(IMarcoConceptual marco, Object portador);
	
	public boolean puedeEnsamblarse(TFabricaDeMarco fabrica, Object portador);
}
