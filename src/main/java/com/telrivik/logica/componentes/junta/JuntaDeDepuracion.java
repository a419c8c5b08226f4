/*
 * Icon with a five-frame animation: the base name, stripped of .png, gets the suffixes 1 to 5 to
 * pick each frame. animar queues run on the display thread, which swaps the frame, recentres it
 * vertically and repaints the board, with a 20 ms busy wait between frames.
 */
package com.telrivik.logica.componentes.junta;

import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.MarcoConceptual;

import fGrafico.IPizarra;

import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class JuntaDeDepuracion implements IJunta,Runnable{
	static final long serialVersionUID =1705197201L;
	transient Image imagen;
	int offsetV=8;
	int offsetH=4;
	String nombre;
	transient Pizarra pizarra;
	
	public JuntaDeDepuracion(String nombre){
		setNombreDelIcono(nombre);
	}
	
	public void setNombreDelIcono(String n){
		// The name must contain .png, or indexOf gives -1 and substring throws; paso.png becomes
		// paso, so paso1.png is shown first.
		nombre=n.substring(0,n.indexOf(".png"));
		imagen=MarcoDeTrabajoLMC.albumDeLMC.getImagen(nombre+"1.png");
	}
	
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,MarcoConceptual marco){
		pintor.drawImage(imagen,marco.getPosicionX()+offsetH,marco.getPosicionY()-offsetV);		
	}

	public void animar(Pizarra pizarra){
		// Kept in a field because run takes no arguments and pizarra is transient, so animar must
		// be called before run.
		this.pizarra=pizarra;
		pizarra.canvas.getDisplay().asyncExec(this);
	}
	public void run(){
		long t;
		for(int i=1;i<=5;i++){
			imagen=MarcoDeTrabajoLMC.albumDeLMC.getImagen(nombre+i+".png");
			offsetV=imagen.getBounds().height/2;
			pizarra.actualizar();
			//Espera activa de 20 ms entre cuadros de la animacion
			t=System.currentTimeMillis();
			while((System.currentTimeMillis()-t)<20){
			}
		}		
	}
	
	//Lectura del objeto
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
        this.imagen =MarcoDeTrabajoLMC.albumDeLMC.getImagen(nombre+"1.png");
	}

}
