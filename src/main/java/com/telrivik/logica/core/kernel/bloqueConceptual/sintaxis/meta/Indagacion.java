/*
 * Draws and generates code for a question block that owns a single horizontally organized body,
 * placed either below the criterion text (the default) or above it. Sizing, centring and drawing
 * share fixed margins: 11 pixels per side, a 37-pixel criterion band and a 24-pixel icon allowance
 * when CON_ICONO is set. Frame insertion, selection, line lookup and frame listing are all passed
 * on to that body. To build source code, the criterion is emitted as keyword(criterion){, then the
 * body's code, then a closing brace, while acumuladoDeLineas tracks which line each part lands on.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.ICuerpable;
import com.gui.logica.api.lmc.TIndagacion;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.BloqueConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.DialogoDeIndagacion;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class Indagacion
	extends BloqueConceptual
	implements TIndagacion, IAdicionadorDeMarcos, ICuerpable
{
	static final long	serialVersionUID	= 1705197206L;

	/**
	 * Values for posicionDelCuerpo; the north and south layouts only differ in where
	 * dibujarElCriterio and dibujarElCuerpo place the criterion band and the body.
	 */
	public final static int POSICION_NORTE_DEL_CUERPO	= 1;
	public final static int POSICION_SUR_DEL_CUERPO		= 2;

	protected int						posicionDelCuerpo		= POSICION_SUR_DEL_CUERPO;					

	/**
	 * Loaded once when the class loads and shared by every instance as the background texture.
	 */
	static Image imagenDeTextura = MarcoDeTrabajoLMC.albumDeLMC.getImagen( "AIA_GaleriaGrafica_LMC/texturas/azul.png" );
	public Indagacion( SeparadorResaltador separadorResalatador, AReglaDeAdicion reglaDeAdicion, IJunta[] juntas )
	{
		super( reglaDeAdicion, juntas );
		// The body is given this block as its owner and the same addition rule as the block.
		cuerpo = new Cuerpo( this, reglaDeAdicion );
		cuerpo.setOrganizacion( Cuerpo.ORGANIZACION_HORIZONTAL );
		separadorResaltador = separadorResalatador;
	}
    public Image getImagenDelFondo()
    { return imagenDeTextura; }
	public void dibujar( GC pintor , IPizarra pizarra , boolean aColor , Object token )
	{
		super.dibujar( pintor , pizarra , aColor , token );
		// The toggle button is repositioned on every paint, so it follows the block when it moves.
		ubicarBotonDeDespliegueContraccion();
		if ( botonDespliegueContraccion.isVisible() ) botonDespliegueContraccion.dibujar( pintor , pizarra , aColor , token );		

		// The selection outline is drawn only when the block itself is chosen and its body is not.
		if ( escogido && ! cuerpo.isEscogido() )
			presentarEscogencia( posicionX , posicionY , ancho , alto , pintor );
	}
	public boolean adicionarNodoConMarco( Nodo nodoConMarco, MouseEvent me )
	{
		return cuerpo.adicionarNodoConMarco( nodoConMarco, me );		
	}
	public boolean isEscogidoElContenedor()
	{ return cuerpo.isEscogido(); }
	public Cuerpo[] getCuerpos()
	{ return new Cuerpo[] { cuerpo }; }
	/**
	 * Replaces the only body, so every method that delegates to cuerpo then works on the new one.
	 */
	public void setCuerpoTrue( Cuerpo cuerpoTrue )
	{ cuerpo = cuerpoTrue; }
	public MarcoConceptual convertirDeCodigoFuenteAMarco( StringBuffer codigo )
 	{ return ( ( Conclusion )cuerpo.getMarcos().get( 0 ).getGrafo() ).convertirDeCodigoFuenteAMarco( codigo ); }
	public void presentarDialogo( IPizarra pizarra , Object nodo , int opciones )
	{
		Dialogo dialogo = new DialogoDeIndagacion( new Shell( ) , ( Nodo )nodo , pizarra );
		dialogo.mostrar( );
	}
	public void escogerElMarcoSiCorrespondeAlaLinea( int linea , boolean hayErrorEnElMarco , Pizarra pizarra )
	{
		this.cuerpo.escogerElMarcoSiCorrespondeAlaLinea( linea , hayErrorEnElMarco , pizarra );
	}
 	protected StringBuffer convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue( String tabulacion , int lineaDeUbicacion , String palabraClave )
	{
		// The start line is stored before any text is built.
		this.lineaDeUbicacion = lineaDeUbicacion;
		StringBuffer cod = new StringBuffer( );
		String cad = convertirValorDeMetaLenguajeALenguaje( criterio.toString( ), false );
		// replaceAll replaces every occurrence that stands as a whole word.
		cad = cad.replaceAll( "\\bverdadero\\b" , "true" );
		cad = cad.replaceAll( "\\bfalso\\b" , "false" );
		cod.append( tabulacion + palabraClave + "(" + cad + "){" );
	
		cod.append( "\n" );
	
		// The body's start line is this block's start line plus the lines taken by the header
		// text.
		acumuladoDeLineas = lineaDeUbicacion + contarLineasOcupadasPorLaCadena( cod.toString( ) );
	
		cod.append( cuerpo.convertirDeMarcoACodigoFuente( tabulacion + "\t" , acumuladoDeLineas ).toString( ) );
	
		cod.append( tabulacion + "}" );

		String enteresAdicionales = "\n";
		cod.append( enteresAdicionales );
		
		// Once the body is emitted, the running count continues from the body's own count plus one
		// for the trailing newline.
		acumuladoDeLineas = cuerpo.getAcumuladoDeLineas( ) + enteresAdicionales.length( );
	
		return ( cod );
	}
	public List<Nodo> getMarcos( )
	{
		return this.cuerpo.getMarcos( );
	}
	public void getMarcosEscogidos( List<Nodo> nodos )
	{
		if ( cuerpo != null )
		{
			cuerpo.getMarcosEscogidos( nodos );
		}
	}
	public void setAncho( int ancho )
	{
		super.setAncho( ancho );
		// The body is 22 pixels narrower, leaving the 11-pixel margin on each side that
		// dibujarElCuerpo uses at posicionX + 11.
		cuerpo.setAncho( ancho - 11 - 11 );		
	}
	public Dimension determinarDimensionesDelRectangulo( GC pintor )
	{
		
		String cad = CON_ICONO ? this.getCriterioPresentableUsandoIcono( ) : this.getCriterioPresentable( );

		// The criterion text needs its measured width plus 8 pixels of padding on each side.
		int anchoLocal = 8 + this.determinarLongitudDelTexto( pintor , cad ) + 8;
		
		Dimension d = cuerpo.determinarDimensionesDelRectangulo( pintor );
		d.width = anchoLocal > d.width ? anchoLocal : d.width;
		// Example with the icon: text 100 gives anchoLocal 116; with a body 90 wide the wider 116
		// is kept, and the block becomes 11 + 24 + 116 + 11 = 162, with the body then set to 140.
		setAncho( d.width = 11 + ( CON_ICONO ? 24 : 0 ) + d.width + 11 );

		// The 37-pixel band above or below the body plus an 11-pixel bottom margin: a 50-high body
		// gives 98.
		setAlto( d.height = 37 + d.height + 11 );
		
		return ( d );
	}
	private String getCriterioPresentableUsandoIcono( )
	{ return criterio.toString( ); }
	public int centrar( GC pintor , String texto )
 	{
 		int ext = determinarLongitudDelTexto( pintor , texto );
 		// Example: ancho 162, text 100, icon on gives (162 - 124) / 2 + 12 = 31, so the text
 		// starts at posicionX + 31 and the icon sits right of it.
 		return
 			posicionX +
			( ancho - ( ext + ( CON_ICONO ? 24 : 0 ) ) ) /
			2 +
			( CON_ICONO ? 12 : 0 );
 	}
	protected void dibujarElCriterio( GC pintor , IPizarra pizarra , boolean aColor , Object token )
	{
		Color cf = null, cfa = null;
		// The foreground is swapped for a blue while the body is overflowing, then restored, and
		// the created Color is disposed at the end.
		if ( hayCuerpoSobrepasado( ) )
		{
			cfa = pintor.getForeground( );
			cf = new Color( null , 100 , 100 , 230 );
			pintor.setForeground( cf );
		}	
		if ( CON_ICONO )
		{
			String cad = getCriterioPresentableUsandoIcono( );
			int c = centrar( pintor , cad );
			Image imagen = MarcoDeTrabajoLMC.albumDeLMC.getImagen( "AIA_GaleriaGrafica_LMC/marcos/indagacion/interrogacion.png" );
			if ( posicionDelCuerpo == POSICION_SUR_DEL_CUERPO )
			{
				dibujarElCriterioColoreado( pintor , pizarra , aColor , token , cad , c ,
											posicionY + 11 , true );
 				// The question-mark image is placed 32 pixels in from the right edge, on the same
 				// row as the text.
 				pintor.drawImage( imagen , posicionX + ancho - 16 - 16 , posicionY + 11 );
			}
			else if ( posicionDelCuerpo == POSICION_NORTE_DEL_CUERPO )
 			{
				dibujarElCriterioColoreado( pintor , pizarra , aColor , token , cad , c ,
											posicionY + alto - 37 + 11 , true );
 				pintor.drawImage( imagen , posicionX + ancho - 16 - 16 , posicionY + alto - 37 + 11 );
			}
		}
		else
		{
			if ( posicionDelCuerpo == POSICION_SUR_DEL_CUERPO )
			{
				dibujarElCriterioColoreado( pintor , pizarra , aColor , token , getCriterioPresentable( ) , centrar( pintor , getCriterioPresentable( ) ) ,
											posicionY + 11 , true );
			}
			else if ( posicionDelCuerpo == POSICION_NORTE_DEL_CUERPO )
			{
				dibujarElCriterioColoreado( pintor , pizarra , aColor , token , getCriterioPresentable( ) , centrar( pintor , getCriterioPresentable( ) ) ,
											posicionY + alto - 37 + 11 , true );
			}			
		}

		if ( hayCuerpoSobrepasado( ) )
		{
			pintor.setForeground( cfa );
			cf.dispose( );
		}
	}
	public String getCriterioPresentable( )
	{ return criterio.toString( ) + " ?";  }
	protected void dibujarElCuerpo( GC pintor , IPizarra pizarra , boolean aColor , Object token )
	{
		cuerpo.setPosicionX( posicionX + 11 );

		if ( posicionDelCuerpo == POSICION_SUR_DEL_CUERPO )
			cuerpo.setPosicionY( posicionY + 11 + 15 + 11 );
		else if ( posicionDelCuerpo == POSICION_NORTE_DEL_CUERPO )
			cuerpo.setPosicionY( posicionY + 11 );

		cuerpo.dibujar( pintor , pizarra , aColor , null );			
	}
	/**
	 * Each call creates a new Color.
	 */
	public Color getColorDeLaFrontera( )
	{ return ( new Color( null , 0x00 , 0x00 , 0x96 ) ); }
	public Color getColorDelFondo( )
	{ return ( new Color( null , 0xB3 , 0xD9 , 0xFF ) ); }
	public StringBuffer convertirDeMarcoACodigoFuente( String tabulacion , int lineaDeUbicacion )
	{ return null; }
}
