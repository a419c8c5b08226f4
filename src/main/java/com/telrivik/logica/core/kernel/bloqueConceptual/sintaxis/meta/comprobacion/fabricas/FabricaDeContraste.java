/*
 * Assembles a Contraste frame and wraps it in a graph node. Each crear call builds a frame with a
 * new central-horizontal separator, a new syntactic addition rule and two new joints. It names the
 * frame, then passes it to crearElNodo with the contrast image from the shared album. crearClase
 * reports the frame class without building anything.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.Contraste;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeContraste extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	static final long serialVersionUID = 1705197204L;

	public FabricaDeContraste(Pizarra pizarra){
		super(pizarra);
	}

	public Object crear(){
		// Holds the image path that crearElNodo uses for the node.
		String[] cads={   //ruta e identificador de la imagen
				"AIA_GaleriaGrafica_LMC/marcos/comprobacion/contraste.png"
		};
		// The joints are given in a fixed order: the left joint first, then the debug-step joint.
		Contraste marco=new Contraste(new HorizontalCentral(),new ReglaSintactica(),
				new IJunta[]{new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
				new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
		marco.setNombre(isEspanol()?"contrast":"contrast");
		// The node receives the same name as the frame.
		return crearElNodo(marco,isEspanol()?"contrast":"contrast",cads,MarcoDeTrabajoLMC.albumDeLMC);
    }

	/**
	 * Returns the class alone, so callers can identify the product without creating a frame.
	 */
	public Class crearClase(){
		return Contraste.class;
	}
}
