// Stand-in for the host's result of a compilation: its output readers and lines, and whether it ran, failed or found errors in the file.
package fGT;

import java.io.BufferedReader;
import java.util.ArrayList;

public class Resultado{
	public BufferedReader[] resultado;
	public Iterable<String> salidaAcumulada = new ArrayList<String>();
	public boolean ejecutoAccion, falloAccion, errorEnElArchivo;
	public String mensajeDeLaAccion = "";
}
