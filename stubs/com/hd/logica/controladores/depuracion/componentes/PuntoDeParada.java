// Stand-in for the host debugger's breakpoint: a line, its text and the frame it belongs to.
package com.hd.logica.controladores.depuracion.componentes;

public class PuntoDeParada{
	public int linea;
	public String texto;
	public Object marco;

	public PuntoDeParada(int linea,String texto,Object marco){
		this.linea = linea;
		this.texto = texto;
		this.marco = marco;
	}
}
