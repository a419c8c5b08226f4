// Stand-in for the host's type of an editor that hands out its Depurador.
package fGT;

import com.hd.logica.controladores.depuracion.Depuracion;

public interface IObtenedorDeDepurador{
	Depuracion getDepurador();
}
