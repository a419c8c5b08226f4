// Stand-in for the host's list of text entries in a dialog: a combo to type an entry, add and replace buttons, the table of entries and its message.
package com.gui.presentacion.marcoGrafico.partes.pizarrita;

import com.fGrafico.logica.corazon.grafo.texto.LineaDeTexto;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public abstract class GTextoComodinSimple extends GCaracteristica{
	protected Object clasificador;
	protected List parametrosComodin = new ArrayList();
	protected Combo CParametroComodin;
	protected Button BAgregar;
	public Table tablaDeCaracterictica;

	public GTextoComodinSimple(Object clasificador,Dialogo dialogo){
		this.clasificador = clasificador;
	}
	public abstract void craerGrupoDeEspecificacionDeTextoComodin(Composite padre,String titulo);
	public abstract void cargarCaracteristicas();
	public abstract LineaDeTexto armar(boolean isDeExistencia);
	public abstract void existeLaCaracteristica(List caracteristicas,Object caracteristica);
	public abstract void recargar(Object caracteristica);
	public abstract void inicializarInterface();
	protected abstract String getEtiqueta(String clave);

	public LineaDeTexto armar(){
		return armar(false);
	}
	public int getNumColumnas(){
		return 1;
	}
	public void crearBotonesDeRemplazarAdicionarCaracteristica(Composite padre,Object dato){
		Composite botones = UI.ui.crearComposite(padre, SWT.NONE);
		BAgregar = UI.ui.crearBoton(botones, "+", SWT.PUSH);
		BAgregar.setEnabled(false);
		BAgregar.addListener(SWT.Selection, e -> {
			LineaDeTexto linea = armar(false);
			parametrosComodin.add(linea);
			new TableItem(tablaDeCaracterictica, SWT.NONE).setText(getNumColumnas() - 1, linea.getTexto());
			inicializarInterface();
		});
		Button remplazar = UI.ui.crearBoton(botones, "~", SWT.PUSH);
		remplazar.addListener(SWT.Selection, e -> {
			int i = tablaDeCaracterictica.getSelectionIndex();
			if(i < 0)
				return;
			LineaDeTexto linea = armar(false);
			parametrosComodin.set(i, linea);
			tablaDeCaracterictica.getItem(i).setText(getNumColumnas() - 1, linea.getTexto());
			inicializarInterface();
		});
	}
	public void llenarGrupoDeTextoComodin(Composite padre,String titulo,Object dato){
		cargarCaracteristicas();
		tablaDeCaracterictica = new Table(padre, SWT.BORDER | SWT.FULL_SELECTION);
		tablaDeCaracterictica.setLayoutData(new GridData(GridData.FILL_BOTH));
		tablaDeCaracterictica.setToolTipText(titulo);
		for(Object c:parametrosComodin)
			new TableItem(tablaDeCaracterictica, SWT.NONE).setText(getNumColumnas() - 1, ((LineaDeTexto)c).getTexto());
		tablaDeCaracterictica.addListener(SWT.Selection, e -> recargar(parametrosComodin.get(tablaDeCaracterictica.getSelectionIndex())));
		FMensaje = ponerMensaje(padre, getMensaje(), null);
		CParametroComodin.addModifyListener(e -> existeLaCaracteristica(parametrosComodin, armar()));
	}
}
