// Stand-in for the host's checker of a text literal: any text is one.
package com.componentes.diseno.lmc.verificadores;

public class VerificadorDeEntradaTextual implements IVerificador{
	public boolean esValido(String valor){
		return true;
	}
}
