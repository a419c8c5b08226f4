// Stand-in for the host's graph node: holds one drawing (the frame), its icon and its attached resources, and hands paint and mouse events to it.
package com.fGrafico.logica.corazon.grafo;

import com.fGrafico.logica.componentes.MultiIcono;

import fGrafico.IPizarra;

import java.io.Serializable;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;

public class Nodo implements Serializable{
	static final long serialVersionUID = 1L;
	String nombre;
	MultiIcono icono;
	AGrafo grafo;
	List<?> documentadores;

	public Nodo(String nombre,MultiIcono icono){
		this.nombre = nombre;
		this.icono = icono;
	}
	public void adicionarComponentesAGrafo(AGrafo grafo){
		this.grafo = grafo;
	}
	public AGrafo getGrafo(){
		return grafo;
	}
	public List<?> getDocumentadores(){
		return documentadores;
	}
	public void setDocumentadores(List<?> documentadores){
		this.documentadores = documentadores;
	}
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token){
		grafo.dibujar(pintor, pizarra, aColor, token);
	}
	public void mouseDown(MouseEvent e){
		grafo.mouseDown(e);
	}
	public void mouseUp(MouseEvent e){
		grafo.mouseUp(e);
	}
	public void mouseMove(MouseEvent e){
		grafo.mouseMove(e);
	}
	public void mouseDoubleClick(MouseEvent e){
		grafo.mouseDoubleClick(e);
	}
}
