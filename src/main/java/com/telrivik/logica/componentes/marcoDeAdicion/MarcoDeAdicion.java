/*
 * Placeholder frame that paints a dashed blue outline sized to its criterion text. While
 * isSobrepasado holds, it records itself in MetodoConceptual's static marcoDeAdicion and draws its
 * Charlador with the Vamos_construye message. Its body, separator and criterion hooks draw
 * nothing, so dibujar paints the whole frame.
 */
package com.telrivik.logica.componentes.marcoDeAdicion;

import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.charlador.Charlador;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class MarcoDeAdicion extends MarcoConceptual{
	static final long serialVersionUID =1705197205L;
	Charlador charlador;
	
	public MarcoDeAdicion(AReglaDeAdicion reglaDeAdicion){
		super(null,false,reglaDeAdicion,null);
		this.charlador=new Charlador();
	}
	
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token){
		// Created on each paint and disposed at the end; the previous foreground and line style
		// are restored first, so later drawing is not left dashed or blue.
		Color color=new Color(null,0,0,200);
		Color ca=pintor.getForeground();

		int estilo=pintor.getLineStyle();
		pintor.setLineStyle(SWT.LINE_DASH);
		pintor.setForeground(color);
		// Inset 2 pixels on every side, so a 100x15 frame gives a 96x11 dashed rectangle.
		pintor.drawRectangle(posicionX+2, posicionY+2, ancho-4,alto-4);
		pintor.setLineStyle(estilo);
		pintor.setForeground(ca);
		color.dispose();
		if (isEscogido()){
			presentarEscogencia(posicionX,posicionY,ancho,alto,pintor);
		}
		
		if (isSobrepasado()){
			MetodoConceptual.marcoDeAdicion=this;
		}
	}

	public void dibujarCharlador(GC pintor,IPizarra pizarra,boolean aColor,Object token){
		if (isSobrepasado()){
			charlador.setMensaje(MarcoDeTrabajoLMC.etiquetas.getString("Vamos_construye"));
			// The Charlador is placed 10 pixels to the right of the frame, level with its top
			// edge.
			charlador.setPosicionX(posicionX+ancho+10);charlador.setPosicionY(posicionY);
			charlador.dibujar(pintor,pizarra,aColor,token);
		}
	}

	public Color getColorDeLaFrontera(){return null;}
	
	public boolean verificarSiHayAlgunMarcoAnidadoEscogido(){
		// The nested checks reduce to this frame alone: it counts as chosen only when it is chosen
		// itself, and never as hovered.
		return isEscogido();
	}
	
	public boolean verificarSiHayAlgunMarcoAnidadoSobrepasado(){
		return false;
	}
	
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion,int lineaDeUbicacion){
		// Hands back the criterion buffer itself rather than generated code.
		return this.criterio;
	}
	
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigo){
		return null;
	}

	public Dimension determinarDimensionesDelRectangulo(GC pintor){
		Dimension d= new Dimension();
		
		// The size is stored in ancho and alto as well as returned; text 80 pixels wide gives
		// 96x15.
		this.ancho= d.width=determinarLongitudDelTexto(pintor,getCriterioPresentable())+16;
		d.height=15;
		this.alto=15;

		return d;
	}
	
	public Color getColorDelFondo(){
		return null;
	}
	
	public Color getColorDelSeparadorResaltador(){
		return null;
	}

	public Image getImagenDelFondo() {
		return null;
	}

	protected void dibujarElCriterio(GC pintor, IPizarra pizarra,boolean aColor, Object token) {}
	
	protected void dibujarElSeparadorResaltador(GC pintor,IPizarra pizarra,boolean aColor,Object token) {}

	protected void dibujarElCuerpo(GC pintor,IPizarra pizarra,boolean aColor,Object token) {}

	public String getCriterioPresentable(){
		return criterio.toString();
	}
	
	public void setAncho(int ancho){
		super.setAncho(ancho);
	}
}
