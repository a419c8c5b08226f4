// Stand-in for the host's preferences dialog: a list of the registered plug-ins' pages, the chosen page in a panel, values kept in the settings store.
package com.aia.logica.componentes.preferencias;

import com.aia.logica.api.IPreferenciable;
import com.librerias.Preferencias;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.Section;

public class DPreferencias{
	public static final Preferencias mngPreferencias = Preferencias.preferencias;
	public final List<IPreferenciable> preferenciables = new ArrayList<IPreferenciable>();
	public Section SPropiedad;

	public void adicionarPreferenciable(IPreferenciable preferenciable){
		preferenciables.add(preferenciable);
	}
	public static boolean sacarBoolean(String seccion,String clave,boolean porDefecto){
		String valor = mngPreferencias.getValorActualDeLaPropiedad(seccion, clave);
		return valor != null?Boolean.parseBoolean(valor):porDefecto;
	}
	public static CTabFolder montarFolder(Composite padre,String nombre,String titulo){
		CTabFolder folder = new CTabFolder(padre, SWT.BORDER);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setToolTipText(nombre);
		folder.setData("titulo", titulo);
		return folder;
	}
	public static void llenarItem(CTabFolder folder,Composite hoja,String titulo,Image imagen){
		CTabItem item = new CTabItem(folder, SWT.NONE);
		item.setText(titulo);
		item.setImage(imagen);
		item.setControl(hoja);
	}
	/** Opens the dialog over the given shell and returns when it is closed. */
	public void abrir(Shell padre){
		Shell shell = new Shell(padre, SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		shell.setText("Preferencias");
		shell.setLayout(new GridLayout(2, false));
		Table lista = new Table(shell, SWT.BORDER | SWT.SINGLE);
		lista.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		for(IPreferenciable p:preferenciables){
			TableItem item = new TableItem(lista, SWT.NONE);
			item.setText(p.getNombre());
			item.setImage(p.getImagen());
		}
		SPropiedad = new Section(shell, Section.TITLE_BAR);
		SPropiedad.setLayoutData(new GridData(GridData.FILL_BOTH));
		lista.addListener(SWT.Selection, e -> {
			if(SPropiedad.getClient() != null)
				SPropiedad.getClient().dispose();
			Composite cliente = new Composite(SPropiedad, SWT.NONE);
			cliente.setLayout(new GridLayout());
			SPropiedad.setClient(cliente);
			IPreferenciable p = preferenciables.get(lista.getSelectionIndex());
			SPropiedad.setText(p.getNombre());
			p.cargarPreferencias(this);
			for(Control c:cliente.getChildren())
				if(c.getData("titulo") != null)
					SPropiedad.setText((String)c.getData("titulo"));
			shell.layout(true, true);
		});
		shell.setSize(800, 360);
		shell.open();
		while(!shell.isDisposed())
			if(!shell.getDisplay().readAndDispatch())
				shell.getDisplay().sleep();
	}
}
