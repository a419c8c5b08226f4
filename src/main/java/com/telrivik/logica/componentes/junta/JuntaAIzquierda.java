/*
 * Paints one album icon next to a frame, 4 pixels right of its X and vertically centred on its Y;
 * only the icon name is serialized, and the image is fetched again from the album when the object
 * is read back.
 */
package com.telrivik.logica.componentes.junta;

import com.componentes.central.Album;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.MarcoConceptual;

import fGrafico.IPizarra;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class JuntaAIzquierda implements IJunta{
	static final long serialVersionUID =1705197201L;
	transient Image imagen;
	int offsetH=4;
	int offsetV=8;
	String nombre;
	
	public JuntaAIzquierda(String nombre){
		setNombreDelIcono(nombre);
	}
	
	public void setNombreDelIcono(String n){
		Album album=MarcoDeTrabajoLMC.albumDeLMC;
		nombre=n;
		imagen=album.getImagen(nombre);
		// Half the icon height: a 16-pixel icon gives 8, so its top is drawn 8 pixels above the
		// frame's Y.
		offsetV=imagen.getBounds().height/2;
	}
	
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,MarcoConceptual marco){
		pintor.drawImage(imagen,marco.getPosicionX()+offsetH,marco.getPosicionY()-offsetV);		
	}
	
	//Lectura del objeto
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
        this.imagen =MarcoDeTrabajoLMC.albumDeLMC.getImagen(nombre);
	}

}
