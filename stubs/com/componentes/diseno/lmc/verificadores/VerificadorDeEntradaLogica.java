// Stand-in for the host's checker of a logic literal, in either language.
package com.componentes.diseno.lmc.verificadores;

public class VerificadorDeEntradaLogica implements IVerificador{
	public boolean esValido(String valor){
		return valor.matches("verdadero|falso|true|false");
	}
}
