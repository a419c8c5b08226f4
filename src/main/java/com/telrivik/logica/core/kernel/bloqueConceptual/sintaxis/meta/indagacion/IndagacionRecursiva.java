/*
 * Builds a recursive inquiry frame whose criterion is the literal true and whose body holds
 * exactly one true conclusion, created during construction. The two-argument constructor defaults
 * the separator to CiclicaNorte and delegates to the three-argument one, which does all of the
 * setup, so both paths build the same body. Source generation reuses the Indagacion helper with
 * the keyword while.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Indagacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.logica.fabricas.FabricaDeConclusionVerdadero;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.CiclicaNorte;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

/**
 * Un marco de tipo <b>indagaci&oacute;n recursiva</b>: su criterio es verdadero y su cuerpo
 * contiene una &uacute;nica conclusi&oacute;n verdadera.
 * 
 * @see Indagacion
 * @see IndagacionDirecta
 */
public class IndagacionRecursiva extends Indagacion
{
    static final long serialVersionUID = 1705197207L;

    public IndagacionRecursiva(AReglaDeAdicion reglaDeAdicion, IJunta[] junta)
    {
        // Delegating here makes the body setup in the three-argument constructor run for this path
        // as well.
        this(new CiclicaNorte(), reglaDeAdicion, junta);
    }

    public IndagacionRecursiva(SeparadorResaltador separador, AReglaDeAdicion reglaDeAdicion, IJunta[] junta)
    {
        super(separador, reglaDeAdicion, junta);
        // The criterion text follows the interface language: " verdadero " in Spanish, " true "
        // otherwise, padded with spaces on both sides.
        super.criterio = new StringBuffer(isEspanol() ? " verdadero " : " true ");
        // The factory is built with a null board. The Nodo it returns wraps the Conclusion, which
        // is then flagged as created and meta and linked back to this frame as its container.
        Nodo caso = (Nodo) new FabricaDeConclusionVerdadero(null).crear();
        ((Conclusion)caso.getGrafo()).setCreado(true);
        ((Conclusion)caso.getGrafo()).setMeta(true);
        ((Conclusion)caso.getGrafo()).setMarcoConceptualContenedor(this);
        super.cuerpo.getMarcos().add(caso);
        // After the conclusion is added, the body is limited to a single frame, and this frame is
        // registered as the one that adds frames to it.
        super.cuerpo.setMultiplicidad(Cuerpo.MONO_MARCO);
        super.cuerpo.setAdicionadoDeMarcos(this);
        super.setLogica(Cuerpo.MONO_MARCO);
    }

    /** Its code is a while on its criterion around its conclusion, as While writes it. */
    public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion)
    {
        // Emits a while loop on the criterion around the body's single true case.
        return convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(tabulacion, lineaDeUbicacion, "while");
    }
}
