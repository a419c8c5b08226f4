/*
 * Builds Operacion frames for the graphical editor. A constructor fixes the addition rule, the
 * image path and the type text, and each crear call assembles a new Operacion with a left joint
 * and a debugging joint. The frame is named in Spanish or English and then passed to crearElNodo,
 * whose result is returned. crearClase reports the produced class without building anything.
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
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Operacion;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.logica.core.reglas.semantica.conclusion.ReglaDeConclusion;

public class FabricaDeOperacion extends FabricaDeMarco  implements IFabricadorDeArtefactoParaNodo
{

    static final long serialVersionUID = 1705197204;
    AReglaDeAdicion reglaDeAdicion;
    String nombreYRutaDeImagen;
    StringBuffer tipo;

    public FabricaDeOperacion(Pizarra pizarra)
    {
        super(pizarra);
        // The default rule is a ReglaDeConclusion, the same rule class the conclusion and premise
        // factories use.
        reglaDeAdicion = new ReglaDeConclusion();
        nombreYRutaDeImagen = "AIA_GaleriaGrafica_LMC/marcos/elaboracion/operacion.png";
        // Type text comes from the etiquetas lookup under the key OPERACION rather than a fixed
        // literal.
        tipo =  new StringBuffer(MarcoDeTrabajoLMC.etiquetas.getString("OPERACION"));
    }

    /**
     * Lets a caller supply its own type, rule and image; the references are stored as given.
     */
    public FabricaDeOperacion(Pizarra pizarra, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion, String nombreYRutaDeImagen)
    {
        super(pizarra);
        this.reglaDeAdicion = reglaDeAdicion;
        this.nombreYRutaDeImagen = nombreYRutaDeImagen;
        this.tipo = tipo;
    }

    public Object crear()
    {
       String[] cads = { nombreYRutaDeImagen };
       
       // The factory's own tipo buffer and rule object are handed to each new frame, so frames
       // from one factory share those instances as far as this code goes.
       Operacion marco = new Operacion(Elaboracion.CATEGORIA.LOGICA, tipo, reglaDeAdicion,
                                        new IJunta[]{ new JuntaAIzquierda("AIA_GaleriaGrafica_LMC/marcos/juntas/defecto.png"),
                                                      new JuntaDeDepuracion("AIA_GaleriaGrafica_LMC/marcos/juntas/paso.png")
                                                     });

       marco.setNombre(isEspanol() ? "operacion" : "operation");

       return crearElNodo(marco, isEspanol()?"operacion":"operation", cads, MarcoDeTrabajoLMC.albumDeLMC);
        
    }

        public Class crearClase()
        {
            return Operacion.class;
        }

}
