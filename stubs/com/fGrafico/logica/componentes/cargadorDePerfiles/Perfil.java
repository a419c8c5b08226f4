// Stand-in for the host's profile (stereotype) of a method: an image drawn at the frame's corner.
package com.fGrafico.logica.componentes.cargadorDePerfiles;

import com.fGrafico.logica.corazon.grafo.AGrafo;

import fGrafico.IPizarra;

import java.io.Serializable;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class Perfil implements Serializable{
	static final long serialVersionUID = 1L;
	transient Image imagen;
	ImagenDeEstereotipo estereotipo = new ImagenDeEstereotipo();

	public Perfil(Image imagen){
		this.imagen = imagen;
	}
	public ImagenDeEstereotipo getImagenDeEstereotipo(AGrafo grafo){
		estereotipo.grafo = grafo;
		return estereotipo;
	}
	public class ImagenDeEstereotipo implements Serializable{
		static final long serialVersionUID = 1L;
		AGrafo grafo;
		int offsetX, offsetY;

		public void setOffsetX(int offsetX){
			this.offsetX = offsetX;
		}
		public void setOffsetY(int offsetY){
			this.offsetY = offsetY;
		}
		public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token){
			if(imagen != null)
				pintor.drawImage(imagen, grafo.getPosicionX() + grafo.getAncho() - 16 + offsetX, grafo.getPosicionY() + offsetY);
		}
	}
}
