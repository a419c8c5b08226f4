/*
 * A dialog that edits one inquiry node of the graph: a plain condition, a switch, a counted for
 * loop or a for-each over an array. cargarHojasDelDialogo builds one tab, and
 * llenarDialogoDePregunta picks the form from the node's runtime type. In the for form, three rows
 * (start, condition, update) each switch between an editable mode and a read-only label, and they
 * share the declaracion, pregunta and actualizacion arrays, so renaming the counter in one row
 * updates the other two. Each focused editor records its index in texto_n, and the toolbars are
 * rebuilt so their menus insert into that editor. extraerInformacion writes the widget state back
 * to the node when the dialog is accepted.
 */
package com.telrivik.presentacion.dialogos.sintaxis;

import com.componentes.diseno.lmc.marcosDeReferencia.IObservador;
import com.componentes.diseno.lmc.marcosDeReferencia.Paquete;
import com.fGrafico.logica.corazon.grafo.AGrafo;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.TVariable;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Indagacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionDirecta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionRecursiva;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Entrada;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.IndagacionSelectiva;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.IndagacionSimple;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.selectiva.Switch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.DoWhile;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.For;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.ForEach;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.While;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.CiclicaNorte;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalVertical;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

public class DialogoDeIndagacion extends DialogoDeMarcoConceptual {
	/**
	 * Three-slot views of the for parts, filled from the node in llenarFor or llenarForEach. Slot
	 * 1 of declaracion is the counter name and slot 2 its start value; slot 2 is the iteration
	 * variable in for-each.
	 */
	String[] declaracion;
	/**
	 * Condition as left side, relational operator, right side; the left side always follows the
	 * counter name.
	 */
	String[] pregunta;
	/**
	 * Update as variable, incremental operator, amount; slot 0 also follows the counter name.
	 */
	String[] actualizacion;

	protected Composite CInicio;
	protected CCombo CDefContador;
	protected Button BIguContador;
	protected Label LDeclaracion;
	protected StyledText STValContador;
	protected Button BActContador;
	protected Label LVariable_i;
	protected Composite CDeclaracion;
	protected CCombo CDefVariable_i;
	protected Combo CEscogenciaDeArreglo;
	protected Composite CPregunta;
	protected StyledText STDefPregunta;
	protected Button BOpePregunta;
	protected Label LPregunta;
	protected StyledText STValPregunta;
	protected Button BActPregunta;
	protected Composite CActualizacion;
	protected StyledText STDefActualizacion;
	protected Button BOpeActualizacion;
	protected Label LActaulizacion;
	protected StyledText STValActualizacion;
	protected Button BActActualizacion;
	StyledText STNombre;
	Button BPregunta;
	/**
	 * The node's graph cast once in the constructor; every branch below tests its runtime type.
	 */
	Indagacion indagacion;
	Button BNumero;
	Button BTexto;
	/**
	 * True when the separator is horizontal-vertical or horizontal-central; the radio buttons flip
	 * it, and extraerInformacion turns it back into a separator.
	 */
	boolean directa = false;
	/**
	 * Arity chosen with the radio buttons: 1 to 4, or 1000 for poli.
	 */
	int logica;
	/**
	 * Index of the last focused editor in the array that textosActivos builds: 0 start value, 1
	 * condition left side, 2 condition right side, 3 update variable, 4 update amount.
	 */
	int texto_n;
	Composite CCriterio, CFor;
	ToolItem botonDeVariable, botonDeValores;

	public DialogoDeIndagacion(Shell shell, Nodo nodo, IPizarra pizarra) {
		super(shell, nodo, pizarra);
		indagacion = (Indagacion) nodo.getGrafo();
	}

