/*
 * Builds methods on a live board and fills them through factories. It then starts code generation
 * either from the toolbar button or from the method's context menu. Each test checks the notice,
 * the written proceso.java and Prueba_proceso.java, and that every .java file in the folder
 * compiles together. The last test maps a line of the written class back to its frame and adds a
 * breakpoint by double click while debugging. t and aviso belong to the running test, and cerrar
 * disposes the window.
 */
package com.telrivik.logica.generacion;

import static com.telrivik.logica.generacion.CodigoDeMarcosTest.enunciado;
import static com.telrivik.logica.generacion.CodigoDeMarcosTest.parte;
import static com.telrivik.logica.generacion.CodigoDeMarcosTest.poner;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gui.presentacion.marcoGrafico.dialogos.Parametro;
import com.hd.logica.controladores.depuracion.componentes.PuntoDeParada;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.Tablero;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas.FabricaDeContraste;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas.FabricaDeExperimento;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Enunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.Retorno;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas.FabricaDeIndagacionDirecta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas.FabricaDeIndagacionRecursiva;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.fabricas.FabricaDeTryCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeFinally;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeCaso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeDefault;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIfElse;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeSwitch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeFor;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeWhile;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Generating a diagram's Java from the toolbar button and from the method's menu, as a user does. */
public class GeneracionTest{
	@TempDir
	Path carpeta;
	Tablero t;
	String aviso;

	@AfterEach
	void cerrar(){
		t.shell.dispose();
	}

	/** A Proceso drawn from the palette, its dialog accepted, returning a number r and taking these number parameters. */
	MetodoConceptual proceso(String editor,String... parametros) throws Exception{
		// The meta test also opens d.emo, because only the editor kind changes.
		t = new Tablero(editor, carpeta.resolve("d.emo"));
		MetodoConceptual m = t.proceso(100, 50);
		// Clearing the factory keeps later clicks on the board from dropping another Proceso.
		t.pizarra.setFabrica(null);
		for(String p:parametros)
			m.adicionarParametro(new Parametro("numero", p, ""));
		m.setRetorno("numero");
		// The return name r becomes the last parameter of the postcondition check, as in (double
		// a,double b,double r).
		m.setNombreDelRetorno("r");
		return m;
	}
	static void retornar(Cuerpo cuerpo,String valor){
		// The statement is placed with its text first and then turned into a return.
		Enunciado e = enunciado(cuerpo, valor);
		e.setIenunciado(new Retorno());
	}
	/** Keeps the text of the message the generation shows, and closes it. */
	void alAvisar(){
		// The hook must be armed before the generation runs, because the notice runs its own loop
		// and only the timer reaches it.
		Tablero.alAbrirse(s -> {
			aviso = Tablero.buscar(s, Label.class).get(0).getText();
			Tablero.aceptar(s);
		});
	}
	String leer(String clase) throws Exception{
		return Files.readString(carpeta.resolve(clase + ".java"));
	}
	/** Compiles every .java file of the folder as javac does; the compiler's messages are the failure's text. */
	public static void compilar(Path carpeta){
		// Classes go into a clases subfolder so they do not mix with the sources. listFiles only
		// reads the folder's top level.
		List<String> argumentos = new ArrayList<String>(List.of("-d", carpeta.resolve("clases").toString()));
		for(File f:carpeta.toFile().listFiles())
			if(f.getName().endsWith(".java"))
				argumentos.add(f.getPath());
		ByteArrayOutputStream errores = new ByteArrayOutputStream();
		// javac's error stream becomes the failure message.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, errores, argumentos.toArray(new String[0])), errores.toString());
	}

	@Test
	void elBotonEscribeLaClaseYSuPruebaQueCompilan() throws Exception{
		MetodoConceptual m = proceso("java", "a", "b");
		Cuerpo cuerpo = m.getCuerpo();
		poner(cuerpo, new FabricaDeVariable(null).crear("numero", "x", "a"));
		enunciado(cuerpo, "x = x + b");
		MarcoConceptual si = poner(cuerpo, new FabricaDeIfElse(null).crear());
		si.setCriterio(new StringBuffer("x > 10"));
		enunciado(parte(si, 0), "x = 10");
		enunciado(parte(si, 1), "x = x + 1");
		enunciado(parte(poner(cuerpo, new FabricaDeFor(null).crear()), 0), "x = x + i");
		MarcoConceptual mientras = poner(cuerpo, new FabricaDeWhile(null).crear());
		mientras.setCriterio(new StringBuffer("x < 100"));
		enunciado(parte(mientras, 0), "x = x * 2");
		MarcoConceptual seleccion = poner(cuerpo, new FabricaDeSwitch(null).crear());
		seleccion.setCriterio(new StringBuffer("x"));
		enunciado(poner(parte(seleccion, 0), new FabricaDeCaso(null).crear()).getCuerpo(), "x = 1");
		poner(parte(seleccion, 0), new FabricaDeCaso(null).crear());
		poner(parte(seleccion, 0), new FabricaDeDefault(null).crear());
		MarcoConceptual prueba = poner(cuerpo, new FabricaDeTryCatch(null).crear());
		enunciado(parte(prueba, 0), "x = x / b");
		enunciado(parte(poner(parte(prueba, 1), new FabricaDeCatch(null).crear()), 0), "x = 0");
		enunciado(parte(poner(parte(prueba, 1), new FabricaDeFinally(null).crear()), 0), "x = x + 1");
		retornar(cuerpo, "x");
		aviso = t.guardar();
		// The notice lists three paths, each followed by a newline: the class, its test class and
		// Aserte.
		assertEquals(String.join("\n", carpeta.resolve("proceso.java").toString(), carpeta.resolve("Prueba_proceso.java").toString(), carpeta.resolve("Aserte.java").toString()) + "\n", aviso);
		String clase = leer("proceso");
		// The written files match the text the method keeps in codigoDeLaClase and
		// codigoDeLaClaseDePrueba.
		assertEquals(m.codigoDeLaClase.toString(), clase);
		assertTrue(clase.startsWith("public class proceso{\npublic double proceso(double a,double b){\n"), clase);
		String pruebas = leer("Prueba_proceso");
		assertEquals(m.codigoDeLaClaseDePrueba.toString(), pruebas);
		// With no precondition set, the test class checks aserteVerdadero(true).
		assertTrue(pruebas.startsWith("public class Prueba_proceso extends Aserte{\npublic void pruebaDe_Precondicion(double a,double b){\naserteVerdadero(true);\n}\npublic double proceso(double a,double b){"), pruebas);
		assertTrue(pruebas.contains("public void pruebaDe_Poscondicion(double a,double b,double r){\naserteVerdadero(true);\n}"), pruebas);
		// All three files compile together, since Prueba_proceso extends Aserte.
		compilar(carpeta);
	}

