/*
 * Abstract base for direct inquiries whose body holds one selection conclusion. The constructor
 * sets the criterion text to " variable " and builds a conclusion node through
 * FabricaDeConclusionSeleccion. It marks that conclusion as meta and created, and links it back to
 * this frame as its container. It then adds the node to the inherited body, sets the body to
 * single-frame multiplicity, and lays the conclusion's first body out horizontally.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionDirecta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.simbolica.fabricas.FabricaDeConclusionSeleccion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public abstract class IndagacionSelectiva
										extends 
													IndagacionDirecta
{// End of class declaration part



	/* Identificaci√≥n de las versiones serializadas*/
	static final long serialVersionUID = 1705197208;
	


  	//CONSTRUCTORES

  	public IndagacionSelectiva( SeparadorResaltador separador, AReglaDeAdicion regla, IJunta[] juntas )
  	{
         // The later steps use the inherited cuerpo, so the superclass constructor must leave it
         // non-null.
         super( separador, regla,  juntas);

         // This overwrites any criterio the superclass set; subclasses see " variable ", with its
         // surrounding spaces.
         criterio = new StringBuffer( " variable " );
         
         //--Instancia de caso y asignado al cuerpo
        Nodo caso =
                 (Nodo) 
             	 new FabricaDeConclusionSeleccion( null ).crear();  // ->(Conclusion)
         ((Conclusion)caso.getGrafo()).setMeta(true);
         ((Conclusion)caso.getGrafo()).setCreado(true);
         ((Conclusion)caso.getGrafo()).setMarcoConceptualContenedor( this );
         
        // The conclusion holds this frame as its container, and this frame's body now lists the
        // conclusion, so the link runs both ways.
        cuerpo.getMarcos().add( caso);


        // Multiplicity is set only after the conclusion is already in the list, so the body starts
        // with exactly one frame.
        cuerpo.setMultiplicidad( Cuerpo.MONO_MARCO );
        // The statement that follows reads getCuerpos()[0], so the selection conclusion must come
        // with at least one body, or an ArrayIndexOutOfBoundsException is thrown.
        cuerpo.setAdicionadoDeMarcos( this );
        
       
		((Conclusion)caso.getGrafo()).getCuerpos()[0].setOrganizacion(
				Cuerpo.ORGANIZACION_HORIZONTAL );
  	}
  	
  	


}// End of class declaration
