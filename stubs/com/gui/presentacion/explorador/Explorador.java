// Stand-in for the host's project explorer: the compiler it names and the libraries added to the tests' class path.
package com.gui.presentacion.explorador;

import java.util.ArrayList;
import java.util.List;

public class Explorador{
	public static final Object COMPILADOR_JRE = "javac";
	public static final List<String> LIBRERIAS = new ArrayList<String>();
}
