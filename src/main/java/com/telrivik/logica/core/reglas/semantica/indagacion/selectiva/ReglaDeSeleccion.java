/*
 * Semantic rule that allows composition onto an Idea frame, and through factories for Idea, Caso
 * or Default frames; both checks ignore the object argument.
 */
package com.telrivik.logica.core.reglas.semantica.indagacion.selectiva;

import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.fabricas.FabricaDeIdea;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeCaso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeDefault;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

public class ReglaDeSeleccion extends ReglaSemantica
{

	static final long	serialVersionUID		= 1705197203L;
	
	
	
	@Override
	public boolean puedeComponerse(IMarcoConceptual marco, Object objeto)
	{
		// Only the frame's type counts; a null frame is not an Idea, so it yields false.
		return marco instanceof Idea;
	}
	
	
	
	@Override
	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object objeto)
	{
		// Caso and Default factories pass here, although only Idea frames pass the frame check; a
		// null factory yields false.
		if(fabrica != null && (fabrica instanceof FabricaDeIdea ||
			fabrica instanceof FabricaDeCaso || fabrica instanceof FabricaDeDefault))
				return true;
		
		return false;
	}
	
	
	
}
