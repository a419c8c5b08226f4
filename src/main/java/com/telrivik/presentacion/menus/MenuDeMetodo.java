/*
 * Builds the right-click menu for a node whose graph is a MetodoConceptual. It reads the board
 * from the clicked canvas's "pizarra" data, stores the node and the board on the popup, and adds a
 * code-generation item. Optional items come from the framework's element registry: the "Metrica de
 * LMC" entry and the "Motor de Java" entry each mount their own item when present. Separators and
 * a documentation entry come from inherited MenuGeneral helpers.
 */
package com.telrivik.presentacion.menus;

import com.aia.MarcoIngenierilArtistico;
import com.aia.logica.api.IConectable;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.componentes.menus.MenuGeneral;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.patrones.gof.mediador.IColega;

import fGrafico.ICodigoGenerableDesdeMarcos;
import fGrafico.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class MenuDeMetodo extends MenuGeneral {

    /**
     * Looks up the item label under the given key in the LMC menu resource bundle.
     */
    private String getMenu(String propiedad) {
        return MarcoDeTrabajoLMC.menus.getString(propiedad);

    }

    public MenuDeMetodo(Nodo nodo, Menu popupmenu, MouseEvent e) {
        final IPizarra pizarra ;
        // The canvas that raised the mouse event must carry its board under the "pizarra" data
        // key. The same object is later cast to ICodigoGenerableDesdeMarcos, Pizarra and IColega,
        // so it must implement all three.
        pizarra= (IPizarra) ((Canvas) e.getSource()).getData("pizarra");
        
        popupmenu.setData("nodo", nodo);
        popupmenu.setData("pizarra", pizarra);

        final MetodoConceptual servicio = (MetodoConceptual) nodo.getGrafo();
        ponerSeparador(popupmenu);

        MenuItem actionItem = new MenuItem(popupmenu, SWT.PUSH);
        actionItem.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/comandos/generarCodigo.png"));
        actionItem.setText(getMenu("GenerarCodigo"));
        actionItem.addListener(SWT.Selection, new Listener() {

            @Override
            public void handleEvent(Event e) {
                // Clears the tab prefix and converts the method's frames into source, then the
                // board generates the operation's code. The board's change state is set to 4096
                // only around cambiado(), so colleagues notified there can see it, and is then
                // reset to 0.
                servicio.setTab("");
                servicio.convertirDeMarcoACodigoFuente("");
                ((ICodigoGenerableDesdeMarcos) pizarra).generarCodigoAlaOperacion();
                ((Pizarra) pizarra).setEstadoDeCambiado(4096);
                ((IColega) pizarra).cambiado();
                ((Pizarra) pizarra).setEstadoDeCambiado(0);

            }
        });

        // The metrics item is added only if an element with that name is registered; the Java
        // engine below is handled with a null check instead.
        if (MarcoIngenierilArtistico.admin.existeElElemento("Metrica de LMC")) {
            IConectable conectable = (IConectable) MarcoIngenierilArtistico.admin.getElemento("Metrica de LMC");
            conectable.montarItem(popupmenu);
        }

        ponerSeparador(popupmenu);
        ponerDocumentacion(nodo, popupmenu, e, null);
        new MenuItem(popupmenu, SWT.SEPARATOR);

        IConectable igc;

        igc = (IConectable) MarcoIngenierilArtistico.admin.getElemento("Motor de Java");
        if (igc != null) {
            igc.montarItem(popupmenu);
        }


    }
}
