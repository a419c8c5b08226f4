// Stand-in for the host's resize handler chain: the plug-in only reads the cursor state and asks for a resize, which the stand-in never offers.
package com.fGrafico.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import java.awt.Dimension;

import org.eclipse.swt.events.MouseEvent;

public abstract class ARedimensionador{
	public static int cursorActual = 0;

	public void mouseMovido(MouseEvent e){
	}
	public Dimension redimensionar(MouseEvent e){
		return null;
	}
}
