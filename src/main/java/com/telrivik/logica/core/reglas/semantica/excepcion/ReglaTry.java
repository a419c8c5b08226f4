/*
 * Rule for a try block. Its composition checks refuse case, default, catch and finally frames and
 * their factories, so those cannot go directly inside the try part. Assembly is still always
 * allowed by the inherited method.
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

public class ReglaTry extends ReglaSemantica {
	
	static final long serialVersionUID = 1705197203;
	
	public ReglaTry() {
		super();
	}
	
	@Override
	public boolean puedeComponerse(IMarcoConceptual marco, Object portador) {
		// The carrier is unused. A null frame matches no type and takes the else branch, returning
		// true.
		if	(
				(marco instanceof Caso==true)||
				(marco instanceof Defecto==true)||
				(marco instanceof Captura==true)||
				(marco instanceof Finalmente==true)
			)
		{			
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object portador) {
		// A non-null factory of one of the four types is refused. Any other non-null factory falls
		// through to the last return.
		if(fabrica!=null){
			if	(
					(fabrica instanceof FabricaDeCaso)||
					(fabrica instanceof FabricaDeDefault)||
					(fabrica instanceof FabricaDeCatch)||
					(fabrica instanceof FabricaDeFinally)
				)
				return false;
		}
		else
		{
				// A null factory is accepted here.
				return true;
		}
		
		// This is reached only for a non-null factory that is none of the refused types.
		return true;
	}
}
