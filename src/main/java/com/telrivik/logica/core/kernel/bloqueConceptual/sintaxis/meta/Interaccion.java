/*
 * Abstract leaf block with no body that draws only its criterion text, taken from its
 * meta-language code, 2 pixels below its top edge, with an orange texture and colors. Because it
 * has no body, body drawing does nothing, it never reports an overflowing nested frame, and it
 * counts as having a selected nested frame exactly when it is selected itself.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta;

import com.gui.logica.api.lmc.IObservacion;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.BloqueConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public abstract class Interaccion
	extends
		BloqueConceptual
	implements
		IObservacion
{
	static final long	serialVersionUID	= 1705197206L;
	public static boolean		 centrado						= false;
	static Image imagenDeTextura = MarcoDeTrabajoLMC.albumDeLMC.getImagen( "AIA_GaleriaGrafica_LMC/texturas/naranja.png" );
    public Image getImagenDelFondo( )
    { return imagenDeTextura; }
	public Interaccion( AReglaDeAdicion reglaDeAdicion, IJunta[] juntas )
	{
		super( reglaDeAdicion, juntas );
		// Leaves the block with no body, so nothing nested is drawn or checked.
		cuerpo = null;
	}
	public void dibujar( GC pintor , IPizarra pizarra , boolean aColor , Object token )
	{
		super.dibujar( pintor , pizarra , aColor , token );
		// The selection outline is drawn over the whole block after the base drawing.
		if ( isEscogido( ) ) presentarEscogencia( posicionX , posicionY , ancho , alto , pintor );
	}
	protected void dibujarElCriterio( GC pintor , IPizarra pizarra , boolean color , Object token )
	{
		dibujarElCriterioColoreado(
			pintor , pizarra , color , token , getCriterioPresentable ( ), centrar( pintor ),
			posicionY + 2 , true );
	}
	protected void dibujarElCuerpo( GC pintor , IPizarra pizarra , boolean color, Object token )
	{}
	public String getCriterioPresentable( )
	{ return getCodigoEnMetaLenguaje( ).toString( ); }
	public boolean verificarSiHayAlgunMarcoAnidadoSobrepasado( )
	{ return false; }
	/**
	 * With no nested frames, the block's own selection stands in for them.
	 */
	public boolean verificarSiHayAlgunMarcoAnidadoEscogido( )
	{ return isEscogido( ); }
	public MarcoConceptual convertirDeCodigoFuenteAMarco( StringBuffer codigo )
	{ return null; }
	/**
	 * Each call creates a new Color.
	 */
	public Color getColorDeLaFrontera( )
	{ return ( new Color( null , 0xD7 , 0x73 , 0x00 ) ); }
	public Color getColorDelFondo( )
	{ return ( new Color( null , 0xFF , 0xD8 , 0xB0 ) ); }
}
