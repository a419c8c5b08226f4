/*
 * Graphical editor that fills its expand bar with buttons for creating each kind of block element
 * and process, adds a code-generation button to the drawing bar, and holds the runners that other
 * components ask for. The constructor builds separate execution, debugging, test and assertion
 * objects over the same mediator and board, and the getters hand them out through the obtainer
 * interfaces. construirBarraDeHerramientas lets the parent build its toolbars first and then fills
 * the expand bar. Each button pairs a creation rule with a ComandoDeCreacion that wraps a factory
 * bound to the board.
 */
package com.telrivik.logica.core.esquemas;

import com.apariencia.LandF;
import com.fGrafico.logica.patrones.adaptador.AdaptadorAtable;
import com.fGrafico.logica.patrones.comando.sobrePizarra.Comando;
import com.fGrafico.logica.patrones.comando.sobrePizarra.ComandoDeCreacion;
import com.gui.logica.api.lmc.IObtenedorDeAsertor;
import com.gui.presentacion.explorador.Explorador;
import com.gui.presentacion.marcoGrafico.MarcoGrafico;
import com.gui.presentacion.marcoGrafico.reglasDeBotonesAsociadosAComandos.ReglaDeCreacion;
import com.gui.presentacion.marcoGrafico.reglasDeBotonesAsociadosAComandos.ReglaDeGravar;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.hd.logica.controladores.corrida.Ejecucion;
import com.hd.logica.controladores.corrida.Prueba;
import com.hd.logica.controladores.depuracion.Depuracion;
import com.librerias.Preferencias;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas.FabricaDeContraste;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas.FabricaDeExperimento;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeAnotacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeEnunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.fabricas.FabricaDeIdea;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas.FabricaDeIndagacionDirecta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas.FabricaDeIndagacionRecursiva;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.fabricas.FabricaDeEntrada;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.fabricas.FabricaDeSalida;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas.FabricaDeProceso;
import com.patrones.gof.mediador.IMediador;

import fGT.IObtenedorDeDepurador;
import fGT.IObtenedorDeEjecutador;
import fGT.IObtenedorDeProbador;

import fTextual.IEjecutador;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.ToolBar;

