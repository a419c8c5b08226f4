/*
 * Builds a graphical node for a symbolic conclusion frame labelled with the "NUMERICO" text from
 * MarcoDeTrabajoLMC.etiquetas. Unlike the auxiliary and fundamental factories, it attaches a
 * ReglaDeSeleccion rule instead of ReglaDeConclusion. Each crear call takes its image from the
 * "numerica" label and creates a new Conclusion with two new junctions, left first and debug
 * second. It names the frame with the "conclusion" label and passes it to the inherited
 * crearElNodo with the shared album.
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
import com.telrivik.logica.core.reglas.semantica.indagacion.selectiva.ReglaDeSeleccion;

/**
 * Una f&aacute;brica de conclusi&oacute;n simb&oacute;lica num&eacute;rica.
 */

public class FabricaDeConclusionNumerica extends FabricaDeConclusion implements IFabricadorDeArtefactoParaNodo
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

    public FabricaDeConclusionNumerica(Pizarra pizarra)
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
                        		+ '/' + MarcoDeTrabajoLMC.etiquetas.getString("numerica") + ".png"
                };

        // Crea el marco de la conclusion

        Conclusion marco = new Conclusion
        (
                Elaboracion.CATEGORIA.SIMBOLICA,
                new StringBuffer(MarcoDeTrabajoLMC.etiquetas.getString("NUMERICO")),
                new ReglaDeSeleccion(),
                new IJunta[]
		        {
		                new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
		                new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
		        }
        );

        // con etiqueta "conclusion";

        marco.setNombre(getEtiqueta("conclusion"));

        // For a "numerica" label of "num", the single image path is
        // "AIA_GaleriaGrafica_LMC/marcos/elaboracion/num.png". The node gets the same "conclusion"
        // label that named the frame, and crearElNodo's result is returned unchanged.
        return crearElNodo(marco, getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
    }
}
