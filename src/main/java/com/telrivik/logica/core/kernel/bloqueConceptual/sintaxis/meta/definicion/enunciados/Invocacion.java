package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados;

import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.Contraste;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * clase representante de un enunciado de invocacion de método( o subalgoritmo).
 */
public class Invocacion implements ITipoDeEnunciado{
	
	static final long serialVersionUID = 1705197201L;
	
	public Invocacion (){
		super();
	}// termina el constructor de la clase Invocacion.java
	
	
	
	/**
	 * The coded form and the presentable form are the same text.
	 */
	public String getCriterioCodificable (String criterio){
		return criterio;
	}// termina el metodo getCriterioCodificable(String)
	
	
	
	/**
	 * The plain Java assert is always the first entry. One entry follows for each public method
	 * starting with "aserte" or "assert" in the class named by the "prueba.TipoDeAsersion" label,
	 * so each overload gets its own entry.
	 */
	public java.util.List <String> getCriterios (){
		List <String> asersiones = new ArrayList <String> ();
		asersiones.add("assert true : \"mensaje\"");
		String  nombre= "com.logica.probador.framework." + MarcoDeTrabajoLMC.etiquetas.getString("prueba.TipoDeAsersion");
		try {
			Class clase = Class.forName(nombre);
			Method [] metodos = clase.getMethods();
			for (int i=0 ; i<metodos.length ; i++){
				Method metodo = metodos[i];
				if (metodo.getName().startsWith("aserte") || metodo.getName().startsWith("assert")){
					Class [] parametros = metodo.getParameterTypes();
					String argumentos = "";
					for (int j=0 ;j<parametros.length ; j++){
						argumentos += parametros[j].getName();
						if (j<parametros.length-1){
							argumentos += " , ";
						}// if.
					}// for (int j=0 ;j<parametros.length ; j++)
					// Example: assertEquals(long,long) gives "assertEquals( long , long )". Array
					// parameters show their Class.getName form, such as "[I".
					asersiones.add(metodo.getName() + "( " + argumentos + " )");
				}// if
			}// for (int i=0 ; i<metodos.length ; i++)
		}catch (ClassNotFoundException e ){
			// If the class is not found, the list holds only the assert entry.
			System.out.println("no se pudo sacar el tipo de aserion" + Contraste.class.toString());
		}// catch (ClassNotFoundException e )
		return asersiones;
	}// termina el metodo getCriterios()
	
	
	
	public String getCriterioPresentable (String criterio){
		return criterio;
	}// termina el metodo getCriterioPresentable(String)
	
	
	
	public Object clonar () throws CloneNotSupportedException{
		return new Invocacion ();
	}// termina el metodo clonar()



	public Object clonar(Object contexto) throws CloneNotSupportedException {
		return new Invocacion ();
	}
	
	
	
	public Image getImagen (){
		return MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/definicion/sentencia.png");
	}// termina el metodo getImagen()
	
}// termina la clase Invocacion.java
