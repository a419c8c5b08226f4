// Stand-in for the host's look and feel: the shared colours.
package com.apariencia;

import java.io.Serializable;

import org.eclipse.swt.graphics.Color;

public class LandF{
	public static Tono COLOR_DE_FONDO = new Tono(255, 255, 255);
	public static Tono COLOR_DE_FONDO_CLARO = new Tono(255, 255, 225);
	public static Tono COLOR_DE_LINEA_CFL = new Tono(90, 90, 90);
	public static Tono COLOR_TEXTO = new Tono(0, 0, 0);
	public static Color SWT_BLANCO = new Color(255, 255, 255);
	public static Color SWT_COLOR_DE_BARRA = new Color(236, 240, 248);
	public static Color SWT_COLOR_DE_AYUDA_DE_FORMA = new Color(255, 255, 225);
	public static Color SWT_COLOR_DE_AYUDA_PIZARRA_DE_FORMA = new Color(245, 245, 235);

	/** A colour as its red, green and blue parts. */
	public static class Tono implements Serializable{
		static final long serialVersionUID = 1L;
		public final int r, g, b;

		public Tono(int r,int g,int b){
			this.r = r;
			this.g = g;
			this.b = b;
		}
	}
}
