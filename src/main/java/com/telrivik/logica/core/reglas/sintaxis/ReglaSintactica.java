/*
 * Syntactic addition rule that allows assembly of anything, and composition of anything except the
 * case, default, catch and finally kinds, checked both on the built frame and on the factory that
 * builds it. The two puedeComponerse overloads list the same four kinds, one as frame classes and
 * one as their factories, so a kind added to one check has to be added to the other to keep them
 * in step.
 */
package com.telrivik.logica.core.reglas.sintaxis;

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

public class ReglaSintactica extends AReglaDeAdicion
{
	
	
	static final long	serialVersionUID	= 1705197202L;
		
		
		
	@Override
	public boolean puedeEnsamblarse(IMarcoConceptual marco, Object objeto)
	{
		return true;
	}
	
	
	
	@Override
	public boolean puedeEnsamblarse(TFabricaDeMarco fabrica, Object objeto)
	{
		return true;
	}
	
	
	
	@Override
	public boolean puedeComponerse(IMarcoConceptual marco, Object objeto)
	{
		// A null frame passes, since instanceof is false for null.
		return !(marco instanceof Caso) && !(marco instanceof Defecto) &&
			!(marco instanceof Captura) && !(marco instanceof Finalmente);
	}
	
	
	
	@Override
	public boolean puedeComponerse(TFabricaDeMarco fabrica, Object objeto)
	{
		// Unlike the frame check, null is tested explicitly here, and it also yields true.
		return fabrica == null || (
			!(fabrica instanceof FabricaDeCaso) && !(fabrica instanceof FabricaDeDefault) &&
				!(fabrica instanceof FabricaDeCatch) && !(fabrica instanceof FabricaDeFinally));
	}



}
