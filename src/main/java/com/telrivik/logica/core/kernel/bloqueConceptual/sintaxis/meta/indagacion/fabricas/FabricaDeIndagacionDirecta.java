package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionDirecta;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

/**
 * @see com.telrivik.logica.componentes.junta.JuntaAIzquierda
 * @see com.telrivik.logica.componentes.junta.JuntaDeDepuracion
 * @see IndagacionDirecta
 * 
 */

public class FabricaDeIndagacionDirecta extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo
{
    static final long serialVersionUID = 1705197204L;

    /**
     * <b>pre:</b> @param pizarra != null
     * <br><b>pos:</b> Crea la f&aacute;brica de marcos conceptuales indagaci&oacute;n directa<br>
     * 
     */
    public FabricaDeIndagacionDirecta(Pizarra pizarra)
    {
        super(pizarra);
    }

    /**
     *  <b>pre:</b> N/A.<br>
     *  <b>pos:</b> crea una indagaci&oacute;n directa con su regla sint&aacute;ctica y juntas,
     *  y retorna el nodo que la contiene.<br>
     *  @see com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionDirecta
     */
    public Object crear()
    {
        String cads[] = { "AIA_GaleriaGrafica_LMC/marcos/indagacion/directa.png" };

        // IndagacionDirecta seeds its own true criterion and conclusion, so only the rule and
        // joints are supplied here.
        IndagacionDirecta marco = new IndagacionDirecta(
            new ReglaSintactica(),
            new IJunta[] { new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
            new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png") });
        // The language is read once, at creation, so an existing node keeps the name it was given
        // then.
        marco.setNombre(isEspanol() ? "indagacion directa" : "direct inquery");
        // The label must match the name above; both carry the same literal strings and must change
        // together.
        return crearElNodo(
            marco,
            isEspanol() ? "indagacion directa" : "direct inquery",
            cads, MarcoDeTrabajoLMC.albumDeLMC);
    }

    /**
     * <b>pre:</b>N/A <br>
     * <b>pos:</b> retorna la clase IndagacionDirecta<br>
     * 
     * @return IndagacionDirecta
     */
    public Class crearClase()
    {
        // Always IndagacionDirecta.class, not the base Indagacion.
        return IndagacionDirecta.class;
    }
}
