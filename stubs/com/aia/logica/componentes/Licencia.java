// Stand-in for the host's licence description of a plug-in (shown in the preferences list; nothing checks it).
package com.aia.logica.componentes;

import org.eclipse.swt.graphics.Image;

public class Licencia{
	String icono, condiciones, nombre, proveedor, tipo;
	Image imagen;

	public void setIcono(String icono){
		this.icono = icono;
	}
	public void setImagen(Image imagen){
		this.imagen = imagen;
	}
	public void setCondiciones(String condiciones){
		this.condiciones = condiciones;
	}
	public void setNombre(String nombre){
		this.nombre = nombre;
	}
	public void setProveedor(String proveedor){
		this.proveedor = proveedor;
	}
	public void setTipo(String tipo){
		this.tipo = tipo;
	}
	public String getNombre(){
		return nombre;
	}
	public Image getImagen(){
		return imagen;
	}
}
