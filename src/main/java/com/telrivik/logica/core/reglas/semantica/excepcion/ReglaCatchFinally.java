/*
 * Rule for the body of an exception block that reverses the base rule. Only catch and finally
 * frames, or their factories, may be composed. A finally is accepted only while the carrier, taken
 * as a Cuerpo, does not yet contain one.
 */
package com.telrivik.logica.core.reglas.semantica.excepcion;

import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Captura;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Finalmente;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeFinally;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

public class ReglaCatchFinally extends ReglaSemantica {

	static final long serialVersionUID = 1705197203;
	
	public ReglaCatchFinally() {
		super();
	}
	
	@Override
	public boolean puedeComponerse(IMarcoConceptual marco, Object portador) {

		// solo se admiten Captura o Finalmente, y un unico Finalmente por cuerpo
		boolean seAdmite = true;
		// Short-circuiting means portador is cast to Cuerpo only for a Finalmente, so there it
		// must be a Cuerpo or a ClassCastException is thrown. Trace: a Captura makes both clauses
		// false and the result is true. A Finalmente in a body that already has a finally makes
		// the second clause true and the result is false.
		if(	
				!(
					(marco instanceof Captura==true)	||
					(marco instanceof Finalmente==true)
				)		||
				(
						(marco instanceof Finalmente==true)&&
						((Cuerpo)portador).contieneFinally()	
				)
			)
		{
				seAdmite = false;
		}
		
		return seAdmite;
	}
	
	@Override
	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object portador) {
		
		// Starts as refused, so a null factory is rejected, unlike in the base rule.
		boolean seAdmite = false;
		if(fabrica!=null){
			// First clause: the factory makes catch or finally. Second clause: it is not a finally
			// factory, or the body has no finally yet. Example: a FabricaDeCatch is accepted
			// without casting portador. A FabricaDeFinally is accepted only if contieneFinally()
			// is false.
			if	(
					(
						(fabrica instanceof FabricaDeCatch) ||
						(fabrica instanceof FabricaDeFinally)
					)		&&
					(
						!(fabrica instanceof FabricaDeFinally)	||
						!((Cuerpo)portador).contieneFinally()	
					)
				)
			{
				seAdmite = true;
			}
		}
		
		return seAdmite;
	}

}
