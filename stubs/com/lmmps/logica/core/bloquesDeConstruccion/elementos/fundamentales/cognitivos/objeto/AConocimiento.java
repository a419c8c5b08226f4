// Stand-in for another plug-in's knowledge element, which holds an editor (a type only).
package com.lmmps.logica.core.bloquesDeConstruccion.elementos.fundamentales.cognitivos.objeto;

import com.fGrafico.logica.corazon.grafo.AGrafo;
import com.gui.presentacion.marcoGrafico.MarcoGrafico;

public abstract class AConocimiento extends AGrafo{
	public abstract MarcoGrafico getContenedor();
}
