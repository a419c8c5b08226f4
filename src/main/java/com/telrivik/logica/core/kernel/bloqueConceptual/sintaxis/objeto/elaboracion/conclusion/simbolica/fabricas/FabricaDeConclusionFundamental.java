/*
 * Builds a graphical node for a symbolic conclusion frame labelled with the "FUNDAMENTAL" text
 * from MarcoDeTrabajoLMC.etiquetas. Each crear call takes its gallery image from the "fundamental"
 * label and creates a new Conclusion with a ReglaDeConclusion rule and two new junctions, left
 * first and debug second. It names the frame with the "conclusion" label and passes it to the
 * inherited crearElNodo with the shared album. Apart from the label and image keys, this is the
 * same construction as the auxiliary conclusion factory.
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
 * Una f&aacute;brica de conclusi&oacute;n simb&oacute;lica fundamental.
 */

public class FabricaDeConclusionFundamental extends FabricaDeConclusion implements IFabricadorDeArtefactoParaNodo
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

    public FabricaDeConclusionFundamental(Pizarra pizarra)
    {
        // Only hands the board to FabricaDeConclusion; this class holds no fields.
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
                        		+ '/' + MarcoDeTrabajoLMC.etiquetas.getString("fundamental") + ".png"
                };

        // Crea el marco de la conclusion

        Conclusion marco = new Conclusion
        (
                Elaboracion.CATEGORIA.SIMBOLICA,
                new StringBuffer(MarcoDeTrabajoLMC.etiquetas.getString("FUNDAMENTAL")),
                new ReglaDeConclusion(),
                new IJunta[]
		        {
		                new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
		                new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
		        }
        );

        // con etiqueta "conclusion";

        marco.setNombre(getEtiqueta("conclusion"));

        // For a "fundamental" label of "fund", the single image path is
        // "AIA_GaleriaGrafica_LMC/marcos/elaboracion/fund.png". The node gets the same
        // "conclusion" label that named the frame, and crearElNodo's result is returned unchanged.
        return crearElNodo(marco, getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
    }
}
