// Stand-in for the host's textual workframe: its messages about compiling and running.
package com.fTextual;

import com.librerias.Preferencias;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MarcoDeTrabajoTextual{
	public static final ResourceBundle mensajes = new ListResourceBundle(){
		protected Object[][] getContents(){
			boolean espanol = Preferencias.isEspanol();
			return new Object[][]{
				{"resultadoDeCompilacion", espanol?"Resultado de la compilación:\n":"Compilation result:\n"},
				{"resultadoDeEjecucion", espanol?"Resultado de la ejecución:\n":"Run result:\n"},
				{"compilacionOK", espanol?"Compilación correcta.\n":"Compiled without errors.\n"}};
		}
	};
}
