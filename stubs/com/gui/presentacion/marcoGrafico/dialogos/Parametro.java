// Stand-in for the host's parameter of an operation: type, name and the value it is tried with.
package com.gui.presentacion.marcoGrafico.dialogos;

import java.io.Serializable;

public class Parametro implements Serializable{
	static final long serialVersionUID = 1L;
	String tipo = "", nombre = "", valor = "";

	public Parametro(){
	}
	public Parametro(String tipo,String nombre,String valor){
		this.tipo = tipo;
		this.nombre = nombre;
		this.valor = valor;
	}
	public String getTipo(){
		return tipo;
	}
	public String getNombre(){
		return nombre;
	}
	public void setNombre(String nombre){
		this.nombre = nombre;
	}
	public String getValor(){
		return valor;
	}
}
