// Stand-in for the host's list of resources (file paths) attached to a node.
package com.gui.presentacion.marcoGrafico.partes.pizarrita;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class GRecurso extends GCaracteristica{
	public List recursos;
	Text ruta;
	org.eclipse.swt.widgets.List lista;

	public GRecurso(Nodo nodo,Dialogo dialogo){
		recursos = nodo.getDocumentadores() != null?new ArrayList(nodo.getDocumentadores()):new ArrayList();
	}
	public void crearGrupoDeEspecificacionDeRecursos(Composite padre,String titulo){
		ruta = UI.ui.crearTexto(padre, "", SWT.BORDER);
		ruta.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		ruta.setToolTipText(titulo);
	}
	public void crearBotonesDeRemplazarAdicionarCaracteristica(Composite padre,Object dato){
		UI.ui.crearBoton(padre, "+", SWT.PUSH).addListener(SWT.Selection, e -> {
			recursos.add(ruta.getText());
			lista.add(ruta.getText());
		});
	}
	public void llenarGrupoDeRecursosDelClasificador(Composite padre,Nodo nodo){
		lista = new org.eclipse.swt.widgets.List(padre, SWT.BORDER);
		lista.setLayoutData(new GridData(GridData.FILL_BOTH));
		for(Object r:recursos)
			lista.add(String.valueOf(r));
	}
}
