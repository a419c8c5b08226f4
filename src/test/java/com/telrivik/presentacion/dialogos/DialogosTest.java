/*
 * Drives the board's dialogs from start to end. Each test registers a callback with
 * Tablero.alAbrirse before the press, click or double click that opens a dialog. The callback then
 * fills the dialog's widgets and accepts, refuses or cancels it. The helpers share the fields t
 * and m. metodo builds the board on its first call and stores the newest method in m, so marco,
 * vacio and dobleClic on frames need a metodo call first. Widgets are found by class and position
 * in the shell, so every index used here depends on the dialog's widget order. After each dialog
 * closes, the test checks the model's criteria, names and flags.
 */
package com.telrivik.presentacion.dialogos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aia.logica.componentes.preferencias.DPreferencias;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.Tablero;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeImportacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionDirecta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.selectiva.Switch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.ForEach;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.CiclicaNorte;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;
import com.telrivik.logica.generacion.GeneracionTest;
import com.gui.presentacion.marcoGrafico.dialogos.Parametro;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.widgets.Form;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each frame's dialog opened from the board, filled as a user fills it, and accepted or refused. */
class DialogosTest{
	/**
	 * JUnit gives each test a fresh directory; the board's file d.emo lives here, and one test
	 * compiles what is saved in it.
	 */
	@TempDir
	Path carpeta;
	/**
	 * Set by the first metodo call of a test and reused by later calls, so every method of a test
	 * shares one board.
	 */
	Tablero t;
	/**
	 * The method most recently taken by metodo. It is null when the board is still empty after a
	 * cancelled dialog. marco and vacio dereference it.
	 */
	MetodoConceptual m;

	@AfterEach
	void cerrar(){
		// Every test sets t through metodo or directly, so the shell exists here.
		t.shell.dispose();
	}

