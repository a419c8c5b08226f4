package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta;

import com.gui.logica.api.lmc.IObservacion;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.BloqueConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

/**
 * La Clase Definicion.
 */
public abstract class Definicion extends BloqueConceptual implements IObservacion {

	static final long serialVersionUID = 1705197206;

	/**
	 * Indicador de texto centrado o alineado a la izquierda
	 */
	public static boolean centrado = false;

	/**
	 * Ruta y nombre de la imagen de textura.
	 */
	static Image imagenDeTextura = MarcoDeTrabajoLMC.albumDeLMC.getImagen( "AIA_GaleriaGrafica_LMC/texturas/verde.png" ); // Color verde

	/**
	 * Identificador de la imagen del depurador
	 */
	protected static Image imagenDeDepuracion = MarcoDeTrabajoLMC.albumDeLMC.getImagen( "AIA_GaleriaGrafica_LMC/depurador/puntoDeDepuracion.png" );

	@Override
	public Image getImagenDelFondo() {

		return imagenDeTextura;
	}

	/**
	 * Crea un nuevo objeto Definicion.
	 *
	 * @param reglaDeAdicionLocal
	 *            : parametro que identifica si un MC acepta mas MCs
	 * @param juntasLocal
	 *            : arreglo de las juntas del MC
	 */
	public Definicion(AReglaDeAdicion reglaDeAdicionLocal, IJunta[] juntasLocal) {

		super( reglaDeAdicionLocal, juntasLocal );
		// A definition has no body, so dibujarElCuerpo is empty and the nested-frame checks below
		// do not touch cuerpo.
		cuerpo = null;
	}

	@Override
	public void dibujar(GC pintorLocal, IPizarra pizarraLocal, boolean aColorLocal, Object tokenLocal) {

		super.dibujar( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );

		// With no body, the outline is drawn whenever the block itself is selected.
		if ( isEscogido() ) {
			presentarEscogencia( posicionX, posicionY, ancho, alto, pintorLocal );
		}
	}

	/**
	 * Dibujo el criterio de la MetaDefinicion.
	 *
	 * @param pintorLocal
	 *            : TGC
	 * @param pizarraLocal
	 *            : IPizarra
	 * @param aColorLocal
	 *            : dibujar color
	 */
	@Override
	protected void dibujarElCriterio(GC pintorLocal, IPizarra pizarraLocal, boolean aColorLocal, Object tokenLocal) {

			// centrado is static, so it switches the alignment of every Definicion at once. When
			// it is false, the text starts past the block's 16-pixel left padding. The text sits 2
			// pixels below the top.
			dibujarElCriterioColoreado( pintorLocal, pizarraLocal, aColorLocal, tokenLocal, getCriterioPresentable(), centrado ? centrar( pintorLocal ) : posicionX + 16, posicionY + 2, true );
	}

	/**
	 * Dibujar el cuerpo del MC.
	 *
	 * @param pintorLocal
	 *            : TGC
	 * @param pizarraLocal
	 *            : IPizarra
	 * @param aColorLocal
	 *            : dibujar color
	 */
	@Override
	protected void dibujarElCuerpo(GC pintorLocal, IPizarra pizarraLocal, boolean aColorLocal, Object tokenLocal) {
	}

	@Override
	public Dimension determinarDimensionesDelRectangulo(GC pintorLocal) {

		final Dimension dimension = new Dimension();
		// 16 pixels of padding on each side of the criterion; a 100-pixel text gives 132.
		ancho = dimension.width = 16 + determinarLongitudDelTexto( pintorLocal, getCriterioPresentable() ) + 16;
		// Text height divided by font height gives the line count, at 15 pixels per line, plus 5.
		// Multiplying first keeps integer precision: 3 lines of a 17-pixel font give 15 * 51 / 17
		// + 5 = 50.
		alto = dimension.height = 5 + 15 * dterminarLaAlturaDelTexto( pintorLocal, getCriterioPresentable() ) / pintorLocal.getFontMetrics().getHeight();

		return dimension;
	}

	@Override
	public boolean verificarSiHayAlgunMarcoAnidadoSobrepasado() {
		return false;
	}

	@Override
	public boolean verificarSiHayAlgunMarcoAnidadoEscogido() {
		// Nothing is nested, so the answer is just this block's own selection flag.
		return isEscogido();
	}

	/* (non-Javadoc)
	 * @see com.telrivik.logica.core.kernel.MarcoConceptual#convertirDeCodigoFuenteAMarco(java.lang.StringBuffer) */
	@Override
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigoDelContorno) {
		return null;
	}

	@Override
	public Color getColorDeLaFrontera() {

		// Each call creates a new SWT Color that the caller must dispose.
		return new Color( null, 0, 150, 0 );
	};

	@Override
	public Color getColorDelFondo() {

		return new Color( null, 187, 255, 221 );
	};
}
