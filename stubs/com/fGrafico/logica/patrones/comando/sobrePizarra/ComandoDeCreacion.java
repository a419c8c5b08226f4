// Stand-in for the host's creation command: puts the whiteboard in creation mode with its factory.
package com.fGrafico.logica.patrones.comando.sobrePizarra;

import com.gui.logica.api.FabricaDeAArtefacto;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;

public class ComandoDeCreacion extends Comando{
	final FabricaDeAArtefacto fabrica;

	public ComandoDeCreacion(Pizarra pizarra,FabricaDeAArtefacto fabrica){
		super(pizarra, "setFabrica");
		this.fabrica = fabrica;
	}
	public void ejecutar(){
		pizarra.setFabrica(fabrica);
	}
}
