/*
 * Models a finally block as an Idea whose body starts with one true-conclusion node contained by
 * this block, fixed to a single frame. Source output is written here directly: a finally header,
 * the body indented one tab deeper, then a closing brace. The line counters track where the next
 * frame begins.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.TFinally;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.logica.fabricas.FabricaDeConclusionVerdadero;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.IPizarra;

public class Finalmente  extends Idea implements TFinally {

	static final long serialVersionUID=1705197208;

	public Finalmente(Elaboracion.CATEGORIA categoria, StringBuffer tipoDeIdea,
			AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {

		super(categoria, tipoDeIdea, null, reglaDeAdicion, juntas);
		// Unlike the catch block, the criterion is the keyword itself, with no parameter.
		this.criterio=new StringBuffer("finally");
		Nodo n=(Nodo) new FabricaDeConclusionVerdadero(null)
                .crear();
                ((Conclusion)n.getGrafo()).setCreado(true);
                ((Conclusion)n.getGrafo()).setMeta(true);
                ((Conclusion)n.getGrafo()).setMarcoConceptualContenedor(this);
                this.cuerpo.getMarcos().add(n);
                this.cuerpo.setMultiplicidad(Cuerpo.MONO_MARCO);
	}


	@Override
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {

		StringBuffer res=new StringBuffer();
		res.append(tabulacion+"finally{");
		res.append("\n");
		// The body starts after the header, so its first line is the incoming position plus the
		// lines the header string occupies.
		this.acumuladoDeLineas=lineaDeUbicacion+contarLineasOcupadasPorLaCadena(res.toString());
		res.append(this.cuerpo.convertirDeMarcoACodigoFuente(tabulacion+"\t", this.acumuladoDeLineas).toString());
		res.append(tabulacion+"}");
		// The position field takes the body's own running total, not the incoming argument.
		this.lineaDeUbicacion=this.cuerpo.getAcumuladoDeLineas();
		String enteresAdicionales="\n";
		res.append(enteresAdicionales);
		// One line is added for the trailing newline, so if the body ends at 20 the counter
		// becomes 21.
		this.acumuladoDeLineas=this.lineaDeUbicacion+enteresAdicionales.length();
		return res;

	}


	@Override
	public String getNombre() {
		if (this.isEspanol())
			return "finalmente";
		else
			return this.nombre;
	}



	/**
	 * The empty override makes a dialog request for this block do nothing.
	 */
	@Override
	public void presentarDialogo(IPizarra pizarra, Object nodo, int opciones) {
	}



}
