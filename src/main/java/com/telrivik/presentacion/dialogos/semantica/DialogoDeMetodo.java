/*
 * Builds a tabbed SWT dialog that edits the MetodoConceptual behind a graph node. The tabs cover
 * name, meta flag, arguments, optional output and documentation, then assertions, imports,
 * profiles and resources. The constructor gathers the MetodoConceptual of every other node in all
 * workbenches. existeLaCaracteristica compares each of their signatures with one built from the
 * typed name and the parameter types, and turns OK off on a match. Which output and assertion
 * widgets exist depends on whether marco is a Rutina, ProcedimientoConEntrada,
 * ProcedimientoConSalida or Proceso. extraerInformacion reads back the widgets under those same
 * tests and writes them into the method, then marks it created.
 */
package com.telrivik.presentacion.dialogos.semantica;

import com.componentes.diseno.lmc.marcosDeReferencia.Paquete;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.MarcoDeTrabajo;
import com.gui.presentacion.marcoGrafico.dialogos.IArgumentable;
import com.gui.presentacion.marcoGrafico.dialogos.Parametro;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.GRecurso;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.preferencias.Icono;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeImportacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.abierto.Proceso;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.cerrado.Rutina;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.semiabierto.ProcedimientoConEntrada;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.semiabierto.ProcedimientoConSalida;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IFirmable;
import fGrafico.IPizarra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;

