// Stand-in for the host's view of the views panel; escoger brings the tab holding the given control to the front.
package com.gui.presentacion.visor.api;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IVista{
	String getNombre();
	Image getImagen();
	void armar(Composite contenedor,int estilo);
	void actualizar(Object marcoGrafico);

	default void escoger(Control control,Composite contenedor,int estilo){
		for(Control c = control;c != null;c = c.getParent())
			if(c.getParent() instanceof CTabFolder)
				for(CTabItem item:((CTabFolder)c.getParent()).getItems())
					if(item.getControl() == c)
						((CTabFolder)c.getParent()).setSelection(item);
	}
}
