// Stand-in for the host's tester of a method's pre/postconditions.
package com.hd.logica.controladores.corrida;

import com.gui.logica.api.lmc.IMetodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.hd.api.IProbable;
import com.patrones.gof.mediador.IMediador;

import fTextual.IProbador;

import java.util.ArrayList;
import java.util.List;

public class Prueba implements IProbador, IProbable{
	protected List<IMetodo> objetos;
	protected boolean probando;
	protected fGT.Resultado resultadoDeCompilacion = new fGT.Resultado();
	protected List<com.probador.logica.Resultado> resultadoDePrueba = new ArrayList<com.probador.logica.Resultado>();

	public Prueba(IMediador mediador,Pizarra pizarra,Object compilador){
	}
	public void setObjetos(List<IMetodo> objetos){
		this.objetos = objetos;
	}
	public fGT.Resultado getResultadoDeCompilacion(){
		return resultadoDeCompilacion;
	}
	public List<com.probador.logica.Resultado> getResultadoDePrueba(){
		return resultadoDePrueba;
	}
	public boolean isProbando(){
		return probando;
	}
	public void probar(List<Object[]> info,List<String> librerias){
	}
	public void pararPrueba(){
		probando = false;
	}
}
