/*
 * Supplies the board editor with new ProcedimientoConSalida methods. crear builds a fresh method
 * and passes it, an image path, a key and the shared album to crearElNodo. crearClase reports the
 * common MetodoConceptual type.
 */
package com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas;

import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.semiabierto.ProcedimientoConSalida;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;

/**
 * Clase para la creacion de procedimientos con salida
 */
public class FabricaDeProcedimientoConSalida  extends FabricaDeMarco {
	
	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197204L;

	/**
	 * constructor de la clase.
	 * @param pizarra
	 */
	public FabricaDeProcedimientoConSalida(Pizarra pizarra) {
		// The board is kept by FabricaDeMarco.
		super(pizarra);
	}

	/**
	 * @see com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco#crear()
	 */
	public Object crear() {
		// The array holds a single path, built from the gallery prefix and the file under
		// /metodos.
		String cads[] = {"AIA_GaleriaGrafica_LMC"+"/metodos/procedimientoConSalida.png"};
		// Each call gets its own new ReglaSemantica, so created methods share no rule object.
		MetodoConceptual metodo = new ProcedimientoConSalida(new ReglaSemantica());
		return crearElNodo(metodo,"procedimientoConSalida",cads,MarcoDeTrabajoLMC.albumDeLMC);
	}

	/**
	 * @see com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco#crearClase()
	 */
	public Class crearClase() {							
		// Returns the base type, not ProcedimientoConSalida.
		return MetodoConceptual.class;
	}
}
