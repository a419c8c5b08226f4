/*
 * Builds Conclusion frames for the graphical editor. A constructor fixes the addition rule, the
 * image path and the type text. Each crear call makes a new Conclusion from them, names it through
 * a label lookup, and returns whatever crearElNodo produces from the frame, that label and the
 * image path. crearClase reports the class of frame this factory yields, without creating one.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas;

import com.gui.logica.api.IFabricadorDeArtefactoParaNodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.logica.core.reglas.semantica.conclusion.ReglaDeConclusion;

public class FabricaDeConclusion extends FabricaDeMarco  implements IFabricadorDeArtefactoParaNodo
{

    static final long serialVersionUID = 1705197204;
    AReglaDeAdicion reglaDeAdicion;
    String nombreYRutaDeImagen;
    StringBuffer tipo;

    public FabricaDeConclusion(Pizarra pizarra)
    {
        super(pizarra);
        // Default set-up: a ReglaDeConclusion rule, the conclusion image and a fixed type text
        // padded with one space on each side.
        reglaDeAdicion = new ReglaDeConclusion();
        nombreYRutaDeImagen = "AIA_GaleriaGrafica_LMC/marcos/elaboracion/conclusion.png";
        tipo =  new StringBuffer(" CONCLUSION ");
    }

    /**
     * Lets a caller supply its own type, rule and image; the references are stored as given.
     */
    public FabricaDeConclusion(Pizarra pizarra, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion, String nombreYRutaDeImagen)
    {
        super(pizarra);
        this.reglaDeAdicion = reglaDeAdicion;
        this.nombreYRutaDeImagen = nombreYRutaDeImagen;
        this.tipo = tipo;
    }

    public Object crear()
    {
       // crearElNodo takes an array of image paths, so the single path is wrapped in a one-element
       // array.
       String[] cads = { nombreYRutaDeImagen };
       
       // The factory's own tipo buffer and rule object are passed on every call, so all frames
       // built by one factory receive the same instances from here.
       Conclusion marco = new Conclusion(Elaboracion.CATEGORIA.LOGICA, tipo, reglaDeAdicion,
                                         new IJunta[]{ new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                                                       new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
                                                     });

       marco.setNombre(getEtiqueta("conclusion"));

       return crearElNodo(marco, getEtiqueta("conclusion"), cads, MarcoDeTrabajoLMC.albumDeLMC);
        
    }

        public Class crearClase()
        {
            return Conclusion.class;
        }

}
