/*
 * Builds false-valued conclusion nodes. crear looks up localized labels to form both the icon path
 * and the type text, then gives the conclusion a conclusion rule plus left and debug junctions. It
 * wraps the conclusion in a node from the framework's album. The name comes from the inherited
 * label lookup, so the block and its node share one title.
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

public class FabricaDeConclusionFalso extends FabricaDeConclusion implements IFabricadorDeArtefactoParaNodo {

	static final long serialVersionUID=1705197205;

	public FabricaDeConclusionFalso(Pizarra pizarra) {
		super(pizarra);
	}

	@Override
	public Object crear() {        
        String[] cads = new String[1];
        // The icon file name is the label for the lowercase key plus .png, under the elaboration
        // folder, so each language's label selects its own file.
        cads[0] = "AIA_GaleriaGrafica_LMC/marcos/elaboracion/" + MarcoDeTrabajoLMC.etiquetas.getString("falso") + ".png";
        // The type text uses the uppercase key, a separate label from the one that names the icon.
        Conclusion conc = new Conclusion(Elaboracion.CATEGORIA.LOGICA, new StringBuffer (MarcoDeTrabajoLMC.etiquetas.getString("FALSO")),
                                         new ReglaDeConclusion(), new IJunta[]{
                                         new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                                         new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
        conc.setNombre(getEtiqueta("conclusion"));
        return crearElNodo(conc , getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}

}
