// Stand-in for the host's description of an element registered in its admin.
package com.admin;

public class Info{
	public String nombre;

	public Info(String nombre){
		this.nombre = nombre;
	}
}
