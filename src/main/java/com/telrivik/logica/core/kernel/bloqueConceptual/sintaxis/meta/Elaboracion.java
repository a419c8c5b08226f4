package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.ICuerpable;
import com.gui.logica.api.lmc.TRazonamiento;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.BloqueConceptual;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.DialogoDeElaboracion;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * La Clase Elaboracion.
 */
public class Elaboracion extends BloqueConceptual implements TRazonamiento, IAdicionadorDeMarcos, ICuerpable {

	static final long serialVersionUID = 1705197206;

	/**
	 * Enumeracion del tipo de Agrupacion
	 */
	public enum AGRUPACION { LOGICA, FISICA };

	/**
	 * Enumeracion de las categorias del Idioma.
	 */
	public enum CATEGORIA { LOGICA, SIMBOLICA };

	/**
	 * Elecion de la categoria que corresponde a este marco. El valor por defecto es simbolico
	 */
	CATEGORIA categoria = CATEGORIA.SIMBOLICA;

	/**
	 * El tipo de Agrupacion predeterminada es Lógica
	 */
	AGRUPACION agrupacion = AGRUPACION.LOGICA;

	/**
	 * Ruta y nombre de la imagen de textura.
	 */
	static Image imagenDeTextura = MarcoDeTrabajoLMC.albumDeLMC.getImagen( "AIA_GaleriaGrafica_LMC/texturas/rojo.png" ); // Color rojo

	/**
	 * Crear un nuevo objeto Elaboracion sin reglas de adicion.
	 *
	 * @param categoriaLocal
	 *            : logica o simbolica
	 * @param tipoParametro
	 *            : tipo de simbolo o concepto
	 * @param separadorResaltadorParametro
	 *            : simbolo de separacion
	 * @param juntasLocal
	 *            : arreglo de juntas
	 */
	public Elaboracion(CATEGORIA categoriaLocal, StringBuffer tipoParametro, SeparadorResaltador separadorResaltadorParametro, IJunta[] juntasLocal) {

		// Same as the full constructor, with a null addition rule.
		this( categoriaLocal, tipoParametro, separadorResaltadorParametro, null, juntasLocal );
	}

	/**
	 * Crear un nuevo MC Elaboracion con regla de adicion.
	 *
	 * @param categoriaLocal
	 *            : logica o simbolica
	 * @param tipoParametro
	 *            : nuevo tipo de simbolo o concepto
	 * @param separadorResaltadorParametro
	 *            : simbolo de separacion
	 * @param reglaDeAdicionLocal
	 *            : patron responsabilidad
	 * @param juntasLocal
	 *            : arreglo de juntas
	 */
	public Elaboracion(CATEGORIA categoriaLocal, StringBuffer tipoParametro, SeparadorResaltador separadorResaltadorParametro, AReglaDeAdicion reglaDeAdicionLocal, IJunta[] juntasLocal) {

		super( reglaDeAdicionLocal, juntasLocal );
		// The body is owned by this block and shares its addition rule. criterio and the separator
		// are set only after super returns.
		cuerpo = new Cuerpo( this, reglaDeAdicionLocal );
		criterio = tipoParametro;
		separadorResaltador = separadorResaltadorParametro;
		categoria = categoriaLocal;
	}

	@Override
	public Image getImagenDelFondo() {

		return imagenDeTextura;
	}

	public CATEGORIA getCategoria() {

		return categoria;
	}

	public boolean isLogica() {

		if ( categoria == CATEGORIA.LOGICA ) {
			return true;
		}

		return false;
	}

	/**
	 * {@link #categoria}
	 *
	 * @param categoriaLocal
	 *            the new categoria
	 */
	public void setCategoria(CATEGORIA categoriaLocal) {
		categoria = categoriaLocal;
	}

	/**
	 * {@link #agrupacion}
	 *
	 * @return the agrupacion
	 */
	public AGRUPACION getAgrupacion() {
		return agrupacion;
	}

