/*
 * Builds statement frames: crear makes a new Enunciado with its own syntax rule, a left joint and
 * a debugging joint, names it with the localized "enunciado" label, and passes it to the inherited
 * crearElNodo with the enunciado icon and the shared image album. Unlike the annotation factory,
 * no ComilladoMultiple is given to the frame.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Enunciado;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeEnunciado extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	
	static final long serialVersionUID = 1705197204L;
	
	public FabricaDeEnunciado (Pizarra pizarra){
		super (pizarra);
	}// termina el constructor de la clase FabricaDeEnunciado.java
	
	
	
	public Object crear (){
		String [] cads = new String [] {"AIA_GaleriaGrafica_LMC/marcos/definicion/enunciado.png"};
		Definicion marco = new Enunciado (new ReglaSintactica (), new IJunta [] {	new JuntaAIzquierda ("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
																							new JuntaDeDepuracion ("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
		marco.setNombre(this.getEtiqueta("enunciado"));
		return this.crearElNodo(marco, this.getEtiqueta("enunciado"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}// termina el metodo crear()
	
	
	
	public Class crearClase (){
		// The reported class is Definicion, the declared type of the local variable in crear,
		// while the object built there is an Enunciado; code that compares against this value sees
		// the supertype.
		return Definicion.class;
	}// termina el metodo crearClase()
	
}// termina la clase FabricaDeEnunciado.java
