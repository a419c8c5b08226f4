/*
 * Supplies the board editor with new Proceso methods. Each is wrapped by crearElNodo with its
 * image path, key and the shared album, and crearClase reports MetodoConceptual.
 */
package com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas;

import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.abierto.Proceso;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

/**
 * Clase para la creacion de procesos
 */
public class FabricaDeProceso extends FabricaDeMarco {
	
	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197204L;

	/**
	 * constructor de la clase.
	 * @param pizarra
	 */
	public FabricaDeProceso(Pizarra pizarra) {
		// The board is kept by FabricaDeMarco.
		super(pizarra);
	}

	/**
	 * @see com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco#crear()
	 */
	public Object crear() {
		// The array holds a single path under /metodos.
		String cads[] = {"AIA_GaleriaGrafica_LMC"+"/metodos/proceso.png"};
		// Proceso's constructor sets nombre from the "proceso" label and copies it into criterio.
		// Each call gets its own ReglaSemantica.
		MetodoConceptual metodo = new Proceso(new ReglaSemantica());
		return crearElNodo(metodo,"proceso",cads,MarcoDeTrabajoLMC.albumDeLMC);
	}

	/**
	 * @see com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco#crearClase()
	 */
	public Class crearClase() {							
		// Returns the base type, not Proceso.
		return MetodoConceptual.class;
	}
}
