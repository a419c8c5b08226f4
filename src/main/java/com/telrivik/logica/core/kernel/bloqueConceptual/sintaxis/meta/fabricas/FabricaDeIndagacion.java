package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Indagacion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalVertical;
import com.telrivik.logica.core.reglas.semantica.indagacion.ReglaDeIndagacion;

/**
 * @see com.telrivik.logica.componentes.junta.JuntaAIzquierda
 * @see com.telrivik.logica.componentes.junta.JuntaDeDepuracion
 * @see com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalVertical
 * @see com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Indagacion
 * 
 */

public class FabricaDeIndagacion extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo
{
    /**
     * Only this class's own value matters; sharing the number with the other factories has no
     * effect.
     */
    static final long serialVersionUID = 1705197204L;

    /**
     * <b>pre:</b> @param pizarra != null
     * <br><b>pos:</b> Crea la f&aacute;brica de marcos de tipo indagaci&oacute;n<br>
     * 
     */
    public FabricaDeIndagacion(Pizarra pizarra)
    {
        super(pizarra);
    }

    /**
     *  <b>pre:</b> N/A.<br>
     *  <b>pos:</b> crea un marco conceptual Indagaci&oacute;n con sus juntas y regla de indagaci&oacute;n.<br>
     *  @see com.telrivik.logica.componentes.junta.IJunta
     */
    public Object crear()
    {
        String cads[] = { "AIA_GaleriaGrafica_LMC/marcos/if.png" };

        // HorizontalVertical and ReglaDeIndagacion set the plain indagacion apart; the subtype
        // factories use ReglaSintactica and leave the separator to their subtypes.
        Indagacion marco = new Indagacion(
            new HorizontalVertical(),
            new ReglaDeIndagacion(),
            new IJunta[] { new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
            new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png") });
        // getEtiqueta is called twice with the same key so that the marco name and the node label
        // stay equal.
        marco.setNombre(getEtiqueta("indagacion"));
        return crearElNodo(
            marco,
            getEtiqueta("indagacion"),
            cads, MarcoDeTrabajoLMC.albumDeLMC);
    }

    /**
     *  <b>pre:</b> N/A.<br>
     *  <b>pos:</b> retorna la clase Indagacion.<br>
     *  @see com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Indagacion
     */
    public Class crearClase()
    {
        // The base class, not IndagacionDirecta or IndagacionRecursiva, which have factories of
        // their own.
        return Indagacion.class;
    }
}