public class EsquemaDeMarcosMeta extends MarcoGrafico implements IObtenedorDeEjecutador,IObtenedorDeDepurador,
																 IObtenedorDeProbador,IObtenedorDeAsertor{

	/**
	 * Runner objects created once per editor and handed out unchanged by the getters.
	 */
	Ejecucion ejecucion;
	Depuracion depuracion;
	Prueba prueba;
	/**
	 * A second Prueba, distinct from prueba though built with the same arguments, returned by
	 * getAsertor.
	 */
	Prueba asertacion;
	
	public EsquemaDeMarcosMeta(IMediador directorDeArtefactos,TMarcoGrafico marco,Composite compoDeModelado){
		super(directorDeArtefactos, marco, compoDeModelado);
		
        this.ejecucion=new Ejecucion(directorDeArtefactos,pizarra,Explorador.COMPILADOR_JRE,32);
        this.depuracion=new Depuracion(directorDeArtefactos,pizarra,Explorador.COMPILADOR_JRE,128);
        this.prueba=new Prueba(directorDeArtefactos,pizarra,Explorador.COMPILADOR_JRE);
        this.asertacion=new Prueba(directorDeArtefactos,pizarra,Explorador.COMPILADOR_JRE);
     }

	/**
	 * Answers false to the parent's simple-modeler check.
	 */
	protected boolean esUnModeladorSimple(){
		return false;
	}

	public boolean isEspanol(){
		return Preferencias.isEspanol();
	}
	
	/**
	 * New bar-coloured container inside the expand bar; its one-column grid layout stacks the
	 * groups or toolbar added to it vertically.
	 */
	private Composite setearContenedorDelItemDeExpansion(){
		Composite c=new Composite(barraDeExpansion,SWT.NONE);
		c.setBackground(LandF.SWT_COLOR_DE_BARRA);
		c.setLayout(new GridLayout());
		return c;
	}

	/**
	 * Wraps the toolbar in a titled group that fills the container's width, so each category gets
	 * a labelled frame; buttons go on the returned toolbar, not on the group.
	 */
	private ToolBar crearBarraParaElItemDeExpansionEnUnGrupo(Composite c,int estilo,String nombre){
		Group grupo=new Group(c,SWT.FLAT);
		grupo.setBackground(LandF.SWT_COLOR_DE_BARRA);
		grupo.setLayout(new GridLayout());
		grupo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		grupo.setText(nombre);
		ToolBar barra=new ToolBar(grupo,estilo);
		
		barra.setBackground(LandF.SWT_COLOR_DE_BARRA);
		return barra;
	}
	
	private void setearItemDeExpansion(ExpandBar barraDeExpansion,Composite c,String titulo,String rutaDeImagen){
		// Index 0 inserts at the top, so the later MetodoConceptual item appears above
		// BloqueConceptual.
		ExpandItem ei=new ExpandItem(barraDeExpansion, SWT.FLAT,0);
		ei.setText(titulo);
		ei.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaDeImagen));
		// The height is measured from the container's current contents, so all toolbars must be
		// filled before this call; buttons added afterwards would not enlarge the item.
		ei.setHeight(c.computeSize(SWT.DEFAULT,SWT.DEFAULT, true).y);
		ei.setControl(c);
	}
		
	/**
	 * Tooltip and label texts come from two separate string tables of MarcoDeTrabajoLMC.
	 */
	private String getTooltip(String atributo){
    	return MarcoDeTrabajoLMC.tooltips.getString(atributo);
    }

	private String getEtiqueta(String atributo){
    	return MarcoDeTrabajoLMC.etiquetas.getString(atributo);
    }
	
    public void construirBarraDeHerramientas(MarcoGrafico marcoGrafico){
    	// The parent builds its toolbars first; the no-argument overload then fills the expand
    	// bar.
    	super.construirBarraDeHerramientas(marcoGrafico);
    	llenarBarraDeArtefactos();
    }
    
    /**
     * This overload, taking a MarcoGrafico, returns null and builds nothing; the expand bar is
     * filled by the no-argument version below.
     */
    protected ToolBar llenarBarraDeArtefactos(MarcoGrafico marcoGrafico){
    	return null;
    }


    /**
     * Like the grouped variant but without a titled group; used for the single method toolbar.
     */
    private ToolBar crearBarraParaElItemDeExpansion(Composite c,int estilo){
		ToolBar barra=new ToolBar(c,estilo);
		barra.setBackground(LandF.SWT_COLOR_DE_BARRA);
		return barra;
	}

    /**
     * Builds two expand items: one container holding five titled toolbars for the block
     * categories, and a second one with an untitled toolbar for processes.
     */
    protected void llenarBarraDeArtefactos(){
    	ToolBar barra=null;
    	Composite c=null;
    	String ruta=null;

	    
    	//=============================================================================
    	// DEFINICION
    	//=============================================================================
    	c=setearContenedorDelItemDeExpansion();
        // Image paths are this prefix plus a file name, e.g. ruta plus variable.png; ruta is
        // reassigned before each category.
        ruta="AIA_GaleriaGrafica_LMC/marcos/definicion/"; 
		// All five category groups go into the same container c, which becomes the single
		// BloqueConceptual item.
		barra=crearBarraParaElItemDeExpansionEnUnGrupo(c,SWT.FLAT | SWT.RIGHT | SWT.VERTICAL,getEtiqueta("Definicion"));
	 
		//Nota: el mensaje es para tener una referencia de que texto va en el boton
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"variable.png"),new ComandoDeCreacion(pizarra,new FabricaDeVariable(pizarra)),SWT.CHECK,getEtiqueta("variable")).botonItem.setText(getTooltip("variable"));
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"anotacion.png"),new ComandoDeCreacion(pizarra,new FabricaDeAnotacion(pizarra)),SWT.CHECK,getEtiqueta("anotacion")).botonItem.setText(getTooltip("anotacion"));
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"enunciado.png"),new ComandoDeCreacion(pizarra,new FabricaDeEnunciado(pizarra)),SWT.CHECK,getEtiqueta("enunciado")).botonItem.setText(getTooltip("enunciado"));

    	//=============================================================================
    	// INDAGACION
    	//=============================================================================
        ruta="AIA_GaleriaGrafica_LMC/marcos/indagacion/"; 
		barra=crearBarraParaElItemDeExpansionEnUnGrupo(c,SWT.FLAT | SWT.RIGHT | SWT.VERTICAL,getEtiqueta("Indagacion"));
	 
    	// The label keys here differ from the tooltip keys (IIndagacionDirecta against
    	// indagacionDirecta), so each table must hold its own entry.
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"directa.png"),new ComandoDeCreacion(pizarra,new FabricaDeIndagacionDirecta(pizarra)),SWT.CHECK,getEtiqueta("IIndagacionDirecta")).botonItem.setText(getTooltip("indagacionDirecta"));
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"recursiva.png"),new ComandoDeCreacion(pizarra,new FabricaDeIndagacionRecursiva(pizarra)),SWT.CHECK,getEtiqueta("IIndagacionRecursiva")).botonItem.setText(getTooltip("indagacionRecursiva"));
    	
    
    	//=============================================================================
    	// INTERACCION
    	//=============================================================================
        ruta="AIA_GaleriaGrafica_LMC/marcos/interaccion/"; 
		barra=crearBarraParaElItemDeExpansionEnUnGrupo(c,SWT.FLAT | SWT.RIGHT | SWT.VERTICAL,getEtiqueta("Interaccion"));

    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"entrada.png"),new ComandoDeCreacion(pizarra,new FabricaDeEntrada(pizarra)),SWT.CHECK,getEtiqueta("entrada")).botonItem.setText(getTooltip("entrada"));
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"salida.png"),new ComandoDeCreacion(pizarra,new FabricaDeSalida(pizarra)),SWT.CHECK,getEtiqueta("salida")).botonItem.setText(getTooltip("salida"));
  
    	//=============================================================================
    	// COMPROBACION
    	//=============================================================================
        ruta="AIA_GaleriaGrafica_LMC/marcos/comprobacion/"; 
		barra=crearBarraParaElItemDeExpansionEnUnGrupo(c,SWT.FLAT | SWT.RIGHT | SWT.VERTICAL,getEtiqueta("Comprobacion"));

    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"experimento.png"),new ComandoDeCreacion(pizarra,new FabricaDeExperimento(pizarra)),SWT.CHECK,getEtiqueta("experimento")).botonItem.setText(getTooltip("experimento"));
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"contraste.png"),new ComandoDeCreacion(pizarra,new FabricaDeContraste(pizarra)),SWT.CHECK,getEtiqueta("contraste")).botonItem.setText(getTooltip("contraste"));
    	
    	//=============================================================================
    	// ELABORACION
    	//=============================================================================
        ruta="AIA_GaleriaGrafica_LMC/marcos/elaboracion/"; 
		barra=crearBarraParaElItemDeExpansionEnUnGrupo(c,SWT.FLAT | SWT.RIGHT | SWT.VERTICAL,getEtiqueta("Elaboracion"));
	 
    	// Elaboracion is the last group; the container is then measured and registered as the
    	// BloqueConceptual item, so any new group must be added before that call.
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"idea.png"),new ComandoDeCreacion(pizarra,new FabricaDeIdea(pizarra)),SWT.CHECK,getEtiqueta("idea")).botonItem.setText(getTooltip("idea"));

    //=============================================================================
    // BloqueConceptual COMO UNA TOTALIDAD
    //=============================================================================
    	setearItemDeExpansion(barraDeExpansion,c,getEtiqueta("BloqueConceptual"),"AIA_GaleriaGrafica_LMC/marcos/meta/bloqueConceptual.png");
	

    //=============================================================================
    // METODOS
    //=============================================================================
		ruta="AIA_GaleriaGrafica_LMC/metodos/"; 

		// Fresh container for the methods item; the variable c is reused, but the block container
		// stays attached to its own item.
		c=setearContenedorDelItemDeExpansion();
		barra=crearBarraParaElItemDeExpansion(c,SWT.FLAT | SWT.RIGHT | SWT.VERTICAL);
    	// Unlike the block buttons, the text here comes from the labels table, under the same key
    	// as the label.
    	ponerBotonEnLaBarra(this,barra,new ReglaDeCreacion(),MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"proceso.png"),new ComandoDeCreacion(pizarra,new FabricaDeProceso(pizarra)),SWT.CHECK,getEtiqueta("proceso")).botonItem.setText(getEtiqueta("proceso"));
    	setearItemDeExpansion(barraDeExpansion,c,getEtiqueta("MetodoConceptual"),ruta+"metodo.png");
    }

    protected ToolBar llenarBarraDeComandosDeDibujo(MarcoGrafico marcoGrafico){
    	// This toolbar is parented to the barras of the frame passed in.
    	ToolBar barra=new ToolBar(marcoGrafico.barras,SWT.FLAT);
    	barra.setBackground(LandF.SWT_COLOR_DE_BARRA);

    	// A push button, not a check button, whose command names the generarCodigoAlaOperacion
    	// action on the board and is guarded by a ReglaDeGravar.
    	ponerBotonEnLaBarra(marcoGrafico,barra,new ReglaDeGravar(),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/comandos/generarCodigoDesdeMarco.png"),new Comando(pizarra,"generarCodigoAlaOperacion"),SWT.PUSH,getTooltip("guardar"));
    	ponerLaBarra(barra,marcoGrafico);
    	return barra;
    }
    
    /**
     * No general bar for this editor.
     */
    protected void llenarBarraGeneral(){}
    
	/**
	 * Exposed through IObtenedorDeDepurador, as the other getters are through their interfaces;
	 * each returns the same instance every time.
	 */
	public Depuracion getDepurador(){
		return depuracion;
	}

	public Prueba getProbador(){
		return prueba;
	}

	public Prueba getAsertor(){
		return asertacion;
	}
	
	public IEjecutador getEjecutador(){
		return ejecucion;
	}

	/**
	 * No rule adapter for this editor; callers receive null.
	 */
	protected AdaptadorAtable getRegla(){
		return null;
	}
}
