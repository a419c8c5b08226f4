/*
 * Checks the analysis views held in the first CTabFolder of the window: tabs 0 and 1 are read as
 * canvas pixels, and tab 2 through its Text widgets. Methods are built with t.proceso, and frames
 * are made directly by factories, with no dialogs. Each view is triggered by building the method's
 * right-click menu on the canvas and firing one item. colores and probar poll with sleeps and
 * t.esperar, because the drawing and the test run finish after the menu call returns.
 */
package com.telrivik.presentacion.visores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.presentacion.marcoGrafico.dialogos.Parametro;
import com.telrivik.Tablero;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.fabricas.FabricaDeEntrada;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIf;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIfElse;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VistasTest{
	@TempDir
	Path carpeta;
	Tablero t;

	@AfterEach
	void cerrar(){
		t.shell.dispose();
	}

	@Test
	void laBalanzaSeInclinaHaciaLasRespuestas() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		// A method holding only an If leaves grey 170,170,170 in tab 0; with an IfElse, green
		// 0,212,0 shows and the grey is gone.
		elegir(metodo(60, 50, new FabricaDeIf(t.pizarra)), "Medir");
		assertTrue(colores(0).contains(new RGB(170, 170, 170)));
		elegir(metodo(60, 300, new FabricaDeIfElse(t.pizarra)), "Medir");
		Set<RGB> verde = colores(0);
		assertTrue(verde.contains(new RGB(0, 212, 0)) && !verde.contains(new RGB(170, 170, 170)));
	}

	@Test
	void laDensidadDaUnaBarraPorFamiliaConSuColor() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		// The colours of the definition, inquiry and interaction bars; each must appear only when
		// the method holds a frame of that family.
		RGB definicion = new RGB(187, 255, 221), indagacion = new RGB(179, 217, 255), interaccion = new RGB(255, 216, 176);
		elegir(metodo(60, 50, new FabricaDeIf(t.pizarra), new FabricaDeVariable(t.pizarra)), "Medir");
		Set<RGB> barras = colores(1);
		assertTrue(barras.containsAll(List.of(definicion, indagacion)) && !barras.contains(interaccion));
		elegir(metodo(60, 300, new FabricaDeEntrada(t.pizarra)), "Medir");
		barras = colores(1);
		assertTrue(barras.contains(interaccion) && !barras.contains(definicion));
	}

	@Test
	void laTripletaDeHoareSeMarcaConLasPruebasDelMetodo() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		Nodo nodo = metodo(60, 50);
		MetodoConceptual m = (MetodoConceptual)nodo.getGrafo();
		// Parameter a of type double is 3, so a > 0 and a < 10 hold, and the postcondition test
		// passes.
		m.adicionarParametro(new Parametro("double", "a", "3"));
		m.setPrecondicion("a > 0");
		m.setPoscondicion("a < 10");
		String salida = probar(nodo);
		assertTrue(salida.startsWith("Compilación correcta.") && salida.contains("OK pruebaDe_Poscondicion"), salida);
		assertEquals(new RGB(200, 200, 255), fila(0));
		// The output area must be taller than five lines of text.
		assertTrue(salida().getSize().y > 5 * salida().getLineHeight());
		m.setPoscondicion("a > 10");
		// With a > 10 the same test fails, and row 1 takes the same background that row 0 had.
		assertTrue(probar(nodo).contains("FALLO pruebaDe_Poscondicion"));
		assertEquals(new RGB(200, 200, 255), fila(1));
	}

	@Test
	void unMetodoQueNoCompilaMuestraElMensajeYSePruebaOtraVez() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		Nodo nodo = metodo(60, 50);
		((MetodoConceptual)nodo.getGrafo()).setPrecondicion("a >");
		// The incomplete precondition "a >" makes compilation fail. After it is corrected, the
		// same node compiles.
		assertTrue(probar(nodo).contains("error:"));
		((MetodoConceptual)nodo.getGrafo()).setPrecondicion("1 > 0");
		assertTrue(probar(nodo).startsWith("Compilación correcta."));
	}

	/** Tests the method from its menu, closing the generation's notice; gives the Hoare view's output once the run is shown. */
	String probar(Nodo nodo) throws Exception{
		Text salida = salida();
		// The output is cleared so the loop below can tell when new text arrives.
		salida.setText("");
		Tablero.aceptarElProximo();
		elegir(nodo, "Probar {P} S {Q}");
		// Waits at most 200 times 100 ms, about 20 seconds; if nothing appears, it returns an
		// empty string.
		for(int i = 0;i < 200 && salida.getText().isEmpty();i++){
			Thread.sleep(100);
			t.esperar();
		}
		return salida.getText();
	}
	/** The Hoare view's output area. */
	Text salida(){
		// The output is the Text at index 16 among tab 2's Text widgets.
		return Tablero.buscar(Tablero.buscar(t.shell, CTabFolder.class).get(0).getItem(2).getControl(), Text.class).get(16);
	}
	/** The background of this row of the Hoare table. */
	RGB fila(int fila){
		// Rows start at Text index 4 with three Text widgets each, so row 0 is index 4 and row 1
		// is index 7.
		return Tablero.buscar(Tablero.buscar(t.shell, CTabFolder.class).get(0).getItem(2).getControl(), Text.class).get(4 + 3 * fila).getBackground().getRGB();
	}
	/** The colours on the canvas of the view in this tab, brought to the front, once two captures 100 ms apart agree and show a drawing. */
	Set<RGB> colores(int vista) throws InterruptedException{
		CTabFolder vistas = Tablero.buscar(t.shell, CTabFolder.class).get(0);
		vistas.setSelection(vista);
		Canvas canvas = Tablero.buscar(vistas.getItem(vista).getControl(), Canvas.class).get(0);
		Set<RGB> antes = null, ahora = new HashSet<RGB>();
		// antes starts as null, so at least two captures are taken. The loop stops once two in a
		// row match and hold three or more colours, or after 30 tries (about 3 s), returning the
		// last capture either way.
		for(int i = 0;i < 30 && (!ahora.equals(antes) || ahora.size() < 3);i++){
			Thread.sleep(100);
			t.esperar();
			antes = ahora;
			ahora = new HashSet<RGB>();
			Image imagen = new Image(canvas.getDisplay(), canvas.getSize().x, canvas.getSize().y);
			GC gc = new GC(canvas);
			// Copies what the canvas shows on screen into the image.
			gc.copyArea(imagen, 0, 0);
			gc.dispose();
			ImageData datos = imagen.getImageData();
			// The image is disposed once its pixel data has been read.
			imagen.dispose();
			for(int x = 0;x < datos.width;x++)
				for(int y = 0;y < datos.height;y++)
					ahora.add(datos.palette.getRGB(datos.getPixel(x, y)));
		}
		return ahora;
	}
	/** A method placed at (x, y) from the palette, with the frames these factories make in its body. */
	Nodo metodo(int x,int y,FabricaDeMarco... fabricas){
		MetodoConceptual metodo = t.proceso(x, y);
		t.pizarra.setFabrica(null);
		for(FabricaDeMarco fabrica:fabricas)
			metodo.getCuerpo().adicionarNodoConMarco((Nodo)fabrica.crear());
		t.esperar();
		// The last node on the board is taken as the method just placed.
		return t.nodos().get(t.nodos().size() - 1);
	}
	/** Picks the item with this text in the method's right-click menu. */
	void elegir(Nodo nodo,String item){
		Event e = new Event();
		// MouseEvent takes its widget from this event, so it is set to the canvas.
		e.widget = t.pizarra.canvas;
		Menu menu = new Menu(t.pizarra.canvas);
		((MetodoConceptual)nodo.getGrafo()).presentarMenu(nodo, menu, new MouseEvent(e));
		for(MenuItem i:menu.getItems())
			if(i.getText().equals(item))
				i.notifyListeners(SWT.Selection, new Event());
		t.esperar();
	}
}
