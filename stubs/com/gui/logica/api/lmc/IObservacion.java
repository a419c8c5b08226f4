// Stand-in for the host's type of a frame that shows itself in the meta language.
package com.gui.logica.api.lmc;

public interface IObservacion{
	StringBuffer getCodigoEnMetaLenguaje();
}
