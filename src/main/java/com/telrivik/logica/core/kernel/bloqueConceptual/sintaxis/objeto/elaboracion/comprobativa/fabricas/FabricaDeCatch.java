/*
 * Builds catch blocks for the board. Each call to crear makes a new Captura with the logic
 * category, a syntactic rule and two junctions. It names the block and wraps it in a node with a
 * single catch icon from the framework's album.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Captura;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeCatch extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{

	static final long serialVersionUID=1705197204;

	public FabricaDeCatch(Pizarra pizarra) {
		super(pizarra);
	}

	public Object crear() {
        String[] cads = new String[1];
        cads[0] = "AIA_GaleriaGrafica_LMC/marcos/excepcion/catch.png";
        // The junctions go in order, the left junction first and the debug step junction second.
        Captura marco = new Captura(Elaboracion.CATEGORIA.LOGICA,
								new StringBuffer("catch"),
                                new ReglaSintactica(), new IJunta[]{
                            new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                            new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
        // Captura.getNombre returns this name when Spanish mode is off.
        marco.setNombre("catch");
        return crearElNodo(marco, "catch", cads, MarcoDeTrabajoLMC.albumDeLMC);
	}


	/**
	 * Reports the block type this factory produces, which matches what crear builds.
	 */
	public Class crearClase() {
		return Captura.class;
	}

}
