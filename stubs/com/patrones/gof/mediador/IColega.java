// Stand-in for the host's colleague of a mediator: it tells the mediator it changed.
package com.patrones.gof.mediador;

public interface IColega{
	void cambiado();
}
