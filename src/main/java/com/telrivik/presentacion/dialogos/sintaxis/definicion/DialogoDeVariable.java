/*
 * Builds and runs the SWT dialog page where a student edits one Variable node: its type (three
 * radio buttons), name, dimension from 0 to 3, and value. The constructor reads the variable and
 * its type. cargarHojasDelDialogo then calls llenarDialogoDeSentencia, which creates every widget
 * and wires the listeners that keep the tipo, dimension and verificador fields in step with the
 * widgets. Modify listeners re-validate the name and value and toggle OK. The toolbar menus of
 * variables and values are rebuilt on each click from the current selections. extraerInformacion
 * writes the fields back into the variable.
 */
package com.telrivik.presentacion.dialogos.sintaxis.definicion;

import static com.telrivik.MarcoDeTrabajoLMC.albumDeLMC;
import static com.telrivik.MarcoDeTrabajoLMC.etiquetas;

import com.componentes.diseno.lmc.marcosDeReferencia.IObservador;
import com.componentes.diseno.lmc.marcosDeReferencia.Paquete;
import com.componentes.diseno.lmc.verificadores.IVerificador;
import com.componentes.diseno.lmc.verificadores.VerificadorDeEntradaLogica;
import com.componentes.diseno.lmc.verificadores.VerificadorDeEntradaNumerica;
import com.componentes.diseno.lmc.verificadores.VerificadorDeEntradaTextual;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.TVariable;
import com.librerias.UI;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

/**
 * DialogoDeVariable: es un cuadro de dialogo usado para especificar atributos y características 
 * de las variables que el estudiante crea. El estudiante especifica la siguiente información:
 *  Nombre
 *  Tipo textual, numérico o lógico
 *  Dimensión entre 0 y 3
 *  Valor de acuerdo con el tipo
 *
 */
