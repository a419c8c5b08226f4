/*
 * Import-list editor for a conceptual method. The user types a file path into a combo or browses
 * to one, and each entry becomes a LineaDeTexto built with the byte 6. Existing imports are loaded
 * as the text of each import node's criterion, and a chosen entry is put back into the combo for
 * editing.
 */
package com.telrivik.presentacion.dialogos.semantica;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.corazon.grafo.texto.LineaDeTexto;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.GTextoComodinSimple;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import fGrafico.IFirmable;

import java.io.File;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;

public class GImportacion extends GTextoComodinSimple
{
	
	MetodoConceptual metodo;
	
	
	
	public GImportacion(MetodoConceptual clasificador, Dialogo dialClas)
	{
		super(clasificador, dialClas);
		
		metodo = clasificador;
	}
	
	
	
	public void craerGrupoDeEspecificacionDeTextoComodin(Composite padre, String titulo)
	{
		// Without a classifier no section or combo is created.
		if(clasificador == null ) return;
		
		Composite CNombre = UI.ui.crearSeccion(padre, titulo, 2, false, false)[1];
		CParametroComodin = UI
			.ui.crearCombo( CNombre, SWT.FLAT | SWT.DROP_DOWN | Dialogo.OPCION );
		// The combo takes the spare width and height, so the browse button keeps its natural size.
		CParametroComodin.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
		
		Button explorador = UI.ui.crearBoton(CNombre,  getEtiqueta("Explorador"), SWT.FLAT | SWT.PUSH);
		explorador.addListener(SWT.Selection, e -> {
			FileDialog dlg = new FileDialog(explorador.getShell());
			// Browsing starts in the working directory, because "." resolves against it.
			dlg.setFilterPath(new File(".").getPath());
			dlg.setText(getEtiqueta("Importacion"));
			dlg.setFilterExtensions(new String[] { "*.emo", "*.emm" });
			String file = dlg.open();
			// Cancel returns null and leaves the combo text unchanged.
			if(file == null ) return;
			CParametroComodin.setText(file);
		});
	}
	
	
	
	public void cargarCaracteristicas()
	{
		if(clasificador == null ) return;
		
		for(Nodo nodo : ((MetodoConceptual) clasificador).getImportaciones())
		{
			// Each import node's graph is cast to Importacion, and the text of its criterion
			// becomes the entry.
			LineaDeTexto lt = new LineaDeTexto(((Importacion) nodo.getGrafo()).getCriterio().toString(), (byte) 6);
			parametrosComodin.add( lt );
		}
	}
	
	
	
	@Override
	public LineaDeTexto armar(boolean isDeExistencia)
	{
		// The flag is ignored; the current combo text is taken as it is, even when empty.
		return new LineaDeTexto(CParametroComodin.getText(), null, (byte) 6);
	}
	
	
	
	public void existeLaCaracteristica(List caracteristicas, Object caracteristica)
	{
		// The given object is ignored; a candidate is built from the combo text and checked
		// against the given list, with the add button and the message label passed along.
		existeLaCaracteristica( BAgregar, FMensaje, CParametroComodin, caracteristicas,
			(IFirmable) armar() );
	}
	
	
	
	public void recargar(Object caracteristica)
	{
		// Expects a LineaDeTexto, as produced by armar or cargarCaracteristicas.
		CParametroComodin.setText(((LineaDeTexto) caracteristica).getTexto());
	}
	
	
	
	public void inicializarInterface()
	{
		CParametroComodin.setText( "" );
	}
	
	
	
	protected String getMensaje() { return MarcoDeTrabajoLMC.etiquetas.getString("Introduzca_importacion"); }
	
	
	
	protected String getEtiqueta(String cad) { return MarcoDeTrabajoLMC.etiquetas.getString(cad); }
	
	
	
}
