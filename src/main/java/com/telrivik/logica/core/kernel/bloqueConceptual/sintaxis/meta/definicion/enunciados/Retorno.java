package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados;

import com.telrivik.MarcoDeTrabajoLMC;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public class Retorno implements ITipoDeEnunciado{
	
	static final long serialVersionUID = 1705197201L;
	
	public Retorno (){
		super();
	}// termina el constructor de la clase Retorno.java
	
	
	
	/**
	 * The bare "retorno" label gives plain "return". Any other criterio gives "return " followed
	 * by it, so "x + 1" becomes "return x + 1".
	 */
	public String getCriterioCodificable (String criterio){
		return "return" + (MarcoDeTrabajoLMC.etiquetas.getString("retorno").equals(criterio)? "" : " " + criterio);
	}// termina el metodo getCriterioCodificable(String)
	
	
	
	public java.util.List <String> getCriterios (){
		// There is no preset list, so callers receive null rather than an empty list.
		return null;
	}// termina el metodo getCriterios()
	
	
	
	public String getCriterioPresentable (String criterio){
		String ret = MarcoDeTrabajoLMC.etiquetas.getString("retorno");
		// Same rule as getCriterioCodificable, with the label in place of "return".
		return ret + (ret.equals(criterio) ? "" : " " + criterio);
	}// termina el metodo getCriterioPresentable(String)
	
	
	
	public Object clonar () throws CloneNotSupportedException{
		return new Retorno ();
	}// termina el metodo clonar()



	public Object clonar(Object contexto) throws CloneNotSupportedException {
		return new Retorno ();
	}
	
	
	
	public Image getImagen (){
		return MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/definicion/retorno.png");
	}// termina el metodo getImagen()
	
}// termina la clase Retorno.java
