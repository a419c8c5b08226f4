/*
 * Abstract base for the factories, offering language and label lookups plus a helper that builds a
 * graph node; the two bar hooks do nothing unless a subclass overrides them.
 */
package com.telrivik.logica.componentes.patrones.fabrica;

import com.componentes.central.Album;
import com.fGrafico.logica.componentes.MultiIcono;
import com.fGrafico.logica.corazon.grafo.AGrafo;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.FabricaDeAArtefacto;
import com.gui.logica.api.ICategoria;
import com.gui.logica.api.lmc.TFabricaDeMarco;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.librerias.Preferencias;
import com.telrivik.MarcoDeTrabajoLMC;

public abstract class FabricaDeMarco extends FabricaDeAArtefacto implements TFabricaDeMarco{
	static final long serialVersionUID =1705197203L;
	
	public FabricaDeMarco(Pizarra pizarra){
		super(pizarra);
	}
	
	protected boolean isEspanol(){
		return Preferencias.isEspanol();
	}
	
	protected String getEtiqueta(String e){
		return MarcoDeTrabajoLMC.etiquetas.getString(e);
	}
	
	/**
	 * The node gets a MultiIcono built from the icon names and the album, and adds its components
	 * to the graph before it is returned.
	 */
	protected Nodo crearElNodo(AGrafo grafo,String nombre,String[] iconos,Album album){
		Nodo nodo=new Nodo(nombre,new MultiIcono(iconos,album));
		nodo.adicionarComponentesAGrafo(grafo);
		return nodo;		
	}

	protected void ponerAtadores(ICategoria categoria){}
	protected void ponerBarra(ICategoria categoria,Nodo nodo){}
}
