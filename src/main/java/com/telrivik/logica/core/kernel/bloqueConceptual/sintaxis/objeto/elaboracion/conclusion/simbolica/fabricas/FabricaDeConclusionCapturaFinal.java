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
import com.telrivik.logica.core.reglas.semantica.excepcion.ReglaCatchFinally;

/**
 * Una f&aacute;brica de conclusi&oacute;n simb&oacute;lica de captura final.
 */

public class FabricaDeConclusionCapturaFinal extends FabricaDeConclusion implements IFabricadorDeArtefactoParaNodo
{
	/**
	 * This value matches the other conclusion factories here. Serialization checks it when
	 * reading, so changing it stops instances saved earlier from loading.
	 */
	static final long serialVersionUID = 1705197205L;
	//==============================================================

    /**
     * Constructor de la F&aacute;brica de Conclusiones.
     * 
     *  @param pizarra la pizarra donde se dibuja el marco fuente.
     */

    public FabricaDeConclusionCapturaFinal(Pizarra pizarra)
    {
        // This class holds nothing itself. The board is kept by FabricaDeConclusion.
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
                new StringBuffer("CAPTURAFINAL"),
                new ReglaCatchFinally(),
                new IJunta[]
		        {
		                new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
		                new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
		        }
        );

        // con etiqueta "conclusion";

        marco.setNombre(getEtiqueta("conclusion"));

        // Unlike its siblings, the frame name is the literal "CAPTURAFINAL" and is not looked up
        // in etiquetas, so it does not vary with that table. The image comes from the "auxiliar"
        // label, the same file the auxiliary factory uses. The rule is ReglaCatchFinally.
        return crearElNodo(marco, getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
    }
}
