/*
 * Builds a fresh Defecto frame in the logical category and wraps it as a node through the
 * inherited crearElNodo. The frame gets the text "default", a syntax rule, and a left joint plus a
 * debugging joint with their own images. The same steps appear in the case factory; only the frame
 * class, the text, the name and the image path differ. crearClase returns Defecto.class without
 * creating a frame.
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
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Defecto;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeDefault
						extends 
									FabricaDeMarco
						implements 
									IFabricadorDeArtefactoParaNodo
{// End of class declaration part



	//ATRIBUTOS

	/* Identificaci√≥n de las versiones serializadas*/
	static final long serialVersionUID = 1705197204;


	// CONSTRUCTORES

	public FabricaDeDefault( Pizarra pizarra )
	{
		// The pizarra goes straight to FabricaDeMarco; this class keeps no state of its own
		// besides the serial id.
		super( pizarra );
	}// End of constructor



	public Object crear()
	{
		String[] cads = { "AIA_GaleriaGrafica_LMC/marcos/elaboracion/defecto.png" };
		
		// The joint array order is left joint first, debugging joint second, matching the other
		// frame factories.
		Defecto marco =
		new Defecto(
				Elaboracion.CATEGORIA.LOGICA,
				new StringBuffer("default"), 
				new ReglaSintactica(), 
				new IJunta[]{
						new JuntaAIzquierda(
								"AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
						new JuntaDeDepuracion(
								"AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
				}
		);
		marco.setNombre("default");

		// Here the name, the frame text and the node label are all "default".
		return crearElNodo( marco,"default",cads, MarcoDeTrabajoLMC.albumDeLMC  );
	}


	public Class crearClase()
	{
		return Defecto.class;
	}



}// End of class
