/*
 * Uses Tablero to drive the whiteboard as a user would. Each test opens a window on a file in a
 * temporary folder and draws a Proceso, then drops palette frames into the bodies of the method
 * and of its frames. crear accepts the dialog a drop opens and returns the new frame. soltar only
 * reports whether the body grew by exactly one frame, which lets it test drops that the adding
 * rules refuse. cerrar disposes the shell of whatever board t holds after each test.
 */
package com.telrivik.logica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivik.Tablero;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.Contraste;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.Experimento;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Enunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.TryCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Captura;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Defecto;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.selectiva.Switch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.simple.If;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.While;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PizarraTest{
	@TempDir
	Path carpeta;
	/**
	 * Board of the running test. A test that reopens its file disposes the old shell and replaces
	 * this field, so cerrar closes only the last window.
	 */
	Tablero t;

	@AfterEach
	void cerrar(){
		t.shell.dispose();
	}

	/** Creates a frame with the palette button, dropping it at the end of the given body, and accepts its dialog. */
	MarcoConceptual crear(String boton,Cuerpo cuerpo){
		// The hook must be armed before the drop, because the dialog the drop opens runs its own
		// event loop and only the timer set here presses OK inside it.
		Tablero.aceptarElProximo();
		assertTrue(soltar(boton, cuerpo), boton);
		// The new frame is read as the body's last one, which holds because soltar aims past the
		// previous last frame.
		return marco(cuerpo, cuerpo.getMarcos().size() - 1);
	}
	/** Drops a frame of the given palette button at the end of the body; tells whether the body took it. */
	boolean soltar(String boton,Cuerpo cuerpo){
		t.pulsar(boton);
		// The count is taken after the palette press and before the click, so that only the
		// click's effect is measured.
		int antes = cuerpo.getMarcos().size();
		// In an empty body the click lands 4 px inside the body's top-left corner.
		int x = cuerpo.getPosicionX() + 4, y = cuerpo.getPosicionY() + 4;
		if(antes > 0){
			// Hovering the end of the last frame puts the placeholder after it; the pointer then moves onto it.
			MarcoConceptual ultimo = marco(cuerpo, antes - 1);
			t.mover(ultimo.getPosicionX() + ultimo.getAncho() - 4, ultimo.getPosicionY() + 4);
			boolean vertical = cuerpo.getOrganizacion() == Cuerpo.ORGANIZACION_VERTICAL;
			// Example: the last frame is at (50, 80), 120 wide and 30 tall. The hover then goes to
			// (166, 84). In a vertical body the pointer moves to (54, 115), 5 px below the frame.
			// Otherwise it moves to (182, 84), 12 px to its right.
			x = vertical?ultimo.getPosicionX() + 4:ultimo.getPosicionX() + ultimo.getAncho() + 12;
			y = vertical?ultimo.getPosicionY() + ultimo.getAlto() + 5:ultimo.getPosicionY() + 4;
			t.mover(x, y);
		}
		t.clic(x, y);
		// A refused drop leaves the size unchanged and gives false. So does a drop that added more
		// than one frame.
		return cuerpo.getMarcos().size() == antes + 1;
	}
	MetodoConceptual proceso(){
		return t.proceso(30, 30);
	}
	static MarcoConceptual marco(Cuerpo cuerpo,int i){
		return (MarcoConceptual)cuerpo.getMarcos().get(i).getGrafo();
	}
	/**
	 * For a si the i-th frame of its body is a conclusion frame, and this returns that
	 * conclusion's own body.
	 */
	static Cuerpo parte(MarcoConceptual bloque,int i){
		return marco(bloque.getCuerpo(), i).getCuerpo();
	}

	@Test
	void unProcesoRecibeSusMarcosAnidadosYSeGuardaYSeReabre() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		MetodoConceptual m = proceso();
		assertTrue(m.isCreado());
		// The method body ends up holding four frames, a variable, a si, a mientras and a probar y
		// capturar. The enunciado goes into the si's part 0 and the capturar into the try's part
		// 1.
		assertTrue(crear("variable", m.getCuerpo()) instanceof Variable);
		If si = (If)crear("si", m.getCuerpo());
		assertTrue(crear("enunciado", parte(si, 0)) instanceof Enunciado);
		assertTrue(crear("mientras", m.getCuerpo()) instanceof While);
		TryCatch tc = (TryCatch)crear("probar y capturar", m.getCuerpo());
		assertTrue(crear("capturar", parte(tc, 1)) instanceof Captura);
		// Painting lays out the new frames before isPresentado is read.
		t.esperar();
		assertTrue(marco(parte(si, 0), 0).isPresentado());
		// Each body's frames are one level below their owner, whatever their siblings hold.
		assertEquals(3, marco(parte(si, 0), 0).getAnidamiento());
		assertEquals(1, marco(m.getCuerpo(), 2).getAnidamiento());
		// guardar writes the diagram to d.emo; the notice text is not needed here.
		t.guardar();
		t.shell.dispose();

		// Reopening the same file reads the saved diagram back, so node 0 is the method drawn
		// before.
		t = new Tablero("java", carpeta.resolve("d.emo"));
		m = (MetodoConceptual)t.nodos().get(0).getGrafo();
		// Indices 0 to 3 are the variable, si, mientras and try, in drop order.
		assertEquals(4, m.getCuerpo().getMarcos().size());
		assertTrue(marco(parte(marco(m.getCuerpo(), 1), 0), 0) instanceof Enunciado);
		assertTrue(marco(parte(marco(m.getCuerpo(), 3), 1), 0) instanceof Captura);
		assertTrue(marco(parte(marco(m.getCuerpo(), 1), 0), 0).isPresentado());
	}

	@Test
	void lasReglasDeAdicionRechazanLosMarcosFueraDeSuLugar() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		MetodoConceptual m = proceso();
		// A caso or a capturar dropped straight into a method body is refused.
		assertFalse(soltar("caso", m.getCuerpo()));
		assertFalse(soltar("capturar", m.getCuerpo()));
		// The refused drops added no node to the board either, so the method is still the board's
		// only node.
		assertEquals(1, t.nodos().size());
		Switch sw = (Switch)crear("seleccionar", m.getCuerpo());
		assertTrue(crear("caso", parte(sw, 0)) instanceof Caso);
		assertTrue(crear("por defecto", parte(sw, 0)) instanceof Defecto);
		assertFalse(soltar("variable", parte(sw, 0)));
		TryCatch tc = (TryCatch)crear("probar y capturar", m.getCuerpo());
		crear("finalmente", parte(tc, 1));
		// The try's part 1 takes one finalmente and refuses a second one, as well as a plain
		// variable.
		assertFalse(soltar("finalmente", parte(tc, 1)));
		assertFalse(soltar("variable", parte(tc, 1)));
		// Only the seleccionar and the probar y capturar stayed in the method body.
		assertEquals(2, m.getCuerpo().getMarcos().size());
	}

	@Test
	void unCuerpoSeContraeSeExpandeYUnMarcoSeBorra() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		MetodoConceptual m = proceso();
		While w = (While)crear("mientras", m.getCuerpo());
		// After the palette button is pressed again, the board's factory is cleared, so the clicks
		// that follow create no frame.
		t.pulsar("mientras");
		t.pizarra.setFabrica(null);
		t.clic(w.getPosicionX() + 40, w.getPosicionY() + 6);
		// Traced by the assertions: a click at (+5, +5) on the frame toggles its body between
		// collapsed and expanded.
		t.clic(w.getPosicionX() + 5, w.getPosicionY() + 5);
		assertFalse(w.getCuerpo().isExpandido());
		t.clic(w.getPosicionX() + 5, w.getPosicionY() + 5);
		assertTrue(w.getCuerpo().isExpandido());
		// The click at (+40, +6) selects the frame, and the DEL key then removes it from the
		// method body.
		t.clic(w.getPosicionX() + 40, w.getPosicionY() + 6);
		t.tecla(SWT.DEL);
		assertTrue(m.getCuerpo().getMarcos().isEmpty());
	}

	@Test
	void enElEditorMetaUnExperimentoYUnContrasteLlevanMarcos() throws Exception{
		t = new Tablero("meta", carpeta.resolve("d.emm"));
		MetodoConceptual m = proceso();
		Experimento e = (Experimento)crear("experimento", m.getCuerpo());
		// In the meta editor an experimento's part 0 takes a variable, and a contraste's parts 0
		// and 2 take an enunciado and an idea.
		crear("variable", parte(e, 0));
		Contraste c = (Contraste)crear("contraste", m.getCuerpo());
		crear("enunciado", parte(c, 0));
		crear("idea", parte(c, 2));
		// The contraste is given source after its parts already hold frames. The checks then
		// require the idea in part 2 and the experimento's variable to still be presented once the
		// board is painted.
		c.convertirDeCodigoFuenteAMarco(new StringBuffer("x=1;"));
		t.esperar();
		assertTrue(marco(parte(c, 2), 0).isPresentado());
		assertTrue(marco(parte(e, 0), 0).isPresentado());
	}
}
