// Stand-in for the host's base of the right-click menus of the whiteboard.
package com.gui.logica.componentes.menus;

import com.fGrafico.logica.corazon.grafo.Nodo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class MenuGeneral{
	public void ponerSeparador(Menu menu){
		new MenuItem(menu, SWT.SEPARATOR);
	}
	public void ponerDocumentacion(Nodo nodo,Menu menu,MouseEvent e,Object dato){
	}
}