	/**
	 * The whole form goes on a single tab, labelled with the frame's name and given a fixed icon.
	 */
	protected void cargarHojasDelDialogo() {
		Composite hojaDeCodigo = UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
		llenarDialogoDePregunta(hojaDeCodigo);

		llenarItem(hojaDeCodigo, marco.getNombre(), MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeIndagacion.png"));
	}

	/**
	 * Fills the row horizontally with a fixed height of 22, so every caption in the criteria group
	 * lines up.
	 */
	private Label meterLabel(Label label) {
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.heightHint = 22;
		label.setLayoutData(gd);
		return label;
	}

	/**
	 * Each editor carries its own index n. On focus it stores n in texto_n and enables both
	 * toolbars, so menu picks go into this editor. With conAncho the width is fixed at 100 and the
	 * editor doesn't stretch.
	 */
	private StyledText getTexto(Composite c, String textoInicial, boolean conAncho, final int n) {
		StyledText texto = crearEditor(c, new StringBuffer(textoInicial), SWT.MULTI | Dialogo.OPCION);
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.grabExcessHorizontalSpace = true;
		if (conAncho) {
			data.widthHint = 100;
			data.grabExcessHorizontalSpace = false;
		}
		texto.setLayoutData(data);
		texto.setText(textoInicial);
		texto.addListener(SWT.FocusIn, e -> {
			texto_n = n;
			barraDelLenguaje.setEnabled(true);
			barraDeMarcosDeReferencia.setEnabled(true);
		});
		return texto;
	}

	/**
	 * An editable combo offering i, j and k as counter names; with conAncho it stays 101 wide and
	 * doesn't stretch.
	 */
	private CCombo getCombo(Composite c, String textoInicial, boolean conAncho) {
		CCombo combo = new CCombo(c, SWT.FLAT | SWT.SIMPLE | Dialogo.OPCION);
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.grabExcessHorizontalSpace = true;
		if (conAncho) {
			data.widthHint = 101;
			data.grabExcessHorizontalSpace = false;
		}
		combo.setLayoutData(data);
		String[] subindices = { "i", "j", "k" };
		combo.setItems(subindices);
		combo.setText(textoInicial);
		return combo;
	}

	/**
	 * Offers iteration names with a type prefix and subscript. escogerElTipo fills it in
	 * automatically from the chosen array's element type.
	 */
	private CCombo getComboForEachDeVariables_i(Composite c, String textoInicial, boolean conAncho) {
		CCombo combo = new CCombo(c, SWT.FLAT | SWT.SIMPLE | Dialogo.OPCION);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String[] subindices = { "L_i", "N_i", "T_i", "L_j", "N_j", "T_j" };
		combo.setItems(subindices);
		combo.setText(textoInicial);
		return combo;
	}

	/**
	 * Right-aligned check box that turns a read-only row back into edit mode.
	 */
	private Button getCheck(Composite c) {
		Button check = UI.ui.crearBoton(c, "", SWT.CHECK);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.END;
		check.setLayoutData(data);
		return check;
	}

	/**
	 * Fixed 18 by 18 cell, so the operator button stays square next to the editors.
	 */
	private Button crearUnBonton(Composite c, int estilo) {
		Button boton = UI.ui.crearBoton(c, "", estilo);
		GridData gd = new GridData();
		gd.heightHint = 18;
		gd.widthHint = 18;
		boton.setLayoutData(gd);
		return boton;
	}

	/**
	 * Spans three columns of the four-column row; with the check box added by getCheck the row
	 * stays full in read-only mode.
	 */
	Label getLabel(Composite c) {
		Label l = UI.ui.crearLabel(c, "");
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.horizontalSpan = 3;
		data.grabExcessHorizontalSpace = true;
		l.setLayoutData(data);
		return l;
	}

	/**
	 * Rebuilds the start row inside CInicio. Edit mode puts four cells in the row: counter combo,
	 * assignment button, start value editor and a checked box. Read-only mode shows a label such
	 * as "i = 0" next to an unchecked box. The widgets of the other mode are disposed and nulled
	 * first, because the null checks later in the method and in the other rows rely on it.
	 */
	private void armarInicio(final Composite criterio, boolean enEdicion) {
		if (enEdicion) {
			if (LDeclaracion != null) {
				LDeclaracion.dispose();
				LDeclaracion = null;
				BActContador.dispose();
				BActContador = null;
			}
			// The counter combo takes its text from declaracion[1], so it keeps the last value
			// written to that slot.
			CDefContador = getCombo(CInicio, declaracion[1], true);
			// Renaming the counter rewrites slot 0 of pregunta and actualizacion, whichever widget
			// shows them. For example, with pregunta {"i","<","n"} and the condition row
			// read-only, typing j changes its label to "j<n". The label joins the parts without
			// spaces.
			CDefContador.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					String text = CDefContador.getText();
					actualizacion[0] = text;
					pregunta[0] = text;
					declaracion[1] = text;
					if (STDefPregunta != null) {
						STDefPregunta.setText(CDefContador.getText());
					} else {
						LPregunta.setText(pregunta[0] + pregunta[1] + pregunta[2]);
					}
					if (STDefActualizacion != null) {
						STDefActualizacion.setText(CDefContador.getText());
					} else if (LActaulizacion != null) {
						LActaulizacion.setText(actualizacion[0] + actualizacion[1] + actualizacion[2]);
					}
					verificarContador();
				}
			});
			// The combo isn't a text target for the toolbars, so they are disabled while it has
			// focus.
			CDefContador.addListener(SWT.FocusIn, e -> {
				barraDelLenguaje.setEnabled(false);
				barraDeMarcosDeReferencia.setEnabled(false);
			});
			Paquete[] paqs = crearPaquetesDeOperadorDeAsignacion();
			// The assignment set holds one package, so getItemDeInicio always returns 0 here.
			BIguContador = crearBotonMultiple(CInicio, paqs, getItemDeInicio(actualizacion[1], paqs));
			// Index 0 ties the start value editor to slot 0 of textosActivos.
			STValContador = getTexto(CInicio, declaracion[2], false, 0);
			BActContador = UI.ui.crearBoton(CInicio, "", SWT.CHECK);
			BActContador.setSelection(true);
		} else {
			if (CDefContador != null) {
				CDefContador.dispose();
				CDefContador = null;
				BIguContador.dispose();
				BIguContador = null;
				STValContador.dispose();
				STValContador = null;
				BActContador.dispose();
				BActContador = null;
			}
			LDeclaracion = getLabel(CInicio);
			LDeclaracion.setText(declaracion[1] + " = " + declaracion[2]);
			BActContador = getCheck(CInicio);
		}
		// A new listener goes on each new check box. Unchecking copies the combo and value editor
		// into a fresh declaracion before the rebuild disposes them, which keeps the edits in
		// read-only mode. Checking rebuilds the edit widgets from that saved array.
		BActContador.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent arg) {
				boolean b = BActContador.getSelection();
				if (!b) {
					declaracion = new String[] { declaracion[0], CDefContador.getText(), STValContador.getText() };
				}
				armarInicio(criterio, b);
			}
		});
		// The editor set has changed, so the toolbars are rebuilt to target the right editor.
		// Layout is then redone on the group and its parent, because the rows changed size.
		rearmarBarra();
		criterio.layout();
		criterio.getParent().layout();
	}

	/**
	 * Lists every array or collection that traerArreglos finds, by name. The listener below then
	 * drives the iteration variable and the OK button from the selection.
	 */
	private Combo getComboDeArreglos(Composite c, String textoInicial, boolean conAncho) {
		Combo combo = new Combo(c, SWT.FLAT | Dialogo.OPCION);
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.grabExcessHorizontalSpace = true;
		combo.setLayoutData(data);

		String[][] arreglo = traerArreglos();
		if (arreglo != null) {
			for (String[] cad : arreglo) {
				combo.add(cad[2]);
			}
		}
		combo.addModifyListener(new ModifyListener() {
			// Type prefix: L for text containing logico or logic, N for numero or number, T
			// otherwise. The first of i, j, k not already declared in the method is used, for
			// example "Ni". If all three exist, the bare prefix is used. A frame that already has
			// its iteration variable keeps it.
			private void escogerElTipo(String cad) {
				if (!((ForEach) indagacion).getDeclaracion()[2].isEmpty())
					return;
				String var = "";
				if (cad.contains("logico") || cad.contains("logic")) {
					var = "L";
				} else if (cad.contains("numero") || cad.contains("number")) {
					var = "N";
				} else {
					var = "T";
				}
				MetodoConceptual mc = (MetodoConceptual) marco.getMetodoConceptualContenedor();
				for (String sub : new String[] { "i", "j", "k" }) {
					if (!mc.existeEstaVariable(indagacion, var + sub)) {
						CDefVariable_i.setText(var + sub);
						return;
					}
				}
				CDefVariable_i.setText(var);
			}

			// Turns a count into bracket pairs, for example "2" becomes "[][]". Here the count is
			// already the element's dimension, one less than the array's.
			private String dim(String d) {
				String cad = "";
				for (int i = 0; i < Integer.parseInt(d); i++) {
					cad += "[]";
				}
				return cad;
			}

			// Enables the iteration variable and OK only when the text exactly matches a collected
			// array name and, once the dialog is built, the iteration name is free. The label then
			// shows the element type, for example {"numero","1","m"} becomes "numero[]". Any other
			// text disables both and restores the default label.
			public void modifyText(ModifyEvent me) {
				if (arreglo != null) {
					for (String[] var : arreglo) {
						if (var[2].equals(combo.getText())) {
							CDefVariable_i.setEnabled(true);
							escogerElTipo(var[0]);
							OK.setEnabled(true);
							if (FMensaje != null) {
								verificarContador();
							}
							LVariable_i.setText(var[0] + dim(var[1]));
							return;
						}
					}
				}
				CDefVariable_i.setEnabled(false);
				OK.setEnabled(false);
				LVariable_i.setText(getEtiqueta("declaracion"));
			}
		});
		// Setting the text fires the listener above, so the initial selection already sets the
		// label and the enabled state. That is why CDefVariable_i and LVariable_i must exist
		// before this call.
		combo.setText(textoInicial);
		return combo;
	}

	/**
	 * Collects {element type, element dimension, name} for each visible variable that can be
	 * iterated. Inputs always count and store dimension minus one. Variables count when their
	 * dimension is positive, or when they are collections; a collection gives its element type and
	 * "0". For example, a numeric variable m of dimension 2 gives {"numero","1","m"}.
	 */
	private String[][] traerArreglos() {
		MetodoConceptual mc = (MetodoConceptual) marco.getMetodoConceptualContenedor();
		List<Nodo> variables_entradas = new ArrayList<Nodo>();
		mc.getListaDeVariables(marco, variables_entradas);
		List<String[]> variables = new ArrayList<String[]>();
		for (Nodo nodo_variable : variables_entradas) {
			AGrafo gve = nodo_variable.getGrafo();
			if (gve instanceof Entrada) {
				Entrada e = (Entrada) gve;
				variables.add(new String[] { e.getTipo(), String.valueOf(e.getDimension() - 1), e.getNombre() });

			} else if (gve instanceof Variable) {
				Variable v = (Variable) gve;
				if (v.getDimension() > 0) {
					variables.add(new String[] { v.getTipo(), String.valueOf(v.getDimension() - 1), v.getNombre() });
				} else if (v.getColeccion()) {
					variables.add(new String[] { v.getTipoDeLaColeccion(), "0", v.getNombre() });
				}
			}
		}
		// With nothing found this is an empty array, not null.
		return variables.toArray(new String[variables.size()][3]);
	}

	/**
	 * The iteration combo is made before the array combo, because the array combo's initial
	 * setText runs a listener that enables it and renames it.
	 */
	private void armarDeclaracion() {
		CDefVariable_i = getComboForEachDeVariables_i(CDeclaracion, declaracion[2], true);
		CDefVariable_i.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Writes into the cloned declaracion from llenarForEach; the node changes only in
				// extraerInformacion.
				declaracion[2] = CDefVariable_i.getText();
				if (FMensaje != null) {
					verificarContador();
				}
			}
		});
		UI.ui.crearLabel(CDeclaracion, " : ");
		CEscogenciaDeArreglo = getComboDeArreglos(CDeclaracion, ((ForEach) indagacion).getArreglo(), true);
		// No array chosen means no iteration name can be edited yet.
		CDefVariable_i.setEnabled(!CEscogenciaDeArreglo.getText().isEmpty());
	}

	/**
	 * Builds a square button that shows the start package and opens a menu of the other packages.
	 * Each package's observer calls setearToolItem, so a menu pick replaces the button's image,
	 * tooltip and data. extraerInformacion later reads the operator back from getData().
	 */
	private Button crearBotonMultiple(Composite c, Paquete[] paquetes, int itemDeInicio) {
		Button BOpeX = crearUnBonton(c, SWT.FLAT | 0x200000);
		BOpeX.setData("paquetes", paquetes);
		setearToolItem(paquetes[itemDeInicio], BOpeX);
		crearEscucha(crearMenu(paquetes, BOpeX), c, BOpeX);
		return BOpeX;
	}

	/**
	 * The operator string goes in the button's default data slot, which the row listeners and
	 * extraerInformacion read.
	 */
	private void setearToolItem(Paquete paquete, Button boton) {
		boton.setImage(paquete.imagen);
		boton.setData(paquete.operador);
		boton.setToolTipText(paquete.asistencia);
	}

	/**
	 * Six comparison operators, in the order <, <=, >, >=, ==, !=. getItemDeInicio selects among
	 * them by position.
	 */
	private Paquete[] crearPaquetesDeOperadoresRelacionales() {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		IObservador o = new IObservador() {
			@Override
			public void actualizar(Object obj) {
				setearToolItem((Paquete) ((Object[]) obj)[0], (Button) ((Object[]) obj)[1]);
			}
		};
		return new Paquete[] { new Paquete("<", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "menor.png"), getEtiqueta("menor"), o),
				new Paquete("<=", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "menorIgual.png"), getEtiqueta("menorigual"), o),
				new Paquete(">", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "mayor.png"), getEtiqueta("mayor"), o),
				new Paquete(">=", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "mayorIgual.png"), getEtiqueta("mayorigual"), o),
				new Paquete("==", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "igual.png"), getEtiqueta("igual"), o),
				new Paquete("!=", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "diferente.png"), getEtiqueta("diferente"), o) };
	}

	/**
	 * Only += and -= are offered for the update step.
	 */
	private Paquete[] crearPaquetesDeOperadoresIncrementales() {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		IObservador o = new IObservador() {
			@Override
			public void actualizar(Object obj) {
				setearToolItem((Paquete) ((Object[]) obj)[0], (Button) ((Object[]) obj)[1]);
			}
		};
		return new Paquete[] { new Paquete("+=", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "incremento.png"), getEtiqueta("incremento"), o),
				new Paquete("-=", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "decremento.png"), getEtiqueta("decremento"), o) };
	}

	private Paquete[] crearPaquetesDeOperadorDeAsignacion() {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		IObservador o = new IObservador() {
			@Override
			public void actualizar(Object obj) {
				setearToolItem((Paquete) ((Object[]) obj)[0], (Button) ((Object[]) obj)[1]);
			}
		};
		return new Paquete[] { new Paquete("=", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "asignacion.png"), getEtiqueta("asignacion"), o) };
	}

	/**
	 * Returns the index of the package whose operator equals cad, or 0 when none does. For
	 * example, "<=" among the relational packages gives 1, and an unknown operator falls back to
	 * the first package.
	 */
	private int getItemDeInicio(String cad, Paquete[] paquetes) {
		int i = 0;
		for (Paquete paquete : paquetes) {
			if (paquete.operador.equals(cad))
				return i;
			i++;
		}
		return 0;
	}

	/**
	 * Returns the last focused for-editor as a one-element array. It returns null when that editor
	 * is currently disposed, for example after its row went read-only. The order of the array must
	 * match the n values passed to getTexto.
	 */
	private StyledText[] textosActivos() {
		StyledText[] st = { STValContador, STDefPregunta, STValPregunta, STDefActualizacion, STValActualizacion };
		if (st[texto_n] != null) {
			st = new StyledText[] { st[texto_n] };
		} else {
			st = null;
		}
		return st;
	}

	/**
	 * Replaces the language toolbar under CFor and the frame-of-reference bar so their menus
	 * target textosActivos. If the toolbar isn't created yet, as while llenarFor builds the rows,
	 * nothing happens; llenarDialogoDePregunta then creates both bars once. With no active editor,
	 * both bars are disabled.
	 */
	private void rearmarBarra() {
		if (barraDelLenguaje == null)
			return;
		StyledText[] textos = textosActivos();
		barraDelLenguaje.dispose();
		crearBarraDeFor(CFor, textos);
		crearLosMarcosDeReferencia(CCriterio, textos);
		if (textos == null) {
			barraDelLenguaje.setEnabled(false);
			barraDeMarcosDeReferencia.setEnabled(false);
		}
	}

	/**
	 * Same edit/read-only switch as armarInicio, applied to the condition row. The left side is
	 * not editable because the counter combo always supplies it. The right side is registered as
	 * editor 2.
	 */
	private void armarPregunta(final Group criterio, boolean enEdicion) {
		if (enEdicion) {
			if (LPregunta != null) {
				LPregunta.dispose();
				LPregunta = null;
				BActPregunta.dispose();
				BActPregunta = null;
			}
			STDefPregunta = getTexto(CPregunta, pregunta[0], true, 1);
			STDefPregunta.setEditable(false);
			Paquete[] paqs = crearPaquetesDeOperadoresRelacionales();
			BOpePregunta = crearBotonMultiple(CPregunta, paqs, getItemDeInicio(pregunta[1], paqs));
			STValPregunta = getTexto(CPregunta, pregunta[2], false, 2);
			BActPregunta = new Button(CPregunta, SWT.CHECK);
			BActPregunta.setSelection(true);
		} else {
			if (STDefPregunta != null) {
				STDefPregunta.dispose();
				STDefPregunta = null;
				BOpePregunta.dispose();
				BOpePregunta = null;
				STValPregunta.dispose();
				STValPregunta = null;
				BActPregunta.dispose();
				BActPregunta = null;
			}
			LPregunta = getLabel(CPregunta);
			LPregunta.setText(pregunta[0] + pregunta[1] + pregunta[2]);
			BActPregunta = getCheck(CPregunta);
		}
		BActPregunta.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent arg) {
				boolean b = BActPregunta.getSelection();
				// Saves the operator currently on the button and the typed right side before the
				// edit widgets are disposed.
				if (!b) {
					pregunta = new String[] { pregunta[0], (String) BOpePregunta.getData(), STValPregunta.getText() };
				}
				armarPregunta(criterio, b);
			}
		});
		rearmarBarra();
		criterio.layout();
		criterio.getParent().layout();
	}

	/**
	 * Same switch for the update row. The variable is fixed to the counter, the operator is += or
	 * -=, and the amount is editor 4.
	 */
	private void armarActualizacion(final Group criterio, boolean enEdicion) {
		if (enEdicion) {
			if (LActaulizacion != null) {
				LActaulizacion.dispose();
				LActaulizacion = null;
				BActActualizacion.dispose();
				BActActualizacion = null;
			}
			STDefActualizacion = getTexto(CActualizacion, actualizacion[0], true, 3);
			STDefActualizacion.setEditable(false);
			Paquete[] paqs = crearPaquetesDeOperadoresIncrementales();
			BOpeActualizacion = crearBotonMultiple(CActualizacion, paqs, getItemDeInicio(actualizacion[1], paqs));
			STValActualizacion = getTexto(CActualizacion, actualizacion[2], false, 4);
			BActActualizacion = new Button(CActualizacion, SWT.CHECK);
			BActActualizacion.setSelection(true);
		} else {
			if (STDefActualizacion != null) {
				STDefActualizacion.dispose();
				STDefActualizacion = null;
				BOpeActualizacion.dispose();
				BOpeActualizacion = null;
				STValActualizacion.dispose();
				STValActualizacion = null;
				BActActualizacion.dispose();
				BActActualizacion = null;
			}
			LActaulizacion = getLabel(CActualizacion);
			LActaulizacion.setText(actualizacion[0] + actualizacion[1] + actualizacion[2]);
			BActActualizacion = getCheck(CActualizacion);
		}
		BActActualizacion.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent arg) {
				boolean b = BActActualizacion.getSelection();
				// Saves the chosen increment operator and amount before the edit widgets go away.
				if (!b) {
					actualizacion = new String[] { actualizacion[0], (String) BOpeActualizacion.getData(), STValActualizacion.getText() };
				}
				armarActualizacion(criterio, b);
			}
		});
		rearmarBarra();
		criterio.layout();
		criterio.getParent().layout();
	}

	/**
	 * A tight grid with no margins and one pixel between columns, so each row lines up with its
	 * caption column.
	 */
	GridLayout getGL(int col, boolean b) {
		GridLayout gl = new GridLayout(col, b);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.horizontalSpacing = 1;
		gl.verticalSpacing = 0;
		return gl;
	}

	GridData getGD() {
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.grabExcessHorizontalSpace = true;
		return data;
	}

	/**
	 * Builds the three for rows, each a caption followed by a four-column composite. Each part
	 * array must be loaded from the node before its armar call reads it. Every row starts
	 * read-only.
	 */
	void llenarFor(Group criterio) {
		meterLabel(UI.ui.crearLabel(criterio, getEtiqueta("Inicio")));
		declaracion = ((For) indagacion).getDeclaracion();
		CInicio = UI.ui.crearComposite(criterio, SWT.FLAT);
		CInicio.setLayout(getGL(4, false));
		CInicio.setLayoutData(getGD());
		armarInicio(criterio, false);

		meterLabel(UI.ui.crearLabel(criterio, getEtiqueta("Pregunta")));
		pregunta = ((For) indagacion).getPregunta();

		CPregunta = UI.ui.crearComposite(criterio, SWT.FLAT);
		CPregunta.setLayout(getGL(4, false));
		CPregunta.setLayoutData(getGD());
		armarPregunta(criterio, false);

		meterLabel(UI.ui.crearLabel(criterio, getEtiqueta("Actualizacion")));
		actualizacion = ((For) indagacion).getActualizacion();
		CActualizacion = UI.ui.crearComposite(criterio, SWT.FLAT);
		CActualizacion.setLayout(getGL(4, false));
		CActualizacion.setLayoutData(getGD());
		armarActualizacion(criterio, false);
	}

	/**
	 * Clones the declaration so typing an iteration name doesn't change the array returned by
	 * getDeclaracion before acceptance. escogerElTipo still reads the node's own array.
	 */
	void llenarForEach(Group criterio) {
		LVariable_i = meterLabel(UI.ui.crearLabel(criterio, getEtiqueta("declaracion")));
		declaracion = ((ForEach) indagacion).getDeclaracion().clone();
		CDeclaracion = UI.ui.crearComposite(criterio, SWT.FLAT);
		CDeclaracion.setLayout(getGL(3, false));
		CDeclaracion.setLayoutData(getGD());
		armarDeclaracion();
	}

	/**
	 * The question-mark button only puts a fixed explanation in the assistance area.
	 */
	private void armarBotonDePregunta(Group criterio) {
		BPregunta = crearUnBonton(criterio, SWT.FLAT | 0x200000);
		BPregunta.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/operandos/pregunta.png"));
		BPregunta.setToolTipText(getTooltip("asistencia_de_indagacion"));
		BPregunta.addMouseListener(new MouseAdapter() {

			public void mouseDown(MouseEvent arg0) {
				setTextoDeAsistencia("explicando la indagacion");
			}
		});
	}

	/**
	 * Picks the form by type: for-each first, then for, then the expression form for every other
	 * type. For the for form, the toolbars are built after all three rows exist and start disabled
	 * until an editor gains focus.
	 */
	private void llenarDialogoDePregunta(Composite padre) {
		CCriterio = UI.ui.crearSeccion(padre, getEtiqueta("Datos"), 1, true)[1];
		if (indagacion instanceof ForEach) {
			Group GCriterio = UI.ui.crearAgrupacion(CCriterio, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), getEtiqueta("Criterio"), indagacion instanceof For ? 2 : 3, false);
			llenarForEach(GCriterio);
		} else if (indagacion instanceof For) {
			CFor = UI.ui.crearComposite(CCriterio, SWT.FLAT);
			CFor.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout gl = new GridLayout();
			gl.marginWidth = 0;
			CFor.setLayout(gl);
			Group GCriterio = UI.ui.crearAgrupacion(CFor, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), getEtiqueta("Criterio"), indagacion instanceof For ? 2 : 3, false);
			llenarFor(GCriterio);
			StyledText[] textos = textosActivos();
			crearBarraDeFor(CFor, textos);
			crearLosMarcosDeReferencia(CCriterio, textos);
			barraDelLenguaje.setEnabled(false);
			barraDeMarcosDeReferencia.setEnabled(false);
		} else {
			Group GCriterio = UI.ui.crearAgrupacion(CCriterio, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), getEtiqueta("Criterio"), indagacion instanceof For ? 2 : 3, false);
			meterLabel(UI.ui.crearLabel(GCriterio, getEtiqueta("Proposicion")));
			// Any other inquiry is edited as one proposition, seeded from the node's criterion.
			STNombre = crearEditor(GCriterio, new StringBuffer(indagacion.getCriterio().toString()), SWT.FLAT | Dialogo.OPCION);
			STNombre.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent arg0) {
					// A blank proposition blocks OK and shows a message, so an empty criterion
					// can't be accepted.
					if (STNombre.getText().trim().isEmpty()) {
						OK.setEnabled(false);
						setTextoDeForma(FMensaje, getEtiqueta("Debe_definirse_una_proposicion"));
					} else {
						OK.setEnabled(true);
						setTextoDeForma(FMensaje, "");
					}

				}
			});
			armarBotonDePregunta(GCriterio);
			// Switches also choose whether their cases compare numbers or text; one of the two
			// radios is always selected from the node.
			if (indagacion instanceof Switch) {
				meterLabel(UI.ui.crearLabel(GCriterio, getEtiqueta("Tipo")));
				Composite CTipo = UI.ui.crearComposite(GCriterio, SWT.FLAT);
				CTipo.setLayout(new GridLayout(2, true));
				CTipo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				BNumero = UI.ui.crearBoton(CTipo, "numero", SWT.RADIO);
				BTexto = UI.ui.crearBoton(CTipo, "texto", SWT.RADIO);
				BTexto.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				if (((Switch) indagacion).isTipoNumero()) {
					BNumero.setSelection(true);
				} else
					BTexto.setSelection(true);
			}

			StyledText[] textos = { STNombre };
			crearBarra(CCriterio, textos, 1, SWT.CENTER | SWT.PUSH);
			crearLosMarcosDeReferencia(CCriterio, textos);
			crearEscuchaDeFoco(barraDelLenguaje, STNombre);
			crearEscuchaDeFoco(barraDeMarcosDeReferencia, STNombre);
			// A node not yet accepted has its placeholder text selected, so typing replaces it.
			if (!indagacion.isCreado()) {
				STNombre.selectAll();
			}
			// The bars are enabled only if the proposition editor actually took focus.
			barraDelLenguaje.setEnabled(STNombre.forceFocus());
			barraDeMarcosDeReferencia.setEnabled(STNombre.forceFocus());
		}
		// Direction and arity appear only for inquiry types outside the six named here.
		if ((indagacion instanceof Indagacion) || (indagacion instanceof IndagacionDirecta) || (indagacion instanceof IndagacionRecursiva)) {
			if ((!(indagacion instanceof IndagacionSimple)) && (!(indagacion instanceof IndagacionSelectiva)) && (!(indagacion instanceof While)) && (!(indagacion instanceof DoWhile)) && (!(indagacion instanceof For)) && (!(indagacion instanceof ForEach))) {

				directa = (indagacion.getSeparadorResalatador() instanceof HorizontalVertical) || (indagacion.getSeparadorResalatador() instanceof HorizontalCentral);
				Group Dirigida = UI.ui.crearAgrupacion(padre, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), getEtiqueta("Dirigida"), 2, true);
				Button botonDirecto = UI.ui.crearBoton(Dirigida, "directa", SWT.FLAT | SWT.RADIO);
				botonDirecto.addListener(SWT.Selection, arg0 -> directa = true);
				botonDirecto.setSelection(directa);
				Button botonCiclico = UI.ui.crearBoton(Dirigida, "ciclica", SWT.FLAT | SWT.RADIO);
				botonCiclico.addListener(SWT.Selection, arg0 -> directa = false);
				botonCiclico.setSelection(!directa);

				logica = indagacion.getLogica();
				Group Logica = UI.ui.crearAgrupacion(padre, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), getEtiqueta("LogicaxValente"), 5, true);

				Button botonMono = UI.ui.crearBoton(Logica, "mono", SWT.FLAT | SWT.RADIO);
				botonMono.addListener(SWT.Selection, e -> logica = 1);
				botonMono.setSelection(logica == 1);

				Button botonBi = UI.ui.crearBoton(Logica, "bi", SWT.FLAT | SWT.RADIO);
				botonBi.addListener(SWT.Selection, e -> logica = 2);
				botonBi.setSelection(logica == 2);

				Button botonTri = UI.ui.crearBoton(Logica, "tri", SWT.FLAT | SWT.RADIO);
				botonTri.addListener(SWT.Selection, e -> logica = 3);
				botonTri.setSelection(logica == 3);

				Button botonTetra = UI.ui.crearBoton(Logica, "tetra", SWT.FLAT | SWT.RADIO);
				botonTetra.addListener(SWT.Selection, e -> logica = 4);
				botonTetra.setSelection(logica == 4);

				Button botonPoli = UI.ui.crearBoton(Logica, "poli", SWT.FLAT | SWT.RADIO);
				botonPoli.addListener(SWT.Selection, e -> logica = 1000);
				botonPoli.setSelection(logica == 1000);
			}
		}
		ponerAsitencia(CCriterio);
		ponerEtiquetaDeMensaje(padre, null);
		// Checks the counter once the message area exists, so OK starts off in the right state.
		if (indagacion instanceof For) {
			verificarContador();
		}
	}

	/**
	 * Checks the name being declared: slot 2 for for-each, slot 1 for for. A name already in the
	 * method wins over an empty one, and both disable OK with a message. For example, a counter i
	 * that the method already declares shows Variable_ya_existe.
	 */
	private void verificarContador() {
		MetodoConceptual mc = (MetodoConceptual) marco.getMetodoConceptualContenedor();
		if (mc.existeEstaVariable(indagacion, declaracion[indagacion instanceof ForEach ? 2 : 1])) {
			OK.setEnabled(false);
			setTextoDeForma(FMensaje, getEtiqueta("Variable_ya_existe"));
		} else {
			if (declaracion[indagacion instanceof ForEach ? 2 : 1].isEmpty()) {
				OK.setEnabled(false);
				setTextoDeForma(FMensaje, getEtiqueta("Digite_contador"));
			} else {
				OK.setEnabled(true);
				setTextoDeForma(FMensaje, "");
			}
		}
	}

	/**
	 * Parses the label set by the array combo back into {type, dimension, name}. "numero[]" with
	 * iteration name Ni gives {"numero","1","Ni"}. A label without brackets gives dimension "0".
	 */
	String[] sacarDeclaracion() {
		String cad = LVariable_i.getText();
		if (cad.contains("[")) {
			int k = 0;
			for (int i = 0; i < cad.length(); i++) {
				if (cad.charAt(i) == '[') {
					k++;
				}
			}
			return new String[] { cad.substring(0, cad.indexOf("[")), Integer.toString(k), CDefVariable_i.getText() };
		} else
			return new String[] { cad, "0", CDefVariable_i.getText() };
	}

	/**
	 * Writes the dialog back to the node on acceptance. For each for row still in edit mode, the
	 * live widgets are read and trimmed; rows already read-only use the values saved when they
	 * were unchecked. Every path ends by marking the node as created, which stops the placeholder
	 * from being selected next time.
	 */
	protected void extraerInformacion() {
		if (indagacion instanceof ForEach) {
			((ForEach) indagacion).setArreglo(CEscogenciaDeArreglo.getText());
			((ForEach) indagacion).setDeclaracion(sacarDeclaracion());
		} else if (indagacion instanceof For) {
			if (BActContador.getSelection()) {
				declaracion = new String[] { declaracion[0], CDefContador.getText().trim(), STValContador.getText().trim() };
			}
			((For) indagacion).setDeclaracion(declaracion);

			if (BActPregunta.getSelection()) {
				pregunta = new String[] { pregunta[0], (String) BOpePregunta.getData(), STValPregunta.getText().trim() };
			}
			((For) indagacion).setPregunta(pregunta);

			if (BActActualizacion.getSelection()) {
				actualizacion = new String[] { actualizacion[0], (String) BOpeActualizacion.getData(), STValActualizacion.getText().trim() };
			}
			((For) indagacion).setActualizacion(actualizacion);
		} else {
			indagacion.setCriterio(new StringBuffer(STNombre.getText()));
			if (indagacion instanceof Switch) {
				((Switch) indagacion).setTipoNumero(BNumero.getSelection());
			}

		}
		// This type test differs from the one that decides whether the direction and arity groups
		// are built. directa and logica keep their defaults when those groups aren't built.
		if ((indagacion instanceof Indagacion) && (!(indagacion instanceof IndagacionSimple)) && (!(indagacion instanceof IndagacionSelectiva))
				&& (!(indagacion instanceof IndagacionRecursiva))) {
			indagacion.setSeparadorResalatador(directa ? new HorizontalVertical() : new CiclicaNorte());
			indagacion.setLogica(logica);
		}
		indagacion.setCreado(true);
	}

	/**
	 * Fixed start values for for rows. A pick replaces the content of the active editor through
	 * meterOperadorRemplazando.
	 */
	protected Paquete[] crearPaquetesDeOperadoresDeValoresDeFor(final StyledText[] texto) {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		IObservador o = new IObservador() {
			@Override
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};
		return new Paquete[] { new Paquete("0", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "cero.png"), "0", o),
				new Paquete("5", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "cinco.png"), "5", o),
				new Paquete("10", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "diez.png"), "10", o),
				new Paquete("longitud(?)", MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "diez.png"), "longitud(?)", o)};
	}

	/**
	 * Builds one package per variable, with a "[?]" for each of up to three dimensions. For
	 * example, a numeric v of dimension 2 gives "v[?][?]". Only the numeric packages are returned,
	 * and the result is null when there are no variables or none is numeric.
	 */
	protected Paquete[] cargarPaquetesDeOperadoresDeVariablesDeFor(final StyledText[] texto, List<Nodo> variables_entradas, MetodoConceptual mc) {
		IObservador o = new IObservador() {
			@Override
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		List<Paquete> numeros = new ArrayList<Paquete>();
		if (variables_entradas.size() > 0) {
			Paquete[] paqs = new Paquete[variables_entradas.size()];
			for (int i = 0; i < paqs.length; i++) {
				String rutaTotal = null;
				TVariable var_ent = (TVariable) variables_entradas.get(i).getGrafo();

				String dim = "";
				switch (var_ent.getDimension()) {
				case 1:
					dim = "[?]";
					break;
				case 2:
					dim = "[?][?]";
					break;
				case 3:
					dim = "[?][?][?]";
					break;
				}

				switch (var_ent.getTIPO()) {
				case NUMERO:
					rutaTotal = ruta + "numero.png";
					paqs[i] = new Paquete(var_ent.getNombre() + dim, MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal), var_ent.getNombre() + dim, o);
					numeros.add(paqs[i]);
					break;
				default:
					paqs[i] = new Paquete(var_ent.getNombre() + dim, MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal), var_ent.getNombre() + dim, o);
					break;
				}
			}
			if (!numeros.isEmpty()) {
				Paquete[] paqsnum = new Paquete[numeros.size()];
				numeros.toArray(paqsnum);
				return paqsnum;
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * The menu is built on every click, not once, so it uses the editor focused at that moment. A
	 * null package set means the variables or values button, told apart by widget identity.
	 * Otherwise the given operator packages are used.
	 */
	protected void crearEscuchaDeFor(final Composite c, final Widget widget, final Paquete[] paquetes) {
		widget.addListener(SWT.Selection, new Listener() {
			private Menu crearMenuDeDeVariableYValor() {
				StyledText[] textos = textosActivos();
				// Uses the frame itself when it is a method, otherwise the method that contains
				// it.
				MetodoConceptual mc = (MetodoConceptual) ((marco instanceof MetodoConceptual) ? marco : marco.getMetodoConceptualContenedor());
				List variables = new ArrayList();
				mc.getListaDeVariables(indagacion, variables);
				Paquete[] paquetes = (widget == botonDeVariable) ? cargarPaquetesDeOperadoresDeVariablesDeFor(textos, variables, mc)
						: crearPaquetesDeOperadoresDeValoresDeFor(textos);
				return (paquetes != null) ? crearMenu(paquetes, (widget == botonDeVariable) ? botonDeVariable : botonDeValores) : null;
			}

			private Menu crearMenuDeSimbolosYFrameworks() {
				StyledText[] textos = textosActivos();
				for (Paquete paq : paquetes) {
					// Rebinds each package to the current editors; packages are shared between
					// clicks, so the last binding wins.
					paq.observador = obj -> meterOperadorRemplazando(obj, textos);
				}

				return (paquetes != null) ? crearMenu(paquetes, widget) : null;
			}

			@Override
			public void handleEvent(Event event) {
				// Places the menu just below the tool item, in screen coordinates. A null menu,
				// such as a variables menu with no numeric variable, shows nothing.
				Rectangle rect = ((ToolItem) widget).getBounds();
				Point pt = new Point(rect.x, rect.y + rect.height);
				pt = c.toDisplay(pt);
				Menu menu = (paquetes == null) ? crearMenuDeDeVariableYValor() : crearMenuDeSimbolosYFrameworks();
				if (menu != null) {
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});
	}

	protected void crearItemDeBarraDeVariableDeFor(ToolBar barra, String ruta, String tooltip) {
		botonDeVariable = new ToolItem(barra, SWT.DROP_DOWN | 0x200000);
		botonDeVariable.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta));
		botonDeVariable.setToolTipText(tooltip);
		crearEscuchaDeFor(barra, botonDeVariable, null);
	}

	protected void crearItemDeBarraDeValoresDeFor(ToolBar barra, String ruta, String tooltip) {
		botonDeValores = new ToolItem(barra, SWT.DROP_DOWN | 0x200000);
		botonDeValores.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta));
		botonDeValores.setToolTipText(tooltip);
		crearEscuchaDeFor(barra, botonDeValores, null);
	}

	/**
	 * For dialogs take the lazy menus of crearEscuchaDeFor so they follow focus changes. Other
	 * types get a menu built once from the packages.
	 */
	@Override
	protected void crearItemDeBarra(ToolBar barra, Image imagen, String tooltip, Paquete[] paquetes) {
		ToolItem botonItem = new ToolItem(barra, SWT.DROP_DOWN | 0x200000);
		botonItem.setImage(imagen);
		botonItem.setToolTipText(tooltip);
		if (indagacion instanceof For) {
			crearEscuchaDeFor(barra, botonItem, paquetes);
		} else {
			crearEscucha(crearMenu(paquetes, botonItem), barra, botonItem);
		}
	}

	/**
	 * The variables and values buttons come first, then a separator and the grouping, relational,
	 * logical and arithmetic operator menus. rearmarBarra calls this again after disposing the
	 * previous bar.
	 */
	protected void crearBarraDeFor(Composite criterio, final StyledText[] textos) {
		barraDelLenguaje = crearLaBarra(criterio, 3, GridData.END);
		crearItemDeBarraDeVariableDeFor(barraDelLenguaje, "AIA_GaleriaGrafica_LMC/marcos/operandos/variables.png", getTooltip("VariablesDefinidas"));
		crearItemDeBarraDeValoresDeFor(barraDelLenguaje, "AIA_GaleriaGrafica_LMC/marcos/valores/valores.png", getTooltip("ValoresDefinidos"));
		new ToolItem(barraDelLenguaje, SWT.SEPARATOR);
		crearItemDeBarra(barraDelLenguaje, "AIA_GaleriaGrafica_LMC/marcos/operandos/agrupadores.png", getTooltip("OperadoresDeAgrupacion"), crearPaquetesDeOperadoresDeAgrupacion(textos));
		crearItemDeBarra(barraDelLenguaje, "AIA_GaleriaGrafica_LMC/marcos/operandos/relacionales.png", getTooltip("OperadoresRelacionales"), crearPaquetesDeOperadoresDeRelacion(textos));
		crearItemDeBarra(barraDelLenguaje, "AIA_GaleriaGrafica_LMC/marcos/operandos/logicos.png", getTooltip("OperadoresLogicos"), crearPaquetesDeOperadoresDeLogica(textos));
		crearItemDeBarra(barraDelLenguaje, "AIA_GaleriaGrafica_LMC/marcos/operandos/aritmeticos.png", getTooltip("OperadoresAritmeticos"), crearPaquetesDeOperadoresDeAritmetica(textos));
	}
}
