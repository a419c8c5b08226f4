// Stand-in for the host's graph element: the size, choice, hover and mouse state that every node's drawing shares.
package com.fGrafico.logica.corazon.grafo;

import fGrafico.IPizarra;

import java.io.Serializable;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;

public abstract class AGrafo implements Serializable{
	static final long serialVersionUID = 1L;
	protected int posicionX, posicionY, ancho, alto;
	protected boolean escogido, sobrepasado, presentado, creado;
	protected transient boolean presionado, arrastrado;
	protected int dxDeMovimiento, dyDeMovimiento;

	public abstract void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token);
	public abstract String getNombre();

	public int getPosicionX(){
		return posicionX;
	}
	public int getPosicionY(){
		return posicionY;
	}
	public void setPosicionX(int x){
		posicionX = x;
	}
	public void setPosicionY(int y){
		posicionY = y;
	}
	public int getAncho(){
		return ancho;
	}
	public int getAlto(){
		return alto;
	}
	public void setAncho(int ancho){
		this.ancho = ancho;
	}
	public void setAlto(int alto){
		this.alto = alto;
	}
	public boolean isEscogido(){
		return escogido;
	}
	public void setEscogido(boolean escogido){
		this.escogido = escogido;
	}
	public boolean isSobrepasado(){
		return sobrepasado;
	}
	public void setSobrepasado(boolean sobrepasado){
		this.sobrepasado = sobrepasado;
	}
	public boolean isPresentado(){
		return presentado;
	}
	public void setPresentado(boolean presentado){
		this.presentado = presentado;
	}
	public boolean isContenido(){
		return false;
	}
	public boolean determinarEscogencia(MouseEvent e){
		return determinarEscogencia(e.x, e.y);
	}
	public boolean determinarEscogencia(int x,int y){
		return x >= posicionX && x <= posicionX + ancho && y >= posicionY && y <= posicionY + alto;
	}
	public boolean determinarSobrepaso(MouseEvent e){
		return determinarSobrepaso(e.x, e.y);
	}
	public boolean determinarSobrepaso(int x,int y){
		return x >= posicionX && x <= posicionX + ancho && y >= posicionY && y <= posicionY + alto;
	}
	public void mover(int x,int y,int grilla){
		posicionX = x - x % grilla;
		posicionY = y - y % grilla;
	}
	public void mouseDown(MouseEvent e){
		escogido = presionado = determinarEscogencia(e);
		dxDeMovimiento = e.x - posicionX;
		dyDeMovimiento = e.y - posicionY;
	}
	public void mouseUp(MouseEvent e){
		presionado = arrastrado = false;
	}
	public void mouseMove(MouseEvent e){
		sobrepasado = determinarSobrepaso(e);
		if(escogido && presionado){
			IPizarra pizarra = (IPizarra)((Canvas)e.getSource()).getData("pizarra");
			mover(e.x - dxDeMovimiento, e.y - dyDeMovimiento, pizarra.getGrilla());
			pizarra.presentar();
		}
	}
	public void mouseDoubleClick(MouseEvent e){
		escogido = determinarEscogencia(e);
	}
}
