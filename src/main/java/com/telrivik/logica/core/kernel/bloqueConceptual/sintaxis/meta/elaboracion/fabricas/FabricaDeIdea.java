package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.logica.core.reglas.semantica.conclusion.ReglaDeConclusion;

/**
 * @see Idea
 * 
 */

public class FabricaDeIdea extends FabricaDeMarco implements IFabricadorDeArtefactoParaNodo
{
    static final long serialVersionUID = 1705197204L;

    AReglaDeAdicion reglaDeAdicion;

    String nombreYRutaDeImagen;

    /**
     * Handed as is to every Idea that crear() builds; this factory does not copy it.
     */
    StringBuffer tipo;
    /**
     * <b>pre:</b> @param pizarra != null
     * <br><b>pos:</b> Crea la f&aacute;brica de un marco conceptual idea
     *                 definiendo regla de adicion, ruta de su imagen y tipo por defecto<br>
     * 
     */
    public FabricaDeIdea(Pizarra pizarra)
    {
        super(pizarra);
        this.reglaDeAdicion = new ReglaDeConclusion();
        this.nombreYRutaDeImagen = "AIA_GaleriaGrafica_LMC/marcos/elaboracion/idea.png";
        this.tipo = new StringBuffer("IDEA");
    }

    /**
     * <b>pre:</b> @param pizarra != null, @param tipo != null, @param reglaDeAdicion!= null ,
     *             @param nombreYRutaDeImagen != null
     * <br><b>pos:</b> Crea la f&aacute;brica del marco conceptual idea con la imagen, regla de adicion y el tipo recibidos.<br>
     * 
     * @param tipo tipo del marco conceptual
     * @param reglaDeAdicion regla de adicion que valida al marco conceptual Idea
     * @param nombreYRutaDeImagen identifica la imagen asociada
     */
    public FabricaDeIdea(Pizarra pizarra, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion,
                         String nombreYRutaDeImagen)
    {
        super(pizarra);
        this.reglaDeAdicion = reglaDeAdicion;
        this.nombreYRutaDeImagen = nombreYRutaDeImagen;
        this.tipo = tipo;
    }

    /**
     *  <b>pre:</b> N/A.<br>
     *  <b>pos:</b> crea un marco conceptual Idea de categor&iacute;a l&oacute;gica con su tipo, separador,
     *  regla de adicion y juntas, y devuelve el nodo que lo contiene.<br>
     *  @see com.telrivik.logica.componentes.junta.JuntaAIzquierda
     *  @see com.telrivik.logica.componentes.junta.JuntaDeDepuracion
     *  @see com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral
     */
    public Object crear()
    {
        // Holds exactly one image path, the one this factory was built with.
        String cads[] = { nombreYRutaDeImagen };

        // Every call builds new joints and a new separator, but the type and the addition rule are
        // this factory's own instances, shared by every marco it creates.
        Idea marco = new Idea(
            Elaboracion.CATEGORIA.LOGICA,
            tipo,
            new HorizontalCentral(),
            reglaDeAdicion,
            new IJunta[] {
                    new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                    new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png") });
        // The name and node label are the fixed literal "idea" in both languages; the indagacion
        // factories choose theirs by language.
        marco.setNombre("idea");
        return crearElNodo(
            marco,
            "idea",
            cads, MarcoDeTrabajoLMC.albumDeLMC);
    }

    /**
     *  <b>pre:</b> N/A.<br>
     *  <b>pos:</b> crea y retorna el tipo Idea.<br>
     *  @see com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea
     */
    public Class crearClase()
    {
        // Always Idea.class, whatever type or rule this factory was given.
        return Idea.class;
    }
}