	/**
	 * {@link #agrupacion}
	 *
	 * @param agrupacionLocal
	 *            the new agrupacion
	 */
	public void setAgrupacion(AGRUPACION agrupacionLocal) {
		agrupacion = agrupacionLocal;
	}

	/**
	 * Checks if is agrupacion fisica.
	 *
	 * @return true, if is agrupacion fisica
	 */
	public boolean isAgrupacionFisica() {

		if ( agrupacion == AGRUPACION.FISICA ) {
			return true;
		}

		return false;
	}

	/**
	 * Adicionar el marco grafo PElaboracion.
	 *
	 * @param nodoConMarco
	 *            : el nodo con el marco a adicionar
	 * @param eventoDelRaton
	 *            : el evento del raton
	 * @return True, si el nodo pudo ser adicionado.
	 */
	@Override
	public boolean adicionarNodoConMarco(final Nodo nodoConMarco, MouseEvent eventoDelRaton) {

		return cuerpo.adicionarNodoConMarco( nodoConMarco, eventoDelRaton );
	}

	/**
	 * Este Marco contiene a otro Marco.
	 *
	 * @return True, Si este MC contiene a otro MC
	 */
	public boolean isEscogidoElContenedor() {

		return cuerpo.isEscogido();
	}

	/* (non-Javadoc)
	 * @see com.gui.logica.api.lmc.ICuerpable#getCuerpos() */
	@Override
	public Cuerpo[] getCuerpos() {
		return new Cuerpo[] { cuerpo };
	}

	public void setCuerpoTrue(Cuerpo cuerpoLocal) {

		cuerpo = cuerpoLocal;
	}

