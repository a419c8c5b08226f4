// Stand-in for the host's drawable graph element: colours, resizer, highlight outlines and the hooks each drawing fills.
package com.fGrafico.logica.corazon.grafo.dibujo;

import com.apariencia.LandF;
import com.fGrafico.logica.corazon.grafo.AGrafo;
import com.fGrafico.logica.patrones.cadenaDeResponsabilidadesCompuesta.ARedimensionador;

import fGrafico.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Menu;

public abstract class ADibujo extends AGrafo{
	static final long serialVersionUID = 1L;
	protected LandF.Tono colorDeContorno, colorDeRelleno;
	protected transient ARedimensionador redimensionador;
	protected boolean resumido;

	public abstract void setNombre(String nombre);
	public abstract void presentarMenu(Object objeto,Menu menu,MouseEvent e);
	public abstract void presentarDialogo(IPizarra pizarra,Object objeto,int opciones);
	protected abstract void sombrear(GC pintor,int intensidad);
	public abstract Color crearColorDeInicioDeDegradado();
	public abstract Color crearColorDeFinDeDegradado();

	public boolean isCreado(){
		return creado;
	}
	public void setCreado(boolean creado){
		this.creado = creado;
	}
	public boolean isResummido(){
		return resumido;
	}
	public void redimensionar(Dimension d){
		setAncho(ancho + d.width);
		setAlto(alto + d.height);
	}
	public void presentarEscogencia(int x,int y,int ancho,int alto,GC pintor){
		presentarContorno(x, y, ancho, alto, pintor, SWT.COLOR_LIST_SELECTION, 2);
	}
	public void presentarSobrepaso(int x,int y,int ancho,int alto,GC pintor,int grosor){
		presentarContorno(x, y, ancho, alto, pintor, SWT.COLOR_DARK_GRAY, grosor);
	}
	private void presentarContorno(int x,int y,int ancho,int alto,GC pintor,int color,int grosor){
		Color anterior = pintor.getForeground();
		int grosorAnterior = pintor.getLineWidth();
		pintor.setForeground(pintor.getDevice().getSystemColor(color));
		pintor.setLineWidth(grosor);
		pintor.drawRoundRectangle(x - 2, y - 2, ancho + 4, alto + 4, 8, 8);
		pintor.setLineWidth(grosorAnterior);
		pintor.setForeground(anterior);
	}
}
