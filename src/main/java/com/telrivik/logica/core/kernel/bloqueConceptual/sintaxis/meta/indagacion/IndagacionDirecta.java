package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Indagacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.logica.fabricas.FabricaDeConclusionVerdadero;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

/**
 * Un marco de tipo <b>indagaci&oacute;n directa</b>: su criterio es verdadero y su cuerpo
 * contiene una &uacute;nica conclusi&oacute;n verdadera.
 * 
 * @see Conclusion
 * @see Indagacion
 */
public class IndagacionDirecta extends Indagacion
{
    static final long serialVersionUID = 1705197207L;

    public IndagacionDirecta(AReglaDeAdicion reglaDeAdicion, IJunta[] junta)
    {
        // The body is seeded only on this path; the three-argument constructor leaves criterio and
        // cuerpo as Indagacion sets them.
        this(new HorizontalCentral(), reglaDeAdicion, junta);
        // The spaces around the word are part of the criterion text.
        super.criterio = new StringBuffer(isEspanol() ? " verdadero " : " true ");
        // The cast to Nodo throws ClassCastException if crear() returns any other type.
        Nodo caso = (Nodo) new FabricaDeConclusionVerdadero(null).crear();
        ((Conclusion)caso.getGrafo()).setMeta(true);
        ((Conclusion)caso.getGrafo()).setMarcoConceptualContenedor(this);
        // The container is set before the conclusion is added, so the body never holds a
        // conclusion without its container.
        super.cuerpo.getMarcos().add(caso);
        // MONO_MARCO is set after the single conclusion is added, so the body holds exactly one
        // marco from the start.
        super.cuerpo.setMultiplicidad(Cuerpo.MONO_MARCO);
        super.cuerpo.setAdicionadoDeMarcos(this);
        super.setLogica(Cuerpo.MONO_MARCO);
    }

    /**
     * @param separador indica donde aparece el criterio en el marco conceptual
     * @param reglaDeAdicion regla para adicionar
     * @param junta juntas del marco conceptual
     */
    public IndagacionDirecta(SeparadorResaltador separador, AReglaDeAdicion reglaDeAdicion, IJunta[] junta)
    {
        super(separador, reglaDeAdicion, junta);
    }

    /** Its code is an if on its criterion around its conclusion, as If writes it. */
    public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion)
    {
        return convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(tabulacion, lineaDeUbicacion, "if");
    }
}
