// Stand-in for the host's type of a frame that can hold a breakpoint.
package com.gui.logica.api.lmc;

public interface IMarcoConceptualDepurable{
	boolean isPuntoDeDepuracionActivo();
	void setPuntoDeDepuracionActivo(boolean activo);
	int getLineaDeParada();
}
