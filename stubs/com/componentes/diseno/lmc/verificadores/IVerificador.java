// Stand-in for the host's checker of a literal typed into a dialog.
package com.componentes.diseno.lmc.verificadores;

public interface IVerificador{
	boolean esValido(String valor);
}
