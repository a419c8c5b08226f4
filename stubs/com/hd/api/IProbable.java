// Stand-in for the host's type of a tester that reports its compilation and test results.
package com.hd.api;

import com.gui.logica.api.lmc.IMetodo;

import java.util.List;

public interface IProbable{
	void setObjetos(List<IMetodo> objetos);
	fGT.Resultado getResultadoDeCompilacion();
	List<com.probador.logica.Resultado> getResultadoDePrueba();
}
