/*
 * Viewer that fills its inherited view list when asked to create views. It adds the balance,
 * density and Hoare views in that order, each only when its configuration flag has the matching
 * bit set.
 */
package com.telrivik.presentacion.visores;

import com.gui.presentacion.visor.tipos.AVisorDeVistas;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.presentacion.visores.tipos.VistaDeBalance;
import com.telrivik.presentacion.visores.tipos.VistaDeDensidad;
import com.telrivik.presentacion.visores.tipos.VistaDeHoare;
import com.patrones.gof.mediador.IMediador;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

public class VisorDeMarcos extends AVisorDeVistas {

    public VisorDeMarcos(Composite c, int estilo, IMediador directorDeArtefactos) {
        super(c, estilo, directorDeArtefactos);

    }

    protected void crearVistas() {
        // Each call replaces any earlier list. Each flag is tested against its own bit:
        // CON_BALANCE against 1, CON_DENSIDAD against 2 and CON_VERIFICACION against 4. For
        // example, a CON_BALANCE value of 6 fails its test.
        vistas = new ArrayList<>();


        if ((MarcoDeTrabajoLMC.CON_BALANCE & 1) == 1) {
            vistas.add(new VistaDeBalance());
        }

        if ((MarcoDeTrabajoLMC.CON_DENSIDAD & 2) == 2) {
            vistas.add(new VistaDeDensidad());
        }


        if ((MarcoDeTrabajoLMC.CON_VERIFICACION & 4) == 4) {
            vistas.add(new VistaDeHoare());
        }

    }

    public void actualizarNodo(Object objeto) {
    }
}
