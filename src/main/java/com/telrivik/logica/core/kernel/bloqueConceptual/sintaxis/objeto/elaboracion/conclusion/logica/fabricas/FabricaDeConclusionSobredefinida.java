/*
 * Builds overdefined conclusion nodes. The icon path and the type text are both read from
 * localized labels. The conclusion gets a conclusion rule and a left and a debug junction, and it
 * is wrapped in a node from the framework's album. The block name and the node title come from one
 * inherited label lookup, so they agree.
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

public class FabricaDeConclusionSobredefinida extends FabricaDeConclusion implements IFabricadorDeArtefactoParaNodo {

	static final long serialVersionUID=1705197205;

	public FabricaDeConclusionSobredefinida(Pizarra pizarra) {
		super(pizarra);
	}

	@Override
	public Object crear() {        
        String[] cads = new String[1];
        // The icon path joins the elaboration folder, the label for the lowercase key and .png, so
        // the chosen image depends on the active language.
        cads[0] = "AIA_GaleriaGrafica_LMC/marcos/elaboracion/" + MarcoDeTrabajoLMC.etiquetas.getString("sobredefinida") + ".png";
        // The uppercase key gives the type text, which is a different label from the icon's.
        Conclusion conc = new Conclusion(Elaboracion.CATEGORIA.LOGICA, new StringBuffer (MarcoDeTrabajoLMC.etiquetas.getString("SOBREDEFINIDA")),
                                         new ReglaDeConclusion(), new IJunta[]{
                                         new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                                         new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")});
        conc.setNombre(getEtiqueta("conclusion"));
        return crearElNodo(conc , getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
	}

}
