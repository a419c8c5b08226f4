/*
 * Assembles an Experimento frame and wraps it in a graph node. Each crear call builds a frame with
 * a new central-horizontal separator, a new exception rule and two new joints. It names the frame
 * "ensayo-error" or "tentative-error" depending on isEspanol(), then passes it to crearElNodo with
 * the experiment image from the shared album.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.Experimento;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.semantica.excepcion.ReglaDeExcepcion;

public class FabricaDeExperimento extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	static final long serialVersionUID = 1705197204L;

	public FabricaDeExperimento(Pizarra pizarra){
		super(pizarra);
	}

	public Object crear(){
		String[] cads={   //ruta e identificador de la imagen
				"AIA_GaleriaGrafica_LMC/marcos/comprobacion/experimento.png"
		};
		// Unlike the contrast factory, the frame gets an exception rule here rather than a
		// syntactic one, with the same two joints.
		Experimento marco=new Experimento(new HorizontalCentral(),new ReglaDeExcepcion(),
				new IJunta[]{new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
				new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
		// The language is checked at creation time, so each node keeps the name chosen when it was
		// made.
		marco.setNombre(isEspanol()?"ensayo-error":"tentative-error");
		return crearElNodo(marco,isEspanol()?"ensayo-error":"tentative-error",cads,MarcoDeTrabajoLMC.albumDeLMC);
    }

	public Class crearClase(){
		// Returns the class alone, without creating a frame.
		return Experimento.class;
	}
}
