/*
 * Supplies the board editor with new Rutina methods. Each is wrapped by crearElNodo with its image
 * path, key and the shared album, and crearClase reports MetodoConceptual.
 */
package com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas;

import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.cerrado.Rutina;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

/**
 * Clase para la creacion de rutinas
 */
public class FabricaDeRutina extends FabricaDeMarco {
	
	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197204L;

	/**
	 * constructor de la clase.
	 * @param pizarra
	 */
	public FabricaDeRutina(Pizarra pizarra) {
		// The board is kept by FabricaDeMarco.
		super(pizarra);
	}

	/**
	 * @see com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco#crear()
	 */
	public Object crear() {
		// The array holds a single path under /metodos.
		String cads[] = {"AIA_GaleriaGrafica_LMC"+"/metodos/rutina.png"};
		// Rutina's constructor sets nombre from the "rutina" label but, unlike Proceso's, does not
		// set criterio.
		MetodoConceptual metodo = new Rutina(new ReglaSemantica());
		return crearElNodo(metodo,"rutina",cads,MarcoDeTrabajoLMC.albumDeLMC);
	}

	/**
	 * @see com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco#crearClase()
	 */
	public Class crearClase() {							
		// Returns the base type, not Rutina.
		return MetodoConceptual.class;
	}
}
