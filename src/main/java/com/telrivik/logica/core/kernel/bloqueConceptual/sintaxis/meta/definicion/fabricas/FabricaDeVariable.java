/*
 * Builds variable frames in two ways: crear() makes an empty Variable named with the localized
 * "variable" label, while the overloads build one already filled with a type, a name and an
 * initial value, with an optional array dimension. Every path creates its own syntax rule, a left
 * joint and a debugging joint, and ends in the inherited crearElNodo with the variable icon, the
 * "variable" label and the shared image album.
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
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeVariable extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{
	
	static final long serialVersionUID = 1705197204L;
	
	public FabricaDeVariable (Pizarra pizarra){
		super (pizarra);
	}// termina el constructor de la clase FabricaDeVariable.java
	
	
	
	public Object crear (){
		String [] cads = new String [] {"AIA_GaleriaGrafica_LMC/marcos/definicion/variable.png"};
		Definicion marco = new Variable (new ReglaSintactica (), new IJunta [] {	new JuntaAIzquierda ("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
																							new JuntaDeDepuracion ("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
		marco.setNombre(this.getEtiqueta("variable"));
		return this.crearElNodo(marco, this.getEtiqueta("variable"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}// termina el metodo crear()
	
	
	
	public Object crear (String tipo, String nombre, String valor){
		// Passes a dimension of 0, so crear("int", "x", "5") builds the same frame as crear("int",
		// 0, "x", "5").
		return this.crear(tipo, 0, nombre, valor);
	}// termina el metodo crear(String,String,String)
	
	
	
	public Object crear (String tipo, int dimension, String nombre, String valor){
		String [] cads = new String [] {"AIA_GaleriaGrafica_LMC/marcos/definicion/variable.png"};
		Variable marco = new Variable (new ReglaSintactica (), tipo , nombre , valor, new IJunta [] {	new JuntaAIzquierda ("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
																										new JuntaDeDepuracion ("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
		// The dimension is set after the Variable is built and before the node is made; unlike
		// crear(), this path does not call setNombre on the frame.
		marco.setDimension(dimension);
		return this.crearElNodo(marco, this.getEtiqueta("variable"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}// termina el metodo crear(String,int,String,String)
	
	
	
	public Class crearClase (){
		return Variable.class;
	}// termina el metodo crearClase()
	
}// termina la clase FabricaDeVariable.java
