/*
 * Models a try/catch frame whose body holds two fixed child conclusions side by side: a try block
 * and a final catch block. The constructor builds that body through crearElMarco.
 * convertirDeCodigoFuenteAMarco later sends parsed source to those children by position, using a
 * per-instance flag to track whether the try block has been filled yet. getNombre gives a Spanish
 * name when the language setting asks for it.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.TTryCatch;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.Experimento;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.simbolica.fabricas.FabricaDeConclusionCapturaFinal;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.simbolica.fabricas.FabricaDeConclusionTratar;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class TryCatch extends Experimento implements TTryCatch {
	
	static final long serialVersionUID = 1705197208;
	
	public TryCatch(SeparadorResaltador separadorResaltador, AReglaDeAdicion reglaDeAdicion, IJunta[] juntas){
		super(
			separadorResaltador,
			reglaDeAdicion,
			juntas
		);
		
		// Runs after super returns, so cuerpo and criterio end up holding the try/catch layout
		// built below. separadorResaltador is stored only once that is done.
		crearElMarco(reglaDeAdicion, juntas);
		
		this.separadorResaltador=separadorResaltador;
	}
	
	
	@Override
	protected void crearElMarco(AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
	
		// Index 0 must hold the try conclusion and index 1 the catch conclusion, because
		// convertirDeCodigoFuenteAMarco picks children by those positions.
		cuerpo = new Cuerpo(this, reglaDeAdicion);
		criterio = new StringBuffer(" try -xor- catch ");//WARING no borrar el xor cuando se muestra
		
		//tratar
		Nodo tratar = (Nodo)new FabricaDeConclusionTratar(null).crear();
		((Conclusion)tratar.getGrafo()).setCreado(true);
		((Conclusion)tratar.getGrafo()).setMeta(true);
		((Conclusion)tratar.getGrafo()).setMarcoConceptualContenedor(this);
		cuerpo.getMarcos().add(tratar);
		
		//capturar
		Nodo capturar = (Nodo)new FabricaDeConclusionCapturaFinal(null).crear();
		((Conclusion)capturar.getGrafo()).setCreado(true);
		((Conclusion)capturar.getGrafo()).setMeta(true);
		((Conclusion)capturar.getGrafo()).setMarcoConceptualContenedor(this);//actua como contenedor virtual
		cuerpo.getMarcos().add(capturar);
		
		// BI_MARCO with horizontal organisation lays the two conclusions out next to each other.
		cuerpo.setMultiplicidad(Cuerpo.BI_MARCO);
		cuerpo.setOrganizacion(Cuerpo.ORGANIZACION_HORIZONTAL);
		
	}
	
	//la primera conversion va al bloque tratar, las siguientes al bloque capturar
	boolean cuerpoTrueYa= false;
	/**
	 * The flag is never cleared in this class, so only the first call on an instance reaches index
	 * 0. A second conversion of try code on the same instance would land in the catch block. The
	 * result is whatever the chosen conclusion returns.
	 */
	@Override
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigo) {
		
		MarcoConceptual marco = null;
		
		if(!cuerpoTrueYa){
			marco = ((Conclusion)cuerpo.getMarcos().get(0).getGrafo()).
			
			convertirDeCodigoFuenteAMarco(codigo);
			
			cuerpoTrueYa = true;
			
		}
		else{
			marco = ((Conclusion)cuerpo.getMarcos().get(1).getGrafo()).
			
			convertirDeCodigoFuenteAMarco(codigo);
		}
		
		return marco;
	}
	
	
	@Override
	public String getNombre() {
		// The factory sets nombre to "try catch". When isEspanol holds, "tratar" is returned
		// instead.
		return isEspanol()?"tratar":nombre;
	}
	
}
