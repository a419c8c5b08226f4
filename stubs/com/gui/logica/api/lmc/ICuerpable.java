// Stand-in for the host's type of a frame with bodies.
package com.gui.logica.api.lmc;

public interface ICuerpable{
	IAdicionadorDeMarcos[] getCuerpos();
}
