/*
 * Builds a fresh IfElse frame with a syntax rule, a left joint and a debugging joint. It names the
 * frame "if else" and wraps it as a node through the inherited crearElNodo, with one image from
 * the shared album. crearClase returns IfElse.class without building a frame.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.simple.IfElse;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeIfElse
						extends 
									FabricaDeMarco
						implements 
									IFabricadorDeArtefactoParaNodo
{// End of class declaration part



	//ATRIBUTOS

	/* Identificaci√≥n de las versiones serializadas*/
	static final long serialVersionUID = 1705197204;


	// CONSTRUCTORES

	public FabricaDeIfElse( Pizarra pizarra )
	{
		// The pizarra goes only to FabricaDeMarco; this factory has no fields besides the serial
		// id.
		super( pizarra );
	}// End of constructor




	public Object crear()
	{
		// The image path uses "ifElse" with no space, while the name and label use "if else" with
		// one.
		String[] cads = { "AIA_GaleriaGrafica_LMC/marcos/indagacion/ifElse.png" };
		
		IfElse marco =
		new IfElse(
				new ReglaSintactica(), 
				new IJunta[]{
						new JuntaAIzquierda( 
								"AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png" ),
						new JuntaDeDepuracion(
								"AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png" )
				}
		);
		// The space in "if else" is kept both in the name and in the label passed to crearElNodo.
		marco.setNombre("if else");

		return crearElNodo( marco,"if else",cads, MarcoDeTrabajoLMC.albumDeLMC  );
	}



	public Class crearClase()
	{
		return IfElse.class;
	}



}// End of class
