/*
 * Defines the idea-elaboration conceptual frame, which adds no behaviour of its own: both
 * constructors pass their arguments unchanged to Elaboracion, one with an addition rule and one
 * without.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion;

import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

/**
 *  Un marco conceptual de tipo <b>elaboraci&oacute;n de idea</b>.
 * 
 * @see Elaboracion
 */
public class Idea extends Elaboracion
{
    static final long serialVersionUID = 1705197207L;

    public Idea(CATEGORIA categoria, StringBuffer tipo, SeparadorResaltador separador,
                AReglaDeAdicion reglaDeAdicion, IJunta[] junta)
    {
        super(categoria, tipo, separador, reglaDeAdicion, junta);
    }

    /**
     * Same as the first constructor, except that no addition rule is passed on to Elaboracion.
     */
    public Idea(CATEGORIA categoria, StringBuffer tipo, SeparadorResaltador separador,
                IJunta[] junta)
    {
        super(categoria, tipo, separador, junta);
    }
}
