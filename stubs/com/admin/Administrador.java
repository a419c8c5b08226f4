// Stand-in for the host's admin of plug-in elements: elements registered by name.
package com.admin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Administrador{
	final Map<String,Object> elementos = new LinkedHashMap<String,Object>();

	public void registrar(String nombre,Object elemento){
		elementos.put(nombre, elemento);
	}
	public boolean existeElElemento(String nombre){
		return elementos.containsKey(nombre);
	}
	public Object getElemento(String nombre){
		return elementos.get(nombre);
	}
	public boolean existeAlgunElementoQueInicieCon(String prefijo){
		return !getInfosDeElementosQueInicienCon(prefijo).isEmpty();
	}
	public List<Info> getInfosDeElementosQueInicienCon(String prefijo){
		List<Info> infos = new ArrayList<Info>();
		for(String nombre:elementos.keySet())
			if(nombre.startsWith(prefijo))
				infos.add(new Info(nombre));
		return infos;
	}
}
