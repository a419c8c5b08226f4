/*
 * Builds a graphical node for a symbolic conclusion frame labelled with the "AUXILIAR" text from
 * MarcoDeTrabajoLMC.etiquetas. Each crear call builds the gallery image path from the "auxiliar"
 * label and creates a new Conclusion with a ReglaDeConclusion rule and two new junctions, left
 * first and debug second. It names the frame with the "conclusion" label and passes it to the
 * inherited crearElNodo. The class keeps no state of its own, so crear may be called any number of
 * times.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.simbolica.fabricas;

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

/**
 * Una f&aacute;brica de conclusi&oacute;n simb&oacute;lica auxiliar.
 */

public class FabricaDeConclusionAuxiliar extends FabricaDeConclusion implements IFabricadorDeArtefactoParaNodo
{
	/**
	 * Fixed version id, the same in each of these conclusion factories; if the class is
	 * serializable, changing it stops stored instances from being read back.
	 */
	static final long serialVersionUID = 1705197205L;
	//==============================================================

    /**
     * Constructor de la F&aacute;brica de Conclusiones.
     * 
     *  @param pizarra la pizarra donde se dibuja el marco fuente.
     */

    public FabricaDeConclusionAuxiliar(Pizarra pizarra)
    {
        // Only hands the board to FabricaDeConclusion; nothing else is prepared here.
        super(pizarra);
    }

    //==============================================================

    /**
     * Define el objeto a crear.
     *
     * @return el  objeto creado.
     */

    @Override
    public Object crear()
    {
        // Define donde encontrar la galeria

        String cads[] = new String[]
                        {
                "AIA_GaleriaGrafica_LMC"
                                + '/' + "marcos" + '/' + "elaboracion"
                        		+ '/' + MarcoDeTrabajoLMC.etiquetas.getString("auxiliar") + ".png"
                };

        // Crea el marco de la conclusion

        Conclusion marco = new Conclusion
        (
                Elaboracion.CATEGORIA.SIMBOLICA,
                new StringBuffer(MarcoDeTrabajoLMC.etiquetas.getString("AUXILIAR")),
                new ReglaDeConclusion(),
                new IJunta[]
		        {
		                new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
		                new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
		        }
        );

        // con etiqueta "conclusion";

        marco.setNombre(getEtiqueta("conclusion"));

        // The one-entry path array reads, for an "auxiliar" label of "aux",
        // "AIA_GaleriaGrafica_LMC/marcos/elaboracion/aux.png". It goes in with the frame, the same
        // "conclusion" label and the shared album, and crearElNodo's result is returned as is.
        return crearElNodo(marco, getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
    }
}
