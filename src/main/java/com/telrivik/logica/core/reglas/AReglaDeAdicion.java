/*
 * Joins the assembly and composition checks into one addition test: something may be added only
 * when both checks accept it.
 */
package com.telrivik.logica.core.reglas;

import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;

import java.io.Serializable;

public abstract class AReglaDeAdicion implements IReglaDeEnsamble, IReglaDeComposicion, Serializable {

	static final long serialVersionUID = 1705197201;
	
	/**
	 * The && short-circuits, so puedeComponerse is not called when puedeEnsamblarse refuses; the
	 * result is true only if both return true.
	 */
	public boolean puedeAdicionarse(IMarcoConceptual marco, Object portador){
		if (	(puedeEnsamblarse(marco, portador)==true) &&	(puedeComponerse(marco, portador)==true)	) return true;
		return false;
	}

	/**
	 * Same test for a factory that would create the frame, so a candidate can be judged before the
	 * frame exists.
	 */
	public boolean puedeAdicionarse(TFabricaDeMarco fabrica, Object portador){
		if (	(puedeEnsamblarse(fabrica, portador)==true) &&	(puedeComponerse(fabrica, portador)==true)	) return true;
		return false;
	}
}
