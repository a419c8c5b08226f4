package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados;

import com.telrivik.MarcoDeTrabajoLMC;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * clase representante de las asignasiones de variables.
 */
public class Sentencia implements ITipoDeEnunciado{
	
	static final long serialVersionUID = 1705197201L;
	
	public Sentencia (){
		super();
	}// termina el constructor de la clase Sentencia.java
	
	
	
	/**
	 * replaceAll matches these words only as whole words, so an identifier that holds one keeps
	 * it; a whole word inside a string literal is still replaced.
	 */
	public String getCriterioCodificable (String criterio){
		if (criterio.contains("falso"))
			criterio = criterio.replaceAll("\\bfalso\\b","false");
		if (criterio.contains("verdadero"))
			criterio = criterio.replaceAll("\\bverdadero\\b","true");
		if (criterio.contains("nulo"))
			criterio = criterio.replaceAll("\\bnulo\\b","null");
		// Casts each non-blank index to int, so "a[i+1]" becomes "a[(int)i+1]". Empty brackets
		// "[]" stay untouched. A null criterio throws at the first contains.
		if (criterio.contains("[")){
			for (int i=0; i<criterio.length() ; i++){
				if (criterio.charAt(i)=='['){
					for (int j=i; j<criterio.length() ; j++){
						if (criterio.charAt(j)==']'){
							String meter = criterio.substring(i+1,j);
							if (meter.trim().length()>0){
								criterio = criterio.substring(0,i) + "[(int)" + meter + criterio.substring(j);
								// The text grew by the five characters of "(int)", so the closing
								// bracket is now at j+5. Jumping there keeps the same bracket from
								// being cast twice.
								i=j+="(int)".length();
							}// if
							break;
						}// if
					}// for
				}// if
			}// for
		}// if
		return criterio;
	}// termina el metodo getCriterioCodificable(String)
	
	
	
	public java.util.List <String> getCriterios (){
		List <String> strs = new ArrayList <String> ();
		// The single empty entry stands for free-form text.
		strs.add("");
		return strs;
	}// termina el metodo getCriterios()
	
	
	
	public String getCriterioPresentable (String criterio){
		return criterio;
	}// termina el metodo getCriterioPresentable(String)
	
	
	
	public Object clonar () throws CloneNotSupportedException{
		return new Sentencia ();
	}// termina el metodo clonar()



	public Object clonar(Object contexto) throws CloneNotSupportedException {
		return new Sentencia ();
	}
	
	
	
	public Image getImagen (){
		return MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/definicion/sentencia.png");
	}// termina el metodo getImagen()
	
}// termina la clase Sentencia.java
