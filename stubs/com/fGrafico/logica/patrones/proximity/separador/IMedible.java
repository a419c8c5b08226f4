// Stand-in for the host's type of an element that can be measured.
package com.fGrafico.logica.patrones.proximity.separador;

import java.util.List;

public interface IMedible{
	List getMedidicones();
}
