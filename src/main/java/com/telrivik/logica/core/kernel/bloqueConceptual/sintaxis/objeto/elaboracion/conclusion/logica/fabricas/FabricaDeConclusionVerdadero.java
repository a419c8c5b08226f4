/*
 * Builds true-valued conclusion nodes. The icon path and the type text come from localized labels,
 * and the conclusion gets a conclusion rule with left and debug junctions inside a node from the
 * framework's album. Captura and Finalmente call this factory with no board to seed their bodies,
 * then cast the node's graph back to Conclusion.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.logica.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDeConclusion;
import com.telrivik.logica.core.reglas.semantica.conclusion.ReglaDeConclusion;

public class FabricaDeConclusionVerdadero extends FabricaDeConclusion implements IFabricadorDeArtefactoParaNodo{

	static final long serialVersionUID=1705197205;

	public FabricaDeConclusionVerdadero(Pizarra pizarra) {
		super(pizarra);
	}

	@Override
	public Object crear() {
        String[] cads = new String[1];
        // The file name is the label for the lowercase key plus .png, under the elaboration
        // folder, so it follows the active language.
        cads[0] = "AIA_GaleriaGrafica_LMC/marcos/elaboracion/" + MarcoDeTrabajoLMC.etiquetas.getString("verdadero") + ".png";
        // The type text comes from the uppercase key, separately from the icon label.
        Conclusion conc = new Conclusion(Elaboracion.CATEGORIA.LOGICA, new StringBuffer (MarcoDeTrabajoLMC.etiquetas.getString("VERDADERO")),
                                         new ReglaDeConclusion(), new IJunta[]{
                                         new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                                         new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
        conc.setNombre(getEtiqueta("conclusion"));
        return crearElNodo(conc , getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}

}
