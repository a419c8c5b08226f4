/*
 * Builds a fresh If frame with a syntax rule and two joints, a left joint and a debugging joint,
 * each with its own image. It names the frame "if" and wraps it through crearElNodo with a single
 * image from the shared album. Unlike the case and default factories, it passes no category or
 * text to the frame constructor. crearClase returns If.class without building a frame.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.simple.If;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeIf
						extends 
									FabricaDeMarco
						implements 
									IFabricadorDeArtefactoParaNodo
{// End of class declaration part



	//ATRIBUTOS

	/* Identificaci√≥n de las versiones serializadas*/
	static final long serialVersionUID = 1705197204;



	// CONSTRUCTORES

	public FabricaDeIf( Pizarra pizarra )
	{
		// The pizarra is forwarded unchanged; crearElNodo in FabricaDeMarco is what uses it.
		super( pizarra );
	}// End of constructor




	public Object crear()
	{
		String[] cads = { "AIA_GaleriaGrafica_LMC/marcos/indagacion/if.png" };
		
		// Each call makes new joint and rule objects, so separate nodes never share them.
		If marco =
		new If(
				new ReglaSintactica(), 
				new IJunta[]{
						new JuntaAIzquierda( 
								"AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png" ),
						new JuntaDeDepuracion(
								"AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png" )
				}
		);
		marco.setNombre("if");

		// The name and the node label are both "if".
		return crearElNodo( marco,"if",cads, MarcoDeTrabajoLMC.albumDeLMC  );
	}



	public Class crearClase()
	{
		return If.class;
	}



}// End of class
