// Stand-in for the host's type of an editor that hands out its asserter.
package com.gui.logica.api.lmc;

import com.hd.logica.controladores.corrida.Prueba;

public interface IObtenedorDeAsertor{
	Prueba getAsertor();
}
