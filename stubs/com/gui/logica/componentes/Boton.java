// Stand-in for the host's drawn button on a frame (the expand/collapse toggle): an image in a small box, chosen by a click on it while visible.
package com.gui.logica.componentes;

import com.fGrafico.logica.corazon.grafo.dibujo.ADibujo;

import fGrafico.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;

public class Boton extends ADibujo{
	static final long serialVersionUID = 1L;
	String ruta;
	transient Image imagen;
	boolean visible = true;

	public Boton(String ruta,Image imagen,String tooltip,int estados){
		recargueDeImagen(ruta, imagen);
	}
	public void recargueDeImagen(String ruta,Image imagen){
		this.ruta = ruta;
		this.imagen = imagen;
		ancho = alto = 10;
	}
	public boolean isVisible(){
		return visible;
	}
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	public void mouseDown(MouseEvent e){
		escogido = visible && determinarEscogencia(e);
	}
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token){
		if(imagen != null && !imagen.isDisposed())
			pintor.drawImage(imagen, 0, 0, Math.min(16, imagen.getBounds().width), Math.min(16, imagen.getBounds().height), posicionX, posicionY, ancho, alto);
		Color anterior = pintor.getForeground();
		pintor.setForeground(pintor.getDevice().getSystemColor(SWT.COLOR_DARK_GRAY));
		pintor.drawRectangle(posicionX, posicionY, ancho, alto);
		pintor.drawLine(posicionX + 2, posicionY + alto / 2, posicionX + ancho - 2, posicionY + alto / 2);
		if(ruta != null && ruta.contains("retraido"))
			pintor.drawLine(posicionX + ancho / 2, posicionY + 2, posicionX + ancho / 2, posicionY + alto - 2);
		pintor.setForeground(anterior);
	}
	public String getNombre(){
		return ruta;
	}
	public void setNombre(String nombre){
	}
	public void presentarMenu(Object objeto,Menu menu,MouseEvent e){
	}
	public void presentarDialogo(IPizarra pizarra,Object objeto,int opciones){
	}
	protected void sombrear(GC pintor,int intensidad){
	}
	public Color crearColorDeInicioDeDegradado(){
		return null;
	}
	public Color crearColorDeFinDeDegradado(){
		return null;
	}
}
