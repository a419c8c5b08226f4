/*
 * Builds a meta-level check frame labelled "tentative -xor- error" whose body shows two conclusion
 * frames side by side: fundamental first, auxiliary second. The constructor calls the superclass
 * and then the protected crearElMarco, which makes the body, the criterion and the two meta
 * children, and finally stores the separator.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.ICuerpable;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Comprobacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.simbolica.fabricas.FabricaDeConclusionAuxiliar;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.simbolica.fabricas.FabricaDeConclusionFundamental;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class Experimento extends Comprobacion implements IAdicionadorDeMarcos,ICuerpable{
	static final long serialVersionUID = 1705197207L;

	public Experimento(SeparadorResaltador separadorResalatador,AReglaDeAdicion reglaDeAdicion,
			IJunta[] juntas) {
		super(reglaDeAdicion,juntas);
		// Because crearElMarco runs inside the constructor, an overriding subclass version runs
		// before that subclass's own field initializers.
		crearElMarco(reglaDeAdicion,juntas);
		separadorResaltador=separadorResalatador;
	}

	/**
	 * Builds the body and criterion. Each child graph is cast to Conclusion, so both factories
	 * must yield conclusion graphs or a ClassCastException follows. The juntas argument is not
	 * read here.
	 */
	protected void crearElMarco(AReglaDeAdicion reglaDeAdicion,IJunta[] juntas){
		cuerpo=new Cuerpo(this,reglaDeAdicion);
		criterio=new StringBuffer(isEspanol()?" ensayo -xor- error ":" tentative -xor- error ");
		//cada marco del cuerpo se marca como meta y con este marco como contenedor
	    Nodo caso=(Nodo)new FabricaDeConclusionFundamental(null).crear();
    	((Conclusion)caso.getGrafo()).setMeta(true);
    	((Conclusion)caso.getGrafo()).setMarcoConceptualContenedor(this);
		cuerpo.getMarcos().add(caso);
	    // The same local is reused for the second child after the first is already in the body.
	    caso=(Nodo)new FabricaDeConclusionAuxiliar(null).crear();
    	((Conclusion)caso.getGrafo()).setMeta(true);
    	((Conclusion)caso.getGrafo()).setMarcoConceptualContenedor(this);
		cuerpo.getMarcos().add(caso);
		// Two-frame multiplicity and horizontal layout are set once both children are added.
		cuerpo.setMultiplicidad(Cuerpo.BI_MARCO);
		cuerpo.setOrganizacion(Cuerpo.ORGANIZACION_HORIZONTAL);
	}
	/**
	* Devuelve la referencia de todos los cuerpos del marco
	* @return una matriz del tipo IAdicionadorDeMarcos que corresponde a las referencias de los cuerpos
	*/
	public IAdicionadorDeMarcos[] getCuerpos(){
		return getCuerpoEnArreglo();
	}
}
