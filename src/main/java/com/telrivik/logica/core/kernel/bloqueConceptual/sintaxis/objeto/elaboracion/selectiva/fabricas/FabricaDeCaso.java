/*
 * Builds a fresh Caso frame in the logical category and wraps it as a node through the inherited
 * crearElNodo. The frame gets its text, a syntax rule, and two joints: a left joint and a
 * debugging joint, each drawn from its own image path. The node is labelled "case" and drawn with
 * one image from the shared album. crearClase reports Caso.class without building anything.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeCaso
						extends 
									FabricaDeMarco
						implements 
									IFabricadorDeArtefactoParaNodo
{// End of class declaration part



	//ATRIBUTOS

	/* Identificaci√≥n de las versiones serializadas*/
	static final long serialVersionUID = 1705197204;



	// CONSTRUCTORES

	public FabricaDeCaso( Pizarra pizarra )
	{
		// The pizarra is handed unchanged to FabricaDeMarco, which holds whatever crearElNodo
		// needs from it.
		super( pizarra );
	}// End of constructor



	public Object crear()
	{
		// The node takes its image paths as an array, here with a single entry.
		String[] cads = { "AIA_GaleriaGrafica_LMC/marcos/elaboracion/caso.png" };
		
		Caso marco =
		new Caso(
				Elaboracion.CATEGORIA.LOGICA,
				new StringBuffer("caso"), 
				new ReglaSintactica(), 
				new IJunta[]{
						new JuntaAIzquierda(
								"AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
						new JuntaDeDepuracion(
								"AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
				}
		);
		// The frame's name is the English "case", while the text given to the constructor is
		// "caso"; the same "case" label is passed to crearElNodo.
		marco.setNombre("case");

		// Each call builds a new Caso, so no frame is shared between nodes.
		return crearElNodo( marco,"case",cads, MarcoDeTrabajoLMC.albumDeLMC  );
	}



	public Class crearClase()
	{
		return Caso.class;
	}



}// End of class
