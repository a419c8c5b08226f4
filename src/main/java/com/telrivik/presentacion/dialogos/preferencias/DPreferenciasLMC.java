/*
 * Builds the LMC preferences tab inside the shared preferences dialog: a folder under the dialog's
 * client area holding one General page of four check boxes. Each box starts from the stored LMC
 * property when one exists, otherwise from the matching static flag. On every toggle it sets that
 * flag and stores the new value under the same key, so the change applies at once and persists
 * through the preference manager. The property keys are the same four that CPreferencias reads at
 * startup.
 */
package com.telrivik.presentacion.dialogos.preferencias;

import com.aia.MarcoIngenierilArtistico;
import com.aia.logica.componentes.Licencia;
import com.aia.logica.componentes.preferencias.DPreferencias;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Interaccion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class DPreferenciasLMC
{
	
	/**
	 * Created anew by each constructor call; the General page is its first tab, and it is selected
	 * at the end of construction.
	 */
	CTabFolder hojasDePreferencia;
	
	
	
	public DPreferenciasLMC(DPreferencias preferencia, Licencia licencia)
	{
		// The parent comes from the global preferences dialog's property section, so that dialog
		// must already exist when this panel is built.
		Composite padre = (Composite) MarcoIngenierilArtistico.preferencias.SPropiedad.getClient();
		
		hojasDePreferencia = DPreferencias.montarFolder(padre, licencia.getNombre(), MarcoDeTrabajoLMC.etiquetas.getString("Preferencias_de_LMC"));
		Composite hojaGeneral = UI.ui.crearComposite(hojasDePreferencia, SWT.NONE);
		// The page is filled before llenarItem attaches it as a tab with its title and icon.
		llenarDialogoGeneral(hojaGeneral);
		DPreferencias.llenarItem(hojasDePreferencia, hojaGeneral, "General", MarcoIngenierilArtistico.album.getImagen(MarcoIngenierilArtistico.RUTA_BASE_AIA+"comandos/general.png"));
		
		// Index 0 is the General tab, the only one added.
		hojasDePreferencia.setSelection(0);
	}
	
	
	
	public void llenarDialogoGeneral(Composite padre)
	{
		padre.setLayout(new GridLayout());
		padre.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Button botoIcono = new Button(padre, SWT.CHECK);
		botoIcono.setText(MarcoDeTrabajoLMC.etiquetas.getString("Icono"));
		String cadConIcono = DPreferencias.mngPreferencias.getValorActualDeLaPropiedad("LMC", "ConIcono");
		// A stored string goes through Boolean.parseBoolean, so any value other than "true"
		// (ignoring case) unchecks the box; a missing property falls back to the static flag.
		botoIcono.setSelection(cadConIcono != null ? Boolean.parseBoolean(cadConIcono) : MetodoConceptual.CON_ICONO);
		botoIcono.addListener(SWT.Selection, e -> {
			MetodoConceptual.CON_ICONO = botoIcono.getSelection();
			// The stored value is the flag just set, so the flag and the property stay equal.
			DPreferencias.mngPreferencias.crearPropiedad("LMC", "ConIcono", String.valueOf(MetodoConceptual.CON_ICONO));
		});
		
		Button botoTextura = new Button(padre, SWT.CHECK);
		botoTextura.setText(MarcoDeTrabajoLMC.etiquetas.getString("Textura"));
		String cadConTextura = DPreferencias.mngPreferencias.getValorActualDeLaPropiedad("LMC", "ConTextura");
		botoTextura.setSelection(cadConTextura != null ? Boolean.parseBoolean(cadConTextura) : MetodoConceptual.CON_TEXTURA);
		botoTextura.addListener(SWT.Selection, e -> {
			MetodoConceptual.CON_TEXTURA = botoTextura.getSelection();
			DPreferencias.mngPreferencias.crearPropiedad("LMC", "ConTextura", String.valueOf(MetodoConceptual.CON_TEXTURA));
		});
		
		Button botoDeDistribucionHorizontal = new Button(padre, SWT.CHECK);
		botoDeDistribucionHorizontal.setText(MarcoDeTrabajoLMC.etiquetas.getString("DistribucionHorizontalUniforme"));
		String cadDistribucionHorizontalUniforme = DPreferencias.mngPreferencias.getValorActualDeLaPropiedad("LMC", "distribucionHorizontalUniforme");
		botoDeDistribucionHorizontal.setSelection(cadDistribucionHorizontalUniforme != null ? Boolean.parseBoolean(cadDistribucionHorizontalUniforme) : Cuerpo.distribucionHorizontalUniforme);
		botoDeDistribucionHorizontal.addListener(SWT.Selection, e -> {
			Cuerpo.distribucionHorizontalUniforme = botoDeDistribucionHorizontal.getSelection();
			DPreferencias.mngPreferencias.crearPropiedad("LMC", "distribucionHorizontalUniforme", String.valueOf(Cuerpo.distribucionHorizontalUniforme));
		});
		
		Button botoDeCentradoDeDefinicionYInteraccion = new Button(padre, SWT.CHECK);
		botoDeCentradoDeDefinicionYInteraccion.setText(MarcoDeTrabajoLMC.etiquetas.getString("CentradoDeDefinicionEInteraccion"));
		String cadCentrado = DPreferencias.mngPreferencias.getValorActualDeLaPropiedad("LMC", "Centrado");
		botoDeCentradoDeDefinicionYInteraccion.setSelection(cadCentrado != null ? Boolean.parseBoolean(cadCentrado) : Definicion.centrado);
		botoDeCentradoDeDefinicionYInteraccion.addListener(SWT.Selection, e -> {
			// One box controls both Interaccion and Definicion centring; only Definicion.centrado
			// is stored, and after the chained assignment it holds the same value.
			Interaccion.centrado = Definicion.centrado = botoDeCentradoDeDefinicionYInteraccion.getSelection();
			DPreferencias.mngPreferencias.crearPropiedad("LMC", "Centrado", String.valueOf(Definicion.centrado));
		});
		
		// Lays out the four boxes once all of them are added.
		padre.layout();
	}
	
	
	
}
