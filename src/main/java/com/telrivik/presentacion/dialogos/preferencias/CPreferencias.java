/*
 * Preference provider for a license. On construction it loads four stored LMC booleans into static
 * display flags, and when asked to show its page it builds a DPreferenciasLMC panel for the same
 * license, whose name and image it also reports.
 */
package com.telrivik.presentacion.dialogos.preferencias;

import com.aia.logica.api.IPreferenciable;
import com.aia.logica.componentes.Licencia;
import com.aia.logica.componentes.preferencias.DPreferencias;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Interaccion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;

import org.eclipse.swt.graphics.Image;

public class CPreferencias implements IPreferenciable
{
	
	Licencia licencia;
	
	
	
	public void inicializarPreferencias()
	{
		// The current static value is passed as the default for each read, so the flag's
		// compiled-in value serves when no stored value is found.
		MarcoConceptual.CON_ICONO = DPreferencias.sacarBoolean("LMC", "ConIcono", MarcoConceptual.CON_ICONO);
		MarcoConceptual.CON_TEXTURA = DPreferencias.sacarBoolean("LMC", "ConTextura", MarcoConceptual.CON_TEXTURA);
		Cuerpo.distribucionHorizontalUniforme = DPreferencias.sacarBoolean("LMC", "distribucionHorizontalUniforme", Cuerpo.distribucionHorizontalUniforme);
		// One stored Centrado key drives both Interaccion and Definicion centring.
		Interaccion.centrado = Definicion.centrado = DPreferencias.sacarBoolean("LMC", "Centrado", Definicion.centrado);
	}
	
	
	
	public CPreferencias(Licencia licencia)
	{
		this.licencia = licencia;
		inicializarPreferencias();
	}
	
	
	
	@Override
	public String getNombre() { return licencia.getNombre(); }
	
	
	
	@Override
	public Image getImagen() { return licencia.getImagen(); }
	
	
	
	@Override
	public void cargarPreferencias(DPreferencias preferencia) {  new DPreferenciasLMC(preferencia, licencia);  }
	
	
}