public class DialogoDeVariable extends DialogoDeMarcoConceptual {

	
	/**
	 * The Variable behind the edited node; extraerInformacion writes the dialog's results straight
	 * into it.
	 */
	Variable variable;
	/**
	 * Dimension chooser whose items are "0" to "3", so the selected item text parses to the
	 * dimension itself.
	 */
	Combo CDimension;
	StyledText STValor;
	/**
	 * Type keyword currently chosen, in the variable's language ("numero"/"number",
	 * "logico"/"logic", "texto"/"text"), copied from the pressed radio button's "tipo" data.
	 */
	String tipo;
	/**
	 * Current dimension, updated by the CDimension listener and read when building default values,
	 * name suggestions and value menus.
	 */
	int dimension;
	/**
	 * Verifier matching the selected type, taken from the radio button's default data or created
	 * when the initial type is selected.
	 */
	IVerificador verificador;
	/**
	 * Conceptual method that contains this variable, queried to reject names that already exist.
	 */
	MetodoConceptual mc;
	Button botonLogico, botonNumerico, botonTexto;
	/**
	 * The two drop-down items are told apart by identity in crearEscucha to decide whether a click
	 * lists variables or values.
	 */
	ToolItem botonDeVariable;
	ToolItem botonDeValores;

	
	public DialogoDeVariable(Shell shell,Nodo nodo,IPizarra pizarra) {
		super(shell,nodo,pizarra);
		// The cast assumes the node's graph is a Variable; any other graph throws
		// ClassCastException here.
		variable=(Variable)nodo.getGrafo();
		tipo= variable.getTipo();
		mc = (MetodoConceptual)this.marco.getMetodoConceptualContenedor();
		
	}
	/**
	 * cargarHojasDelDialgo: crea una hoja de dialogo que va a contener los elementos para especificar la variable
	 */
	protected void cargarHojasDelDialogo()
	{
		// The whole editor lives on one page composite added to the dialog's sheets, and
		// llenarItem registers it as a labelled tab with an icon.
		Composite hojaDeCodigo = UI.ui.crearComposite(hojasDelDialgo,SWT.NONE);
		llenarDialogoDeSentencia(hojaDeCodigo);
		this.llenarItem(hojaDeCodigo,etiquetas.getString("variable"),albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeVariable.png"));

	}
	/**
	 * setearValoresSegunTipoYDimension: si se define el tipo y la dimensión se debe señalar un valor por defecto
	 * para esas caracteristicas. De forma que el estudiante tenga una orientación de lo que puede especificar en 
	 * valor para la variable.
	 * @param tipo, es uno de lo tres tipos soportados por el modelo logico de la metodología.
	 */
	private void setearValoresSegunTipoYDimension(String tipo)
	{
		// Maps both Spanish and English type keywords to a TVariable.Tipo; any other string falls
		// through to TEXTO. Only the first default value for the current dimension is shown, e.g.
		// tipo "logico" with dimension 0 shows the first LOGICO value. setText fires the value's
		// modify listeners, so validation reruns.
		String [] cad=null;
		if (tipo.equals("number") || tipo.equals("numero"))
				cad=variable.getValoresSegunDimension(this.dimension,TVariable.Tipo.NUMERO);
		else
		{
			if (tipo.equals("logic") || tipo.equals("logico"))
				cad=variable.getValoresSegunDimension(this.dimension,TVariable.Tipo.LOGICO);
			else
				cad=variable.getValoresSegunDimension(this.dimension,TVariable.Tipo.TEXTO);
		}
		this.STValor.setText(cad[0]);
	}
	
	/**
	 * llenarDialogoDeSentencia: crear el cuadro de dialogo para especificar las propiedades de la variable.
	 * crea un rectangulo con marco en el cual se colocan los elmentos para especificar la variable. 
	 * @param c, contenedor en el que se colocan los elementos del dialogo.
	 *
	 */
	private void llenarDialogoDeSentencia(Composite c)
	{
		// The section helper returns several composites; the second one is the content area that
		// holds the rest of the form.
		Composite CVariable  = UI.ui.crearSeccion(c,getEtiqueta("Datos"),1,true)[1];
		
		// caja de texto donde se pide el nombre
		Group GTexto=UI.ui.crearAgrupacion(CVariable,SWT.FLAT ,  new GridData(GridData.FILL_HORIZONTAL), etiquetas.getString("Definicion"),2, false);
			
		UI.ui.crearLabel(GTexto,etiquetas.getString("Tipo"));
		Composite CTipo=UI.ui.crearComposite(GTexto,SWT.FLAT);
		CTipo.setLayout(new GridLayout(3, true));
		CTipo.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Each radio button carries its verifier as default data and its type keyword under the
		// key "tipo", so one shared listener can read both from whichever button fired.
		botonLogico=UI.ui.crearBoton(CTipo,etiquetas.getString("logico"),SWT.RADIO);
		botonLogico.setData(new VerificadorDeEntradaLogica());
		botonLogico.setData("tipo",variable.isEspanol()? "logico": "logic");
		
		botonNumerico=UI.ui.crearBoton(CTipo,etiquetas.getString("numerico"),SWT.RADIO);
		botonNumerico.setData(new VerificadorDeEntradaNumerica());
		botonNumerico.setData("tipo",variable.isEspanol()? "numero": "number");
		
		botonTexto=UI.ui.crearBoton(CTipo,etiquetas.getString("textual"),SWT.RADIO);
		botonTexto.setData(new VerificadorDeEntradaTextual());
		botonTexto.setData("tipo",variable.isEspanol()? "texto": "text");
		
		botonTexto.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// se crea una escucha para actualizar el objeto verificador y el tipo seleccionado
		Listener listener = new Listener () {
		      public void handleEvent (Event e) {
		    	  // SWT also sends Selection to the radio button being deselected, so only the
		    	  // button that became selected updates the type and the default value.
		    	  if(((Button)e.widget).getSelection()){
		    		verificador=(IVerificador)e.widget.getData();
		    		tipo=(String)e.widget.getData("tipo");
		    		setearValoresSegunTipoYDimension(tipo);
		    	  }
		      }
		};
		botonLogico.addListener (SWT.Selection,listener);
		botonNumerico.addListener(SWT.Selection,listener);
		botonTexto.addListener(SWT.Selection,listener);
		
		
		
		UI.ui.crearLabel(GTexto,etiquetas.getString("Nombre"));	
		Composite CNombreYDimension = UI.ui.crearComposite(GTexto,SWT.FLAT);
		GridLayout layoutNombre=new GridLayout(4, false);
		layoutNombre.marginWidth=0;
		CNombreYDimension.setLayout(layoutNombre);
		CNombreYDimension.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Name combo suggestions depend on dimension: "A","B","C" for arrays (dimension above 0)
		// and "x","y","z" for scalars, so dimension is read first.
		CNombre=UI.ui.crearCombo(CNombreYDimension, SWT.FLAT | SWT.MULTI | Dialogo.OPCION);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan=2;
		CNombre.setLayoutData(data);
		dimension = variable.getDimension();
		CNombre.setItems(dimension>0? (new String [] {"A","B","C"}):(new String [] {"x","y","z"}));
		CNombre.setText(variable.getNombre());
		UI.ui.crearLabel(CNombreYDimension,etiquetas.getString("Dimension"));
		CDimension=UI.ui.crearCombo(CNombreYDimension, SWT.FLAT | Dialogo.OPCION);
		CDimension.setItems(new String [] {"0","1","2","3"});
		CDimension.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected (SelectionEvent e) 
			{
				// The item text is parsed, so index 2 ("2") gives dimension 2.
				dimension=Integer.valueOf(CDimension.getItem(CDimension.getSelectionIndex()));
				String [] cad = null;
				// Reads the type from the radio buttons rather than the tipo field; this picks the
				// same Tipo that setearValoresSegunTipoYDimension would.
				if (botonNumerico.getSelection())
				{
					cad = variable.getValoresSegunDimension(dimension,TVariable.Tipo.NUMERO);
					
				}
				else
				{
					if (botonLogico.getSelection())
					{
						cad=variable.getValoresSegunDimension(dimension,TVariable.Tipo.LOGICO);
						
					}
					else
					{
						cad=variable.getValoresSegunDimension(dimension,TVariable.Tipo.TEXTO);

					}
				}
				// A dimension change replaces whatever value was typed with the first default for
				// the new type and dimension.
				STValor.setText(cad[0]);
				// Setting the items clears the combo's text, so the typed name is put back.
				String nombre=CNombre.getText();
				CNombre.setItems(dimension>0? (new String [] {"A","B","C"}):(new String [] {"x","y","z"}));
				CNombre.setText(nombre);
			}
		});
		
