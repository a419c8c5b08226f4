/*
 * Sets up the LMC workspace frame. Loading the class loads the tooltip, label and menu bundles for
 * the current language and locates the LMC graphic album. cargarLicenciaYPreferencias builds a
 * component that assembles its license from its description, using the label bundle. It then
 * registers a preferences entry that carries that license. getLicencia delegates to the same
 * component.
 */
package com.telrivik;

import com.aia.MarcoIngenierilArtistico;
import com.aia.logica.api.ILicenciable;
import com.aia.logica.componentes.Licencia;
import com.aia.logica.plataforma.conectables.componente.AComponente;
import com.componentes.central.Album;
import com.gui.MarcoDeTrabajo;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.librerias.Ini;
import com.telrivik.presentacion.dialogos.preferencias.CPreferencias;
import com.lmmps.MarcoDeTrabajoLMMPS;

import fGrafico.IMultiIcono;

import java.util.ResourceBundle;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class MarcoDeTrabajoLMC extends MarcoDeTrabajo implements ILicenciable{
	
	/**
	 * These are assigned inside hacerProxy, which runs while albumDeLMC is initialized, so they
	 * are set once static initialization of the class completes.
	 */
	public static ResourceBundle tooltips, etiquetas, menus;
	public static final Album albumDeLMC = hacerProxy();
	public static final String RUTA_BASE_LMC = "AIA_GaleriaGrafica_LMC/";
	
	// Carga los recursos del idioma y ubica el álbum gráfico de LMC.
	public static Album hacerProxy(){
		tooltips = Ini.getRecursoDelIdioma("com.telrivik.repositorio.tooltips", MarcoDeTrabajoLMC.class);
		etiquetas = Ini.getRecursoDelIdioma("com.telrivik.repositorio.etiquetas", MarcoDeTrabajoLMC.class);
		menus = Ini.getRecursoDelIdioma("com.telrivik.repositorio.menus", MarcoDeTrabajoLMC.class);
		return (Album)Album.situarseEnElUltimoPadre(new String[]{"AIA", "GaleriaGrafica", "LMC"});
	}	
	
	/**
	 * These are distinct powers of two, so they can be OR-combined into one int; for example
	 * CON_BALANCE | CON_VERIFICACION gives 5.
	 */
	public static int CON_BALANCE = 1, CON_DENSIDAD = 2, CON_VERIFICACION = 4;
	/**
	 * This stays null until cargarLicenciaYPreferencias runs, and getLicencia dereferences it, so
	 * that method must be called first.
	 */
	AComponente componente;

	public MarcoDeTrabajoLMC(TMarcoGrafico marco, Composite c, String diagrama, IMultiIcono iconos){
		super( marco,  c,  diagrama,  iconos);
	}
	
	protected void cargarLicenciaYPreferencias(){
		componente = crearComponenteParaDescribirlo(); 
		MarcoIngenierilArtistico.preferencias.adicionarPreferenciable(new CPreferencias(componente.getLicencia()));
	}

	public MarcoDeTrabajoLMC() {
		super();
	}

	private AComponente crearComponenteParaDescribirlo(){
		return new AComponente(){
			/* (non-Javadoc)
			 * @see com.aia.logica.api.ILicenciable#getLicencia()
			 */
			@Override
			public Licencia getLicencia() {
				// Each call builds a new Licencia. Name, conditions and type are keys looked up in
				// etiquetas, the icon key also fetches the image from the LMC album, and the
				// provider is copied as is.
				Licencia licencia = new Licencia();
				licencia.setIcono(descripcion.icono);
				licencia.setImagen(albumDeLMC.getImagen(descripcion.icono));
				licencia.setCondiciones(etiquetas.getString(descripcion.condiciones));
				licencia.setNombre(etiquetas.getString(descripcion.nombre));
				licencia.setProveedor(descripcion.proveedor);
				licencia.setTipo(etiquetas.getString(descripcion.tipo));
				return licencia;
			}			

			/* (non-Javadoc)
			 * @see com.aia.logica.plataforma.conectables.componente.AComponente#getClase()
			 */
			public Class<?> getClase() {
				return MarcoDeTrabajoLMMPS.class;
			}
	   };
	}
	
	/* (non-Javadoc)
	 * @see com.aia.logica.api.ILicenciable#getLicencia()
	 */
	public Licencia getLicencia() {
		return componente.getLicencia();
	}
	
	/* (non-Javadoc)
	 * @see com.gui.MarcoDeTrabajo#getLogo(int)
	 */@Override
	 public Image getLogo(int arg) {
		return albumDeGUI.getImagen("AIA_GaleriaGrafica_GUI/comandos/logoLMC.png");
	}
}
