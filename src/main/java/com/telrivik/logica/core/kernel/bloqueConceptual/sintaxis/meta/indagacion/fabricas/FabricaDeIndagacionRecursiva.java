package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionRecursiva;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

/**
 * @see com.telrivik.logica.componentes.junta.JuntaAIzquierda
 * @see com.telrivik.logica.componentes.junta.JuntaDeDepuracion
 * @see IndagacionRecursiva
 * 
 */

public class FabricaDeIndagacionRecursiva extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo
{
    static final long serialVersionUID = 1705197204L;

    /**
     * <b>pre:</b> @param pizarra != null
     * <br><b>pos:</b> Crea la f&aacute;brica de marcos conceptuales indagaci&oacute;n recursiva<br>
     * 
     */
    public FabricaDeIndagacionRecursiva(Pizarra pizarra)
    {
        super(pizarra);
    }

    /**
     *  <b>pre:</b> N/A.<br>
     *  <b>pos:</b> crea una indagaci&oacute;n recursiva con su regla sint&aacute;ctica y juntas,
     *  y retorna el nodo que la contiene.<br>
     *  @see com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionRecursiva
     */
    public Object crear()
    {
        String cads[] = { "AIA_GaleriaGrafica_LMC/marcos/indagacion/recursiva.png" };

        // IndagacionRecursiva picks CiclicaNorte and seeds its criterion and conclusion itself, so
        // only the rule and joints are supplied here.
        IndagacionRecursiva marco = new IndagacionRecursiva(
            new ReglaSintactica(),
            new IJunta[] { new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
            new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png") });
        // The language is read once, when the node is created; later language changes do not
        // rename it.
        marco.setNombre(isEspanol() ? "indagacion recursiva" : "recursive inquery");
        // This label repeats the strings used for setNombre; change both together so the name and
        // label match.
        return crearElNodo(
            marco,
            isEspanol() ? "indagacion recursiva" : "recursive inquery",
            cads, MarcoDeTrabajoLMC.albumDeLMC);
    }

    /**
     * <b>pre:</b>N/A <br>
     * <b>pos:</b> retorna la clase IndagacionRecursiva<br>
     * 
     * @return IndagacionRecursiva
     */
    public Class crearClase()
    {
        // Always IndagacionRecursiva.class, not the base Indagacion.
        return IndagacionRecursiva.class;
    }
}
