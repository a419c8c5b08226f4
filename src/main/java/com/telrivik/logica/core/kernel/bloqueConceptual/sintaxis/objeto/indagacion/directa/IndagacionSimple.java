/*
 * Abstract base for direct inquiries whose body holds a single "true" conclusion. After the
 * superclass constructor runs, it sets the criterion text by language and builds a conclusion node
 * through FabricaDeConclusionVerdadero. It marks that conclusion as created, meta and physically
 * grouped, and records this frame as its container. It then places the node in the inherited body,
 * limits the body to one frame, and registers this frame as the one that adds frames to it.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.TIndagacionSimple;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionDirecta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.logica.fabricas.FabricaDeConclusionVerdadero;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public abstract class IndagacionSimple
							extends 
										IndagacionDirecta
							implements 
										TIndagacionSimple
{// End of class declaration part



/* Identificación de las versiones serializadas*/
static final long serialVersionUID = 1705197208;





  	//CONSTRUCTORES


  	public IndagacionSimple(  SeparadorResaltador separador,  AReglaDeAdicion regla, IJunta[] juntas  )
  	{
         // Java requires the superclass constructor to run first, and the inherited cuerpo and
         // isEspanol used below depend on it.
         super( separador, regla,  juntas);

         // If isEspanol() returns true, criterio becomes " verdadero "; otherwise it becomes "
         // true ". Both keep a space on each side.
         criterio = new StringBuffer( isEspanol() ?  " verdadero ": " true " );
         
         //--Instancia de conclusion y asignado al cuerpo
         Nodo conclusion =
             	 (Nodo) 
            	 new FabricaDeConclusionVerdadero( null ).crear();  // --> (Conclusion)
         	  
         ((Conclusion)conclusion.getGrafo()).setCreado(true);
         ((Conclusion)conclusion.getGrafo()).setAgrupacion(Elaboracion.AGRUPACION.FISICA);

         ((Conclusion)conclusion.getGrafo()).setMeta(true);
         ((Conclusion)conclusion.getGrafo()).setMarcoConceptualContenedor( this );

         // The body's first and only frame is this conclusion, which also points back here as its
         // container.
         cuerpo.getMarcos().add( conclusion );
    
         // Unlike the selective variant, this body's inner conclusion keeps its default
         // organization.
         cuerpo.setMultiplicidad( Cuerpo.MONO_MARCO );
         cuerpo.setAdicionadoDeMarcos( this );
         

  	}
  	


}// End of class declaration
