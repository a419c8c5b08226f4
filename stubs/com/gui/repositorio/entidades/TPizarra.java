// Stand-in for the host's saved whiteboard: its top-level nodes.
package com.gui.repositorio.entidades;

import com.fGrafico.logica.corazon.grafo.Nodo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TPizarra implements Serializable{
	static final long serialVersionUID = 1L;
	public List<Nodo> nodos = new ArrayList<Nodo>();
}
