/*
 * Builds a meta-level check frame whose body holds three child frames, a premise, an operation and
 * a conclusion, stacked vertically. The constructor makes each child through its own factory and
 * marks the child's graph element as meta, with this frame as its container. It then adds the
 * child to the body, so the order of the adds fixes the order in the body. Code generation is
 * handed to the body, which also supplies the running line count.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.ICuerpable;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Comprobacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDeConclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDeOperacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDePremisa;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class Contraste extends Comprobacion implements IAdicionadorDeMarcos,ICuerpable{
	static final long serialVersionUID = 1705197207L;

	public Contraste(SeparadorResaltador separadorResalatador,AReglaDeAdicion reglaDeAdicion,
			IJunta[] juntas) {
		// The superclass gets only the rule and joints; the separator is stored at the end of this
		// constructor.
		super(reglaDeAdicion,juntas);
		cuerpo=new Cuerpo(this,reglaDeAdicion);
		// The criterion is a fixed label picked once from isEspanol(); it is not used to build the
		// source code.
		criterio=new StringBuffer(isEspanol()?" premisa -> conclusion ":" premise -> conclusion ");
		//cada marco del cuerpo se marca como meta y con este marco como contenedor
	    Nodo razonamiento=(Nodo)new FabricaDePremisa(null).crear();
	    ((Elaboracion)razonamiento.getGrafo()).setMeta(true);
	    ((Elaboracion)razonamiento.getGrafo()).setMarcoConceptualContenedor(this);
		// Each child is added only after being marked meta and given this frame as container.
		cuerpo.getMarcos().add(razonamiento);
	    razonamiento=(Nodo)new FabricaDeOperacion(null).crear();
	    ((Elaboracion)razonamiento.getGrafo()).setMeta(true);
	    ((Elaboracion)razonamiento.getGrafo()).setMarcoConceptualContenedor(this);
		cuerpo.getMarcos().add(razonamiento);
	    razonamiento=(Nodo)new FabricaDeConclusion(null).crear();
	    ((Elaboracion)razonamiento.getGrafo()).setMeta(true);
	    ((Elaboracion)razonamiento.getGrafo()).setMarcoConceptualContenedor(this);
		cuerpo.getMarcos().add(razonamiento);
		// Multiplicity and vertical layout are set after all three children exist.
		cuerpo.setMultiplicidad(Cuerpo.TRI_MARCO);
		cuerpo.setOrganizacion(Cuerpo.ORGANIZACION_VERTICAL);
		this.separadorResaltador=separadorResalatador;
	}
	/**
	* Devuelve la referencia de todos los cuerpos del marco
	* @return una matriz del tipo IAdicionadorDeMarcos que corresponde a las referencias de los cuerpos
	*/
	public IAdicionadorDeMarcos[] getCuerpos(){
		return getCuerpoEnArreglo();
	}
	/** Its code is its three parts' code in order: premise, operation, conclusion. */
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion){
		// The starting line is stored before the body is converted.
		this.lineaDeUbicacion = lineaDeUbicacion;
		StringBuffer cod = cuerpo.convertirDeMarcoACodigoFuente(tabulacion, lineaDeUbicacion);
		// The accumulated line count is read from the body only after its conversion, since that
		// call is what fills it in.
		acumuladoDeLineas = cuerpo.getAcumuladoDeLineas();
		return cod;
	}
}
