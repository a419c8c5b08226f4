// Stand-in for the host's workframe: the editor its diagram names beside the views panel, joined by this workframe as their mediator.
package com.gui;

import com.componentes.central.Album;
import com.gui.presentacion.marcoGrafico.MarcoGrafico;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.patrones.gof.mediador.IColega;
import com.patrones.gof.mediador.IMediador;
import com.telrivik.logica.core.esquemas.EsquemaDeMarcosMeta;
import com.telrivik.logica.core.esquemas.EsquemaDeMarcosObjeto;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.presentacion.visores.VisorDeMarcos;

import fGT.ILogueable;
import fGrafico.IMultiIcono;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public abstract class MarcoDeTrabajo implements IMediador, ILogueable{
	public static final Album albumDeGUI = (Album)Album.situarseEnElUltimoPadre(new String[]{"AIA", "GaleriaGrafica", "GUI"});
	private static final List<MarcoDeTrabajo> marcosDeTrabajo = new ArrayList<MarcoDeTrabajo>();
	protected MarcoGrafico marcoGrafico;
	protected VisorDeMarcos visor;

	public MarcoDeTrabajo(){
	}
	public MarcoDeTrabajo(TMarcoGrafico marco,Composite c,String diagrama,IMultiIcono iconos){
		marco.archivo = diagrama;
		SashForm sash = new SashForm(c, SWT.HORIZONTAL);
		marcoGrafico = MarcoConceptual.META.equals(marco.tipo)?
				new EsquemaDeMarcosMeta(this, marco, sash):new EsquemaDeMarcosObjeto(this, marco, sash);
		visor = new VisorDeMarcos(sash, SWT.NONE, this);
		sash.setWeights(new int[]{3, 1});
		marcosDeTrabajo.add(this);
		sash.addDisposeListener(e -> marcosDeTrabajo.remove(this));
		cargarLicenciaYPreferencias();
	}
	protected abstract void cargarLicenciaYPreferencias();
	public abstract Image getLogo(int tipo);

	public static Iterable<MarcoDeTrabajo> getListaMarcoDeTrabajos(){
		return marcosDeTrabajo;
	}
	public MarcoGrafico getMarcoGrafico(){
		return marcoGrafico;
	}
	public void colegaCambiado(IColega colega){
		visor.actualizar(marcoGrafico);
	}
}
