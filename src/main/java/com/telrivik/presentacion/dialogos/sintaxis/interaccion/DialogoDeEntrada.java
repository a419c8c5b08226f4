/*
 * Builds an SWT dialog for editing an input block: a name editor plus three radio buttons for a
 * logical, numeric or textual type. The current type lives in the field tipo. It is seeded from
 * the block, changed by the radio listener, and overwritten whenever the typed name matches a
 * variable known to the containing conceptual method. The toolbar offers one package per variable,
 * and each package inserts text into the editor through an observer. extraerInformacion writes the
 * name, the type, the creation mark and whether the variable already existed back onto the block.
 */
package com.telrivik.presentacion.dialogos.sintaxis.interaccion;

import com.componentes.diseno.lmc.marcosDeReferencia.IObservador;
import com.componentes.diseno.lmc.marcosDeReferencia.Paquete;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.TVariable;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Entrada;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeEntrada extends DialogoDeMarcoConceptual {

	Entrada entrada;
	/**
	 * Type keyword of the block, in Spanish or English form; "numero"/"number" and
	 * "logico"/"logic" are recognised, and anything else is treated as text.
	 */
	String tipo;
	Button botonLogico; 
	Button botonNumerico; 
	Button botonTexto;
	/**
	 * Cleared on every name edit and set again only when the lookup finds a variable;
	 * extraerInformacion ORs it with its own fresh lookup.
	 */
	boolean yaExiste = false;
		
	public DialogoDeEntrada(Shell shell, Nodo nodo, IPizarra pizarra) {
		super(shell, nodo, pizarra);
		entrada = (Entrada) nodo.getGrafo();
		tipo = entrada.getTipo();
	}

	@Override
	protected void cargarHojasDelDialogo() {
		Composite hojaDeCodigo = UI.ui.crearComposite(hojasDelDialgo, SWT.NULL);
		llenarDialogoDeEntrada(hojaDeCodigo);

		llenarItem(hojaDeCodigo, MarcoDeTrabajoLMC.etiquetas.getString("entrada"),
		 		MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeEntrada.png"));
	}
	
	/**
	 * All three buttons are cleared first because a programmatic setSelection on an SWT radio
	 * button does not deselect its siblings. Without this, adopting a variable's type could leave
	 * two buttons checked.
	 */
	private void setearBotonesDeTipo() {
		botonNumerico.setSelection(false);
		botonLogico.setSelection(false);
		botonTexto.setSelection(false);
		if (tipo.equals("number") || tipo.equals("numero"))
			botonNumerico.setSelection(true);
		else if (tipo.equals("logic") || tipo.equals("logico"))
			botonLogico.setSelection(true);
		else
			botonTexto.setSelection(true);		
	}

	/**
	 * Drops an index suffix so that lookups use the bare name. For example, "notas [3]" gives
	 * "notas". The name is trimmed either way, as it is stored.
	 */
	private String verSiEsArreglo() {
		String cad = STNombre.getText();
		int i = cad.indexOf("[");
		if (i >= 0)
			cad = cad.substring(0, i).trim();
		return cad.trim();
	}
	
	private void llenarDialogoDeEntrada(Composite contenedor) {
		Composite CDefinicion = UI.ui.crearSeccion(contenedor, getEtiqueta("Datos"), 1, true)[1];
		Group Criterio = UI.ui.crearAgrupacion(CDefinicion, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL),
				getEtiqueta("DefinicionVariable"), 1, false);

		Composite Texto = UI.ui.crearComposite(Criterio, SWT.FLAT);
		Texto.setLayout(new GridLayout(2, false));
		Texto.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		UI.ui.crearLabel(Texto,MarcoDeTrabajoLMC.etiquetas.getString("Nombre"));
		STNombre = crearEditor(Texto, new StringBuffer(entrada.getNombre()), SWT.FLAT | Dialogo.OPCION);
		STNombre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// On each edit the message and the existing-variable flag are reset, and the bare name is
		// looked up in the containing method. For example, typing "notas [3]" looks up "notas". If
		// that variable exists, its type replaces tipo and the radio buttons follow it. activarOK
		// then updates OK from the raw text.
		ModifyListener escucha = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				setTextoDeForma(FMensaje, "");
				yaExiste = false;
				MetodoConceptual mc = (MetodoConceptual) entrada.getMetodoConceptualContenedor();
				TVariable var = (TVariable) mc.getVarible(entrada,verSiEsArreglo());
				if (var != null)  {
					tipo = var.getTipo();
					setearBotonesDeTipo();
					yaExiste = true;					
					setTextoDeForma(FMensaje, "");
				}
				activarOK();
			}			
		};
		STNombre.addModifyListener(escucha);
		
		UI.ui.crearLabel(Texto,MarcoDeTrabajoLMC.etiquetas.getString("Tipo"));
		Composite CTipo = UI.ui.crearComposite(Texto,SWT.FLAT);
		CTipo.setLayout(new GridLayout(3,true));
		CTipo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		botonLogico = UI.ui.crearBoton(CTipo, MarcoDeTrabajoLMC.etiquetas.getString("logico"), SWT.RADIO);
		// Each button carries its type keyword in the block's language, so the shared listener
		// below can copy it into tipo without branching; in a Spanish block, choosing numeric sets
		// tipo to "numero".
		botonLogico.setData("tipo", entrada.isEspanol() ? "logico" : "logic");
		botonNumerico = UI.ui.crearBoton(CTipo, MarcoDeTrabajoLMC.etiquetas.getString("numerico"), SWT.RADIO);
		botonNumerico.setData("tipo", entrada.isEspanol() ? "numero" : "number");
		botonTexto = UI.ui.crearBoton(CTipo, MarcoDeTrabajoLMC.etiquetas.getString("textual"), SWT.RADIO);	
		botonTexto.setData("tipo", entrada.isEspanol() ? "texto" : "text");
		Listener listener = e -> { tipo = (String) e.widget.getData("tipo"); }; 
		botonLogico.addListener(SWT.Selection, listener);
		botonNumerico.addListener(SWT.Selection, listener);
		botonTexto.addListener(SWT.Selection, listener);
		
		botonTexto.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Same choice as setearBotonesDeTipo; no clearing is needed here because no button has
		// been selected yet.
		if (tipo.equals("number") || tipo.equals("numero"))
			botonNumerico.setSelection(true);
		else if (tipo.equals("logic") || tipo.equals("logico"))
			botonLogico.setSelection(true);
		else
			botonTexto.setSelection(true);		

		// crearBarra assigns barraDelLenguaje, so it must run before the focus listener and
		// setEnabled calls below use that field.
		StyledText[] textos = { STNombre };
		crearBarra(CDefinicion, textos, 2,GridData.END);
		crearLosMarcosDeReferencia(CDefinicion, textos);
		crearEscuchaDeFoco(barraDelLenguaje, STNombre);
				
		// A block not yet created gets its whole name selected, so typing replaces it.
		if (!entrada.isCreado())
			STNombre.selectAll(); 
		// The language toolbar is enabled only if the editor actually took the focus.
		barraDelLenguaje.setEnabled(STNombre.forceFocus());
		ponerAsitencia(CDefinicion);
		ponerEtiquetaDeMensaje(contenedor, null);
	}
	
	
	/**
	 * Builds one package per listed variable. The label is the name plus one "[?]" per dimension,
	 * up to three; for example, a two-dimensional variable m gives "m[?][?]". Numeric and
	 * unmatched types insert that label, while logical and textual ones insert the bare name. The
	 * icon depends on the type, and for logical variables also on the method's language. An empty
	 * list returns null instead of an empty array.
	 */
	@Override
	protected Paquete[] cargarPaquetesDeOperadoresDeVariables( 
			final StyledText[] texto, List<Nodo> variables_entradas, MetodoConceptual mc)
	{
		// Choosing a package hands its payload to meterOperadorRemplazando together with the
		// editors passed in.
		IObservador observador = new IObservador() {	
			@Override
			public void actualizar(Object obj) {
				meterOperadorRemplazando(obj, texto);
			}
		};
		
		String ruta = "AIA_GaleriaGrafica_LMC/marcos/operandos/"; 
		String rutaTotal;
		if (variables_entradas.size() > 0) {
			Paquete[] paqs = new Paquete[variables_entradas.size()];
			for (int i = 0; i < paqs.length; i++) {
				rutaTotal = null;
				TVariable var_ent = (TVariable) variables_entradas.get(i).getGrafo();
				String dim = "";
				switch (var_ent.getDimension()) {
					case 1: dim= "[?]";break;
					case 2: dim= "[?][?]";break;
					case 3: dim= "[?][?][?]";break;
					default: break;
				}	
				// Dimensions other than 1 to 3 leave dim empty, so the label is just the name.
				switch (var_ent.getTIPO())
				{
					case NUMERO:  rutaTotal = ruta+"numero.png";
								paqs[i] = new Paquete(var_ent.getNombre()+dim,
								MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal), 
								var_ent.getNombre()+dim, observador); 					
								break;
					case LOGICO:  rutaTotal = ruta+(mc.isEspanol() ? "verdaderofalso.png" : "truefalse.png");
								paqs[i] = new Paquete(var_ent.getNombre()+dim,
								MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal), 
								var_ent.getNombre(), observador); 					
								break;
					case TEXTO:  rutaTotal = ruta+"texto.png";
								paqs[i] = new Paquete(var_ent.getNombre()+dim,
								MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal), 
								var_ent.getNombre(), observador); 					
								break;
					default: paqs[i] = new Paquete(var_ent.getNombre()+dim,
								MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaTotal), 
								var_ent.getNombre()+dim, observador); 					
								break;
						
				}
			}		
			return paqs;
		}
		else
			return null;
	}

	/**
	 * The variables item is added only when crearPaquetesDeOperadoresDeVariables returns a
	 * non-null array; otherwise the toolbar is left without it.
	 */
	@Override
	protected void crearBarra(Composite criterio, StyledText[] textos, int span, int aliniamiento) {
	 	barraDelLenguaje = crearLaBarra(criterio, span, aliniamiento);
	 	
		Paquete[] paqs = crearPaquetesDeOperadoresDeVariables(textos);
		if (paqs != null)
			crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/variables.png",
				getTooltip("VariablesDefinidas"), paqs);			

	}	

	@Override
	protected void extraerInformacion() {
		MetodoConceptual mc = (MetodoConceptual) entrada.getMetodoConceptualContenedor();
		// The lookup is repeated on the final text, because the flag alone reflects only the last
		// edit's result.
		TVariable var = (TVariable) mc.getVarible(entrada,verSiEsArreglo());
		entrada.setYaExisteVariable(var != null || yaExiste);
		entrada.setTipo(tipo);
		// The stored name keeps any index suffix; only the lookup uses the bare name.
		entrada.setNombre(STNombre.getText().trim());
		entrada.setCreado(true);
	}

	/**
	 * OK is enabled only for a non-blank name; a blank one shows the message asking to define or
	 * reuse a variable.
	 */
	private void activarOK() {
		String var = STNombre.getText().trim();
		setTextoDeForma(FMensaje, var.isEmpty() ?  getEtiqueta("Debe_definir_o_usar_una_variable_existente") : "");
		OK.setEnabled(!var.isEmpty()); 
	}	
}
