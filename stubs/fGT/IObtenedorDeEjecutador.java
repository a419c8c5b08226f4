// Stand-in for the host's type of an editor that hands out its Ejecutador.
package fGT;

import fTextual.IEjecutador;

public interface IObtenedorDeEjecutador{
	IEjecutador getEjecutador();
}
