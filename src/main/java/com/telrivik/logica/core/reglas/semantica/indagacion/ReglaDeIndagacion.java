/*
 * Semantic rule that allows composition only onto a Conclusion frame, or through a
 * FabricaDeConclusion factory; both checks ignore the object argument.
 */
package com.telrivik.logica.core.reglas.semantica.indagacion;

import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDeConclusion;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

public class ReglaDeIndagacion extends ReglaSemantica
{
	
	static final long	serialVersionUID		= 1705197203L;



	@Override
	public boolean puedeComponerse(IMarcoConceptual marco, Object objeto)
	{
		return marco instanceof Conclusion;
	}
	
	
	
	@Override
	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object objeto)
	{
		// A null factory fails this test, so composing with no factory is refused.
		if(fabrica != null && fabrica instanceof FabricaDeConclusion)
			return true;
		
		return false;
	}
	
	
	
}
