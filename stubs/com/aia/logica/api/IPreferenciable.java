// Stand-in for the host's type of a plug-in's page in the preferences dialog.
package com.aia.logica.api;

import com.aia.logica.componentes.preferencias.DPreferencias;

import org.eclipse.swt.graphics.Image;

public interface IPreferenciable{
	String getNombre();
	Image getImagen();
	void cargarPreferencias(DPreferencias preferencias);
}
