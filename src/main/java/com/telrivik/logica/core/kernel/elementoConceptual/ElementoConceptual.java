package com.telrivik.logica.core.kernel.elementoConceptual;

import com.fGrafico.logica.corazon.grafo.dibujo.ADibujo;

import fGrafico.IPizarra;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Menu;

/**
 * This is the base of the lexical elements. Its name, menu, dialog and shading hooks do nothing by
 * default, so subclasses override only what they need.
 */
public abstract class  ElementoConceptual extends ADibujo 
{
	static final long serialVersionUID = 1705197204L;

	public String getNombre()
	{
		return null;
	}
	/**
	 * Unless overridden, the name given here is discarded, and getNombre still returns null
	 * afterwards.
	 */
	public void setNombre(String nombre)
	{
	}
    /**
     * el artefacto podra demostrar, permitir o solicitar informacion por med§o de menu emergente 
     * @param menu cotiene las opciones que el usuario otorgara a la informacion
     */
	public void presentarMenu(Object pestana, Menu menu,MouseEvent e)
	{
	}
    /**
     * el artefacto podra demostrar, permitir o solicitar informacion por med§o de dialogos 
     * @param pizarra es la referencia al dispositivo de salida capaz de mostrar dialogos 
     */	
	public void presentarDialogo(IPizarra pizarra,Object pestana,int posX)
	{
	}
    /**
     * proceso de representacion del artefacto cuando se encuentra seleccionado
     * en una nomenclatura definida por el artefacto, esta puede ser por un aspecto de cercado, sombras, coloracion o cualquier otra representacion
     * determinada a articulo del artefacto
	 * @param pintor dispositivo de dibujo
	 * @param nivelDeRelieve define la maxima distancia de la sombra
     */
	protected void sombrear(GC pintor,int nivelDeRelieve)
	{
	}
}
