// Stand-in for the host's debugger of an editor's code (plain: LMC only builds it).
package com.hd.logica.controladores.depuracion;

import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.patrones.gof.mediador.IMediador;

public class Depuracion{
	public Depuracion(IMediador mediador,Pizarra pizarra,Object compilador,int estilo){
	}
}