	/* (non-Javadoc)
	 * @see com.telrivik.logica.core.kernel.MarcoConceptual#convertirDeMarcoACodigoFuente(java.lang.String, int) */
	@Override
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacionLocal, int lineaDeUbicacionContorno) {

		lineaDeUbicacion = lineaDeUbicacionContorno;

		final StringBuffer codigoDelContorno = new StringBuffer();

		// The header is a line comment with "//" placed before the indentation. With tab "\t",
		// type "razonamiento" and criterio "X" it reads "//\trazonamiento X:".
		codigoDelContorno.append( "//" + tabulacionLocal + getTipoDeRepuesta() + " " + criterio.toString() + ":" );

		// Physical grouping opens a brace on its own line; logical grouping emits only the
		// newline.
		codigoDelContorno.append( isAgrupacionFisica() ? "\n" + "{" + "\n" : "\n" );

		// In physical grouping the "{" line is counted too, so the body starts one line later.
		acumuladoDeLineas = lineaDeUbicacionContorno + contarLineasOcupadasPorLaCadena( codigoDelContorno.toString() );

		codigoDelContorno.append( cuerpo.convertirDeMarcoACodigoFuente( tabulacionLocal + "\t", acumuladoDeLineas ).toString() );

		final String enteresAdicionales = "\n";

		// The closing brace appears only in physical grouping; the newline is always written,
		// which leaves an empty line in logical grouping.
		codigoDelContorno.append( ( isAgrupacionFisica() ? "}" : "" ) + enteresAdicionales );

		// Body's final count plus 1 for that trailing newline, in both groupings.
		acumuladoDeLineas = cuerpo.getAcumuladoDeLineas() + enteresAdicionales.length();

		return codigoDelContorno;
	}

	/**
	 * Obtiene el tipo de repuesta donde el MC debera interpretar la respuesta.
	 *
	 * @return La cadena con el calificativo
	 */
	protected String getTipoDeRepuesta() {
		// The keyword follows isEspanol() and is written into the comment header above.
		return isEspanol() ? "razonamiento" : "reasonig";
	}

	/* (non-Javadoc)
	 * @see com.telrivik.logica.core.kernel.MarcoConceptual#convertirDeCodigoFuenteAMarco(java.lang.StringBuffer) */
	@Override
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigoDelContorno) {

		return cuerpo.convertirDeCodigoFuenteAMarco( codigoDelContorno );
	}

	@Override
	public void presentarDialogo(IPizarra pizarraLocal, Object nodoLocal, int identificador) {

		final Dialogo dialogo = new DialogoDeElaboracion( new Shell(), (Nodo) nodoLocal, pizarraLocal );
		dialogo.mostrar();
	}

	@Override
	public void escogerElMarcoSiCorrespondeAlaLinea(int linea, boolean hayErrorEnElMarco, Pizarra pizarraLocal) {

		// Selected only when the line equals the one recorded by the last conversion to source
		// code; the body then checks its own frames.
		escogido = linea == lineaDeUbicacion;
		cuerpo.escogerElMarcoSiCorrespondeAlaLinea( linea, hayErrorEnElMarco, pizarraLocal );
	}

	/**
	 * El metodo {@link #convertirDeMarcoACodigoFuente(String, int)} tiene un equivalente para que sea usado desde las subClases
	 * que lo necesitan.
	 *
	 * @param tabulacionLocal
	 *            : acumulado de tabuladors
	 * @param lineaDeUbicacionContorno
	 *            : linea del contorno en el editor textual
	 * @param palabraClave
	 *            : palabra que identifica la caudapregunta
	 * @return El texto correspondiente a este contorno en formato de lenguaje de programacion generico.
	 * @see IConvertibleAlengua#convertirDeMarcoACodigoFuente(java.lang.String, int)
	 */
	protected StringBuffer convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(String tabulacionLocal, int lineaDeUbicacionContorno, String palabraClave) {

		lineaDeUbicacion = lineaDeUbicacionContorno;
		final StringBuffer codigoDelContorno = new StringBuffer();

		// Unlike Comprobacion, criterio passes through convertirValorDeMetaLenguajeALenguaje
		// before it is written.
		codigoDelContorno.append( tabulacionLocal + palabraClave + "(" + convertirValorDeMetaLenguajeALenguaje( criterio.toString(), false ) + "){" );
		codigoDelContorno.append( "\n" );

		acumuladoDeLineas = lineaDeUbicacionContorno + contarLineasOcupadasPorLaCadena( codigoDelContorno.toString() );

		codigoDelContorno.append( cuerpo.convertirDeMarcoACodigoFuente( tabulacionLocal + "\t", acumuladoDeLineas ).toString() );

		codigoDelContorno.append( tabulacionLocal + "}" );
		final String enteresAdicionales = "\n";
		codigoDelContorno.append( enteresAdicionales );

		acumuladoDeLineas = cuerpo.getAcumuladoDeLineas() + enteresAdicionales.length();

		return codigoDelContorno;
	}

	/**
	 * Obtener marcos.
	 *
	 * @return El retorno de variable marcos.
	 */
	@Override
	public List<Nodo> getMarcos() {
		// Returns null when there is no body.
		return cuerpo != null ? cuerpo.getMarcos() : null;
	}

	/**
	 * Obtener marcos escogidos por el usuario.
	 *
	 * @param nodos
	 *            : conjunto de grafos escogidos
	 */
	@Override
	public void getMarcosEscogidos(List<Nodo> nodos) {

		if ( cuerpo != null ) {
			cuerpo.getMarcosEscogidos( nodos );
		}
	}

	@Override
	public void setAncho(int anchoParametro) {

		super.setAncho( anchoParametro );
		// In meta form the body is inset 11 pixels per side, so it is 22 narrower. Otherwise it is
		// as wide as the block.
		cuerpo.setAncho( anchoParametro - ( this.isMeta() ? 22 : 0 ) );
	}

	@Override
	public Dimension determinarDimensionesDelRectangulo(GC pintorLocal) {

		/* Obtenemos la longitud del String que representa el criterio en pixeles */
		final int anchoLocal = 8 + determinarLongitudDelTexto( pintorLocal, getCriterioPresentable() ) + 8;

		/* Obtenemos la dimension del Cuerpo en este MC */
		final Dimension dimensionApilada = cuerpo.determinarDimensionesDelRectangulo( pintorLocal );

		/* Actualizamos la dimension final del bloque conceptual */
		if ( isMeta() ) {
			// Meta form: the padded criterion or the body, whichever is wider, plus 11 on each
			// side; 116 gives 138. Height adds the 37-pixel criterion row and 11 below.
			dimensionApilada.width = anchoLocal > dimensionApilada.width ? anchoLocal : dimensionApilada.width;
			dimensionApilada.width = ancho = 11 + dimensionApilada.width + 11;
			dimensionApilada.height = alto = 37 + dimensionApilada.height + 11;
		} else {
			// Without meta form the block takes exactly the body's size and has no criterion row.
			ancho = dimensionApilada.width;
			alto = dimensionApilada.height;
		}

		return dimensionApilada;
	}

	@Override
	public void dibujar(GC pintorLocal, IPizarra pizarraLocal, boolean aColorLocal, Object tokenLocal) {

		/** Dibujar el fondo solamente **/
		setPresentado( true );

		// The background and the body are always drawn; the frontier, criterion and separator are
		// drawn only in meta form.
		dibujarElFondo( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );

		if ( this.isMeta() ) {
			/** Dibujar la lineas de la frontera **/
			dibujarLaFrontera( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );

			/** Dibujar el criterio **/
			dibujarElCriterio( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );
			dibujarElSeparadorResaltador( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );
		}

		/** Dibujar el cuerpo del bloque conceptual **/
		dibujarElCuerpo( pintorLocal, pizarraLocal, aColorLocal, tokenLocal );

		/** Dibujar con botones **/
		ubicarBotonDeDespliegueContraccion();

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
	 * Dibujar el criterio del MCElaboracion.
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

		/**
		 * Variables para destacar con otro color cuando sea el error
		 */
		Color cf = null;
		Color colorAtras = null;
		// When the body overflows, the criterion is drawn in blue; the previous foreground is
		// saved.
		if ( hayCuerpoSobrepasado() ) {
			colorAtras = pintorLocal.getForeground();
			cf = new Color( null, 100, 100, 230 );
			pintorLocal.setForeground( cf );
		}

		pintorLocal.drawString( getCriterioPresentable(), centrar( pintorLocal ), posicionY + 11, true );

		// Restores the foreground and disposes the temporary color.
		if ( hayCuerpoSobrepasado() ) {
			pintorLocal.setForeground( colorAtras );
			cf.dispose();
		}
	}

	@Override
	public String getCriterioPresentable() {
		// The displayed criterion gets " !" appended, so "x" shows as "x !"; the width computed
		// above includes it.
		return criterio.toString() + " !";
	}

	@Override
	protected void dibujarElCuerpo(GC pintorLocal, IPizarra pizarraLocal, boolean aColorLocal, Object tokenLocal) {

		if ( this.isMeta() ) {
			// The same 37-pixel offset reserved in determinarDimensionesDelRectangulo.
			cuerpo.setPosicionX( posicionX + 11 );
			cuerpo.setPosicionY( posicionY + 11 + 15 + 11 );
		} else {
			// Without meta form the body sits exactly at the block's origin.
			cuerpo.setPosicionX( posicionX );
			cuerpo.setPosicionY( posicionY );
		}

		cuerpo.dibujar( pintorLocal, pizarraLocal, aColorLocal, null );
	}

	@Override
	protected void ubicarBotonDeDespliegueContraccion() {

		if ( this.isMeta() ) {
			super.ubicarBotonDeDespliegueContraccion();
		} else {
			// Without meta form the button sits 8 pixels left and 6 above the origin, outside the
			// block rectangle.
			botonDespliegueContraccion.setPosicionX( posicionX - 8 );
			botonDespliegueContraccion.setPosicionY( posicionY - 6 );
		}
	}

	@Override
	public Color getColorDeLaFrontera() {

		// Each call creates a new SWT Color that the caller must dispose.
		return new Color( null, 150, 0, 0 );
	};

	@Override
	public Color getColorDelFondo() {

		return new Color( null, 255, 223, 223 );
	}
}
