// Stand-in for the host's type of a frame or body that frames are added to.
package com.gui.logica.api.lmc;

import com.fGrafico.logica.corazon.grafo.Nodo;

import java.util.List;

import org.eclipse.swt.events.MouseEvent;

public interface IAdicionadorDeMarcos{
	boolean adicionarNodoConMarco(Nodo nodo,MouseEvent e);
	List<Nodo> getMarcos();
	void getMarcosEscogidos(List<Nodo> marcos);
	void borrarMarcosEscogidos();
}
