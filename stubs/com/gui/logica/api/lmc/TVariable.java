// Stand-in for the host's variable type, shared by variable and input frames.
package com.gui.logica.api.lmc;

public interface TVariable{
	enum Tipo{NUMERO, LOGICO, TEXTO}
	String getTipo();
	String getNombre();
	int getDimension();
	Tipo getTIPO();
}
