package com.telrivik.logica.core.kernel.elementoConceptual.lexico.frontera;

import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Frontera;

import fGrafico.IPizarra;

import org.eclipse.swt.graphics.GC;

/**
 * 
 * <p>
 * Clase <code>FronteraDeBloque</code><br>
 * Artefacto grafico que dibuja su superficie como un rectangulo con las esquinas redondeadas<br>
 */
public class FronteraDeBloque extends Frontera
{
	static final long serialVersionUID = 1705197206L;

	public void dibujar(GC pintor,IPizarra pizarra, boolean estaPintar,Object rotulo) 
	{
		// Only the outline is drawn, with a 6 px corner arc in width and height. The inside is not
		// filled, so whatever lies beneath stays visible.
		pintor.drawRoundRectangle(posicionX, posicionY, ancho, alto, 6, 6);

	}
}
