/*
 * Composition check, asked for an existing frame or for a factory, given the carrier it would
 * join.
 */
package com.telrivik.logica.core.reglas;

import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;

public interface IReglaDeComposicion {
	
	public boolean puedeComponerse(IMarcoConceptual marco, Object portador);

	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object portador);
}
