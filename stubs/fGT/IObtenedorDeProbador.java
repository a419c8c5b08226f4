// Stand-in for the host's type of an editor that hands out its Probador.
package fGT;

import com.hd.logica.controladores.corrida.Prueba;

public interface IObtenedorDeProbador{
	Prueba getProbador();
}