/**
 * Acts as the IArgumentable owner of the parameter dialog opened by montarDialogoDeArgumento: the
 * argument table arrives through setTablaDeArgumentos and the parameter list is exposed by
 * getArgumentos.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class DialogoDeMetodo extends DialogoDeMarcoConceptual implements IArgumentable{
	
	// Every MetodoConceptual on another node, in all workbenches, collected once in the
	// constructor and never refreshed while the dialog is open.
	List<MetodoConceptual> metodos;
	
	// The graph of the edited node; the constructor casts it unchecked, so a node whose graph is
	// not a MetodoConceptual throws ClassCastException.
	public MetodoConceptual metodo;

	/**Tabla de argumentos*/
	public Table tablaDeArgumento;
	
	/**Tipo de dato del retorno*/
	Combo CRetorno;
	
	/**Nombre del retorno */
	Text nombreDelRetorno;
	

	//******Dialogo de importaciones
	Table tablaDeImportaciones;	
	
	//******** Asersiones
	StyledText precondicion;
	// Both editors stay null when the kind of marco has no such assertion, so every use of them is
	// guarded or follows the same instanceof tests.
	StyledText poscondicion;

	
	// Documentation editor; its text is stored untrimmed by extraerInformacion, unlike the
	// assertions.
	StyledText STDocumentacion;

	//---------> Servicio
	/**Combo del leguaje*/
	CCombo CLenguaje;

	/**Caracteristica abstracta o encerrada*/	
	Button botonMeta;

	Button botoTextura;
	Button botoIcono;
	Button botoDeDistribucionHorizontal;
	Button botoDeCentradoDeDefinicionYInteraccion;
	
	
	//----------> Importación
	Text importacion;
	Button explorador;


	
	/** Parametros de la operación*/
	List<Parametro> parametros;

	/**MAnejador de parametros*/
	GParametro gPar;

	/**MAnejador de importaciones*/
	GImportacion gImp;
	
	/**MAnejador de recursos*/
	protected GRecurso gr;
	
	// Anchor for the variable menu: crearMenuDeVariable passes it to crearMenu, and it is assigned
	// only in crearItemDeBarraDeVariable.
	ToolItem botonDeVariable;


	/**
	 * Cosntructor de la clase.
	 * @param padre delmarco de trabajo
	 * @param nodo del diálogo
	 * @param pizarra del diálogo*/
	public DialogoDeMetodo (Shell padre,Nodo nodo,IPizarra pizarra){
		// super runs first, before metodo and the helpers below exist.
		super(padre, nodo, pizarra);
		metodo=(MetodoConceptual) nodo.getGrafo();
		gr=new GRecurso(nodo, this);
		// existeLaCaracteristica builds the signature from this list, and getArgumentos hands out
		// this same reference.
		parametros=metodo.getParametros();
		gPar=new GParametro();
		gImp=new GImportacion(metodo,this);
		metodos=new ArrayList<MetodoConceptual>();		
		// Node identity decides the exclusion, so only the dialog's own node is skipped. Example:
		// two workbenches with three method nodes each, one of them edited here, leave five
		// entries.
		for(MarcoDeTrabajo mt: MarcoDeTrabajo.getListaMarcoDeTrabajos()) {
			for(Nodo nodo_i: mt.getMarcoGrafico().pizarra.getNodos()) {
				if (nodo!=nodo_i && nodo_i.getGrafo() instanceof MetodoConceptual)
				metodos.add((MetodoConceptual) nodo_i.getGrafo());
			}
			
			
		}
	}

	// Builds the five tabs in order, and each composite is registered with llenarItem only after
	// its contents are filled. The method tab comes first because it creates CNombre, CRetorno and
	// nombreDelRetorno, which the assertion toolbar's variable menu later reads.
	protected void cargarHojasDelDialogo(){
		Composite hojaDeCodigo = UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
		llenarDialogoDeServicio(hojaDeCodigo);
		llenarItem(hojaDeCodigo,getEtiqueta("MetodoConceptual"),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeMetodo.png"));


		Composite hojaDeAserciones = UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
		llenarDialogoDeAsersiones(hojaDeAserciones);
		llenarItem(hojaDeAserciones,getEtiqueta("Asersiones"),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeAsersiones.png"));


		Composite hojaDeImportacion = UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
		llenarDialogoDeImportacion(hojaDeImportacion);
		llenarItem(hojaDeImportacion,getEtiqueta("Importaciones"),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeImportaciones.png"));

		Composite hojaDePerfiles = UI.ui.crearComposite(hojasDelDialgo,SWT.NONE);
		llenarDialogoDePerfiles(hojaDePerfiles,"Perfil sobre LMC",sacarElNombreDelConceptoQueDialoga(), metodo);
		llenarItem(hojaDePerfiles,getEtiqueta("Perfiles"),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDePerfiles.png"));

		Composite hojaDeRecursos = UI.ui.crearComposite(hojasDelDialgo,SWT.NONE);
		llenarDialogoDeRecursos(hojaDeRecursos,sacarElNombreDelConceptoQueDialoga());
		llenarItem(hojaDeRecursos,getEtiqueta("Recursos"),albumDeGUI.getImagen("AIA_GaleriaGrafica_GUI/recursos/recursos.png"));



	}

	/**
	 * Crear la hoja de recursos del puglin
	 * @param hojaDeRecursos del diálogo*/
	private void llenarDialogoDeRecursos(Composite hojaDeRecursos, String puglin) {
		// Resources use a one-column grid. gr first creates the group, then the replace/add
		// buttons, then fills the group from the node; extraerDocumentacion later stores
		// gr.recursos on the node.
		hojaDeRecursos.setLayout(new GridLayout(1,true));
		hojaDeRecursos.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		gr.crearGrupoDeEspecificacionDeRecursos(hojaDeRecursos,"recurso");
		gr.crearBotonesDeRemplazarAdicionarCaracteristica(hojaDeRecursos, null);
		gr.llenarGrupoDeRecursosDelClasificador(hojaDeRecursos,nodo);

	}


	/**
	 * @param padre para esta hoja de contenido
	 */
	private void llenarDialogoDeImportacion(Composite padre) {

		// gImp owns the import table; extraerInformacion rebuilds the method's imports from that
		// table's last column.
		gImp.craerGrupoDeEspecificacionDeTextoComodin(padre,getEtiqueta("Importacion"));
		gImp.crearBotonesDeRemplazarAdicionarCaracteristica(padre, null);
		gImp.llenarGrupoDeTextoComodin(padre, "Importaciones", null);
	}

	private void llenarDialogoDeAsersiones(Composite padre) {
		// Element 1 of the array returned by crearSeccion is the composite that receives the
		// section's widgets, as in llenarDialogoDeServicio.
		Composite Asersion=UI.ui.crearSeccion(padre,getEtiqueta("Asersion"),1,true,true,true)[1];

		// A Rutina gets an empty assertions section. A precondition editor exists only for
		// ProcedimientoConEntrada or Proceso, and a postcondition editor only for
		// ProcedimientoConSalida or Proceso. Either editor may therefore stay null; textos holds
		// only the editors that exist.
		if (!(marco instanceof Rutina)) {

			Composite CAsersion=UI.ui.crearComposite(Asersion, SWT.FLAT);
			CAsersion.setLayout(new GridLayout(2,false));	
			CAsersion.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			if (marco instanceof ProcedimientoConEntrada || marco instanceof Proceso){

				Label l=UI.ui.crearLabel(CAsersion, getEtiqueta("Precondicion")+":");	
				l.setLayoutData(new GridData(SWT.FILL , SWT.BEGINNING, false,false));
				// The editor is seeded with the stored precondition; extraerInformacion writes its
				// trimmed text back.
				precondicion=crearEditor(CAsersion, new StringBuffer(metodo.getPrecondicion()),SWT.MULTI | Dialogo.OPCION);
				precondicion.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true,false));
			}	

			if (marco instanceof ProcedimientoConSalida || marco instanceof Proceso){
				Label l=UI.ui.crearLabel(CAsersion, getEtiqueta("Poscondicion")+":");
				l.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false,false));
				poscondicion=crearEditor(CAsersion, new StringBuffer(metodo.getPoscondicion()),SWT.MULTI | Dialogo.OPCION);
				poscondicion.setLayoutData(new GridData(SWT.FILL , SWT.BEGINNING, true,false));
			}

			// Example: a ProcedimientoConEntrada gets {precondicion}, a ProcedimientoConSalida
			// gets {poscondicion}, and a Proceso gets both, in that order.
			StyledText []textos=precondicion==null?new StyledText[]{poscondicion}:poscondicion==null?new StyledText[]{precondicion}:new StyledText[]{precondicion,poscondicion};
			// Must follow the editor creation, since crearBarra attaches its focus listener only
			// to the editors that are non-null at this point.
			crearBarra( CAsersion,textos);
			crearLosMarcosDeReferencia(Asersion,textos);
			ponerAsitencia(Asersion);
		}
	}

	private void llenarDialogoDeServicio(Composite padre){
		Composite[] Compos=UI.ui.crearSeccion(padre,getEtiqueta("Datos"),1,true);

		Composite CMetodo=Compos[1];

		// Criterio
		Composite Nombre=UI.ui.crearComposite(CMetodo, SWT.FLAT);
		Nombre.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Three columns hold the name label, the name combo and the meta checkbox; the expandable
		// sections below span all three.
		GridLayout gl=new GridLayout(3,false);
		gl.marginWidth=0;
		Nombre.setLayout(gl);


		UI.ui.crearLabel(Nombre, getEtiqueta("Nombre"));
		CNombre=UI.ui.crearCombo(Nombre, SWT.FLAT | SWT.MULTI | Dialogo.OPCION);
		CNombre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,false));
		

		// The stored criterion is set before the listener is added, so this does not trigger a
		// check; the first check runs in ponerEtiquetaDeMensaje at the end of this method.
		CNombre.setText(metodo.getCriterio().toString());
		// Every edit of the name rebuilds the signature, which refreshes OK and the message.
		CNombre.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent evento) {
				existeLaCaracteristica();				
			}			
		});


		botonMeta=UI.ui.crearBoton(Nombre, getEtiqueta("Meta"), SWT.CHECK | SWT.FLAT);
		botonMeta.setSelection(metodo.isMeta());

		ExpandableComposite xc=UI.ui.crearExpandibleComposite(Nombre, getEtiqueta("Argumentos"),2,true);
		xc.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,true, 3,1));
		xc.setLayout(new GridLayout());
		// The argument editor is built by gPar, with this dialog passed as its IArgumentable
		// owner.
		xc.setClient(gPar.llenarGrupoDeParametrosDeLaOperacion(xc,this));
				
		// Only these kinds get an output section; otherwise CRetorno and nombreDelRetorno remain
		// null, which existeLaCaracteristica allows for.
		if (marco instanceof ProcedimientoConSalida || marco instanceof Proceso) {
			ExpandableComposite xcs=UI.ui.crearExpandibleComposite(Nombre, getEtiqueta("Salida"),2,true);
			xcs.setLayoutData(new GridData(SWT.FILL, SWT.FILL,true,false, 3,1));
			xcs.setLayout(new GridLayout());
			
			
			Composite GSalida=UI.ui.crearComposite(xcs, SWT.FLAT);
			xcs.setClient(GSalida);
			GSalida.setLayout(new GridLayout(4, false));
			GSalida.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
			UI.ui.crearLabel(GSalida, getEtiqueta("Tipo"));
			CRetorno = UI.ui.crearCombo(GSalida,SWT.FLAT | SWT.MULTI | Dialogo.OPCION);
			CRetorno.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,false));

			
			
			// The combo is filled and its first type is selected, then setText replaces that
			// choice with the stored return type.
			llenarComboConTipoDeDato(CRetorno, true);
			CRetorno.setText(metodo.getRetorno());
			
			
			UI.ui.crearLabel(GSalida, getEtiqueta("Nombre") );
			nombreDelRetorno=UI.ui.crearTexto(GSalida, "",SWT.FLAT | Dialogo.OPCION);
			nombreDelRetorno.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,false));
			CRetorno.addModifyListener(new ModifyListener(){				
				public void modifyText(ModifyEvent arg0) {				
					// An empty type, "void" or "vacio" all mean no return value. Example: changing
					// "int" to "void" clears the name field and disables it.
					if ( CRetorno.getText().length()==0 || CRetorno.getText().equals("void") || CRetorno.getText().equals("vacio") ){
						
						nombreDelRetorno.setText("");
						nombreDelRetorno.setEnabled(false);
					}
					else {
						nombreDelRetorno.setEnabled(true);
					}	

					// A duplicate signature keeps OK off. Otherwise OK is allowed when there is no
					// return value, or when the return value has a name.
					if (existeLaCaracteristica()) return;
					// Example: type "int" with an empty name gives false; type "int" with name "r"
					// gives true.
					OK.setEnabled(CRetorno.getText().length()<=0||
							CRetorno.getText().equals("void")||
							CRetorno.getText().equals("vacio")||
							nombreDelRetorno.getText().length()!=0);

				}				
			});
			
			// Sets the name field's initial state with the same test as the listener, since the
			// setText above ran before that listener existed.
			if (CRetorno.getText().length()==0 || CRetorno.getText().equals("void") || CRetorno.getText().equals("vacio") ){
				nombreDelRetorno.setText("");
				nombreDelRetorno.setEnabled(false);
			}
			else {
				nombreDelRetorno.setEnabled(true);
			}
			
			// Runs after the enable block, so a stored name is shown even when the field has just
			// been disabled for a void type.
			nombreDelRetorno.setText(metodo.getNombreDelRetorno()!=null?metodo.getNombreDelRetorno():"");
			nombreDelRetorno.addModifyListener(new ModifyListener(){				
				// Unlike the other tests, an empty type does not count as void here, so in the
				// metalanguage branch an empty type enables OK.
				private boolean esVacio() {
					return CRetorno.getText().equals("vacio")||
							CRetorno.getText().equals("void");
					
				}

				public void modifyText(ModifyEvent arg0) {				
					
					// A duplicate signature keeps OK off. For metalanguage methods the rule differs.
					// Any non-void type enables OK, and a void type needs a non-empty name.
					if (existeLaCaracteristica()) return;
					if (!metodo.esMetalenguaje())
						OK.setEnabled(CRetorno.getText().length()==0||
								esVacio()||
								nombreDelRetorno.getText().length()!=0);
					else 
						OK.setEnabled(!esVacio()||
								nombreDelRetorno.getText().length()!=0);
						
				}				
			});
		}

		// Documentación
		
		ExpandableComposite xcd=UI.ui.crearExpandibleComposite(CMetodo, getEtiqueta("Documentacion"),2,true);
		// Documentation fills the remaining space in both directions.
		GridData gd=new GridData(GridData.FILL_BOTH);
		xcd.setLayoutData(gd);
		xcd.setLayout(new GridLayout());
		Composite CDoc=UI.ui.crearComposite(xcd, SWT.FLAT);
		CDoc.setLayoutData(new GridData(GridData.FILL_BOTH));
		CDoc.setLayout(new GridLayout());
		// Replaces the layout set on CDoc just above with one that has tighter vertical spacing
		// and margins.
		gl=new GridLayout();
		gl.verticalSpacing=1;
		gl.marginHeight=0;
		gl.marginTop=0;
		gl.marginBottom=2;

		CDoc.setLayout(gl);			

		xcd.setClient(CDoc);



		STDocumentacion=crearEditor(CDoc, new StringBuffer(metodo.getDocumentacion()),SWT.MULTI | Dialogo.OPCION);		
		gd=new GridData(GridData.FILL_BOTH);
		STDocumentacion.setLayoutData(gd);
			
		// The overridden ponerEtiquetaDeMensaje also runs the signature check, so a dialog opened
		// on a clashing name starts with OK off and the message shown.
		ponerEtiquetaDeMensaje(padre,null);
		
	}

	@Override
	protected void ponerEtiquetaDeMensaje(Composite padre,Icono[] iconos) {
		// The check runs after the label is placed, because it writes its message through
		// setTextoDeForma on FMensaje.
		super.ponerEtiquetaDeMensaje( padre, iconos);		
		existeLaCaracteristica();
		
	}

	// On each selection the menu is rebuilt. It is positioned under the widget's lower-left
	// corner, which is converted to display coordinates through c.
	protected void crearEscucha(final Composite c, Widget widget){
		widget.addListener(SWT.Selection, new Listener() {		
			private Menu crearMenuDeVariable() {
				FabricaDeVariable fab=new FabricaDeVariable(null);
				List variables=new ArrayList();
				// The offered variables depend on which assertion editor has focus. The
				// postcondition gets the return value, if it has a name. The precondition gets one
				// variable per argument row, built from columns 0, 1 and 2.
				if (poscondicion!=null && poscondicion.isFocusControl()) {
					if (nombreDelRetorno.getText().length()>0)
						variables.add((Nodo) fab.crear(CRetorno.getText(), nombreDelRetorno.getText(), ""));					
				}
					
				else if (precondicion!=null && precondicion.isFocusControl()) {
					if (tablaDeArgumento.getItemCount()>0) 
						for(TableItem ti: tablaDeArgumento.getItems())
							variables.add(fab.crear(ti.getText(0), ti.getText(1),ti.getText(2)));
				}
					//crear la lista de puntos de atach
				StyledText [] textos={precondicion,poscondicion};
				// Unlike the rest of the dialog, this test uses metodo's class. A method that is
				// neither a ProcedimientoConEntrada nor a ProcedimientoConSalida gets both
				// editors.
				if (metodo instanceof ProcedimientoConEntrada) textos=new StyledText [] {precondicion};
				else if (metodo instanceof ProcedimientoConSalida) textos=new StyledText [] {poscondicion};
				Paquete[] paquetes=cargarPaquetesDeOperadoresDeVariables(textos,variables,metodo) ;
				// When no packages are built, no menu is returned and handleEvent shows nothing.
				if (paquetes!=null) return crearMenu(paquetes,botonDeVariable);
				return null;
			}

			public void handleEvent(Event event) {
				Rectangle rect=null;
				if (widget instanceof Button)rect = ((Button) widget).getBounds();
				else if (widget instanceof ToolItem)rect = ((ToolItem) widget).getBounds();
				Point pt = new Point(rect.x, rect.y + rect.height);
				pt = c.toDisplay(pt);
				Menu menu =crearMenuDeVariable();
				if (menu!=null) {
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);				
				}

			}
		});

	}

	protected void crearItemDeBarraDeVariable(ToolBar barra,String ruta,String tooltip){
		// The item is stored in botonDeVariable before the listener is attached. The toolbar is
		// passed in as the reference for display coordinates.
		botonDeVariable = new ToolItem(barra, SWT.DROP_DOWN | 0x200000);
		botonDeVariable.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta));
		botonDeVariable.setToolTipText(tooltip);
		crearEscucha(barra, botonDeVariable);
	}

	

	protected void crearBarra(Composite criterio,StyledText[] textos){

		// Items are added left to right: imports (only when crearPaquetesDeImportaciones gives
		// packages), variables, values, a separator, then the grouping, relational, logical and
		// arithmetic operators.
		barraDelLenguaje =crearLaBarra(criterio,2,GridData.END);
		Paquete[] paqsImportaciones=crearPaquetesDeImportaciones(textos);
		if (paqsImportaciones!=null)crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/importaciones/importaciones.png",getTooltip("Importaciones"),paqsImportaciones) ;
		crearItemDeBarraDeVariable(barraDelLenguaje, "AIA_GaleriaGrafica_LMC/marcos/operandos/variables.png", getTooltip("VariablesDefinidas"));
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/valores/valores.png",getTooltip("ValoresDefinidos"),crearPaquetesDeOperadoresDeValores(textos)) ;
		
		new ToolItem(barraDelLenguaje, SWT.SEPARATOR);;
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/agrupadores.png",getTooltip("OperadoresDeAgrupacion"),crearPaquetesDeOperadoresDeAgrupacion(textos)) ;
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/relacionales.png",getTooltip("OperadoresRelacionales"),crearPaquetesDeOperadoresDeRelacion(textos)) ;
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/logicos.png",getTooltip("OperadoresLogicos"),crearPaquetesDeOperadoresDeLogica(textos)) ;
		crearItemDeBarra(barraDelLenguaje,"AIA_GaleriaGrafica_LMC/marcos/operandos/aritmeticos.png",getTooltip("OperadoresAritmeticos"),crearPaquetesDeOperadoresDeAritmetica(textos)) ;

		//--Se pone Observador de foco a cada miniEditor de texto

		FocusListener fl=new FocusListener() {

			public void focusGained(FocusEvent e) {
				barraDelLenguaje.setEnabled(true);
				// barraDeMarcosDeReferencia is null-checked because llenarDialogoDeAsersiones
				// calls crearLosMarcosDeReferencia only after this method.
				if (barraDeMarcosDeReferencia!=null) barraDeMarcosDeReferencia.setEnabled(true);;

			}

			public void focusLost(FocusEvent e) {
				barraDelLenguaje.setEnabled(false);
				if (barraDeMarcosDeReferencia!=null) barraDeMarcosDeReferencia.setEnabled(false);

			}


		};

		if (precondicion!=null) 	precondicion.addFocusListener(fl);
		if (poscondicion!=null)	poscondicion.addFocusListener(fl);
		// Both bars start disabled, and the focus listener enables them only while an assertion
		// editor has focus.
		barraDelLenguaje.setEnabled(false);
		if (barraDeMarcosDeReferencia!=null) barraDeMarcosDeReferencia.setEnabled(false);

	}	



	// Preconditions and postconditions share one list of available assertions.
	protected String[] sacarListaDePrecondicionesDisponibles(){
		return sacarListaDeAsersionesDisponibles();
	}

	protected String[] sacarListaDePoscondicionesDisponibles(){
		return sacarListaDeAsersionesDisponibles();
	}



	// Reads widgets back under the same marco tests that created them, so absent editors are never
	// read. Imports are replaced as a whole and the method is marked created last.
	protected void extraerInformacion() {

		metodo.setCriterio(new StringBuffer( CNombre.getText().trim()));

		if (marco instanceof Proceso || marco instanceof ProcedimientoConEntrada)	metodo.setPrecondicion(precondicion.getText().trim());
		if (marco instanceof Proceso || marco instanceof ProcedimientoConSalida){	
			String retorno=CRetorno.getText().trim();
			// A blank type is stored as "void". Example: "  " is trimmed to "" and saved as
			// "void".
			metodo.setRetorno(retorno.length()==0?"void":retorno);
			metodo.setNombreDelRetorno(nombreDelRetorno.getText().trim());
			metodo.setPoscondicion(poscondicion.getText().trim());
		}
		metodo.setDocumentacion(STDocumentacion.getText());


		Nodo nodo;
		List<Nodo> importaciones=new ArrayList<Nodo>();
		FabricaDeImportacion fi=new FabricaDeImportacion(pizarra);
		// Each import row becomes a new Importacion node from the factory, with its criterion
		// taken from the table's last column. With two columns that is column 1.
		for (TableItem ti: gImp.tablaDeCaracterictica.getItems()){
			nodo=(Nodo)fi.crear();
			((Importacion)nodo.getGrafo()).setCriterio(new StringBuffer(ti.getText(gImp.getNumColumnas()-1)));
			importaciones.add(nodo);
			
		}	
		metodo.setImportaciones(importaciones);
		metodo.setMeta(botonMeta.getSelection());
		// Runs before setCreado(true), so any isCreado test inside it sees the state from before
		// this save.
		extraerDocumentacion();		
		metodo.setCreado(true);
	}

	private void extraerDocumentacion() {		
		// The profile is written only when marco is already created or a profile was chosen; a new
		// marco with no profile keeps whatever it had.
		if (marco.isCreado()||perfil!=null)	marco.setPerfil(perfil);
		nodo.setDocumentadores(gr.recursos);
	}		

	protected String sacarElNombreDelConceptoQueDialoga(){	
		// Keeps the text after the last dot. Example: "a.b.Proceso" gives "Proceso"; a name with
		// no dot gives lastIndexOf -1, so the whole name is kept.
		String nombre=metodo.getClass().getName();
		return nombre.substring(nombre.lastIndexOf(".") + 1);
	}	

	/**
	 * Llenar el combo con los tipos de datos definidos*/
	protected void llenarComboConTipoDeDato (Combo camboDeTipoDeDato,boolean conVacio) {
		// A null combo is ignored. conVacio is passed to getTipos, and the first type returned is
		// selected.
		if (camboDeTipoDeDato!=null){
			camboDeTipoDeDato.setItems(metodo.getTipos(conVacio));
			camboDeTipoDeDato.select(0);
		}
	}

	// crearMenuDeVariable reads the argument rows from this table when the precondition editor has
	// focus.
	public void setTablaDeArgumentos(Table tabla){
		tablaDeArgumento=tabla;
	}

	public Table getTablaDeArgumentos(){
		return tablaDeArgumento;
	}

	public void crearGrupoDeEspecificacionDeOperacion(Composite padrer,String caracteristica){
	}


	/**verifica si existe la caracterisitica definida en
	 * la lsita se catactarisiticas
	 * @return <b>true</b> si la caracteristica esta definida
	 * <br><b> false</b> la caracterisitcas no ha sido definida*/
	public boolean existeLaCaracteristica(){

		// The signature has the form " name(type1,type2)", with a leading space and no spaces
		// between types. Example: "suma" with two int parameters gives " suma(int,int)", which
		// must equal getFirmaUnicaParaElMetodo exactly to count as a duplicate.
		String firma="";	

		firma+=" "+CNombre.getText().trim()+"(";

		for(Iterator<Parametro> i=parametros.iterator(); i.hasNext();){
			Parametro p=i.next();
			firma+=p.getTipo()+(i.hasNext()?",":"");
		}

		firma+=")";

		// Each non-matching method clears the message and re-enables OK, unless the return value
		// needs a name and has none (its name field is enabled only for a return value). The first
		// match disables OK and stops the loop. If metodos is empty, OK and the message are left
		// as they were.
		for (MetodoConceptual met:metodos){
			if (met.getFirmaUnicaParaElMetodo().equals(firma)){
				setTextoDeForma(FMensaje, getEtiqueta("Metodo_ya_existe"));
				OK.setEnabled(false);
				return true;
			}else {
				OK.setEnabled(nombreDelRetorno==null||!nombreDelRetorno.getEnabled()||nombreDelRetorno.getText().length()!=0);
				setTextoDeForma(FMensaje, "");
			}
		}
		return false;
	}


	// This overload ignores all of its arguments and always answers false; the dialog's own check
	// is the no-argument version.
	public boolean existeLaCaracteristica(Button botonAgregarCracteristica,
			FormText mensaje,
			Text campoDeTextoDeNombreDeCaracteristica,
			List caracteristicas,
			IFirmable caracteristicaEnTramite) {		
		return false;
	}


	public void montarDialogoDeArgumento() {
		// The parameter dialog gets a new Shell and this dialog as its IArgumentable owner.
		DialogoDeParametro dialogoDeArgumento=new DialogoDeParametro(new Shell(),this);
		dialogoDeArgumento.mostrar();
	}

	// Returns the same list the signature check reads, so changes made through it show up in the
	// next existeLaCaracteristica call.
	public List getArgumentos() {
		return parametros;
	}

	public GParametro getgPars(){
		return gPar;
	}


	public List getOperaciones() {
		return null;
	}

	// Replaces the list with a new empty one. Until entries are added, the signature check builds
	// "name()".
	public void inicializarArgumentos() {
		parametros=new ArrayList();
	}


	public void crearEscuchaDeLaOperacion() {
	}

	protected String getMensajeDelTipo(){
		return  getEtiqueta( "Introduzca_nombre_del_Metodo");
	}

	// getSimpleName drops any enclosing class, whereas sacarElNombreDelConceptoQueDialoga keeps
	// whatever follows the last dot, including a "$" part.
	protected String sacarElNombreDelTipoQueDialoga(){
		return metodo.getClass().getSimpleName();
	}

	public void llenarComboConTipoDeDato(Combo c, List l,	boolean b) {
	}	

}
