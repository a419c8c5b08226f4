/*
 * Base semantic addition rule. Assembly is always allowed. Composition is refused only for case,
 * default, catch and finally frames, or for their factories. The carrier is never read. Subclasses
 * override the composition checks to narrow or reverse this.
 */
package com.telrivik.logica.core.reglas.semantica;

import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Captura;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Finalmente;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeFinally;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Defecto;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeCaso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeDefault;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class ReglaSemantica extends AReglaDeAdicion {
	
	static final long serialVersionUID = 1705197202;
	
	public ReglaSemantica() {
		super();
	}
	
	/**
	 * Accepts every frame and carrier, so under this rule only the composition check can block an
	 * addition.
	 */
	@Override
	public boolean puedeEnsamblarse(IMarcoConceptual marco, Object portador){
		return true;
	}

	@Override
	public boolean puedeComponerse(IMarcoConceptual marco, Object portador) {
		// instanceof is false for null, so a null frame passes and returns true. For example, a
		// Caso returns false and any other frame type returns true.
		if	(
				(marco instanceof Caso==true)	||
				(marco instanceof Defecto==true)||
				(marco instanceof Captura==true)||
				(marco instanceof Finalmente==true)
			){
			return false;
		}

		return true;
	}

	/**
	 * The factory overload also accepts everything, which keeps it consistent with the frame
	 * overload.
	 */
	@Override
	public boolean puedeEnsamblarse(TFabricaDeMarco fabrica, Object portador){
		return true;
	}
	
	@Override
	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object portador) {
		// A null factory skips the type test and is accepted. Only the four listed factory types
		// are refused.
		if(fabrica!=null){
			if	(
					(fabrica instanceof FabricaDeCaso)	||
					(fabrica instanceof FabricaDeDefault)||
					(fabrica instanceof FabricaDeCatch)	||
					(fabrica instanceof FabricaDeFinally)
				)
				return false;
		}
		
		return true;
	}
}
