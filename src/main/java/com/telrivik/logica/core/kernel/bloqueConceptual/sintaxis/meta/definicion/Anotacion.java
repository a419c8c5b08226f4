package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalVertical;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.definicion.DialogoDeAnotacion;

import fGrafico.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Shell;

/**
 * Definition frame holding free text that is emitted into the source code as a block comment.
 */
public class Anotacion extends Definicion{
	static final long serialVersionUID = 1705197207L;

	public Anotacion(SeparadorResaltador separadorResaltador,AReglaDeAdicion reglaDeAdicion,
			IJunta[] juntas) {
		super(reglaDeAdicion,juntas);
		this.separadorResaltador=separadorResaltador;
	}
	/**
	 * el ensamble de la cadena es encerrar el criterio en un comentario de bloque
	 * @param tabulacion -tabulacion para el nivel donde se alojará la cadena
	 * @param lineaDeUbicacion
	 */
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion,int lineaDeUbicacion) {
		this.lineaDeUbicacion=lineaDeUbicacion;
		StringBuffer cod=new StringBuffer();
		String codi=criterio.toString();
		cod.append("/*"+codi+"*/\n");
		// acumuladoDeLineas is the start line plus the count for the emitted text. For example,
		// start 10 plus 1 gives 11.
		acumuladoDeLineas=lineaDeUbicacion+contarLineasOcupadasPorLaCadena(cod.toString());
		return cod;
	}	
	/**
	 * rutina que calcula los espacios que ocupara el texto
	 * Debe indicar las dimensiones:
	 * determina las dimensiones del marco
	 * @param pintor de la superficie en el que se determinaran las dimensiones
	 * @return un punto donde se indican las medidas del rectangulo del marco, las dimensiones estan en función del texto que contenga el marco
	 */
	public Dimension determinarDimensionesDelRectangulo(GC pintor){
		Dimension dimension=new Dimension();
		String cad=getCriterioPresentable();
		// 24 px are reserved for the icon only when icons are shown.
		int offset=CON_ICONO?24:0;
    	// Width is a 16 px left margin, plus the text width, the icon space and a 16 px right
    	// margin. For example, 100 px of text with an icon gives 156.
    	dimension.width=	16+determinarLongitudDelTexto(pintor,cad)+offset+16;
        // The multiply comes before the integer divide: text 30 px tall with a 20 px font gives
        // 5+450/20=27. Dividing first would give 20.
        dimension.height=5+15*dterminarLaAlturaDelTexto(pintor,cad)/pintor.getFontMetrics().getHeight();
        // centrar and the drawing code read ancho and alto, so sizing must run before drawing.
        ancho=dimension.width;
        alto=dimension.height;
		return dimension;
	}
	/**
	 * rutina que determina desde que punto en x, 
	 * donde se justificara el texto a la izquierda, 
	 * se toma en cuenta si el icono existe antes del texto
	 * @param pintor de la superficie en la que se determina la longitud
	 * @param texto del texto que se tomará para calcular la longitud
	 * @return un <tt>int</tt> que señala desde que X se comienza esa cadena
	 */
	public int centrar(GC pintor,String texto){
		int ext=determinarLongitudDelTexto(pintor,texto);
		// When centered, the space left after the text and icon is split in half. For example,
		// ancho 200, text 100 and icon 24 give an offset of 38. Otherwise the offset is a fixed 18
		// px.
		return posicionX+(centrado?(ancho-(ext+(CON_ICONO?24:0)))/2:16+2);
	}
	/**
	 * rutina que pintará el texto en la superficie acá indicada por <tt>pintor</tt>, 
	 * con las imagenes de apertura y cierre del comentario si se usan iconos
	 * @param pintor de la superficie en la que se dibuja
	 * @param pizarra en la que se dibuja
	 * @param color indica si se dibuja a color
	 * @param token considerado 
	 */
	protected void dibujarElCriterio(GC pintor,IPizarra pizarra, boolean color,Object token){
		if(CON_ICONO){
			int c=centrar(pintor,getCriterioPresentable());
			// The opening icon sits 16 px in from the left. The closing icon sits 20 px from the
			// right edge and 18 px from the bottom.
			pintor.drawImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/definicion/comentarioAbre.png"),
					posicionX+16,posicionY+1+2/*apenas abajo del borde*/);
			pintor.drawImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/definicion/comentarioCierra.png"),
					posicionX+(ancho-16-4),posicionY+alto-16-2/*apenas arriba del borde de abajo*/);
    		// The text is moved 20 px right of its centered position so it clears the opening
    		// icon.
    		dibujarElCriterioColoreado(pintor,pizarra,color,token,getCriterioPresentable(),c+3+16+1,posicionY+1+1,true);
		}
		else{
    		dibujarElCriterioColoreado(pintor,pizarra,color,token,getCriterioPresentable(),centrar(pintor,getCriterioPresentable()),posicionY+1+1,true);
		}
	}
	@Override
    protected void dibujarElSeparadorResaltador(GC pintor,IPizarra pizarra,boolean aColor,Object token) {
    	// The separator is drawn only when icons are off. It takes the frame's full rectangle.
    	if(separadorResaltador!=null && !CON_ICONO){	//las coordenadas del separador se fijan dentro del rectangulo del marco
        	org.eclipse.swt.graphics.Color[] colores=ponerColor(pintor,getColorDelSeparadorResaltador());
    		// HorizontalVertical is given this frame before drawing.
    		if(separadorResaltador instanceof HorizontalVertical)
    			((HorizontalVertical)separadorResaltador).setMarco(this);
    		separadorResaltador.setPosicionX(posicionX);
        	separadorResaltador.setPosicionY(posicionY);
            separadorResaltador.setAncho(ancho);
            separadorResaltador.setAlto(alto);
        	separadorResaltador.dibujar(pintor,pizarra,aColor,token);
    		// Restores the colors saved by ponerColor so later drawing is not tinted.
    		quitarColor(pintor,colores);
    	}
    }
	/**
	 * devuelve el criterio del marco como código en meta lenguaje
	 */
	public StringBuffer getCodigoEnMetaLenguaje() {
		return getCriterio();
	}

	public String getCriterioPresentable() {
		return criterio.toString();
	}

	public void presentarDialogo(IPizarra pizarra,Object nodo,int opciones) {
		Dialogo dialogo=new DialogoDeAnotacion(new Shell(),(Nodo)nodo,pizarra);
		dialogo.mostrar();
	}

	public Color getColorDeLaFrontera(){
		return new Color(null,0,170,100);
	}
	
	public Color getColorDelSeparadorResaltador() {
		return new Color(null,215,160,40);
	}
}