		// Setting the text programmatically does not fire the selection listener above, so the
		// stored value is not overwritten on opening.
		CDimension.setText(String.valueOf(dimension));
		
		// caja de texto donde se pide el valor específico
		UI.ui.crearLabel(GTexto,etiquetas.getString("Valor"));
		STValor = crearEditor(GTexto,new StringBuffer(variable.getValor()),SWT.FLAT|Dialogo.OPCION);
		
		STValor.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		STValor.setText(variable.getValor());
		
		
		//se crea el modificador que activa o desactiva el botón OK de acuerdo con la información validada.
		ModifyListener modificacion=new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent evento) {
				// Clears the message, then reports only the first missing item, name before value.
				// E.g. name "x" and empty value shows the enter-value message, and activarOK still
				// keeps OK disabled because the value is empty.
				setTextoDeForma(FMensaje,"");
				
				if (CNombre.getText().isEmpty())
				{
					setTextoDeForma(FMensaje,getEtiqueta("M_Digite_nombre_de_la_variable"));
				}
				else
				{
					if (STValor.getText().isEmpty())
					{
						setTextoDeForma(FMensaje,getEtiqueta("M_Digite_valor_de_la_variable"));
					}
				}			
				// OK is switched off first and turned back on only through activarOK, which again
				// requires a non-empty name and value. A duplicate name leaves it off and shows
				// the already-exists message.
				OK.setEnabled(false);
				// ahora compruebo si el nombre existe en el contexto de este método conceptual.
								
				if (!mc.existeEstaVariable(marco,CNombre.getText() ) )
					activarOK();
				else
					setTextoDeForma(FMensaje,getEtiqueta("M_Variable_ya_existe"));
			}
		};
		
		// Sets the initial OK state once, since the validation listener is only attached below and
		// does not see the initial texts.
		activarOK();
		
		//se mete el modificador al nombre
		CNombre.addModifyListener(modificacion);
		//se mete el modificador al valor
		STValor.addModifyListener(modificacion);
		
		
		
		// Template expansion: when the value contains "<?>", the first occurrence is replaced by a
		// type placeholder, and the caret moves after it. replaceTextRange fires this listener
		// again, so further "<?>" marks are replaced one per nested call. The inserted text never
		// contains "<?>", which ends the recursion.
		STValor.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent evento) {
				String cad =STValor.getText();
				
				int i=-1;
				String str=null;
				if(cad.contains("<?>"))
				{
					str=getValorPlatillaLLeno();
					
					i=cad.indexOf("<?>");
					STValor.replaceTextRange(i, "<?>".length(),str);
					STValor.setCaretOffset(i+str.length());
				}
				else
					if(cad.contains("List") || cad.contains("Pila") || cad.contains("Stack"))
					{
						((Variable)marco).setColeccion(true);
					}
						
			}
			private String getValorPlatillaLLeno(){
				// Starts from the text keyword and overrides it with the logical or numeric one if
				// that button is selected. E.g. English, numeric, dimension 2 gives
				// "<number[][]>".
				String cad =(String)botonTexto.getData("tipo");
				
				if(botonLogico.getSelection())
					cad=(String)botonLogico.getData("tipo");
				else
					if(botonNumerico.getSelection())
						cad=(String)botonNumerico.getData("tipo");
				
				// Appends one "[]" per dimension read from the combo's text; non-numeric text
				// would make Integer.valueOf throw.
				for(int i=0;i<Integer.valueOf(CDimension.getText());i++)
					cad+="[]";
				return "<"+cad+">";
			}
		});
		
		// se selecciona el tipo original de la variable y su verificador
		if (tipo.equals("number") || tipo.equals("numero") || tipo.contains("number") || tipo.contains("numero"))
		{
			this.botonNumerico.setSelection(true);
			verificador= new VerificadorDeEntradaNumerica();
		}
		else
		{
			if (tipo.equals("logic") || tipo.equals("logico") || tipo.contains("logic") || tipo.contains("logico"))
			{
				this.botonLogico.setSelection(true);
				verificador= new VerificadorDeEntradaLogica();
			}
			else
			{
				this.botonTexto.setSelection(true);
				verificador= new VerificadorDeEntradaTextual();
			}
		}
		// The toolbar and reference frames insert only into the value editor.
		StyledText[] textos={this.STValor}; 
		
		crearBarra(CVariable,textos);
		crearLosMarcosDeReferencia(CVariable,textos);
		if(barraDeMarcosDeReferencia!=null)
			barraDeMarcosDeReferencia.setEnabled(this.STValor.isFocusControl());
		this.ponerAsitencia(CVariable);
		this.ponerEtiquetaDeMensaje(c, null);
		
	}
	
	/**
	 * extraerInformacion: extrae toda la información del dialogo y la coloca en la variable.
	 */
	protected void  extraerInformacion()
	{
		
		// Uses the tipo and dimension fields kept current by the listeners; the name and value are
		// trimmed before being stored.
		variable.setTipo(tipo);
		variable.setNombre(CNombre.getText().trim());
		variable.setDimension(dimension);
		variable.setValor(STValor.getText().trim());
		variable.setCreado(true);
		
	}
	
	private void activarOK() 
	{
		// OK requires a non-blank trimmed name and value and a name not already defined in the
		// method. A name of "  " trims to empty and keeps OK disabled.
		String nombre = CNombre.getText().trim();
		String valor = STValor.getText().trim();
		boolean datosValidos = (
				!nombre.isEmpty() &&
						!valor.isEmpty());
						
		OK.setEnabled(datosValidos && !mc.existeEstaVariable(this.variable,nombre) );
	}
	
	
	@Override
	protected Paquete[] crearPaquetesDeOperadoresDeValores(final StyledText[] texto) {
		
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		// Each value chosen from the menu is inserted into the given editors through
		// meterOperadorRemplazando.
		final IObservador observador = new IObservador() {
			
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj,texto);
			}
		};
		
		// Uses marco itself when it is a conceptual method, otherwise its container; this local
		// shadows the mc field.
		MetodoConceptual mc = (MetodoConceptual)(marco instanceof MetodoConceptual? marco: marco.getMetodoConceptualContenedor());
		
		
		// Type code: 1 logical, 2 numeric, 3 text. It starts at 1, so logical values are offered
		// if no button is selected.
		int numero=1;
		if(this.botonLogico.getSelection())
			numero=1;
		if(this.botonNumerico.getSelection())
			numero=2;
		if(this.botonTexto.getSelection())
			numero=3;
			
		// For arrays, the variable's dialog-ready values for that dimension are offered whatever
		// the type, each with the array icon.
		if(this.dimension>0)
		{
			
			String [] vals = this.variable.getValoresSegunDimensionDialogables(this.dimension);
			List<Paquete> paquetes = new ArrayList<Paquete>();
	
			for(String cad: vals)
			{
					
				paquetes.add(new Paquete(cad,albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/valores/arreglo.png"),cad,observador));
					
			}
			Paquete [] paqs=new Paquete[vals.length];
			paquetes.toArray(paqs);
			return paqs;
		}
		
		// Scalars get language-specific literals: true/false for logical, 0 for numeric, null for
		// text.
		if(mc.isEspanol())
		{
			switch(numero)
			{
				case 1:
					return new Paquete[]{
							new Paquete("verdadero",
									albumDeLMC.getImagen(ruta+"verdadero.png")
									,"verdadero",observador),
							new Paquete("falso",
									albumDeLMC.getImagen(ruta+"falso.png"),
									"falso",observador)};
				case 2:
					return new Paquete[]{new Paquete("0",
							albumDeLMC.getImagen(ruta+"cero.png"),
							"0",observador)};
				case 3:
					return new Paquete[]{new Paquete("nulo",
							albumDeLMC.getImagen(ruta+"nulo.png"),
							"nulo",observador)};
			}
		}
		else
		{
			switch(numero)
			{
				case 1:
					return new Paquete[]{
							new Paquete("true",
									albumDeLMC.getImagen(ruta+"true.png")
									,"true",observador),
							new Paquete("false",
									albumDeLMC.getImagen(ruta+"falso.png"),
									"false",observador)};
				case 2:
					return new Paquete[]{new Paquete("0",
							albumDeLMC.getImagen(ruta+"cero.png"),
							"0",observador)};
				case 3:
					return new Paquete[]{new Paquete("null",
							albumDeLMC.getImagen(ruta+"nulo.png"),
							"null",observador)};

			}

		}
		
		return null;
	}
	@Override
	protected Paquete [] cargarPaquetesDeOperadoresDeVariables(final StyledText [] texto,List<Nodo> variables_entradas,  MetodoConceptual mc)
	{
		// Chosen entries are inserted into the given editors through meterOperadorRemplazando.
		final IObservador observador=new IObservador() {
			
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj,texto);
			}
		};
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/";
		List<Paquete> numeros = new ArrayList<Paquete>(), logicos = new ArrayList<Paquete>(), textos = new ArrayList<Paquete>();
			
		if( variables_entradas.size() > 0)
		{
			Paquete[] paqs = new Paquete [variables_entradas.size()];

			for (int i = 0 ; i < paqs.length ; i++) { 

				String rutaTotal = null;
				TVariable var_ent = (TVariable)variables_entradas.get(i).getGrafo();
				String dim="";
				// Adds one "[?]" per dimension, e.g. a dimension-2 variable "v" is labelled
				// "v[?][?]".
				switch (var_ent.getDimension()){
					case 0:
						break;
					case 1:dim="[?]";break;
					case 2:dim="[?][?]";break;
					case 3:dim="[?][?][?]";break;
				}

				switch (var_ent.getTIPO()) {

					case NUMERO:
						rutaTotal = ruta + "numero.png";
						// Numeric entries insert the name with its brackets, while logical and
						// text entries display brackets but insert the bare name.
						paqs[i] = new Paquete(var_ent.getNombre()+dim, albumDeLMC.getImagen(rutaTotal), var_ent.getNombre()+dim, observador);
						numeros.add(paqs[i]);
						break;

					case LOGICO:
						rutaTotal = ruta + (mc.isEspanol()? "verdaderofalso.png":"truefalse.png");
						paqs[i] = new Paquete(var_ent.getNombre()+dim, albumDeLMC.getImagen(rutaTotal), var_ent.getNombre(), observador);
						logicos.add(paqs[i]);
						break;

					case TEXTO:
						rutaTotal = ruta + "texto.png";
						paqs[i] = new Paquete(var_ent.getNombre()+dim, albumDeLMC.getImagen(rutaTotal), var_ent.getNombre(), observador);
						textos.add(paqs[i]);
						break;
					default:
						// For any other type no icon path is set, so the image lookup gets the
						// string "null" appended to nothing; the entry still inserts the bracketed
						// name.
						paqs[i] = new Paquete(var_ent.getNombre()+dim, albumDeLMC.getImagen(rutaTotal),var_ent.getNombre()+dim, observador);
						break;

				}

			}
	
			// Only variables of the selected type are offered; if there are none the result is
			// null and no menu appears.
			if(this.botonNumerico.getSelection())
			{
				if (numeros.isEmpty())
				{
					return null;
				}
				else
				{
					Paquete [] paqsnum= new Paquete[numeros.size()];
					numeros.toArray(paqsnum);
					return paqsnum;
				}
			}
			else
			{
				if(this.botonLogico.getSelection())
				{
					if (logicos.isEmpty())
					{
						return null;
					}
					else
					{
						Paquete [] paqslog= new Paquete[logicos.size()];
						logicos.toArray(paqslog);
						return paqslog;
					}
				}
				else
				{
					if(this.botonTexto.getSelection())
					{
						if (textos.isEmpty())
						{
							return null;
						}
						else
						{
							Paquete [] paqstex= new Paquete[textos.size()];
							textos.toArray(paqstex);
							return paqstex;
						}
					}	
				}
				
				
			}
			
			// Reached only when no type button is selected; then every input variable is offered.
			return paqs;	
		}		
		// With no input variables at all the result is null.
		return null;
	}

	
	
	protected void crearEscucha(final Composite c , final Widget widget)
	{
		widget.addListener (SWT.Selection, new Listener() {

			/**
			 * Crear menú de variables o de valores segun el boton pulsado.
			 * @return un menú contextual con las variables o los valores disponibles, o null si no hay.
			 */
			private Menu crearMenuDeVariable() {
	
				// The menu is rebuilt on every click, so it reflects the current type, dimension
				// and variables of the method.
				final List variables = new ArrayList<Nodo>();
				StyledText [] textos = {STValor};
				MetodoConceptual mc = (MetodoConceptual)(marco instanceof MetodoConceptual? marco: marco.getMetodoConceptualContenedor());
				mc.getListaDeVariables(variable,variables);
				Paquete[] paquetes=null;
				if(widget == botonDeVariable){
					paquetes = cargarPaquetesDeOperadoresDeVariables(textos,variables,mc);
				}
				else
					paquetes= crearPaquetesDeOperadoresDeValores(textos);
				
				if (paquetes != null)
					return (crearMenu(paquetes,widget==botonDeVariable?botonDeVariable:botonDeValores ));
				return null;
			}

			@Override
			public void handleEvent(Event event) {
				// Places the menu just below the clicked tool item, converted to display
				// coordinates.
				Rectangle rect = ((ToolItem) widget).getBounds ();
				Point pt = new Point (rect.x, rect.y + rect.height);
				pt = c.toDisplay(pt);
				Menu menu=crearMenuDeVariable();
				// A null menu, when there are no entries to offer, means the click shows nothing.
				if(menu!=null)
				{
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}

			};
		} );
	
	}
	
	protected void crearItemDeBarraDeVariable(ToolBar barra,String ruta, String tooltip)
	{
		// The item is created before crearEscucha so the listener can compare the clicked widget
		// against it.
		botonDeVariable = new ToolItem (barra, SWT.DROP_DOWN | 0x200000);
		botonDeVariable.setImage(albumDeLMC.getImagen(ruta));
		botonDeVariable.setToolTipText(tooltip);
		crearEscucha(barra,botonDeVariable);
		
	}
	protected void crearItemDeBarraDeValores(ToolBar barra,String ruta, String tooltip)
	{
		botonDeValores = new ToolItem (barra, SWT.DROP_DOWN | 0x200000);
		botonDeValores.setImage(albumDeLMC.getImagen(ruta));
		botonDeValores.setToolTipText(tooltip);
		crearEscucha(barra,botonDeValores);
		
	}
	protected void crearBarra(Composite criterio, final StyledText [] textos)
	{
		// Language bar with a variables drop-down, a values drop-down, a separator and four
		// operator menus whose entries are built once here.
		barraDelLenguaje=this.crearLaBarra(criterio, 1,GridData.END);
		
		crearItemDeBarraDeVariable(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/variables.png", this.getTooltip("VariablesDefinidas"));
		crearItemDeBarraDeValores(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/valores/valores.png",this.getTooltip("ValoresDefinidos"));
		new ToolItem (barraDelLenguaje, SWT.SEPARATOR);
		
		// se crea el manejo de operadores que puede ser insertados a traves de la barra del lenguaje.
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/agrupadores.png", this.getTooltip("OperadoresDeAgrupacion"), crearPaquetesDeOperadoresDeAgrupacion(textos));
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/relacionales.png", this.getTooltip("OperadoresRelacionales"), crearPaquetesDeOperadoresDeRelacion(textos));
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/logicos.png", this.getTooltip("OperadoresLogicos"), crearPaquetesDeOperadoresDeLogica(textos));
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/aritmeticos.png", this.getTooltip("OperadoresAritmeticos"), crearPaquetesDeOperadoresDeAritmetica(textos));
		
		// Both bars work only while the value editor has focus; losing focus disables them,
		// gaining it re-enables them.
		FocusListener fl = new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				barraDelLenguaje.setEnabled(false);
				if(barraDeMarcosDeReferencia!=null)
					barraDeMarcosDeReferencia.setEnabled(false);
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				
				barraDelLenguaje.setEnabled(true);
				if(barraDeMarcosDeReferencia!=null)
					barraDeMarcosDeReferencia.setEnabled(true);
			}
			
		};
		
		STValor.addFocusListener(fl );
		// Sets the starting state, since the focus listener only reacts to later focus changes.
		barraDelLenguaje.setEnabled(STValor.isFocusControl());
		

	}
}
