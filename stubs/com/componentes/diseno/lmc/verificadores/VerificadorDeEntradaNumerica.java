// Stand-in for the host's checker of a number literal, or of a {a,b,...} list of them.
package com.componentes.diseno.lmc.verificadores;

public class VerificadorDeEntradaNumerica implements IVerificador{
	public boolean esValido(String valor){
		for(String v:valor.replaceAll("[{}]", "").split(",")){
			try{
				Double.parseDouble(v.trim());
			}catch(NumberFormatException e){
				return false;
			}
		}
		return true;
	}
}
