package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.TComprobacion;
import com.gui.logica.api.lmc.TTryCatch;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.BloqueConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.DialogoDeComprobacion;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * Clase para implementar el patron comprobacion para el Marco Comprobacion Tambien implementa los metodos de las interfaces
 * {@link TComprobacion} y {@link IAdicionadorDeMarcos}.
 */
public abstract class Comprobacion extends BloqueConceptual implements IAdicionadorDeMarcos, TComprobacion {

	static final long serialVersionUID = 1705197206;

	/**
	 * Ruta y nombre de la imagen de textura.
	 */
	static Image imagenDeTextura = MarcoDeTrabajoLMC.albumDeLMC.getImagen( "AIA_GaleriaGrafica_LMC/texturas/amarillo.png" ); // Color amarillo

	/**
	 * Crea un nuevo objeto .
	 *
	 * @param reglaDeAdicionLocal
	 *            : patron Responsabilidad
	 * @param juntasLocal
	 *            : arreglo con las juntas del marco
	 */
	public Comprobacion(AReglaDeAdicion reglaDeAdicionLocal, IJunta[] juntasLocal) {
		super( reglaDeAdicionLocal, juntasLocal );
	}

	@Override
	public Color getColorDelFondo() {

		// Each call builds a new SWT Color. The caller owns it and must dispose it.
		return new Color( null, 255, 232, 140 );
	};

	@Override
	public Color getColorDeLaFrontera() {

		return new Color( null, 255, 204, 0 );
	};

	@Override
	public Color getColorDelSeparadorResaltador() {
		return new Color( null, 255, 204, 0 );
	};

	@Override
	public Image getImagenDelFondo() {

		return imagenDeTextura;
	}

	@Override
	public 	String getCriterioPresentable() {
		return criterio.toString();
	}

	/**
	 * Determinar dimensiones del rectangulo del MC.
	 *
	 * @param pintorLocal
	 *            : <i>TGC</i>
	 * @return : Dimension del marco conceptual
	 */
	@Override
	public Dimension determinarDimensionesDelRectangulo(GC pintorLocal) {

		// Criterion width with 8 pixels of padding on each side; a 100-pixel text gives 116.
		int anchoLocal = 8 + determinarLongitudDelTexto( pintorLocal, getCriterioPresentable() ) + 8;

		Dimension dimensionApilada = cuerpo.determinarDimensionesDelRectangulo( pintorLocal );
		// Keeps the wider of the padded criterion and the body.
		dimensionApilada.width = anchoLocal > dimensionApilada.width ? anchoLocal : dimensionApilada.width;
		// Adds 19 pixels on the left and 8 + 11 on the right, and also stores the result in ancho;
		// a content width of 116 gives 154.
		dimensionApilada.width = ancho = 19 + dimensionApilada.width + 8 + 11;
		// The 37 pixels above the body are the criterion row (11 + 15 + 11, the same offset used
		// in dibujarElCuerpo), plus 11 below. A 60-pixel body gives alto 108.
		dimensionApilada.height = alto = 37 + dimensionApilada.height + 11;

		return dimensionApilada;
	}

	@Override
	public void dibujar(GC pintorLocal, IPizarra pizarraLocal, boolean aColorLocal, Object tokenLocal) {

		// The superclass paints first, so the button and the selection outline are drawn over it.
		super.dibujar( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );

		/** Dibujar con botones **/
		ubicarBotonDeDespliegueContraccion();
		// The button was just repositioned from posicionX/posicionY, so a moved block draws its
		// button in the new place.
		if ( botonDespliegueContraccion.isVisible() ) {
			botonDespliegueContraccion.dibujar( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );
		}

		/** Dibujar el escogido **/
		if ( escogido ) {
			// The block's outline is drawn only when the block is selected and its body is not.
			if ( !cuerpo.isEscogido() ) {
				presentarEscogencia( posicionX, posicionY, ancho, alto, pintorLocal );
			}
		}
	}

	/**
	 * Dibuja el criterio del bloque conceptual comprabacion.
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

		/* Variables para destacar con otro color cuando sea el error */
		Color color = null;
		Color colorAtras = null;
		// When the body overflows, the criterion is drawn in a blue tone. The current foreground
		// is saved so it can be restored.
		if ( hayCuerpoSobrepasado() ) {
			colorAtras = pintorLocal.getForeground();
			color = new Color( null, 100, 100, 230 );
			pintorLocal.setForeground( color );
		}

