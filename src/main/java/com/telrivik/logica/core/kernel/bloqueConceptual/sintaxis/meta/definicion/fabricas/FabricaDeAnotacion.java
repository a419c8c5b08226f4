/*
 * Builds annotation frames for the editor: each crear call makes a new Anotacion with a
 * ComilladoMultiple, a new ReglaSintactica and two joints, names it with the localized "anotacion"
 * label, and hands it to the inherited crearElNodo with its icon path and the shared image album.
 * crearClase reports the Anotacion type this factory produces, so callers can learn the produced
 * type without building a frame.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Anotacion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.ComilladoMultiple;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeAnotacion extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	
	static final long serialVersionUID = 1705197204L;
	
	public FabricaDeAnotacion (Pizarra pizarra){
		super (pizarra);
	}// termina el constructor de la clase FabricaDeAnotacion.java
	
	
	
	public Object crear (){
		String [] cads = new String [] {"AIA_GaleriaGrafica_LMC/marcos/definicion/anotacion.png"};
		// Each call creates new joint objects, so no two frames share a joint; the left joint
		// takes the default icon and the debugging joint takes the step icon.
		Anotacion marco = new Anotacion (new ComilladoMultiple (), new ReglaSintactica (), new IJunta []{	new JuntaAIzquierda ("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
																											new JuntaDeDepuracion ("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
		marco.setNombre(this.getEtiqueta("anotacion"));
		return this.crearElNodo(marco, this.getEtiqueta("anotacion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}// termina el metodo crear()
	
	
	
	public Class crearClase (){
		return Anotacion.class;
	}// termina el metodo crearClase()
	
}// termina la clase FabricaDeAnotacion.java
