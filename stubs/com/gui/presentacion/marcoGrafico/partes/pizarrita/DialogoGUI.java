// Stand-in for the host's frame dialog: banner, tab folder of pages, OK and Cancel; OK writes the input back (extraerInformacion), Cancel or closing calls cancelar.
package com.gui.presentacion.marcoGrafico.partes.pizarrita;

import com.componentes.central.Album;
import com.fGrafico.logica.componentes.cargadorDePerfiles.Perfil;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.MarcoDeTrabajo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.Form;

public abstract class DialogoGUI extends Dialogo{
	protected final Shell padre;
	protected Shell shell;
	protected Button OK;
	protected Form FMensaje;
	protected CTabFolder hojasDelDialgo;
	protected Control publicidad;
	protected Perfil perfil;
	protected Album albumDeGUI = MarcoDeTrabajo.albumDeGUI;
	private boolean aceptado;

	public DialogoGUI(Shell padre){
		this.padre = padre;
	}
	protected abstract void cargarHojasDelDialogo();
	protected abstract void extraerInformacion();
	protected abstract void cancelar();
	protected abstract String getTextoDePublicidad();

	public void mostrar(){
		shell = new Shell(padre, SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		shell.setText(getTextoDePublicidad());
		shell.setLayout(new GridLayout());
		Canvas banner = new Canvas(shell, SWT.NONE);
		GridData gd = new GridData(SWT.FILL, SWT.TOP, true, false);
		gd.heightHint = 36;
		banner.setLayoutData(gd);
		banner.addPaintListener(e -> dibujarImagenDeFondo(e.gc));
		publicidad = banner;
		Composite botones = new Composite(shell, SWT.NONE);
		botones.setLayout(new RowLayout());
		botones.setLayoutData(new GridData(SWT.END, SWT.BOTTOM, false, false));
		OK = new Button(botones, SWT.PUSH);
		OK.setText("OK");
		OK.addListener(SWT.Selection, e -> {
			aceptado = true;
			extraerInformacion();
			shell.close();
		});
		Button cancelar = new Button(botones, SWT.PUSH);
		cancelar.setText("Cancel");
		cancelar.addListener(SWT.Selection, e -> shell.close());
		shell.addListener(SWT.Close, e -> {
			if(!aceptado)
				cancelar();
		});
		shell.setDefaultButton(OK);
		hojasDelDialgo = new CTabFolder(shell, SWT.BORDER);
		hojasDelDialgo.setLayoutData(new GridData(GridData.FILL_BOTH));
		cargarHojasDelDialogo();
		botones.moveBelow(null);
		hojasDelDialgo.setSelection(0);
		shell.pack();
		shell.open();
		while(!shell.isDisposed())
			if(!shell.getDisplay().readAndDispatch())
				shell.getDisplay().sleep();
	}
	protected void dibujarImagenDeFondo(GC gc){
		gc.setForeground(gc.getDevice().getSystemColor(SWT.COLOR_WHITE));
		gc.setBackground(gc.getDevice().getSystemColor(SWT.COLOR_LIST_SELECTION));
		gc.fillGradientRectangle(0, 0, publicidad.getSize().x, publicidad.getSize().y, false);
		gc.setForeground(gc.getDevice().getSystemColor(SWT.COLOR_BLACK));
		gc.drawText(getTextoDePublicidad(), 10, 10, true);
	}
	public void llenarItem(Composite hoja,String titulo,Image imagen){
		CTabItem item = new CTabItem(hojasDelDialgo, SWT.NONE);
		item.setText(titulo);
		item.setImage(imagen);
		item.setControl(hoja);
	}
	protected void setTextoDeForma(Form forma,String texto){
		GCaracteristica.setTextoDeForma(forma, texto);
	}
	protected void mantenerEtiquetaDeMensajeAlFinal(){
		FMensaje.moveBelow(null);
	}
	protected void llenarDialogoDePerfiles(Composite hoja,String tipoDePerfil,String concepto,Object clasificador){
	}
	protected StyledText crearEditor(Composite padre,StringBuffer codigo,int estilo){
		return null;
	}
	protected StyledText crearEditor(Group padre,StringBuffer codigo,int estilo){
		return crearEditor((Composite)padre, codigo, estilo);
	}
}