	/** Opens the board and creates a method with this button; accion fills its dialog. */
	MetodoConceptual metodo(String editor,String boton,Consumer<Shell> accion) throws Exception{
		// Built only once, so later metodo calls add methods to the same board.
		if(t == null)
			t = new Tablero(editor, carpeta.resolve("d.emo"));
		// The callback must be in place before the press and click, since the dialog opens during
		// them.
		Tablero.alAbrirse(accion);
		t.pulsar(boton);
		// The y coordinate grows by 150 for each node already on the board. With none the click is
		// at (100, 50), with one at (100, 200), so each new method lands below the earlier ones.
		t.clic(100, 50 + 150 * (t.nodos().size()));
		// The last node is taken as the method just made. If the board has no node after a
		// cancelled dialog, m becomes null.
		return m = t.nodos().isEmpty()?null:(MetodoConceptual)t.nodos().get(t.nodos().size() - 1).getGrafo();
	}
	/** Drops a frame of this kind at the end of the method's body; accion acts on its dialog. Returns the new frame, if kept. */
	MarcoConceptual marco(String boton,Consumer<Shell> accion){
		// The snapshot is copied so that the frame added by the click can be found later as the
		// one not in it.
		List<Nodo> antes = List.copyOf(m.getCuerpo().getMarcos());
		Tablero.alAbrirse(accion);
		t.pulsar(boton);
		// With an empty body the drop point is 4 px inside the body's top-left corner.
		int x = m.getCuerpo().getPosicionX() + 4, y = m.getCuerpo().getPosicionY() + 4;
		if(!antes.isEmpty()){
			// Hovering the last frame puts the placeholder after it; the pointer then moves onto it.
			MarcoConceptual ultimo = (MarcoConceptual)antes.get(antes.size() - 1).getGrafo();
			t.mover(ultimo.getPosicionX() + 4, ultimo.getPosicionY() + 4);
			// The click then falls 5 px below the last frame. For example, a frame at y 200 with
			// height 40 gives a click at y 245.
			y = ultimo.getPosicionY() + ultimo.getAlto() + 5;
		}
		t.clic(x, y);
		// The first frame missing from the snapshot is the new one. If the dialog was cancelled,
		// none is new and null is returned.
		for(Nodo n:m.getCuerpo().getMarcos())
			if(!antes.contains(n))
				return (MarcoConceptual)n.getGrafo();
		return null;
	}
	/** Releases the palette button, then opens this frame's dialog with a double click. */
	void dobleClic(MarcoConceptual marco,Consumer<Shell> accion){
		t.pizarra.setFabrica(null);
		Tablero.alAbrirse(accion);
		// The point is 5 px inside the target's top-left corner, so it falls on the target itself.
		t.dobleClic(marco.getPosicionX() + 5, marco.getPosicionY() + 5);
	}
	static List<StyledText> editores(Shell s){
		// Hidden editors are left out, so index 0 is the first editor the user can see.
		return Tablero.buscar(s, StyledText.class).stream().filter(StyledText::getVisible).toList();
	}
	static <T> T uno(Shell s,Class<T> clase,int i){
		// Throws IndexOutOfBoundsException when the shell holds fewer widgets of this class than i
		// + 1.
		return Tablero.buscar(s, clase).get(i);
	}
	/** Clicks a check box or radio button: a radio clears its siblings. */
	static void marcar(Button b){
		// The style bits tell a radio apart from a check box.
		boolean radio = (b.getStyle() & SWT.RADIO) != 0;
		// Every Button in the same parent is cleared, not only the radios.
		if(radio)
			for(Button otro:Tablero.buscar(b.getParent(), Button.class))
				otro.setSelection(false);
		// A radio always ends selected; a check box flips its state.
		b.setSelection(radio || !b.getSelection());
		// setSelection sends no event in SWT, so the Selection listeners are notified by hand for
		// the dialog to react.
		b.notifyListeners(SWT.Selection, new Event());
	}
	/** The dialog's first check box (the For's start row: on, it is edited). */
	static Button casilla(Shell s){
		// get() throws NoSuchElementException when the dialog has no check box.
		return Tablero.buscar(s, Button.class).stream().filter(b -> (b.getStyle() & SWT.CHECK) != 0).findFirst().get();
	}
	static Button boton(Shell s,String clave){
		return Tablero.boton(s, etiqueta(clave));
	}
	static String etiqueta(String clave){
		// Labels come from the active bundle, so lookups follow the current language.
		return MarcoDeTrabajoLMC.etiquetas.getString(clave);
	}
	static void ok(Shell s){
		// Asserting that OK is enabled first makes a refused dialog fail the test instead of being
		// left open.
		assertTrue(Tablero.boton(s, "OK").isEnabled());
		Tablero.aceptar(s);
	}
	/** OK is off and the message of this key is shown. */
	static void rechaza(Shell s,String clave){
		assertFalse(Tablero.boton(s, "OK").isEnabled(), clave);
		// The message must equal a Form's text exactly.
		assertTrue(Tablero.buscar(s, Form.class).stream().anyMatch(f -> f.getText().equals(etiqueta(clave))), clave);
	}
	static void proceso(Shell s){
		// The default dialog action: it names the method sumar and accepts.
		uno(s, Combo.class, 0).setText("sumar");
		ok(s);
	}
	/** Chooses this operator from the menu of the dialog's tool item with this tooltip (the menu the item's listener shows). */
	static void elegir(Shell s,String tooltip,String operador){
		// Searches every tool item whose tooltip matches. For each of the item's Selection
		// listeners, it reads any field of type Menu by reflection and fires each entry whose text
		// equals operador. If nothing matches, nothing happens.
		for(ToolBar barra:Tablero.buscar(s, ToolBar.class))
			for(ToolItem item:barra.getItems())
				if(tooltip.equals(item.getToolTipText()))
					for(Listener l:item.getListeners(SWT.Selection))
						for(Field f:l.getClass().getDeclaredFields())
							if(f.getType() == Menu.class){
								// Lets the field be read whatever its declared access.
								f.setAccessible(true);
								try{
									for(MenuItem mi:((Menu)f.get(l)).getItems())
										if(mi.getText().equals(operador))
											mi.notifyListeners(SWT.Selection, new Event());
								}catch(IllegalAccessException e){
									// The checked exception is rethrown unchecked so the loop
									// stays inside a Consumer-friendly signature.
									throw new IllegalStateException(e);
								}
							}
	}

