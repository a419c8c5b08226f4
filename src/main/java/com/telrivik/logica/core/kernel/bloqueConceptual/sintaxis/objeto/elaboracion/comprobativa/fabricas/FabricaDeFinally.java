/*
 * Builds finally blocks the same way the catch factory builds catch blocks. Each call produces a
 * new Finalmente with a syntactic rule, a left junction and a debug junction, and the finally
 * name. The block is wrapped in a node that uses one finally icon from the framework's album.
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
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Finalmente;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

public class FabricaDeFinally extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo{

	static final long serialVersionUID=1705197204;

	public FabricaDeFinally(Pizarra pizarra) {
		super(pizarra);
	}

	public Object crear() {
        // The icon list has a single entry, which is passed as the node's image set.
        String[] cads = new String[1];
        cads[0] = "AIA_GaleriaGrafica_LMC/marcos/excepcion/finally.png";
        // The variable marco holds a Finalmente here. It gets one image, a left junction and then
        // a debug step junction.
        Finalmente marco = new Finalmente(Elaboracion.CATEGORIA.LOGICA,
								new StringBuffer("finally"),
                                new ReglaSintactica(), new IJunta[]{
                            new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                            new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
        // Finalmente.getNombre returns this name when Spanish mode is off.
        marco.setNombre("finally");
        // The node title uses the same finally label as the block name.
        return crearElNodo(marco, "finally", cads, MarcoDeTrabajoLMC.albumDeLMC);
	}

	/**
	 * Reports Finalmente as the produced type, which matches what crear builds.
	 */
	public Class crearClase() {
		return Finalmente.class;
	}


}
