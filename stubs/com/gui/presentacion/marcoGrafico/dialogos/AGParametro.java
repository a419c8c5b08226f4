// Stand-in for the host's table of an operation's parameters (type, name, value) with a delete label per row and an add button.
package com.gui.presentacion.marcoGrafico.dialogos;

import com.librerias.Preferencias;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public abstract class AGParametro{
	protected IArgumentable argumentable;

	protected abstract void crearComandoDeBorrado(List caracteristicas,Table tabla,TableItem ti,int pos);

	public Control llenarGrupoDeParametrosDeLaOperacion(Composite padre,IArgumentable argumentable){
		this.argumentable = argumentable;
		Composite cliente = new Composite(padre, SWT.NONE);
		cliente.setLayout(new GridLayout());
		Table tabla = new Table(cliente, SWT.BORDER | SWT.FULL_SELECTION);
		tabla.setHeaderVisible(true);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 80;
		tabla.setLayoutData(gd);
		for(String titulo:Preferencias.isEspanol()?new String[]{"Tipo", "Nombre", "Valor", ""}:new String[]{"Type", "Name", "Value", ""}){
			TableColumn columna = new TableColumn(tabla, SWT.NONE);
			columna.setText(titulo);
			columna.setWidth(90);
		}
		argumentable.setTablaDeArgumentos(tabla);
		List argumentos = argumentable.getArgumentos();
		for(Object o:argumentos){
			Parametro p = (Parametro)o;
			TableItem ti = new TableItem(tabla, SWT.NONE);
			ti.setText(new String[]{p.getTipo(), p.getNombre(), p.getValor()});
			crearComandoDeBorrado(argumentos, tabla, ti, 3);
		}
		Button agregar = new Button(cliente, SWT.PUSH);
		agregar.setText("+");
		agregar.addListener(SWT.Selection, e -> argumentable.montarDialogoDeArgumento());
		return cliente;
	}
	protected void setearEtiqueta(Label etiqueta,String texto,String rutaDeImagen,MouseListener escucha){
		etiqueta.setText(texto);
		etiqueta.addMouseListener(escucha);
	}
	protected String getEtiqueta(String clave){
		return clave;
	}
	protected void removerCaracteristicaBorrable(List caracteristicas,Table tabla,TableItem ti){
		caracteristicas.remove(tabla.indexOf(ti));
	}
	protected void borrarItems(TableItem ti){
		Table tabla = ti.getParent();
		((Label)ti.getData("LabelDeBorrar")).dispose();
		((TableEditor)ti.getData("editor")).dispose();
		ti.dispose();
		for(TableItem otro:tabla.getItems())
			((TableEditor)otro.getData("editor")).layout();
	}
	protected void crearEditor(Table tabla,TableItem ti,Label etiqueta,int columna){
		TableEditor editor = new TableEditor(tabla);
		editor.grabHorizontal = true;
		editor.setEditor(etiqueta, ti, columna);
		ti.setData("editor", editor);
	}
}
