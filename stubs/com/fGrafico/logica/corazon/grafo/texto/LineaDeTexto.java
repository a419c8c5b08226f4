// Stand-in for the host's line of text kept in the dialogs' lists (an import path).
package com.fGrafico.logica.corazon.grafo.texto;

import fGrafico.IFirmable;

public class LineaDeTexto implements IFirmable{
	String texto;

	public LineaDeTexto(String texto,byte tipo){
		this.texto = texto;
	}
	public LineaDeTexto(String texto,Object dueno,byte tipo){
		this(texto, tipo);
	}
	public String getTexto(){
		return texto;
	}
}
