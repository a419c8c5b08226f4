// Stand-in for the host's language package of a dialog's toolbar: the text it inserts, its icon and help, and who acts on it.
package com.componentes.diseno.lmc.marcosDeReferencia;

import org.eclipse.swt.graphics.Image;

public class Paquete{
	public String operador;
	public Image imagen;
	public String asistencia;
	public IObservador observador;

	public Paquete(String operador,Image imagen,String asistencia,IObservador observador){
		this.operador = operador;
		this.imagen = imagen;
		this.asistencia = asistencia;
		this.observador = observador;
	}
	public void ejecutar(Object dato){
		observador.actualizar(dato);
	}
}
