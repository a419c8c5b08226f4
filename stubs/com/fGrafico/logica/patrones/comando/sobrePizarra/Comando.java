// Stand-in for the host's command on a whiteboard: runs the named no-argument method of the whiteboard.
package com.fGrafico.logica.patrones.comando.sobrePizarra;

import com.gui.presentacion.marcoGrafico.partes.Pizarra;

public class Comando{
	protected final Pizarra pizarra;
	final String metodo;

	public Comando(Pizarra pizarra,String metodo){
		this.pizarra = pizarra;
		this.metodo = metodo;
	}
	public void ejecutar(){
		try{
			pizarra.getClass().getMethod(metodo).invoke(pizarra);
		}catch(ReflectiveOperationException e){
			throw new RuntimeException(e);
		}
	}
}
