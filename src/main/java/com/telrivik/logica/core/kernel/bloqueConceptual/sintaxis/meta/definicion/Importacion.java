/*
 * Represents an import definition as a drawable frame. Its source form is the criterio text
 * followed by ";\n", and its size and centring come from that same text plus an optional 24-pixel
 * icon. Editing goes through an import dialog. The stop line it reports is the line where it was
 * last emitted. Breakpoints never turn on for it, because the getter returns false and the setter
 * does nothing.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.IMarcoConceptualDepurable;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.definicion.DialogoDeImportacion;

import fGrafico.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Shell;

public class Importacion extends Definicion implements IMarcoConceptualDepurable {

	static final long serialVersionUID = 1705197207L;
	
	public Importacion (AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
		super(reglaDeAdicion, juntas);
	}

	@Override
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
		// The start line is stored before emitting so that getLineaDeParada can report it.
		// acumuladoDeLineas then becomes that start plus the lines counted in the emitted text.
		this.lineaDeUbicacion = lineaDeUbicacion;
		StringBuffer cod = new StringBuffer();
		String codi = criterio.toString();
		cod.append(codi+";\n");
		acumuladoDeLineas = lineaDeUbicacion + contarLineasOcupadasPorLaCadena(cod.toString());
		return cod;
	}

	@Override
	public Dimension determinarDimensionesDelRectangulo(GC pintor) {
		Dimension dimension = new Dimension();
		String cad = getCriterioPresentable();
		int offset = CON_ICONO ? 24 : 0; 
		// The width is 16 pixels of padding on each side, plus the text width, plus 24 when the
		// icon is shown. For example, 100 pixels of text with the icon gives 156.
		ancho = dimension.width = 4*4 + determinarLongitudDelTexto(pintor, cad) + offset + 4*4;
		// Integer arithmetic rescales the text height to 15 pixels per font line, then adds 5. For
		// example, a text height of 26 with a font height of 13 gives 26*15/13 = 30, so the height
		// is 35.
		alto = dimension.height = 5+(dterminarLaAlturaDelTexto(pintor, cad) * 15 / pintor.getFontMetrics().getHeight());
		return dimension;
	}

	@Override
	public int centrar(GC pintor, String texto) {
		int ext = determinarLongitudDelTexto(pintor, texto);
		// This keeps text plus icon centred in ancho. For example, with ancho 156, ext 100 and the
		// icon, (156-124)/2 = 16, so the result is posicionX+16.
		return posicionX + ((ancho -  (ext+(CON_ICONO?24:0)))/2);
	}


	@Override
	protected void dibujarElCriterio(GC pintor, IPizarra pizarra, boolean color, Object clave) {
		int c;
		if (CON_ICONO) {
			c = centrar(pintor, getCriterioPresentable());
			// The icon sits 16 pixels from the left edge. The text starts 20 pixels past the
			// centred position so it clears the icon.
			pintor.drawImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/importaciones/importacion.png"), posicionX+16, (posicionY+2)+1);
			dibujarElCriterioColoreado(pintor, pizarra, color, clave, getCriterioPresentable(), c+20, posicionY+2, true);
		} else {
			dibujarElCriterioColoreado(pintor, pizarra, color, clave, getCriterioPresentable(), centrar(pintor, getCriterioPresentable()), posicionY+2, true);
		}
	}

	@Override
	public void presentarDialogo(IPizarra pizarra, Object objeto, int opciones) {
		// objeto is cast to Nodo, so any other type throws ClassCastException. A new Shell is
		// created on each call.
		Dialogo dialogo= new DialogoDeImportacion(new Shell(), (Nodo)objeto, pizarra);
		dialogo.mostrar();
	}

	@Override
	public StringBuffer getCodigoEnMetaLenguaje() {
		return new StringBuffer(criterio.toString());
	}

	@Override
	public int centrar(GC pintor) {
		return centrar(pintor, criterio.toString());
	}

	@Override
	public String getCriterioPresentable() {
		return criterio.toString();
	}

	@Override
	public boolean isPuntoDeDepuracionActivo() {
		return false;
	}

	@Override
	public void setPuntoDeDepuracionActivo(boolean puntoDeDepuracionActivo) {
		
	}

	@Override
	public int getLineaDeParada() {
		return lineaDeUbicacion;
	}
	
}
