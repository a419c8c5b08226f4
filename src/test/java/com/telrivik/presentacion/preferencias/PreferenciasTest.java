/*
 * Checks the LMC preferences page. The page is reached through the first item of the window's menu
 * bar, its check boxes are toggled by index, and the results are read from static flags of model
 * classes and from the stored LMC properties. CLAVES, ESTATICOS and PONER are parallel lists:
 * position i gives the stored key, a reader and a writer for the same flag, and check box i of the
 * page is expected to control it. recargar writes a flag and then builds a CPreferencias, which
 * the tests expect to put the stored values back into the flags. The language test changes the AIA
 * idioma property and restores Spanish in finally.
 */
package com.telrivik.presentacion.preferencias;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.aia.logica.componentes.preferencias.DPreferencias;
import com.librerias.Ini;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.Tablero;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Interaccion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Entrada;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.presentacion.dialogos.preferencias.CPreferencias;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferenciasTest{
	/**
	 * The order must match ESTATICOS, PONER and the check boxes of the page.
	 */
	static final String[] CLAVES = {"ConIcono", "ConTextura", "distribucionHorizontalUniforme", "Centrado"};
	/**
	 * Centrado reads as true only when both Definicion and Interaccion are centred.
	 */
	static final List<BooleanSupplier> ESTATICOS = List.of(() -> MarcoConceptual.CON_ICONO, () -> MarcoConceptual.CON_TEXTURA,
			() -> Cuerpo.distribucionHorizontalUniforme, () -> Definicion.centrado && Interaccion.centrado);
	/**
	 * The last writer sets both centring flags to one value.
	 */
	static final List<Consumer<Boolean>> PONER = List.of(v -> MarcoConceptual.CON_ICONO = v, v -> MarcoConceptual.CON_TEXTURA = v,
			v -> Cuerpo.distribucionHorizontalUniforme = v, v -> Definicion.centrado = Interaccion.centrado = v);
	@TempDir
	Path carpeta;
	Tablero t;

	@AfterEach
	void cerrar(){
		t.shell.dispose();
	}

	/** Opens the preferences from the window's menu, picks LMC and does this to its page's checks, then closes it. */
	void enLasPreferencias(Consumer<List<Button>> accion){
		// Registered before the menu item fires, since that is what opens the dialog.
		Tablero.alAbrirse(dialogo -> {
			Table lista = Tablero.buscar(dialogo, Table.class).get(0);
			lista.setSelection(0);
			lista.notifyListeners(SWT.Selection, new Event());
			accion.accept(Tablero.buscar(dialogo, Button.class));
			dialogo.close();
		});
		// Fires the first item of the menu bar, which opens the preferences.
		t.shell.getMenuBar().getItem(0).notifyListeners(SWT.Selection, new Event());
	}

	static void marcar(Button check){
		// setSelection sends no event, so the listeners are notified by hand to apply the change.
		check.setSelection(!check.getSelection());
		check.notifyListeners(SWT.Selection, new Event());
	}

	/** Sets the flag to this value and reloads the stored ones, as the start does. */
	static void recargar(int i,boolean valor){
		PONER.get(i).accept(valor);
		// Only the construction matters; the instance is dropped.
		new CPreferencias(null);
	}

	@Test
	void cadaPreferenciaSeAplicaSeGuardaYSeRecargaAlArrancar() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		// For each flag: toggle it on the page, then check the flag and the stored string. Next,
		// set the flag back and reload, which must restore the stored value. Finally, toggle it
		// again and reload, ending as the test began. For example, with antes false the page gives
		// true and stores "true". recargar(n, false) yields true again. The second toggle gives
		// false, and the last reload keeps false.
		for(int i = 0; i < CLAVES.length; i++){
			// A final copy of i for use inside the lambdas.
			int n = i;
			boolean antes = ESTATICOS.get(i).getAsBoolean();
			enLasPreferencias(checks -> {
				assertEquals(antes, checks.get(n).getSelection());
				marcar(checks.get(n));
			});
			assertEquals(!antes, ESTATICOS.get(i).getAsBoolean(), CLAVES[i]);
			assertEquals(String.valueOf(!antes), DPreferencias.mngPreferencias.getValorActualDeLaPropiedad("LMC", CLAVES[i]));
			recargar(n, antes);
			assertEquals(!antes, ESTATICOS.get(i).getAsBoolean(), CLAVES[i]);
			recargar(n, !antes);
			enLasPreferencias(checks -> marcar(checks.get(n)));
			assertEquals(antes, ESTATICOS.get(i).getAsBoolean(), CLAVES[i]);
			recargar(n, !antes);
			assertEquals(antes, ESTATICOS.get(i).getAsBoolean(), CLAVES[i]);
		}
	}

	@Test
	void elCentradoTambienCentraLosMarcosDeInteraccion() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		MetodoConceptual m = t.proceso(100, 50);
		// The input dialog opened by the next click is accepted with aceptarElProximo.
		Tablero.aceptarElProximo();
		t.pulsar("entrada");
		t.clic(m.getCuerpo().getPosicionX() + 10, m.getCuerpo().getPosicionY() + 5);
		Entrada entrada = (Entrada)m.getCuerpo().getMarcos().get(0).getGrafo();
		GC gc = new GC(t.pizarra.canvas);
		boolean antes = Definicion.centrado;
		// The x that centrar gives for "a" with the current centring flag is recorded.
		int x = entrada.centrar(gc, "a");
		enLasPreferencias(checks -> marcar(checks.get(3)));
		assertNotEquals(x, entrada.centrar(gc, "a"));
		// Setting the flag back to antes and reloading brings back the stored, toggled value, so x
		// still differs.
		recargar(3, antes);
		assertNotEquals(x, entrada.centrar(gc, "a"));
		enLasPreferencias(checks -> marcar(checks.get(3)));
		assertEquals(x, entrada.centrar(gc, "a"));
		// The GC was made by the test and is disposed by it.
		gc.dispose();
	}

	@Test
	void elIdiomaEligeLasEtiquetasYElDeLosMarcosNuevos() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		t.proceso(100, 50);
		// The language is English only inside try. The method created at (100, 300) in that window
		// gets the English default return, void, while the earlier one keeps vacio.
		try{
			DPreferencias.mngPreferencias.crearPropiedad("AIA", "idioma", "english");
			assertEquals("Show icons", Ini.getRecursoDelIdioma("com.telrivik.repositorio.etiquetas", MarcoDeTrabajoLMC.class).getString("Icono"));
			t.proceso(100, 300);
		}finally{
			DPreferencias.mngPreferencias.crearPropiedad("AIA", "idioma", "español");
		}
		assertEquals("Mostrar iconos", Ini.getRecursoDelIdioma("com.telrivik.repositorio.etiquetas", MarcoDeTrabajoLMC.class).getString("Icono"));
		assertEquals("vacio", ((MetodoConceptual)t.nodos().get(0).getGrafo()).getRetorno());
		assertEquals("void", ((MetodoConceptual)t.nodos().get(1).getGrafo()).getRetorno());
	}
}
