// Stand-in for the host's graphic album: images by path, read from the working folder when the file exists, else a blank placeholder.
package com.componentes.central;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class Album{
	private static final Map<String,Album> albumes = new HashMap<String,Album>();
	private final Map<String,Image> imagenes = new HashMap<String,Image>();

	public static Object situarseEnElUltimoPadre(String[] ruta){
		return albumes.computeIfAbsent(String.join("_", ruta), r -> new Album());
	}
	public Image getImagen(String ruta){
		return imagenes.computeIfAbsent(ruta, r -> new File(r).isFile()?
				new Image(Display.getDefault(), r):new Image(Display.getDefault(), 16, 16));
	}
}
