/*
 * Builds the palette node for an output interaction frame, the same way as the input factory but
 * with a Salida frame and its own icon. crear names the frame from the "salida" label key and
 * wraps it through the inherited crearElNodo. crearClase reports the shared Interaccion type.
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
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Salida;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeSalida extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	
	static final long serialVersionUID = 1705197204;
	
	public FabricaDeSalida(Pizarra pizarra) {
	super(pizarra);	
	}

	@Override
	public Object crear() {
		
		//Imagenes para el icono del marco
		String[] cads = {
				"AIA_GaleriaGrafica_LMC/marcos/interaccion/salida.png"
		};
		
		Interaccion marco = new Salida(
				new ReglaSintactica(),
				new IJunta[]{
						new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
						new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")}
		);
		
		// The same "salida" key names the frame here and labels its node on the next call.
		marco.setNombre(getEtiqueta("salida"));
		
		return crearElNodo(marco, getEtiqueta("salida"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}

	@Override
	public Class crearClase() {
	// Reports Interaccion, the type that crear stores the Salida as.
	return Interaccion.class;
	}
	
}