	@Test
	void elMetodoGuardaNombreParametrosRetornoDocumentacionAsersionesEImportaciones() throws Exception{
		metodo("java", "proceso", s -> {
			uno(s, Combo.class, 0).setText("sumar");
			// The parameter dialog opens from the "+" button, so its callback is registered before
			// that button is fired. It names the parameter a with value 5.
			Tablero.alAbrirse(p -> {
				uno(p, Text.class, 0).setText("a");
				uno(p, Text.class, 1).setText("5");
				ok(p);
			});
			Tablero.boton(s, "+").notifyListeners(SWT.Selection, new Event());
			// Combo 1 holds the return type and Text 0 the return name, as the assertions on
			// "numero sumar(numero a)" and "total" confirm.
			uno(s, Combo.class, 1).setText("numero");
			uno(s, Text.class, 0).setText("total");
			// The three visible editors hold documentation, precondition and postcondition, in
			// that order.
			editores(s).get(0).setText("Suma");
			editores(s).get(1).setText("a > 0");
			editores(s).get(2).setText("total > a");
			// Combo 2 holds the import path. The second "+" button adds it, and the first import's
			// criterion must then equal it.
			uno(s, Combo.class, 2).setText("/tmp/otro.emo");
			Tablero.buscar(s, Button.class).stream().filter(b -> b.getText().equals("+")).toList().get(1).notifyListeners(SWT.Selection, new Event());
			ok(s);
		});
		assertEquals("numero sumar(numero a)", m.getCriterioPresentable());
		assertEquals("a", ((Parametro)m.getParametros().get(0)).getNombre());
		assertEquals(List.of("total", "Suma", "a > 0", "total > a"), List.of(m.getNombreDelRetorno(), m.getDocumentacion(), m.getPrecondicion(), m.getPoscondicion()));
		assertEquals("/tmp/otro.emo", ((Importacion)m.getImportaciones().get(0).getGrafo()).getCriterioPresentable());
	}

