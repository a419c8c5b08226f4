/*
 * Builds a fresh Switch frame and wraps it as a node through the inherited crearElNodo, labelled
 * "switch" and drawn with one image from the shared album. Unlike the other factories here, it
 * gives the frame a ReglaDeSeleccion instead of a ReglaSintactica. The frame also gets a left
 * joint and a debugging joint with their own images. crearClase returns Switch.class without
 * building anything.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.selectiva.Switch;
import com.telrivik.logica.core.reglas.semantica.indagacion.selectiva.ReglaDeSeleccion;

public class FabricaDeSwitch
						extends 
									FabricaDeMarco
						implements 
									IFabricadorDeArtefactoParaNodo
{// End of class declaration part



	//ATRIBUTOS

	/* Identificaci√≥n de las versiones serializadas*/
	static final long serialVersionUID = 1705197204;


	// CONSTRUCTORES

	public FabricaDeSwitch( Pizarra pizarra )
	{
		// The pizarra is passed straight to FabricaDeMarco for use by crearElNodo.
		super( pizarra );
	}// End of constructor


  	
	public Object crear()
  	{
  		String[] cads = { "AIA_GaleriaGrafica_LMC/marcos/indagacion/switch.png" };
  		
  		// The rule is the only difference in how the frame is built: the joints use the same image
  		// paths as the if factories.
  		Switch marco =
  		new Switch(
  				new ReglaDeSeleccion(), 
  				new IJunta[]{
  						new JuntaAIzquierda(
  								"AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png" ),
  						new JuntaDeDepuracion(
  								"AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png" )
  				}
  		);
  		marco.setNombre("switch");

  		// The name and node label are both "switch".
  		return crearElNodo( marco,"switch",cads, MarcoDeTrabajoLMC.albumDeLMC  );
  	}


	  	
	public Class crearClase()
	{
		return Switch.class;
	}



}// End of class
