// Stand-in for the host's measurer of a measurable element.
package com.fGrafico.logica.patrones.proximity.separador;

public interface IMedidor{
	void realizarMedicion(IMedible medible);
}
