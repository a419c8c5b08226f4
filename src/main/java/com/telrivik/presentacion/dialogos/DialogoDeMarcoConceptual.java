/*
 * Builds the shared parts of the dialogs that edit a conceptual frame node on a board: toolbars of
 * drop-down menus whose items insert operators, constants, variable names and import call
 * signatures into StyledText editors, plus an assistance panel and a bar of reference frames. Each
 * menu entry is a Paquete built with an observer. crearItemDeBarra turns a Paquete array into a
 * drop-down ToolItem and Menu. Selecting an entry calls the package's ejecutar with an array whose
 * first element is that package, and the observers pass it to meterOperadorRemplazando or
 * meterOperadorAgrupando, which edit the focused text. Arming an entry writes its assistance into
 * TAsitencia, so ponerAsitencia must run before any menu is used. The frame comes from the node's
 * graph, and most builders resolve its containing MetodoConceptual to pick the language and the
 * variables.
 */
package com.telrivik.presentacion.dialogos;

import com.admin.Info;
import com.aia.MarcoIngenierilArtistico;
import com.apariencia.LandF;
import com.componentes.diseno.lmc.marcosDeReferencia.IMarcoDeReferecia;
import com.componentes.diseno.lmc.marcosDeReferencia.IObservador;
import com.componentes.diseno.lmc.marcosDeReferencia.Paquete;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.IProductorDeMarcoDeReferencia;
import com.gui.logica.api.lmc.TVariable;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.DialogoGUI;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.GCaracteristica;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.preferencias.Icono;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.Invocacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.selectiva.Switch;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import fGT.ILogueable;

import fGrafico.IPizarra;

import fTextual.IEditor;
import fTextual.IEscaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.internal.forms.widgets.FormHeading;

/**
 * <p>
 * DialogoDeMarcoConceptual es la superclase de los dialogos de marcos conceptuales.
 * </p>
 */

