// Stand-in for the host's resource loader: the bundle of the language set in Preferencias (the base bundle is Spanish, _en is English).
package com.librerias;

import java.util.Locale;
import java.util.ResourceBundle;

public class Ini{
	public static ResourceBundle getRecursoDelIdioma(String nombre,Class<?> clase){
		return ResourceBundle.getBundle(nombre, Preferencias.isEspanol()?Locale.ROOT:Locale.ENGLISH, clase.getClassLoader(),
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}
}
