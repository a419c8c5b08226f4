// Stand-in for the host's runner of an editor's code (plain: LMC only builds it).
package com.hd.logica.controladores.corrida;

import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.patrones.gof.mediador.IMediador;

import fTextual.IEjecutador;

public class Ejecucion implements IEjecutador{
	public Ejecucion(IMediador mediador,Pizarra pizarra,Object compilador,int estilo){
	}
}
