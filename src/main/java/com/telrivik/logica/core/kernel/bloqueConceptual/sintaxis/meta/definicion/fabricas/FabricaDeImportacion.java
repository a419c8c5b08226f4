/*
 * Builds import frames: crear makes a new Importacion with a new syntax rule and two new joints,
 * names it with the localized "importacion" label, and passes it to the inherited crearElNodo with
 * its icon and the shared image album. crearClase returns Importacion.class for callers that need
 * the produced type.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeImportacion extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	
	static final long serialVersionUID = 1705197204L;
	
	public FabricaDeImportacion (Pizarra pizarra){
		super (pizarra);
	}// termina el constructor de la clase FabricaDeImportacion.java
	
	
	
	public Object crear (){
		// The frame icon comes from the importaciones folder, while the other factories here take
		// theirs from the definicion folder; the joint icons are the same as theirs.
		String [] cads = new String [] {"AIA_GaleriaGrafica_LMC/marcos/importaciones/importacion.png"};
		Importacion marco = new Importacion (new ReglaSintactica (), new IJunta [] {	new JuntaAIzquierda ("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
																									new JuntaDeDepuracion ("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
		marco.setNombre(this.getEtiqueta("importacion"));
		return this.crearElNodo(marco, this.getEtiqueta("importacion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}// termina el metodo crear()
	
	
	
	public Class crearClase (){
		return Importacion.class;
	}// termina el metodo crearClase()
	
}// termina la clase FabricaDeImportacion.java
