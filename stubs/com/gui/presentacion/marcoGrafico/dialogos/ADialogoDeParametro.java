// Stand-in for the host's dialog that adds a parameter: type, name and value, checked by the subclass before OK adds the row.
package com.gui.presentacion.marcoGrafico.dialogos;

import com.componentes.diseno.lmc.verificadores.IVerificador;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.GCaracteristica;
import com.librerias.UI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Form;

public abstract class ADialogoDeParametro extends GCaracteristica{
	protected final Shell padre;
	protected final IArgumentable argumentable;
	protected IVerificador verificador;
	protected CCombo CTipo;
	protected Text TNombre, TValor;
	protected Form FMArgumento;
	protected Button OK;

	public ADialogoDeParametro(Shell padre,IArgumentable argumentable){
		this.padre = padre;
		this.argumentable = argumentable;
	}
	protected abstract void definirElVerificador(String tipo);
	protected abstract void revizarAdicion();
	protected abstract void emitirMensaje();
	protected abstract void llenarComboConTipoDeDato(CCombo combo,boolean conVacio);
	protected abstract String getEtiqueta(String clave);

	public void mostrar(){
		Shell shell = new Shell(padre, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setText(getEtiqueta("Argumentos"));
		shell.setLayout(new GridLayout(2, false));
		UI.ui.crearLabel(shell, getEtiqueta("Tipo"));
		CTipo = new CCombo(shell, SWT.BORDER | SWT.READ_ONLY);
		llenarComboConTipoDeDato(CTipo, false);
		UI.ui.crearLabel(shell, getEtiqueta("Nombre"));
		TNombre = UI.ui.crearTexto(shell, "", SWT.BORDER);
		UI.ui.crearLabel(shell, getEtiqueta("Valor"));
		TValor = UI.ui.crearTexto(shell, "", SWT.BORDER);
		for(Text t:new Text[]{TNombre, TValor})
			t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FMArgumento = UI.ui.crearForma(shell, "", SWT.FLAT);
		FMArgumento.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		OK = UI.ui.crearBoton(shell, "OK", SWT.PUSH);
		OK.addListener(SWT.Selection, e -> {
			Parametro p = new Parametro(CTipo.getText(), TNombre.getText().trim(), TValor.getText().trim());
			argumentable.getArgumentos().add(p);
			TableItem ti = new TableItem(argumentable.getTablaDeArgumentos(), SWT.NONE);
			ti.setText(new String[]{p.getTipo(), p.getNombre(), p.getValor()});
			argumentable.getgPars().crearComandoDeBorrado(argumentable.getArgumentos(), argumentable.getTablaDeArgumentos(), ti, 3);
			argumentable.existeLaCaracteristica();
			shell.close();
		});
		CTipo.addModifyListener(e -> revizarAdicion());
		TNombre.addModifyListener(e -> revizarAdicion());
		TValor.addModifyListener(e -> revizarAdicion());
		revizarAdicion();
		shell.pack();
		shell.open();
		while(!shell.isDisposed())
			if(!shell.getDisplay().readAndDispatch())
				shell.getDisplay().sleep();
	}
	protected boolean estaVacio(){
		return TNombre.getText().trim().isEmpty() && TValor.getText().trim().isEmpty();
	}
	protected boolean estaLleno(){
		return !CTipo.getText().isEmpty() && !TNombre.getText().trim().isEmpty() && !TValor.getText().trim().isEmpty();
	}
	protected boolean esValidoElValor(){
		return verificador == null || verificador.esValido(TValor.getText().trim());
	}
}
