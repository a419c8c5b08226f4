package com.telrivik.logica.componentes.charlador;

import com.apariencia.LandF;
import com.fGrafico.logica.corazon.grafo.dibujo.ADibujo;

import fGrafico.IDibujante;
import fGrafico.IPizarra;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Menu;

public class Charlador extends ADibujo implements IDibujante {
	static final long serialVersionUID = 1705197204;
	
	String mensaje = "";
	static final int MARGEN_X = 20;
	static final int MARGEN_Y = 20;
	
	/**
	 * Retorna el mensaje a describir. 
	 * @return mensaje El mensaje a describir.
	 */	
	public String getMensaje() {
		return mensaje;
	}
	/**
	 * Se establece un nuevo mensaje. 
	 * @param mensaje El mensaje a describir.
	 */	
	public void setMensaje( String mensaje ) {
		this.mensaje = mensaje;
	}
	/**
	 * Se recalcula el ancho y el alto del dibujo según el mensaje que tetenga. 
	 * Cada vez que se grafique se debe llamar a éste método.
	 * @param pintor El pincel que pinta.
	 */	
	private void calcularNuevaDimension(GC pintor){
		// Each margin is split evenly around the text, which dibujar draws 10 px in. Text
		// measuring 100x15 gives a 120x35 balloon.
		ancho = pintor.textExtent( mensaje ).x  + MARGEN_X;
		alto = pintor.textExtent( mensaje ).y + MARGEN_Y;		
	}
	/**
	 * Arma el contorno del globo del mensaje.
	 * 
	 * @param pintor El pincel que pinta.
	 */	
	private int[] armarBarra(GC pintor){
		// SWT polygons take flat x,y pairs, so 30 ints hold 15 vertices, traced clockwise from the
		// left edge.
		int contorno[] = new int[30];
		calcularNuevaDimension(pintor);

		int X = posicionX;
		// The balloon sits above the anchor point. Its bottom edge lies at posicionY, and only the
		// tail reaches below it.
		int Y = posicionY - alto;
		// r1 and r2 cut each corner with two short segments, giving a rounded look without arcs.
		int r1 = 4;
		int r2 = 1;
		
		contorno[0] = X;
		contorno[1] = Y + r1;
		contorno[2] = X + r2;
		contorno[3] = Y + r2;
		contorno[4] = X + r1;
		contorno[5] = Y;
		contorno[6] = X + ancho - r1;
		contorno[7] = Y;
		contorno[8] = X + ancho - r2;
		contorno[9] = Y + r2;
		contorno[10] = X + ancho;
		contorno[11] = Y + r1;
		contorno[12] = X + ancho;
		contorno[13] = Y + alto - r1;
		contorno[14] = X + ancho - r2;
		contorno[15] = Y + alto - r2;
		contorno[16] = X + ancho - r1;
		contorno[17] = Y + alto;
		// The tail leaves the bottom edge at a third of the width, drops ancho/9 at a sixth, and
		// returns straight up. With ancho 120 the tip is at X+20, Y+alto+13 by integer division.
		contorno[18] = X + ancho /3;
		contorno[19] = Y + alto;
		contorno[20] = X + ancho /3 - ancho/6;
		contorno[21] = Y + alto + ancho/9;
		contorno[22] = X + ancho /3 - ancho/6;
		contorno[23] = Y + alto;
		contorno[24] = X + r1;
		contorno[25] = Y + alto;
		contorno[26] = X + r2;
		contorno[27] = Y + alto - r2;
		contorno[28] = X;
		contorno[29] = Y + alto - r1;
		return contorno;
	}		
	
	/* (non-Javadoc)
	 * Dibuja el globo con el mensaje.
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#dibujar(org.eclipse.swt.graphics.GC,
	 *      fGrafico.IPizarra, boolean, java.lang.Object)
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token){
		Color cf = pintor.getForeground();
		Color cb = pintor.getBackground();
		// armarBarra recomputes ancho and alto with the GC's current font, so the size follows the
		// text on every draw.
		int [] barra = armarBarra( pintor);
		Color color = null;
		
		//El fondo.
		color = new Color(null, LandF.COLOR_DE_FONDO_CLARO.r,LandF.COLOR_DE_FONDO_CLARO.g, LandF.COLOR_DE_FONDO_CLARO.b );
		pintor.setBackground( color );
		pintor.fillPolygon(barra);
		color.dispose();
		
		//La línea
		color = new Color(null, LandF.COLOR_DE_LINEA_CFL.r,LandF.COLOR_DE_LINEA_CFL.g, LandF.COLOR_DE_LINEA_CFL.b );
		pintor.setForeground( color );
		pintor.drawPolygon(barra);
		color.dispose();
		
		// The caller's foreground is restored before drawing, so the text keeps that colour rather
		// than the outline colour.
		pintor.setForeground( cf );
		pintor.drawString( mensaje, posicionX + 10, posicionY - alto + 10);
		
		pintor.setBackground(cb);
	}
	
	/* (non-Javadoc)
	 * 
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#sombrear(org.eclipse.swt.graphics.GC, int)
	 */
	protected void sombrear(GC pintor, int alpha){}
	
	/* (non-Javadoc)
	 * 
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#getNombre()
	 */
	@Override
	public String getNombre() {
		return null;
	}
	/* (non-Javadoc)
	 * 
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#setNombre(java.lang.String)
	 */
	public void setNombre(String nombre) {}
	
	/* (non-Javadoc)
	 * 
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#presentarMenu(java.lang.Object, org.eclipse.swt.widgets.Menu, org.eclipse.swt.events.MouseEvent)
	 */
	public void presentarMenu(Object selecciones, Menu p, MouseEvent e) {		
	}
	
	/* (non-Javadoc)
	 * 
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#presentarDialogo(fGrafico.IPizarra, java.lang.Object, int)
	 */
	public void presentarDialogo( IPizarra pizarra, Object anodo, int arg) {		
	}
	
	/* (non-Javadoc)
	 * 
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#crearColorDeFinDeDegradado()
	 */
	public Color crearColorDeFinDeDegradado() {
		return null;
	}

	/* (non-Javadoc)
	 * 
	 * @see com.fGrafico.logica.corazon.grafo.dibujo.ADibujo#crearColorDeInicioDeDegradado()
	 */
	public Color crearColorDeInicioDeDegradado() {
		return null;
	}
}
