// Stand-in for the host's measurement: "name = number" and an extra datum (a colour for the density view).
package com.gui.logica.api;

public interface IMedicion{
	String getMedida();
	Object getDatoExtra();
}
