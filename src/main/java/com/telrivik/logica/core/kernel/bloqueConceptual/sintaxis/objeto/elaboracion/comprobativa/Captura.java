/*
 * Models a catch block as an Idea whose constructor seeds its body with one true-conclusion node
 * contained by this block, then fixes the body to a single frame. Source output goes through an
 * inherited helper for frames that open with a keyword and hold only a true body, here using
 * catch.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.TCatch;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.logica.fabricas.FabricaDeConclusionVerdadero;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class Captura  extends Idea implements TCatch{

	static final long serialVersionUID=1705197208;

	public Captura(Elaboracion.CATEGORIA categoria, StringBuffer tipoDeIdea,
			AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
		super(categoria, tipoDeIdea, null, reglaDeAdicion, juntas);
		// The criterion holds the catch parameter text, padded with a space on each side.
		this.criterio=new StringBuffer(" Exception e ");
		// The factory gets no board, and its node's graph is cast to Conclusion and flagged
		// created, meta and contained by this block before the node joins the body.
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
		return this.convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(tabulacion, lineaDeUbicacion, "catch");
	}

	@Override
	public String getNombre() {
		// In Spanish mode the label is fixed; otherwise the stored name is returned, which
		// FabricaDeCatch sets to catch.
		if (this.isEspanol())
			return "capturar";
		else
			return this.nombre;
	}

}
