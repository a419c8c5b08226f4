// Stand-in for the host's mediator that joins an editor's whiteboard with the views beside it.
package com.patrones.gof.mediador;

public interface IMediador{
	void colegaCambiado(IColega colega);
}
