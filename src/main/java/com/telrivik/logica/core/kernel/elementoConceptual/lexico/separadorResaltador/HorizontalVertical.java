package com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;

import fGrafico.IPizarra;

import java.util.List;

import org.eclipse.swt.graphics.GC;

/**
 * separador horizontal con divisiones verticales entre los marcos del cuerpo
 */
public class HorizontalVertical extends SeparadorResaltador {

	/**
	 * version de la clase para el plug-in.
	 */
	static final long serialVersionUID = 1705197206L;
	/**
	 * This defaults to horizontal, so dividers are drawn unless setOrganizacion changes it.
	 */
	int organizacion= Cuerpo.ORGANIZACION_HORIZONTAL;
	/**
	 * This is transient, so it is null after deserialization; setMarco must run before dibujar,
	 * which dereferences it.
	 */
	private transient MarcoConceptual marco;
	
	/**
	 * @param marco
	 * @uml.property name="marco"
	 */
	public void setMarco(MarcoConceptual marco) {
		this.marco = marco;
	}	
	
	/**
	 * Dibuja la linea horizontal y, si el cuerpo esta expandido en horizontal,
	 * una linea vertical entre cada par de marcos contenidos.
	 */
	@Override
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {	
		int x1 = posicionX + 5;
		int x2 = ((posicionX+ ancho) - 5);
		int y2= (posicionY + alto)-5;
		int y= (posicionY + 11 + 15) + 5;
		pintor.drawLine(x1,y,x2,y);
		
		int anchos[] = getAnchos();
		int xm=0;
		// Dividers need an expanded body, horizontal organisation and at least two frames, since n
		// frames give n-1 dividers.
		if (marco.getCuerpo().isExpandido() && organizacion==Cuerpo.ORGANIZACION_HORIZONTAL && anchos!=null && anchos.length > 1) {
			// The first divider follows the first frame; with posicionX 0 and a first width of 40,
			// xm is 56.
			xm = xm + posicionX + 11 + anchos[0]+5;
			// Each divider runs from the header line y down to y2.
			for (int i= 0; i < anchos.length-1; i++) {
				pintor.drawLine(xm,y,xm,y2);	
				xm = xm + anchos[i+1] + 11;
			} 
		} else
			return;
	}
	
	/**
	 * @return los anchos de los marcos del cuerpo, o null si no hay ninguno
	 */
	private int[] getAnchos() {
		// Widths follow getMarcos order, and each node's graph must be a MarcoConceptual or the
		// cast throws.
		List<Nodo> marcos = marco.getCuerpo().getMarcos();
		if(marcos.size()>0) {
			int[] anchos = new int[marcos.size()];
			int i=0;
			for (Nodo nodo : marcos) {
				MarcoConceptual mc = (MarcoConceptual) nodo.getGrafo();
				anchos[i++] = mc.getAncho();
			}
			return anchos;
		}	
		// An empty body yields null rather than an empty array, which dibujar checks for.
		return null;
	}
	
	/**
	 * @uml.property name="organizacion"
	 */
	public int getOrganizacion() {
		return organizacion;
	}

	/**
	 * @param organizacion
	 * @uml.property name="organizacion"
	 */
	public void setOrganizacion(int organizacion) {
		this.organizacion = organizacion;
	}

}
