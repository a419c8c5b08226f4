// Stand-in for the host's saved diagram: the editor it opens in ("java" or "meta") and its whiteboard's nodes; stored with Java serialization.
package com.gui.repositorio.entidades;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TMarcoGrafico implements Serializable{
	static final long serialVersionUID = 1L;
	public String tipo;
	public TPizarra tpizarra = new TPizarra();
	public transient String archivo;

	public TMarcoGrafico(String tipo){
		this.tipo = tipo;
	}
	public static TMarcoGrafico leer(String archivo) throws IOException, ClassNotFoundException{
		try(ObjectInputStream entrada = new ObjectInputStream(new FileInputStream(archivo))){
			TMarcoGrafico marco = (TMarcoGrafico)entrada.readObject();
			marco.archivo = archivo;
			return marco;
		}
	}
	public void guardar() throws IOException{
		try(ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(archivo))){
			salida.writeObject(this);
		}
	}
}
