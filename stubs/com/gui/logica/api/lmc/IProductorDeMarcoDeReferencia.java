// Stand-in for the host's type of a component that offers a frame of reference.
package com.gui.logica.api.lmc;

import com.componentes.diseno.lmc.marcosDeReferencia.IMarcoDeReferecia;

public interface IProductorDeMarcoDeReferencia{
	IMarcoDeReferecia getMarcoDeReferencia();
}