		// The criterion is drawn 11 pixels below the top edge; the final true draws it with a
		// transparent background.
		pintorLocal.drawString( getCriterioPresentable(), centrar( pintorLocal, getCriterioPresentable() ), posicionY + 11, true );

		// Puts back the saved foreground and disposes the temporary color, leaving the GC as it
		// was before this method.
		if ( hayCuerpoSobrepasado() ) {
			pintorLocal.setForeground( colorAtras );
			color.dispose();
		}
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

		// The body is offset 11 pixels right and 37 down (11 + 15 + 11), the same 37 reserved in
		// determinarDimensionesDelRectangulo.
		cuerpo.setPosicionX( posicionX + 11 );
		cuerpo.setPosicionY( posicionY + 11 + 15 + 11 );
		cuerpo.dibujar( pintorLocal, pizarraLocal, aColorLocal, null );
	}

	@Override
	public void presentarDialogo(IPizarra pizarraLocal, Object nodoLocal, int identificador) {

		// nodoLocal must be a Nodo, or the cast throws ClassCastException. The dialog is opened on
		// a new Shell.
		final Dialogo dialogo = new DialogoDeComprobacion( new Shell(), (Nodo) nodoLocal, pizarraLocal );
		dialogo.mostrar();
	}

	/* (non-Javadoc)
	 * @see com.gui.logica.api.lmc.IAdicionadorDeMarcos#escogerElMarcoSiCorrespondeAlaLinea(int, boolean,
	 * com.gui.presentacion.marcoGrafico.partes.Pizarra) */
	@Override
	public void escogerElMarcoSiCorrespondeAlaLinea(int lineaDeUbicacionContorno, boolean hayErrorEnElMarco, Pizarra pizarraLocal) {

		// Selection by line is delegated entirely to the body. This block does not compare the
		// line with lineaDeUbicacion.
		cuerpo.escogerElMarcoSiCorrespondeAlaLinea( lineaDeUbicacionContorno, hayErrorEnElMarco, pizarraLocal );
	}

	/**
	 * El metodo {@link IConvertibleAlengua#convertirDeMarcoACodigoFuente(String, int)} tiene un equivalente para que usado
	 * desde las subClases que lo necesitan.
	 *
	 * @param tabulacionLocal
	 *            : acumulado de tabuladores
	 * @param lineaDeUbicacionContorno
	 *            : linea del contorno en el editor textual
	 * @param palabraClave
	 *            : palabra que identifica la caudapregunta
	 * @return El texto correspondiente a este contorno en formato de lenguaje de programacion generico.
	 * @see IConvertibleAlengua#convertirDeMarcoACodigoFuente(java.lang.String, int)
	 */
	protected StringBuffer convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(String tabulacionLocal, int lineaDeUbicacionContorno, String palabraClave) {

		// Records the editor line where this contour starts.
		lineaDeUbicacion = lineaDeUbicacionContorno;
		final StringBuffer codigoDelContorno = new StringBuffer();

		// Header has the form tabs + palabraClave + "(" + criterio + "){"; with one tab, "si" and
		// "x > 0" it reads "\tsi(x > 0){".
		codigoDelContorno.append( tabulacionLocal + palabraClave + "(" + criterio.toString() + "){" );
		codigoDelContorno.append( "\n" );

		// The body starts after the header lines; if the header counts as one line and the contour
		// starts at line 10, the body starts at 11.
		acumuladoDeLineas = lineaDeUbicacionContorno + contarLineasOcupadasPorLaCadena( codigoDelContorno.toString() );

		// The body is indented one extra tab and numbered from acumuladoDeLineas.
		codigoDelContorno.append( cuerpo.convertirDeMarcoACodigoFuente( tabulacionLocal + "\t", acumuladoDeLineas ).toString() );

		codigoDelContorno.append( tabulacionLocal + "}" );
		final String enteresAdicionales = "\n";
		codigoDelContorno.append( enteresAdicionales );

		// Continues from the body's own count, plus 1 for the newline after the closing brace.
		acumuladoDeLineas = cuerpo.getAcumuladoDeLineas() + enteresAdicionales.length();

		return codigoDelContorno;
	}

	/* (non-Javadoc)
	 * @see com.telrivik.logica.core.kernel.MarcoConceptual#setAncho(int) */
	@Override
	public void setAncho(int anchoParametro) {

		super.setAncho( anchoParametro );
		// The body is 22 pixels narrower than the block, 11 per side, matching its 11-pixel left
		// offset.
		cuerpo.setAncho( anchoParametro - 22 );
	}

	@Override
	public boolean adicionarNodoConMarco(Nodo grafoLocal, MouseEvent eventoDelRaton) {

		return cuerpo.adicionarNodoConMarco( grafoLocal, eventoDelRaton );
	}

	/**
	 * Indica si el cuerpo contenedor esta escogido.
	 *
	 * @return True si el cuerpo esta escogido.
	 */
	public boolean isEscogidoElContenedor() {

		return cuerpo.isEscogido();
	}

	public void setCuerpoTrue(Cuerpo cuerpoLocal) {
		this.cuerpo = cuerpoLocal;
	}

	@Override
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigoDelContorno) {

		return cuerpo.convertirDeCodigoFuenteAMarco( codigoDelContorno );
	}

	@Override
	public void getMarcosEscogidos(List<Nodo> grafos) {

		// cuerpo may be null after setCuerpoTrue(null). Here the walk is skipped; most other
		// methods read cuerpo without this check.
		if ( cuerpo != null ) {
			cuerpo.getMarcosEscogidos( grafos );
		}
	}

	@Override
	public List<Nodo> getMarcos() {
		return cuerpo.getMarcos();
	}

	public Cuerpo[] getCuerpoEnArreglo() {

		// One-element array holding the current body, even when that body is null.
		return new Cuerpo[] { cuerpo };
	}

	/* (non-Javadoc)
	 * @see com.telrivik.logica.core.kernel.MarcoConceptual#convertirDeMarcoACodigoFuente(java.lang.String, int) */
	@Override
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacionLocal, int lineaDeUbicacionContorno) {

		lineaDeUbicacion = lineaDeUbicacionContorno;
		final StringBuffer codigoDelContorno = new StringBuffer();

		// Emits "try{", then the first Conclusion, then "}", then the second Conclusion, both at
		// one extra tab. A TryCatch's second Conclusion holds its own catch and finally frames;
		// an Experimento's second Conclusion is itself the catch, closed after it.
		final String captura = this instanceof TTryCatch ? "" : "catch(Exception e){";
		codigoDelContorno.append( tabulacionLocal + "try{" );
		codigoDelContorno.append( "\n" );

		acumuladoDeLineas = lineaDeUbicacionContorno + contarLineasOcupadasPorLaCadena( codigoDelContorno.toString() );
		// Precondition: the body holds at least two nodes whose graphs are Conclusion. Otherwise
		// get or the cast throws.
		final Conclusion primeraConclusion = (Conclusion) cuerpo.getMarcos().get( 0 ).getGrafo();

		codigoDelContorno.append( primeraConclusion.convertirDeMarcoACodigoFuente( tabulacionLocal + "\t", acumuladoDeLineas ).toString() );

		// The line counter continues from where the first conclusion left it.
		acumuladoDeLineas = primeraConclusion.getAcumuladoDeLineas();

		codigoDelContorno.append( tabulacionLocal + "}" + captura );
		final String enteresAdicionales = "\n";
		codigoDelContorno.append( enteresAdicionales );

		// Adds 1 for the newline after the closing brace.
		acumuladoDeLineas += enteresAdicionales.length();

		final Conclusion segundaConclusion = (Conclusion) cuerpo.getMarcos().get( 1 ).getGrafo();

		codigoDelContorno.append( segundaConclusion.convertirDeMarcoACodigoFuente( tabulacionLocal + "\t", acumuladoDeLineas ).toString() );

		// The block's final count is the one left by the second conclusion, plus the catch's
		// closing line.
		acumuladoDeLineas = segundaConclusion.getAcumuladoDeLineas();
		if ( captura.length() > 0 ) {
			codigoDelContorno.append( tabulacionLocal + "}" + enteresAdicionales );
			acumuladoDeLineas += enteresAdicionales.length();
		}

		return codigoDelContorno;
	}
}
