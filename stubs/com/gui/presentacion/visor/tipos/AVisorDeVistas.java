// Stand-in for the host's views panel: one tab per view, built with armar, refreshed with actualizar on each change of the whiteboard.
package com.gui.presentacion.visor.tipos;

import com.gui.presentacion.visor.api.IVista;
import com.patrones.gof.mediador.IMediador;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class AVisorDeVistas extends Composite{
	protected List<IVista> vistas;
	protected final CTabFolder folder;

	public AVisorDeVistas(Composite c,int estilo,IMediador mediador){
		super(c, estilo);
		setLayout(new FillLayout());
		folder = new CTabFolder(this, SWT.BORDER);
		crearVistas();
		for(IVista vista:vistas){
			Composite hoja = new Composite(folder, SWT.NONE);
			hoja.setLayout(new FillLayout());
			vista.armar(hoja, SWT.NONE);
			CTabItem item = new CTabItem(folder, SWT.NONE);
			item.setText(vista.getNombre());
			item.setImage(vista.getImagen());
			item.setControl(hoja);
		}
		folder.setSelection(0);
	}
	protected abstract void crearVistas();
	public abstract void actualizarNodo(Object objeto);

	public void actualizar(Object marcoGrafico){
		for(IVista vista:vistas)
			vista.actualizar(marcoGrafico);
	}
}