	/** Also a method with no parameters whose postcondition is already written as an assertion call. */
	@Test
	void elMenuDelMetodoEscribeUnMetodoMetaQueCompila() throws Exception{
		MetodoConceptual m = proceso("meta");
		// The postcondition is already a complete assertion call, and it is expected in the test
		// class as written.
		m.setPoscondicion("aserteVerdadero(r > 0);");
		Cuerpo cuerpo = m.getCuerpo();
		poner(cuerpo, new FabricaDeVariable(null).crear("numero", "x", "1"));
		enunciado(parte(poner(cuerpo, new FabricaDeIndagacionDirecta(null).crear()), 0), "x = x + 1");
		MarcoConceptual recursiva = poner(cuerpo, new FabricaDeIndagacionRecursiva(null).crear());
		recursiva.setCriterio(new StringBuffer("x < 3"));
		enunciado(parte(recursiva, 0), "x = x + 1");
		MarcoConceptual experimento = poner(cuerpo, new FabricaDeExperimento(null).crear());
		enunciado(parte(experimento, 0), "x = x * 2");
		enunciado(parte(experimento, 1), "x = 0");
		MarcoConceptual contraste = poner(cuerpo, new FabricaDeContraste(null).crear());
		for(int i = 0; i < 3; i++)
			enunciado(parte(contraste, i), "x = x + " + i);
		retornar(cuerpo, "x");
		Menu[] menu = new Menu[1];
		// The filter keeps the last Menu shown while the right click (button 3) is handled. It is
		// removed right after, so later menus cannot overwrite it.
		Listener alMostrarse = e -> menu[0] = e.widget instanceof Menu?(Menu)e.widget:menu[0];
		Display.getDefault().addFilter(SWT.Show, alMostrarse);
		t.clic(m.getPosicionX() + 5, m.getPosicionY() + 5, 3);
		Display.getDefault().removeFilter(SWT.Show, alMostrarse);
		alAvisar();
		for(MenuItem item:menu[0].getItems())
			if(item.getText().equals(MarcoDeTrabajoLMC.menus.getString("GenerarCodigo")))
				item.notifyListeners(SWT.Selection, new Event());
		assertTrue(aviso.contains(carpeta.resolve("proceso.java").toString()), aviso);
		// A method with no parameters has a postcondition check that takes only r.
		assertTrue(leer("Prueba_proceso").contains("public void pruebaDe_Poscondicion(double r){\naserteVerdadero(r > 0);\n}"));
		compilar(carpeta);
	}

	@Test
	void laLineaEscogeSuMarcoYElPuntoDeParadaVuelve() throws Exception{
		MetodoConceptual m = proceso("java");
		MarcoConceptual x = poner(m.getCuerpo(), new FabricaDeVariable(null).crear("numero", "x", "1"));
		MarcoConceptual si = poner(m.getCuerpo(), new FabricaDeIfElse(null).crear());
		MarcoConceptual y = poner(parte(si, 0), new FabricaDeVariable(null).crear("numero", "y", "2"));
		retornar(m.getCuerpo(), "x");
		aviso = t.guardar();
		// The line is found with tabs removed and counted from 1. A missing line would give 0.
		int linea = List.of(leer("proceso").replace("\t", "").split("\n")).indexOf("double y = 2;") + 1;
		assertEquals(linea, y.getLineaDeUbicacion());
		// Only frames whose recorded line matches are chosen, so y is chosen and x, on another
		// line, is not.
		m.escogerLaSentenciaSiCorrespondeAlaLinea(linea, false, false, "proceso", false, false, t.pizarra);
		assertTrue(y.isEscogidoDepurando());
		assertFalse(x.isEscogidoDepurando());
		m.setDepurando(true);
		t.esperar();
		Tablero.aceptarElProximo();
		// In debug mode a double click on y, with the dialog it opens accepted, adds a breakpoint.
		// The second point afterwards is the one at y's line.
		t.dobleClic(y.getPosicionX() + 5, y.getPosicionY() + 5);
		PuntoDeParada[] puntos = m.getPuntosDeParadaEnDepuracion();
		assertEquals(2, puntos.length);
		assertEquals(linea, puntos[1].linea);
	}
}
