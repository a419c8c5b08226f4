/*
 * Builds the palette node for an input interaction frame. crear puts together an Entrada with a
 * new syntactic rule, a left joint and a debug-step joint, and names it from a label lookup. It
 * then passes the frame, label, icon path and album to the inherited crearElNodo, whose result is
 * returned. crearClase reports the frame type to callers.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Interaccion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Entrada;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeEntrada extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	
	static final long serialVersionUID = 1705197204;
	
	public FabricaDeEntrada(Pizarra pizarra) {
	super(pizarra);	
	}

	@Override
	public Object crear() {
		
		//Imagenes para el icono del marco
		String[] cads = {
				"AIA_GaleriaGrafica_LMC/marcos/interaccion/entrada.png"
		};
		
		// The joint order is fixed as left joint then debug joint. Each call makes new rule and
		// joint objects, so frames built by separate calls never share them.
		Interaccion marco = new Entrada(
				new ReglaSintactica(),
				new IJunta[]{
						new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
						new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")}
		);
		
		marco.setNombre(getEtiqueta("interaccion"));
		
		return crearElNodo(marco, getEtiqueta("interaccion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}

	@Override
	public Class crearClase() {
	// Reports the shared Interaccion type, not Entrada.
	return Interaccion.class;
	}
	
}
