package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.ForEach;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeForEach extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo 
{
	static final long serialVersionUID = 1705197204L;

	public FabricaDeForEach(Pizarra pizarra)
	{	
		super (pizarra);
	}
	/**
	 * Each call builds a new ForEach with its own ReglaSintactica and its own two joints. The
	 * joint order (JuntaAIzquierda, then JuntaDeDepuracion) is the same in the other loop
	 * factories.
	 */
	public Object crear()
	{
			// cadena usada por cada uno de los archivos de imagenes
			String[] cads = new String[]{"AIA_GaleriaGrafica_LMC/marcos/indagacion/foreach.png"};

			ForEach marco = new ForEach(	// artefacto que automatiza la logica del grafo dibujo	
										new ReglaSintactica(), 
											
										// arrglo de artefactos que automatizan la logica del grafo junta
										new IJunta[] {
														new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
														new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")	
										 });
			
			// "foreach" is written without a space, unlike "do while". The type name passed to
			// crearElNodo is spelled the same way.
			marco.setNombre("foreach");
			return crearElNodo(	
								marco, 					// artefacto al cual se le mostrara su representacion grafica
								"foreach",					// nombre del tipo de automata,
								cads, 								// cadena usada por cada uno de los archivos de imagenes
								MarcoDeTrabajoLMC.albumDeLMC		// galeria de donde se obtendrac las imagenes
							);	
	}
	/**
	 * entrega la clase del artefacto que crea esta fabrica
	 */
	public Class crearClase()
	{															
		// This must stay the class of the object built in crear.
		return ForEach.class;
	}


}