public abstract class DialogoDeMarcoConceptual extends
		DialogoGUI {

	/**
	 * Board that owns the node; cancelar walks its nodes and asks it to remove the node being
	 * edited.
	 */
	protected Pizarra pizarra;
	protected Nodo nodo;
	/**
	 * Graph of the edited node, cast to MetodoConceptual in the constructor; its concrete class
	 * picks the publicity label, the offered variables and whether object reference frames appear.
	 */
	protected MarcoConceptual marco;
	protected StringBuffer codigo;
	
	protected Combo CNombre;
	protected StyledText STNombre;
	protected ToolBar barraDelLenguaje;
	protected ToolBar barraDeMarcosDeReferencia;
	/**
	 * Rich text panel that shows the assistance of the armed menu entry; null until ponerAsitencia
	 * runs.
	 */
	protected FormText TAsitencia;
	/**
	 * Holder of the reference frame bar; null until crearGrupoParaLosMarcosDeReferencia runs,
	 * which crearLosMarcosDeReferencia uses to tell a first build from a rebuild.
	 */
	protected Composite CMarcosDeReferencia;

	/**
	 * 
	 * @param padre
	 * @param nodo
	 * @param pizarra
	 */
	public DialogoDeMarcoConceptual(Shell padre, Nodo nodo, IPizarra pizarra) {
		super(padre);
		this.nodo = nodo;
		// The cast assumes every node given to these dialogs holds a MarcoConceptual graph; any
		// other graph throws ClassCastException here.
		this.marco = (MarcoConceptual) nodo.getGrafo();
		this.pizarra = (Pizarra) pizarra;
		if (marco.isResummido())
			return;
	}

	@Override
	protected void dibujarImagenDeFondo(GC gc) {
		super.dibujarImagenDeFondo(gc);
		// The board's artifact director must also be an ILogueable; logo 2 is drawn flush with the
		// right edge of the publicity area at its top, so it stays visible when the dialog is
		// resized.
		Image imagen = ((ILogueable)pizarra.getDirectorDeArtefactos()).getLogo(2);
		gc.drawImage(imagen, publicidad.getSize().x - imagen.getBounds().width, 0);
	}
	
	protected String getTextoDePublicidad() {
		// The heading text is the label whose key is the frame's simple class name, so each frame
		// subclass needs its own entry in the label bundle.
		return getEtiqueta(marco.getClass().getSimpleName());
	}

	/**
	 * Only acts while the frame has not yet been created; cancelling an existing frame leaves the
	 * board untouched.
	 */
	protected void cancelar() {
		if (! marco.isCreado()) {
			List<Nodo> nodos = pizarra.getNodos();
			for (int i = 0; i < nodos.size(); i++) {
				Nodo nodo = nodos.get(i);
				// Clears the chosen frames of every conceptual method on the board before the node
				// goes away, so no method keeps a choice made during this unfinished creation.
				if (nodo.getGrafo() instanceof MetodoConceptual)
					((MetodoConceptual)nodo.getGrafo()).borrarMarcosEscogidos();
			}
			pizarra.borrarNodoCancelado(this.nodo);
			return;
		}
	}

	protected String[] sacarListaDeAsersionesDisponibles() {
    	// Copies the criteria of a fresh Invocacion into an array of the same size, in iteration
    	// order; an empty list gives an empty array.
    	List asersiones = new Invocacion().getCriterios();
		String[] lista = new String[asersiones.size()];
		Iterator<String> i = asersiones.iterator();
		int k = 0;
		while (i.hasNext()) {
			lista[k] = i.next();
			k++;
		}
		return lista;
    }
	
	// Devuelve el texto que tiene el foco o, si ninguno lo tiene, el primero.
	private StyledText escogerTexto(StyledText[] textos) {
		// Needs at least one text; with a single text it is returned without checking focus.
		StyledText texto = textos[0];
		if (textos.length > 1)
		for (int i = 0; i < textos.length; i++) {
			if (textos[i].isFocusControl()) {
				texto = textos[i];
				break;
			}
		}
		
		return texto;
	}
	
	/**
	 * 
	 * Evento de seleccion de operadores. Reemplaza la seleccion por el operador
	 * o lo inserta en la posicion del cursor.
	 * 
	 * @param obj
	 * @param textos
	 */
	protected void meterOperadorRemplazando(Object obj, StyledText[] textos) {
		// The edit goes to whichever text has focus, so one menu can serve several editors of the
		// same dialog.
		StyledText texto = escogerTexto(textos);
		
		// obj is the array passed by the menu selection in crearMenu; only its first element, the
		// package, is read.
		Paquete p = (Paquete)((Object[])obj)[0];
		Point x1x2 = texto.getSelection();
		StringBuffer s = new StringBuffer(texto.getText());
	
		// With a selection, the selected range is replaced and the caret goes right after the
		// operator; e.g. text "a b" with (2,3) selected and "==" gives "a ==" with the caret at 2
		// + 2 = 4.
		if (x1x2.x != x1x2.y) {
			s.replace(x1x2.x, x1x2.y, p.operador);
			texto.setText(s.toString());
			texto.setSelection(x1x2.x + p.operador.toString().length(), x1x2.x
					+ p.operador.toString().length());
		} else {
			// With no selection the operator is inserted at the caret and the caret moves past it;
			// for "x" with the caret at 1 and "<" the result is "x<", caret at 2.
			int i = texto.getCaretOffset();
			s.insert(i, p.operador);
			texto.setText(s.toString());
			texto.setSelection(i + p.operador.length(), i + p.operador.length());
		}
	}
	
	protected Paquete[] crearPaquetesDeOperadoresDeRelacion(final StyledText[] texto) {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		
		// One observer is shared by all seven relational packages; each package supplies its own
		// symbol, which is what gets inserted.
		IObservador o = new IObservador() {
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};
		
		// Each package is symbol, icon, assistance text and observer; the symbol is the menu text
		// and the inserted text, and the assistance comes from the label bundle.
		return new Paquete[] {
				new Paquete(
						"=",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "asignacion.png"), 
								getEtiqueta("asignacion"), o),
				new Paquete(
						"<",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "menor.png"), 
								getEtiqueta("menor"), o),
				new Paquete(
						"<=",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "menorIgual.png"),
								getEtiqueta("menorigual"), o),
				new Paquete(
						">",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "mayor.png"), 
								getEtiqueta("mayor"), o),
				new Paquete(
						">=",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "mayorIgual.png"),
								getEtiqueta("mayorigual"), o),
				new Paquete(
						"==",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "igual.png"), 
								getEtiqueta("igual"), o),
				new Paquete(
						"!=",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "diferente.png"), 
								getEtiqueta("diferente"), o) };
	}

	protected Paquete[] cargarPaquetesDeOperadoresDeVariables(final StyledText[] texto,
			List<Nodo> variables_entradas, MetodoConceptual mc) {
		
		IObservador o = new IObservador() {
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};
		
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		List<Paquete> numeros = new ArrayList<Paquete>();
		List<Paquete> textos = new ArrayList<Paquete>();
		
		// An empty variable list skips all the work and ends in the null return, which crearBarra
		// uses to leave out the variables menu.
		if (variables_entradas.size() > 0) {
			Paquete[] paqs = new Paquete[variables_entradas.size()];
			for (int i = 0; i < paqs.length; i++) {
				String rutaTotal = null;
				TVariable var_ent = ((TVariable) variables_entradas.get(i)
						.getGrafo());
				// The suffix holds one "[?]" per array dimension, so a one-dimensional variable v
				// is offered as "v[?]"; dimension 0 or above 3 keeps the bare name.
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
				// Numeric entries keep the suffix in their assistance too and are also collected
				// for the selective case below.
				case NUMERO:
					rutaTotal = ruta + "numero.png";
					paqs[i] = new Paquete(var_ent.getNombre() + dim,
							MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal),
							var_ent.getNombre() + dim, o);
					numeros.add(paqs[i]);
					break;
				// Logical entries pick the Spanish or English icon from the method's language and
				// are not added to either selective list, so Switch and Caso never offer them.
				case LOGICO:
					rutaTotal = ruta + (mc.isEspanol() ? "verdaderofalso.png" : "truefalse.png");
					paqs[i] = new Paquete(var_ent.getNombre() + dim,
							MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal),
							var_ent.getNombre(), o);
					break;
				// Text entries go to the second selective list and use the bare name as
				// assistance.
				case TEXTO:
					rutaTotal = ruta + "texto.png";
					paqs[i] = new Paquete(var_ent.getNombre() + dim,
							MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal),
							var_ent.getNombre(), o);
					textos.add(paqs[i]);
					break;
				default:
					paqs[i] = new Paquete(var_ent.getNombre() + dim,
							MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal),
							var_ent.getNombre() + dim, o);
					break;
					
				}
			}
			
			// en los selectivos solo se ofrecen los numeros y los textos
			if ((marco instanceof Switch) || (marco instanceof Caso)) {
				// The selective result lists all numeric entries first, then all text entries,
				// each in variable order, instead of the original mixed order; e.g. variables n
				// (number), b (logical), t (text) give n, t.
				Paquete[] paqsnum = new Paquete[numeros.size() + textos.size()];
				List<Paquete> numerosYtextos = new ArrayList<Paquete>();
				numerosYtextos.addAll(numeros);
				numerosYtextos.addAll(textos);
				numerosYtextos.toArray(paqsnum);
				return paqsnum;
			} else
				return paqs;
				
		}
		
		// Reached only when there are no variables; callers must check for null.
		return null;
	}

	protected boolean esEspanol() {
		// A frame that is itself a conceptual method answers for itself; any other frame asks its
		// containing method, which must not be null.
		MetodoConceptual mc = (MetodoConceptual) (marco instanceof MetodoConceptual ? marco : marco.getMetodoConceptualContenedor()); 
		return mc.isEspanol();
	}
	
	protected Paquete[] crearPaquetesDeOperadoresDeVariables(final StyledText[] texto) {
		List<Nodo> variables_entradas = new ArrayList<Nodo>();
		MetodoConceptual mc = (MetodoConceptual) (marco instanceof MetodoConceptual ? marco : marco.getMetodoConceptualContenedor());
		// The method fills the list with the variable nodes visible from this frame; their graphs
		// must be TVariable, as the cast in cargarPaquetesDeOperadoresDeVariables requires.
		mc.getListaDeVariables(marco, variables_entradas);
		return cargarPaquetesDeOperadoresDeVariables(texto, variables_entradas, mc);
	}
	
	/**
	 * funcion que genera la firma de la invocacion de un metodo conceptual e incluyendo ayuda de los tipos en sus
	 * parametros.
	 */
	private String[] introducirLasImportacionesComoLLamado(Nodo nodo_i) {
		// Slot 0 holds the signature with type help, slot 1 the one with question marks; both stay
		// null if the file cannot be read or holds no nodes.
		String[] firma = new String[2];
		// The import's criterion is used as a file path.
		String cad = ((Importacion) nodo_i.getGrafo()).getCriterio().toString();
		
		ObjectInputStream in = null;
		// Try-with-resources closes the file stream even when reading or casting fails.
		try (FileInputStream archivoDeEntrada = new FileInputStream(new File(cad))) {
			 
			in = new ObjectInputStream(archivoDeEntrada);
			// The file is a serialized TMarcoGrafico; its board's first node must be a
			// MetodoConceptual, and that is the only method whose signature is taken.
			TMarcoGrafico archivo = (TMarcoGrafico) in.readObject();
		
			if (archivo.tpizarra.nodos.size() > 0) {
				Nodo nodo = archivo.tpizarra.nodos.get(0);
				MetodoConceptual mc = (MetodoConceptual) nodo.getGrafo();
				firma[0] = mc.getFirmaParaInvocacionConAyuda();
				
				firma[1] = mc.getFirmaParaInvocacionConInterrogaciones();
			}
			in.close();
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return firma;
	}
	
	protected Paquete[] crearPaquetesDeImportaciones(final StyledText[] texto){
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/importaciones/";
		String imp;
		IObservador o = new IObservador() {
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};
		
		// Reads the imports of the frame's own method or, for any other frame, of its containing
		// method.
		MetodoConceptual mc = (MetodoConceptual) (marco instanceof MetodoConceptual ? marco : marco.getMetodoConceptualContenedor());
		List<Paquete> paqs = new ArrayList<Paquete>();
		
		if (mc.getImportaciones().isEmpty() == false)  {
				for (Nodo nodo_imp : mc.getImportaciones()) {
					// Each import file is opened and deserialized every time the bar is built.
					String[] cadImp = introducirLasImportacionesComoLLamado(nodo_imp);
					
					// Imports whose file gave no signature are skipped rather than offered as
					// empty entries.
					if (cadImp[0] != null && !cadImp[0].isEmpty()) {
						imp = ((Importacion) nodo_imp.getGrafo()).getCriterio().toString();
						// The icon suffix follows the file extension after the last dot: ".emm"
						// gives importacionEmm.png and any other extension, including ".emo",
						// gives importacionEmo.png.
						String extension = "Emo";
						switch (imp.substring(imp.lastIndexOf("."))){
							case ".emm": { extension =  "Emm"; break;}
							case ".emo": { extension = "Emo"; break;}
						}
						
						// The help signature is what the menu shows and inserts, and the
						// question-mark signature is the assistance shown while the entry is
						// armed.
						paqs.add(new Paquete(cadImp[0], 
								MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta + "importacion" + extension + ".png"), 
								cadImp[1], o));
					}
					
				}
				
			
		}
		
		// Never returns null; with no usable imports the array is empty.
		return paqs.toArray(new Paquete[0]);
	}
	
	protected Paquete[] crearPaquetesDeOperadoresDeValores(final StyledText[] texto) {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/valores/";
		IObservador o = new IObservador() {
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};
		
		MetodoConceptual mc = (MetodoConceptual) (marco instanceof MetodoConceptual ? marco : marco.getMetodoConceptualContenedor());
		
		// The Spanish list uses "verdadero", "falso" and "nulo"; the English one uses "true",
		// "false" and "null"; both add "0", "e", "pi", "phi" and "g", eight entries in the same
		// order.
		if (mc.isEspanol())
		 return new Paquete[] {
				new Paquete(
						"verdadero",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "verdadero.png"), 
								"verdadero", o),
				new Paquete(
						"falso",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "falso.png"), 
								"falso", o),
				new Paquete(
						"0",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "cero.png"),
								"0", o),
				new Paquete(
						"nulo",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "nulo.png"),
								"nulo", o),						
				new Paquete(
						"e",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "e.png"),
								"e", o),
				new Paquete(
						"pi",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "pi.png"),
								"pi", o),
				new Paquete(
						"phi",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "phi.png"),
								"phi", o),
				new Paquete(
						"g",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "g.png"),
								"g", o)						
						}; 
		else 
			return new Paquete[] {
					new Paquete(
							"true",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "true.png"), 
									"true", o),
					new Paquete(
							"false",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "falso.png"), 
									"false", o),
					new Paquete(
							"0",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "cero.png"),
									"0", o),
					new Paquete(
							"null",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "nulo.png"),
									"null", o),						
					new Paquete(
							"e",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "e.png"),
									"e", o),
					new Paquete(
							"pi",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "pi.png"),
									"pi", o),
					new Paquete(
							"phi",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "phi.png"),
									"phi", o),
					new Paquete(
							"g",
							MarcoDeTrabajoLMC.albumDeLMC
									.getImagen(ruta + "g.png"),
									"g", o)						
							};
				
	}


	protected Paquete[] crearPaquetesDeOperadoresDeAritmetica(final StyledText[] texto) {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		IObservador o = new IObservador() {
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};

		// Five arithmetic packages whose assistance texts come from the label bundle; like every
		// other operator menu they insert through meterOperadorRemplazando.
		return new Paquete[] {
				new Paquete(
						"+",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "mas.png"), 
								getEtiqueta("mas"), o),
				new Paquete(
						"-",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "menos.png"), 
								getEtiqueta("menos"), o),
				new Paquete(
						"*",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "multiplicacion.png"), 
								getEtiqueta("por"), o),
				new Paquete(
						"/",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "division.png"), 
								getEtiqueta("dividido"), o),
				new Paquete(
						"%",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "modulo.png"), 
								getEtiqueta("modulo"), o) };
	}

	protected Paquete[] crearPaquetesDeOperadoresDeLogica(final StyledText[] texto) {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		IObservador o = new IObservador() {
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};

		// Six logical and shift packages, short-circuit and bitwise forms listed side by side,
		// each inserted as typed.
		return new Paquete[] {
				new Paquete(
						"&&",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "ylogico.png"), 
								getEtiqueta("y_logico"), o),
				new Paquete(
						"&",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "ybinario.png"), 
								getEtiqueta("y_binario"), o),
				new Paquete(
						"||",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "ologico.png"), 
								getEtiqueta("o_logico"), o),
				new Paquete(
						"|",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "obinario.png"), 
								getEtiqueta("o_binario"), o),
				new Paquete(
						"<<",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "corrimientoIzquierdo.png"),
								getEtiqueta("corrimientoizquierdo"), o),
				new Paquete(
						">>",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "corrimientoDerecho.png"), 
								getEtiqueta("corrimientoderecho"), o)
				};
	}

	/** 
	 * 
	 * Evento de seleccion de operadores de agrupacion. Encierra el texto
	 * seleccionado con el operador o lo inserta en la posicion del cursor.
	 * 
	 * */
	protected void meterOperadorAgrupando(Object obj, StyledText[] textos) {
    	StyledText texto = escogerTexto(textos);
		// The package's operator must have at least three characters, because chars 0 and 2 are
		// read as the opening and closing marks when text is selected.
		Paquete p = (Paquete)((Object[])obj)[0];
		Point x1x2 = texto.getSelection();
		StringBuffer s = new StringBuffer(texto.getText());
		// Caret offset is read before the text is replaced, since setText moves the caret.
		int i = texto.getCaretOffset();

		if (x1x2.x != x1x2.y) {
			// The opening mark goes in first, which shifts the selection end by one; that is why
			// the closing mark goes at y + 1. For "ab" with (0,2) selected and "(?)" this gives
			// "(ab)" with the caret at 4.
			s.insert(x1x2.x, p.operador.charAt(0));
			s.insert(x1x2.y + 1, p.operador.charAt(2));
			texto.setText(s.toString());
			texto.setSelection(x1x2.y + 2, x1x2.y + 2);
		} else {
			// With no selection the whole template, placeholder included, is inserted, e.g. "(?)".
			s.insert(i, p.operador);
			texto.setText(s.toString());
			texto.setSelection(i + p.operador.length(), i
					+ p.operador.length());
		}
	}
	
	
	protected Paquete[] crearPaquetesDeOperadoresDeAgrupacion(final StyledText[] texto) {
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		// Unlike the other builders, this observer wraps the selection instead of replacing it.
		IObservador o = new IObservador() {
			public void actualizar(Object obj) {
				meterOperadorAgrupando(obj, texto);
			}
		};
		// Each template is opening mark, "?" placeholder and closing mark, matching the char 0 and
		// char 2 positions read by meterOperadorAgrupando.
		return new Paquete[] {
				new Paquete(
						"(?)",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "parentesis.png"), getEtiqueta("parentesis"), o),
				new Paquete(
						"{?}",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "corchetes.png"), getEtiqueta("corchetes"), o),
				new Paquete(
						"\"?\"",
						MarcoDeTrabajoLMC.albumDeLMC
								.getImagen(ruta + "comillas.png"), getEtiqueta("comillas"), o) };
	}
	
	protected void setTextoDeAsistencia(String texto) {
		try {
			// The text is wrapped in form tags and first parsed with tags and URL expansion; if
			// SWT rejects it, it is parsed without URL expansion, and last shown as plain text, so
			// a malformed assistance string still shows.
			TAsitencia.setText("<form>" + texto + "</form>", true, true);
		} catch (SWTException exc1) {
			try {
				TAsitencia.setText("<form>" + texto + "</form>", true, false);
			} catch (SWTException exc2) {
				TAsitencia.setText("<form>" + texto + "</form>", false, false);
			}
		}
	}
	
	/**
	 * 
	 * @param paquetes
	 * @param boton
	 * @return
	 */
	protected Menu crearMenu(Paquete[] paquetes, final Widget boton) {
		// The menu belongs to the dialog shell, not to the toolbar, so it can open anywhere on
		// screen.
		final Menu menu = new Menu(shell);
		for (Paquete paq_i : paquetes) {
			MenuItem menuItem = new MenuItem(menu, SWT.NONE);
			menuItem.setText(paq_i.operador);
			menuItem.setImage(paq_i.imagen);
			menuItem.setData(paq_i);
			// Arming an entry, for example by hovering over it, shows its assistance before it is
			// chosen; this needs TAsitencia to exist.
			menuItem.addArmListener(e -> setTextoDeAsistencia(paq_i.asistencia));
			menuItem.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The menu is hidden first, so the dialog is visible while the package edits
					// the text.
					menu.setVisible(false);
					MenuItem mi = (MenuItem) e.widget;
					((Paquete)mi.getData()).ejecutar(new Object[]{(Paquete)mi.getData(), boton});
					
				}
			});
		}

		return menu;
	}

	/**
	 * 
	 * @param menu
	 * @param c
	 * @param widget
	 */
	protected void crearEscucha(final Menu menu, final Composite c, final Widget widget) {
		// Opens the menu on selection, which for a drop-down ToolItem covers both the button and
		// its arrow.
		widget.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				Rectangle rect = null;
				if (widget instanceof Button) {
					rect = ((Button) widget).getBounds();
				} else if (widget instanceof ToolItem) {
					rect = ((ToolItem) widget).getBounds();
				}
				// The widget's bounds are relative to c, so c must be the widget's parent for the
				// menu to land just under its lower left corner after toDisplay.
				Point pt = new Point(rect.x, rect.y + rect.height);
				pt = c.toDisplay(pt);
				menu.setLocation(pt.x, pt.y);
				menu.setVisible(true);
			}
		});
	}
	
	protected void crearItemDeBarra(ToolBar barra, String ruta, String tooltip, Paquete[] paquetes) {
		crearItemDeBarra(barra, MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta), tooltip, paquetes);
	}
	
	protected void crearItemDeBarra(ToolBar barra, Image imagen, String tooltip, Paquete[] paquetes) {
		// Each toolbar item opens a menu built from the packages and positioned relative to the
		// same toolbar, which is its parent, as crearEscucha needs.
		ToolItem botonItem = new ToolItem(barra, SWT.DROP_DOWN | 0x200000);
		botonItem.setImage(imagen);
		botonItem.setToolTipText(tooltip);
		crearEscucha(crearMenu(paquetes, botonItem), barra, botonItem);
	}
	
	/**
	 * 
	 * @param barra
	 * @param texto
	 */
	protected void crearEscuchaDeFoco(final ToolBar barra, StyledText texto) {
		// The bar is enabled only while this text has focus, so operators cannot be inserted when
		// no editor is active.
		texto.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				barra.setEnabled(true);
			}
			public void focusLost(FocusEvent e) {
				barra.setEnabled(false);
			}
		});
	}
	
	/**
	 * 
	 * @param criterio
	 * @param span
	 * @param alinamiento
	 * @return
	 */
	protected ToolBar crearLaBarra(Composite criterio, int span, int alinamiento) {
		// Builds a flat toolbar styled by the shared UI helper, spanning span grid columns, taking
		// any spare horizontal space and aligned as given.
		ToolBar barra = new ToolBar(criterio, SWT.FLAT);
		UI.ui.adaptar(barra);
		GridData gd = new GridData();
		gd.horizontalSpan = span;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = alinamiento;
		barra.setLayoutData(gd);
		return barra;
	}
	
	
	/**
	 * 
	 * @param padre
	 */
	protected void crearGrupoParaLosMarcosDeReferencia(Composite padre) {
		Section seccion = UI.ui.crearSubSeccion(padre, 
				MarcoDeTrabajoLMC.etiquetas.getString("MarcosDeReferencia"), Section.COMPACT, true, false);
		// The local composite hides the field; it is stored in the field only after its layout is
		// set.
		Composite CMarcosDeReferencia = UI.ui.crearComposite(seccion, SWT.FLAT);
		seccion.setClient(CMarcosDeReferencia);
		GridLayout gl2 = new GridLayout();
		gl2.marginWidth = 5;
		CMarcosDeReferencia.setLayout(gl2);
		
		this.CMarcosDeReferencia = CMarcosDeReferencia;
	}
	
	/**
	 * 
	 * @param textos
	 */
	protected void crearLaBarraDeLosMarcosDeReferencia(final StyledText[] textos) {
		barraDeMarcosDeReferencia = crearLaBarra(CMarcosDeReferencia, 1, GridData.BEGINNING);
		// Components are found in the admin by name prefix; each one found must be an
		// IProductorDeMarcoDeReferencia.
		if (MarcoIngenierilArtistico.admin.existeAlgunElementoQueInicieCon("Marco de Referencia")){
			List<Info> componentes = MarcoIngenierilArtistico.admin.getInfosDeElementosQueInicienCon("Marco de Referencia");
			for (Info infoComponente : componentes) {
				IMarcoDeReferecia imr = ((IProductorDeMarcoDeReferencia) MarcoIngenierilArtistico.admin.getElemento(infoComponente.nombre)).getMarcoDeReferencia();
				// los marcos de objetos solo se ofrecen para variables
				if (imr.isDeObjetos()){
					if (marco instanceof Variable)
						crearItemDeBarra(barraDeMarcosDeReferencia, imr.getIcono(), imr.getNombre(), imr.getPaquetes(textos));
				} else
					crearItemDeBarra(barraDeMarcosDeReferencia, imr.getIcono(), imr.getNombre(), imr.getPaquetes(textos));
			}
		}
	}
		
	/**
	 * 
	 * @param padre
	 * @param textos
	 */
	protected void crearLosMarcosDeReferencia(Composite padre, final StyledText[] textos) {
		// The first call builds the section and holder; later calls keep them and dispose only the
		// old bar, so repeated calls replace the bar instead of stacking new ones.
		if (CMarcosDeReferencia == null) 
			crearGrupoParaLosMarcosDeReferencia(padre);
		else
			barraDeMarcosDeReferencia.dispose();
		crearLaBarraDeLosMarcosDeReferencia(textos);
		// Lays the holder out again so the rebuilt bar shows at once.
		CMarcosDeReferencia.layout();
	}
	
	/**
	 * 
	 * @param criterio
	 * @param textos
	 * @param span
	 * @param aliniameinto
	 */
	protected void crearBarra(Composite criterio, final StyledText[] textos, int span, int aliniameinto) {
		// Builds the language bar in a fixed order: imports, variables, values, a separator, then
		// grouping, relational, logical and arithmetic operators.
		barraDelLenguaje = crearLaBarra(criterio, span, aliniameinto);

		Paquete[] paqsImportaciones = crearPaquetesDeImportaciones(textos);
		
		// crearPaquetesDeImportaciones returns an array, possibly empty, so this test always
		// passes and the imports item is always added.
		if (paqsImportaciones != null)
			crearItemDeBarra(barraDelLenguaje, ("AIA_GaleriaGrafica_LMC/marcos/importaciones/importaciones.png"), 
					getTooltip("Importaciones"), 
					paqsImportaciones);

		
		Paquete[] paqs = crearPaquetesDeOperadoresDeVariables(textos);
		
		// The variables item is left out only when the frame has no visible variables and the
		// builder returns null.
		if (paqs != null)
		crearItemDeBarra(barraDelLenguaje, ("AIA_GaleriaGrafica_LMC/marcos/operandos/variables.png"), 
				getTooltip("VariablesDefinidas"), 
				paqs);
		
		crearItemDeBarra(barraDelLenguaje, ("AIA_GaleriaGrafica_LMC/marcos/valores/valores.png"), 
				getTooltip("ValoresDefinidos"), 
				crearPaquetesDeOperadoresDeValores(textos));
		
		new ToolItem(barraDelLenguaje, SWT.SEPARATOR);
		
		crearItemDeBarra(barraDelLenguaje, ("AIA_GaleriaGrafica_LMC/marcos/operandos/agrupadores.png"), 
				getTooltip("OperadoresDeAgrupacion"), 
				crearPaquetesDeOperadoresDeAgrupacion(textos));
		
		crearItemDeBarra(barraDelLenguaje, ("AIA_GaleriaGrafica_LMC/marcos/operandos/relacionales.png"), 
				getTooltip("OperadoresRelacionales"), 
				crearPaquetesDeOperadoresDeRelacion(textos));
		
		crearItemDeBarra(barraDelLenguaje, ("AIA_GaleriaGrafica_LMC/marcos/operandos/logicos.png"), 
				getTooltip("OperadoresLogicos"), 
				crearPaquetesDeOperadoresDeLogica(textos));
		
		crearItemDeBarra(barraDelLenguaje, ("AIA_GaleriaGrafica_LMC/marcos/operandos/aritmeticos.png"), 
				getTooltip("OperadoresAritmeticos"), 
				crearPaquetesDeOperadoresDeAritmetica(textos));
	}
	
	/**
	 * 
	 * @param padre
	 */
	protected void ponerAsitencia(Composite padre) {
		// The assistance form gets a bold text font, a help icon, no separator and a right-to-left
		// heading, with the help background color.
		Form FAsistencia = UI.ui.crearForma(padre, getEtiqueta("Asistencia"),
				SWT.FLAT | SWT.BORDER);
		FAsistencia.setLayoutData(new GridData(GridData.FILL_BOTH));
		FAsistencia.setFont(JFaceResources.getFontRegistry().getBold(
				JFaceResources.TEXT_FONT));
		((FormHeading) FAsistencia.getHead())
				.setOrientation(SWT.RIGHT_TO_LEFT);
		FAsistencia.setSeparatorVisible(false);
		FAsistencia.setImage(albumDeGUI.getImagen("AIA_GaleriaGrafica_GUI/comandos/ayuda.png"));
		GridLayout gl = new GridLayout();
		// The negative top margin pulls the assistance body up toward the heading.
		gl.marginTop = -5;
		FAsistencia.getBody().setLayout(gl);
		FAsistencia.setBackground(LandF.SWT_COLOR_DE_AYUDA_DE_FORMA);

		Composite CAsistencia = UI.ui.crearComposite(FAsistencia.getBody(), SWT.FLAT);
		GridData gd = new GridData(GridData.FILL_BOTH);
		CAsistencia.setLayoutData(gd);
		gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		CAsistencia.setLayout(gl);

		// The field is set here, so setTextoDeAsistencia and every menu arm listener depend on
		// this method having run first.
		TAsitencia = UI.ui.ft.createFormText(CAsistencia, true);
		gd = new GridData(GridData.FILL_BOTH);
		TAsitencia.setLayoutData(gd);
		TAsitencia.setBackground(LandF.SWT_COLOR_DE_AYUDA_PIZARRA_DE_FORMA);

	}
	
	/**
	 * 
	 * @param padre
	 * @param iconos
	 */
	protected void ponerEtiquetaDeMensaje(Composite padre, Icono[] iconos) {
		// FMensaje is set from the type message; the following call keeps it as the last element.
		FMensaje = GCaracteristica.ponerMensaje(padre, getMensajeDelTipo(), iconos);
		mantenerEtiquetaDeMensajeAlFinal();
	}
	
	protected String getMensajeDelTipo() {
		return getEtiqueta("Introduzca_nombre_Marco_Conceptual");
	}
	
	/**
	 * Gives the frame's simple class name, the same key getTextoDePublicidad looks up.
	 */
	protected String sacarElNombreDelTipoQueDialoga() {
		return marco.getClass().getSimpleName();
	}
	
	/**
	 * 
	 * @param etiqueta
	 * @return
	 */
	protected String getEtiqueta(String etiqueta) {
		// Labels and tooltips come from two separate bundles, so a key must exist in the bundle
		// that is asked.
		return MarcoDeTrabajoLMC.etiquetas.getString(etiqueta);
	}
	
	/**
	 * 
	 * @param etiqueta
	 * @return
	 */
	protected String getTooltip(String etiqueta) {
		return MarcoDeTrabajoLMC.tooltips.getString(etiqueta);
	}
	
	/**
	 * Crea por reflexion el editor textual; devuelve null si no se puede crear.
	 * 
	 * @param padre
	 * @param criterio
	 * @param tipo
	 * @return
	 */
	protected StyledText crearEditor(Composite padre, StringBuffer criterio, int tipo) {
		IEditor editor;
		
		try {
			// Editor and scanner are loaded by class name, so they are resolved only at run time.
			Class clase = Class.forName("com.fTextual.logica.editor.Editor");
			IEscaner escaner = (IEscaner)(Class.forName("com.fTextual.logica.editor.Escaner").newInstance());
			// The scanner is loaded with the frame language's keywords, native types, elaborations
			// and constants before the editor is built.
			escaner.setPalabrasClave(MarcoConceptual.palabrasClaves);
			escaner.setTipoDeDatoNativo(MarcoConceptual.tiposNativos);
			escaner.setElaboraciones(MarcoConceptual.elaboraciones);
			escaner.setConstantes(MarcoConceptual.constantes);
			// The editor needs a constructor taking the parent, the scanner, the int type and the
			// StringBuffer with the criterion text.
			Constructor c = clase.getConstructor(Composite.class, IEscaner.class, int.class, StringBuffer.class);
			editor = (IEditor)c.newInstance(padre, escaner, tipo, criterio);
			// The dialog keeps only the editor's StyledText; this is the widget passed later to
			// the bar builders in the textos arrays.
			return editor.getPizarra();

		} catch (Exception e) {
			return null;
		}
		
	}
	
}
