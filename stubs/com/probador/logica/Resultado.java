// Stand-in for the host tester's result of a test class: the passed asserts, the failures and the errors, each "testMethod\ndetail".
package com.probador.logica;

import java.util.ArrayList;
import java.util.List;

public class Resultado{
	public List<String> Asertos = new ArrayList<String>();
	public List<String> Fallos = new ArrayList<String>();
	public List<String> Errores = new ArrayList<String>();

	public String toString(){
		StringBuilder texto = new StringBuilder();
		for(String a:Asertos)
			texto.append("OK ").append(a.stripTrailing()).append('\n');
		for(String f:Fallos)
			texto.append("FALLO ").append(f.stripTrailing()).append('\n');
		for(String e:Errores)
			texto.append("ERROR ").append(e.stripTrailing()).append('\n');
		return texto.toString();
	}
}
