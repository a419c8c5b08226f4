/*
 * Builds the palette node for a try/catch frame. crear creates a TryCatch with a centred
 * separator, the exception rule, a left joint and a debug-step joint, then wraps it with its icon
 * through the inherited crearElNodo. Unlike the interaction factories, the name and node label are
 * the literal "try catch" rather than a label lookup.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.TryCatch;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.semantica.excepcion.ReglaDeExcepcion;

public class FabricaDeTryCatch extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	
	static final long serialVersionUID = 1705197204;
	
	public FabricaDeTryCatch(Pizarra pizarra) {
	super(pizarra);	
	}

	@Override
	public Object crear() {
		
		//Imagenes para el icono del marco
		String[] cads = {
				"AIA_GaleriaGrafica_LMC/marcos/excepcion/tryCatch.png"
		};
		
		TryCatch marco = new TryCatch(
				new HorizontalCentral(),
				new ReglaDeExcepcion(),
				new IJunta[]{
						new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
						new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")}
		);
		
		// getNombre on TryCatch can still show "tratar" instead of this name.
		marco.setNombre("try catch");
		
		return crearElNodo(marco, "try catch", cads, MarcoDeTrabajoLMC.albumDeLMC);
	}

	@Override
	public Class crearClase() {
	// Reports the concrete TryCatch type that crear builds.
	return TryCatch.class;
	}
	
}
