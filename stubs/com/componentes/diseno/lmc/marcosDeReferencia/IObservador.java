// Stand-in for the host's observer of a chosen language package.
package com.componentes.diseno.lmc.marcosDeReferencia;

public interface IObservador{
	void actualizar(Object dato);
}
