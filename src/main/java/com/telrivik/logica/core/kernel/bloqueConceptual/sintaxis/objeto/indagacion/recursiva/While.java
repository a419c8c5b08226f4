/*
 * Models a condition-first loop frame that shares IndagacionRecursiva's generator with For. It
 * passes "while" as the keyword, uses a CiclicaNorte separator, and shows the name "mientras" in
 * Spanish.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva;

import com.gui.logica.api.lmc.TWhile;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionRecursiva;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.CiclicaNorte;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class While extends IndagacionRecursiva implements TWhile {

    static final long serialVersionUID = 1705197208L;

    public While(AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
        super(new CiclicaNorte(), reglaDeAdicion, juntas);
    }

    @Override
    public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
        return convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(tabulacion, lineaDeUbicacion, "while");
    }

    public @Override
    String getNombre() {
        return isEspanol() ? "mientras" : nombre;
    }
}
