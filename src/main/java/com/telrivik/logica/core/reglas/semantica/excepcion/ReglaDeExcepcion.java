/*
 * Semantic rule for exceptions whose composition checks refuse case, default, catch and finally
 * frames and their factories, and accept everything else. This gives the same answers as the
 * inherited checks, and assembly is still always allowed.
 */
package com.telrivik.logica.core.reglas.semantica.excepcion;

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
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

public class ReglaDeExcepcion extends ReglaSemantica {

	static final long serialVersionUID = 1705197203;
	
	public ReglaDeExcepcion() {
		super();
	}
	
	@Override
	public boolean puedeComponerse(IMarcoConceptual marco, Object portador) {
		// A null frame fails every instanceof test and is accepted. The carrier is not consulted.
		if	(
				(marco instanceof Caso==true)		||
				(marco instanceof Defecto==true)	||
				(marco instanceof Captura==true)	||
				(marco instanceof Finalmente==true)
			){
			return false;
		}

		return true;
	}
	
	@Override
	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object portador) {
		// A null factory skips the check and reaches the final return true. Only the four listed
		// factory types are refused.
		if(fabrica!=null){
			if	(
					(fabrica instanceof FabricaDeCaso)		||
					(fabrica instanceof FabricaDeDefault)	||
					(fabrica instanceof FabricaDeCatch)		||
					(fabrica instanceof FabricaDeFinally)
				)
				return false;
		}
		
		return true;
	}
}
