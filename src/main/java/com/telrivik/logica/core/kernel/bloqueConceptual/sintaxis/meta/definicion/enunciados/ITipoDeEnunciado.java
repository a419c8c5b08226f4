package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados;

import java.io.Serializable;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Clase representante de los tipos de enunciados de instrucciones de un bloque Conceptual
 */
public interface ITipoDeEnunciado extends Serializable{
	
	/**
	 * Método que permite conseguir una lista con todos los enunciados de los cuales esta hablando esta clase.
	 * @return List con todos los enunciados de los cuales esta hablando esta clase.
	 */
	public java.util.List <String> getCriterios ();
	
	
	
	/**
	 * Permite conseguir a partir de un criterio presentable; un criterio que puede ser comprendido por el compilador.
	 * @param criterio, criterio presentable por la clase.
	 * @return El criterio que se pueda almacenar tal como esta y ser leido por el compilador.
	 */
	public String getCriterioCodificable (String criterio);
	
	
	
	/**
	 * Permite conseguir un criterio presentable a partir de un criterio acive codificable.
	 * @param criterio, Criterio que se tiene actualmente y que no es facilmente comprensible.
	 * @return El criterio facilmente comprensible de un criterio codificable.
	 */
	public String getCriterioPresentable (String criterio);
	
	
	
	/**
	 * Icon for this kind of statement. Invocacion and Sentencia both load the same sentencia.png
	 * picture.
	 */
	public Image getImagen ();
	
}// termina la clase ITipoDeEnunciado.java