	@Test
	void laVariableGuardaTipoNombreYValor() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		MarcoConceptual v = marco("variable", s -> {
			// The textual radio gives the type texto, which appears in the criterion "texto nombre
			// = \"Ana\"".
			marcar(boton(s, "textual"));
			uno(s, Combo.class, 0).setText("nombre");
			editores(s).get(0).setText("\"Ana\"");
			ok(s);
		});
		assertEquals("texto nombre = \"Ana\"", v.getCriterioPresentable());
	}

	@Test
	void elEnunciadoLaAnotacionLaEntradaYLaSalidaGuardanSuTexto() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		MarcoConceptual e = marco("enunciado", s -> {
			editores(s).get(0).setText("x = x + 1");
			ok(s);
		});
		MarcoConceptual a = marco("anotación", s -> {
			editores(s).get(0).setText("cuenta las vueltas");
			ok(s);
		});
		MarcoConceptual en = marco("entrada", s -> {
			editores(s).get(0).setText("n");
			// The numeric choice turns the input's criterion into "numero n = ...".
			marcar(boton(s, "numerico"));
			ok(s);
		});
		MarcoConceptual sa = marco("salida", s -> {
			editores(s).get(0).setText("\"listo\"");
			marcar(boton(s, "consola"));
			ok(s);
		});
		// Statement and output are compared through getCriterio; annotation and input through
		// getCriterioPresentable.
		assertEquals(List.of("x = x + 1", "cuenta las vueltas", "numero n = ...", "\"listo\""), List.of(e.getCriterio().toString(), a.getCriterioPresentable(), en.getCriterioPresentable(), sa.getCriterio().toString()));
	}

	@Test
	void laIndagacionGuardaSuProposicionYElTipoDelSwitch() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		Switch sw = (Switch)marco("seleccionar", s -> {
			editores(s).get(0).setText("opcion");
			// Choosing the texto radio leaves isTipoNumero false.
			marcar(Tablero.boton(s, "texto"));
			ok(s);
		});
		assertEquals("opcion", sw.getCriterio().toString());
		assertFalse(sw.isTipoNumero());
	}

	@Test
	void laIndagacionMetaGuardaDireccionYLogica() throws Exception{
		// The meta editor gives the directa palette entry. ciclica makes the separator a
		// CiclicaNorte, and tri makes the logic 3.
		metodo("meta", "proceso", DialogosTest::proceso);
		IndagacionDirecta i = (IndagacionDirecta)marco("directa", s -> {
			editores(s).get(0).setText("llueve?");
			marcar(Tablero.boton(s, "ciclica"));
			marcar(Tablero.boton(s, "tri"));
			ok(s);
		});
		assertEquals("llueve?", i.getCriterio().toString());
		assertTrue(i.getSeparadorResalatador() instanceof CiclicaNorte);
		assertEquals(3, i.getLogica());
	}

	@Test
	void elParaGuardaContadorInicioPreguntaYActualizacion() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		MarcoConceptual f = marco("para", s -> {
			// Ticking the first check box makes the start editable. The counter k and start 1 are
			// given; the condition k<10 and the step k+=1 come out of the dialog unchanged.
			marcar(casilla(s));
			uno(s, CCombo.class, 0).setText("k");
			editores(s).get(0).setText("1");
			ok(s);
		});
		// Only the suffix is checked.
		assertTrue(f.getCriterio().toString().endsWith(" k=1;k<10;k+=1"), f.getCriterio().toString());
	}

	@Test
	void elParaCadaUnoGuardaSuDeclaracionAlReabrirseYSuCodigoCompila() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		marco("variable", s -> {
			// Combo.select sends no event, so the Selection listeners are fired by hand after
			// picking the second item. The variable A then gets {1,2}.
			uno(s, Combo.class, 1).select(1);
			uno(s, Combo.class, 1).notifyListeners(SWT.Selection, new Event());
			uno(s, Combo.class, 0).setText("A");
			editores(s).get(0).setText("{1,2}");
			ok(s);
		});
		ForEach f = (ForEach)marco("para cada uno", s -> {
			uno(s, Combo.class, 0).setText("A");
			// Choosing the collection A fills the element name with Ni, which the test then
			// replaces by x.
			assertEquals("Ni", uno(s, CCombo.class, 0).getText());
			uno(s, CCombo.class, 0).setText("x");
			ok(s);
		});
		// The declaration has three parts: type numero, 0 and name x.
		assertEquals(List.of("numero", "0", "x"), List.of(f.getDeclaracion()));
		String[] mostrado = new String[1];
		// Reopening must show x again; the dialog is cancelled after reading it.
		dobleClic(f, s -> {
			mostrado[0] = uno(s, CCombo.class, 0).getText();
			Tablero.cancelar(s);
		});
		assertEquals("x", mostrado[0]);
		// Accepting again, then saving and compiling the folder, checks that the declaration also
		// holds in the generated code.
		dobleClic(f, DialogosTest::ok);
		t.guardar();
		GeneracionTest.compilar(carpeta);
		assertEquals("numero x:A", f.getCriterio().toString());
	}

	@Test
	void laElaboracionLogicaOfreceSusPalabrasYGuardaCriterioReglaYAgrupacion() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		Elaboracion p = (Elaboracion)marco("premisa", s -> {
			Combo c = uno(s, Combo.class, 0);
			// The item is located by its label text, so the choice works in either language.
			c.select(Arrays.asList(c.getItems()).indexOf(etiqueta("VERDADERO")));
			c.notifyListeners(SWT.Selection, new Event());
			marcar(boton(s, "agrupacionfisica"));
			ok(s);
		});
		assertTrue(p.isLogica());
		assertEquals(etiqueta("VERDADERO"), p.getCriterio().toString());
		assertTrue(p.getCuerpo().getReglaDeAdicion() instanceof ReglaSemantica);
		assertTrue(p.isAgrupacionFisica());
	}

	@Test
	void laComprobacionMuestraSuCriterioSinEditarloYQuedaCreada() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		String[] mostrado = new String[1];
		MarcoConceptual c = marco("probar y capturar", s -> {
			// The comprobation's editor is disabled, and its text must equal the frame's
			// criterion.
			assertFalse(editores(s).get(0).isEnabled());
			mostrado[0] = editores(s).get(0).getText();
			ok(s);
		});
		assertEquals(c.getCriterio().toString(), mostrado[0]);
		assertTrue(c.isCreado());
	}

	@Test
	void laImportacionGuardaLaRutaEscogida() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		// The import frame comes from its factory and is added to the body directly, with no
		// palette button. t.esperar runs before the node's frame is read.
		Nodo n = (Nodo)new FabricaDeImportacion(t.pizarra).crear();
		m.getCuerpo().adicionarNodoConMarco(n);
		t.esperar();
		Importacion i = (Importacion)n.getGrafo();
		dobleClic(i, s -> {
			// OK stays off until a path is typed.
			assertFalse(Tablero.boton(s, "OK").isEnabled());
			uno(s, Text.class, 0).setText("/tmp/otro.emm");
			ok(s);
		});
		assertEquals("/tmp/otro.emm", i.getCriterioPresentable());
	}

	/** Opens a new frame's dialog, empties its required field, sees it refused, and cancels. */
	void vacio(String boton,Consumer<Shell> vaciar,String clave){
		// The dialog is cancelled, so marco returns null and the body gains no frame, which the
		// last assertion of the next test checks.
		marco(boton, s -> {
			vaciar.accept(s);
			rechaza(s, clave);
			t.esperar();
			Tablero.cancelar(s);
		});
	}

	@Test
	void unCampoVacioSeRechazaYCancelarQuitaElMarcoNuncaAceptado() throws Exception{
		// Only a return type is given, so OK stays off. Cancelling leaves the board with no node,
		// and metodo sets m to null.
		metodo("java", "Procedimiento con salida", s -> {
			uno(s, Combo.class, 1).setText("numero");
			assertFalse(Tablero.boton(s, "OK").isEnabled());
			t.esperar();
			Tablero.cancelar(s);
		});
		assertTrue(t.nodos().isEmpty());
		metodo("java", "proceso", DialogosTest::proceso);
		vacio("variable", s -> uno(s, Combo.class, 0).setText(""), "M_Digite_nombre_de_la_variable");
		// A blank statement of one space counts as empty.
		vacio("enunciado", s -> editores(s).get(0).setText(" "), "Debe_definirse_el_enunciado");
		vacio("anotación", s -> editores(s).get(0).setText(""), "Debe_definirse_el_enunciado");
		vacio("entrada", s -> editores(s).get(0).setText(""), "Debe_definir_o_usar_una_variable_existente");
		vacio("salida", s -> editores(s).get(0).setText(""), "Debe_definirse_una_salida");
		vacio("si", s -> editores(s).get(0).setText(""), "Debe_definirse_una_proposicion");
		vacio("premisa", s -> uno(s, Combo.class, 0).setText(""), "Debe_definirse_una_elaboracion");
		// The For's counter can be edited only after its check box is ticked.
		vacio("para", s -> {
			marcar(casilla(s));
			uno(s, CCombo.class, 0).setText("");
		}, "Digite_contador");
		assertTrue(m.getCuerpo().getMarcos().isEmpty());
	}

	@Test
	void unNombreOUnaFirmaRepetidosSeRechazan() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		marco("variable", s -> {
			uno(s, Combo.class, 0).setText("x");
			ok(s);
		});
		// A second variable named x is refused, and so is a For counter named x, with a different
		// message key.
		vacio("variable", s -> uno(s, Combo.class, 0).setText("x"), "M_Variable_ya_existe");
		vacio("para", s -> {
			marcar(casilla(s));
			uno(s, CCombo.class, 0).setText("x");
		}, "Variable_ya_existe");
		MetodoConceptual otro = metodo("java", "proceso", s -> {
			uno(s, Combo.class, 0).setText("sumar");
			// Another method named sumar with the same (empty) parameter list is refused.
			rechaza(s, "Metodo_ya_existe");
			// The same name is given twice. The first parameter dialog accepts a; the second finds
			// OK off, shows Argumento_ya_existe and is closed. With parameter a, the signature
			// differs from the first sumar, so OK comes on.
			for(String nombre:new String[]{"a", "a"}){
				Tablero.alAbrirse(p -> {
					uno(p, Text.class, 0).setText(nombre);
					uno(p, Text.class, 1).setText("5");
					if(Tablero.boton(p, "OK").isEnabled())
						Tablero.aceptar(p);
					else{
						rechaza(p, "Argumento_ya_existe");
						p.close();
					}
				});
				Tablero.boton(s, "+").notifyListeners(SWT.Selection, new Event());
			}
			ok(s);
		});
		// The return type was never set here and shows as vacio.
		assertEquals("vacio sumar(numero a)", otro.getCriterioPresentable());
		metodo("java", "proceso", s -> {
			uno(s, Combo.class, 1).setText("numero");
			uno(s, Text.class, 0).setText("total");
			uno(s, Combo.class, 0).setText("sumar");
			// Changing the return type to texto, or the return name to totales, still gives
			// Metodo_ya_existe, so neither part separates it from the first sumar.
			uno(s, Combo.class, 1).setText("texto");
			rechaza(s, "Metodo_ya_existe");
			uno(s, Text.class, 0).setText("totales");
			rechaza(s, "Metodo_ya_existe");
			uno(s, Text.class, 0).setText("");
			uno(s, Combo.class, 0).setText("restar");
			// With a return type but an empty return name, OK stays off even under the new name
			// restar.
			assertFalse(Tablero.boton(s, "OK").isEnabled());
			uno(s, Text.class, 0).setText("total");
			ok(s);
		});
	}

	@Test
	void unValorQueNoEncajaEnSuTipoSeRechaza() throws Exception{
		metodo("java", "proceso", s -> {
			Tablero.alAbrirse(p -> {
				uno(p, Text.class, 0).setText("a");
				// cinco is refused as a value; 5 is then accepted and stored as the string "5".
				uno(p, Text.class, 1).setText("cinco");
				rechaza(p, "Valor_no_valido");
				uno(p, Text.class, 1).setText("5");
				ok(p);
			});
			Tablero.boton(s, "+").notifyListeners(SWT.Selection, new Event());
			ok(s);
		});
		assertEquals("5", ((Parametro)m.getParametros().get(0)).getValor());
	}

	@Test
	void unOperadorEntraEnLaPoscondicionDeUnProcedimientoConSalida() throws Exception{
		metodo("java", "Procedimiento con salida", s -> {
			// The caret is put at offset 6, right after "doble ", so the chosen operator is
			// inserted there, giving "doble >".
			editores(s).get(1).setText("doble ");
			editores(s).get(1).setCaretOffset(6);
			elegir(s, MarcoDeTrabajoLMC.tooltips.getString("OperadoresRelacionales"), ">");
			ok(s);
		});
		assertEquals("doble >", m.getPoscondicion());
		// The language is switched to English so the defined-values menu offers null. It is set
		// back to Spanish in finally so later tests see Spanish labels.
		DPreferencias.mngPreferencias.crearPropiedad("AIA", "idioma", "english");
		try{
			metodo("java", "Procedimiento con salida", s -> {
				// The second method gets the name mitad, and m now points to it for the final
				// assertion.
				uno(s, Combo.class, 0).setText("mitad");
				editores(s).get(1).setText("x != ");
				editores(s).get(1).setCaretOffset(5);
				elegir(s, MarcoDeTrabajoLMC.tooltips.getString("ValoresDefinidos"), "null");
				ok(s);
			});
		}finally{
			DPreferencias.mngPreferencias.crearPropiedad("AIA", "idioma", "español");
		}
		assertEquals("x != null", m.getPoscondicion());
	}

	@Test
	void unRetornoConLaEtiquetaNoLaGuardaCuandoElMetodoPasaADevolverUnValor() throws Exception{
		metodo("java", "proceso", DialogosTest::proceso);
		MarcoConceptual r = marco("enunciado", s -> {
			// The statement is marked as a return while the method still returns nothing.
			marcar(boton(s, "retorno"));
			ok(s);
		});
		// The method then gets a return type numero and a return name total.
		dobleClic(m, s -> {
			uno(s, Combo.class, 1).setText("numero");
			uno(s, Text.class, 0).setText("total");
			ok(s);
		});
		dobleClic(r, s -> {
			// Reopening the return statement shows an empty editor with OK off, until total is
			// typed.
			assertEquals("", editores(s).get(0).getText());
			assertFalse(Tablero.boton(s, "OK").isEnabled());
			editores(s).get(0).setText("total");
			ok(s);
		});
		assertEquals("total", r.getCriterio().toString());
	}
}
