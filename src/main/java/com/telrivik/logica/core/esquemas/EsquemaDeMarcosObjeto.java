/*
 * Builds a graphic modeling frame whose tool area is an expand bar of palettes, each filled with
 * check buttons that create diagram elements on the shared pizarra. Each button gets a fresh
 * ReglaDeCreacion and a ComandoDeCreacion wrapping a factory bound to that pizarra. The
 * constructor also creates the run, debug, test and assertion controllers over the same mediator
 * and pizarra, and the obtainer getters hand out those same objects. construirBarraDeHerramientas
 * runs the superclass build first and only then fills the palettes. The palette helpers read the
 * inherited barraDeExpansion, so it must exist before they run.
 */
package com.telrivik.logica.core.esquemas;

import com.apariencia.LandF;
import com.fGrafico.logica.patrones.adaptador.AdaptadorAtable;
import com.fGrafico.logica.patrones.comando.sobrePizarra.Comando;
import com.fGrafico.logica.patrones.comando.sobrePizarra.ComandoDeCreacion;
import com.gui.logica.api.IDiagramaDePrueba;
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
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeAnotacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeEnunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.fabricas.FabricaDeEntrada;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.fabricas.FabricaDeSalida;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.fabricas.FabricaDeTryCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeFinally;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDeConclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDeOperacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.fabricas.FabricaDePremisa;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeCaso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeDefault;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIf;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIfElse;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeSwitch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeDoWhile;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeFor;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeForEach;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeWhile;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas.FabricaDeProcedimientoConEntrada;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas.FabricaDeProcedimientoConSalida;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas.FabricaDeProceso;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.fabricas.FabricaDeRutina;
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
import org.eclipse.swt.widgets.ToolItem;

public class EsquemaDeMarcosObjeto extends MarcoGrafico implements IObtenedorDeEjecutador, IObtenedorDeDepurador, IObtenedorDeProbador, IObtenedorDeAsertor, IDiagramaDePrueba
{
	/**
	 * Run controller made once in the constructor and returned as an IEjecutador by getEjecutador.
	 */
	Ejecucion  ejecucion  ;
	/**
	 * Debug controller made once in the constructor and returned unchanged by getDepurador.
	 */
	Depuracion depuracion ;
	Prueba     prueba     ;
	/**
	 * A second Prueba, separate from prueba, returned by getAsertor, so test runs and assertion
	 * runs never share one controller object.
	 */
	Prueba     asertacion ;

	public EsquemaDeMarcosObjeto(IMediador directorDeArtefactos, TMarcoGrafico marco, Composite compoDeModelado)
	{
		super(directorDeArtefactos, marco, compoDeModelado);
		// All four controllers get the same mediator, pizarra and Explorador.COMPILADOR_JRE.
		// pizarra is read right after super returns, so the superclass constructor must already
		// have set it.
		ejecucion  = new Ejecucion(directorDeArtefactos, pizarra, Explorador.COMPILADOR_JRE, SWT.SHEET);
		depuracion = new Depuracion(directorDeArtefactos, pizarra, Explorador.COMPILADOR_JRE, 128);
		prueba     = new Prueba(directorDeArtefactos, pizarra, Explorador.COMPILADOR_JRE);
		// Built with the same arguments as prueba but as a distinct instance.
		asertacion = new Prueba(directorDeArtefactos, pizarra, Explorador.COMPILADOR_JRE);
	}

	/**
	 * Fixed answer for this frame type; nothing in the instance changes it.
	 */
	protected boolean esUnModeladorSimple(){
		return false;
	}

	/**
	 * Delegates to the global Preferencias, so the language choice is shared by the whole
	 * application rather than kept per frame.
	 */
	public boolean isEspanol() {
		return Preferencias.isEspanol();
	}

	/*-------------------------------------------------+
	| Metodos de construcion auxiliares.               |
	+-------------------------------------------------*/
	private Composite setearContenedorDelItemDeExpansion(){
		// The container is a child of the inherited barraDeExpansion. GridLayout defaults to one
		// column, so the toolbars or groups added to it stack vertically.
		Composite c = new Composite(barraDeExpansion, SWT.NONE);
		c.setBackground(LandF.SWT_COLOR_DE_BARRA);
		c.setLayout( new GridLayout());
		return c;
	}

	/**
	 * The toolbar sits directly in the container with no title, unlike the grouped variant below.
	 */
	private ToolBar crearBarraParaElItemDeExpansion(Composite c, int estilo) {
		ToolBar barra = new ToolBar(c, estilo);
		barra.setBackground(LandF.SWT_COLOR_DE_BARRA);
		return barra;
	}

	/**
	 * Wraps the toolbar in a titled Group whose GridData fills and grabs horizontal space,
	 * centered vertically. Calling it several times on one container gives stacked, full-width
	 * labeled sections, as the Indagacion palette does with three groups.
	 */
	private ToolBar crearBarraParaElItemDeExpansionEnUnGrupo(Composite c, int estilo, String nombre) {
		Group grupo = new Group(c, SWT.FLAT);
		grupo.setBackground(LandF.SWT_COLOR_DE_BARRA);
		grupo.setLayout(new GridLayout());
		grupo.setLayoutData( new GridData(SWT.FILL, SWT.CENTER, true, false));
		grupo.setText(nombre);
		ToolBar barra = new ToolBar(grupo, estilo);
		barra.setBackground(LandF.SWT_COLOR_DE_BARRA);
		return barra;
	}

	/**
	 * Shortcut that uses the inherited barraDeExpansion. It behaves like the four-argument form
	 * given that same field.
	 */
	private void setearItemDeExpansion(Composite c, String titulo, String rutaDeImagen) {
		setearItemDeExpansion(barraDeExpansion, c, titulo, rutaDeImagen);
	}

	private void setearItemDeExpansion(ExpandBar barraDeExpansion, Composite c, String titulo, String rutaDeImagen) {
		// Index 0 inserts each new item at the top. llenarBarraDeArtefactos adds Elaboracion first
		// and MetodoConceptual last, so the bar finally shows MetodoConceptual on top and
		// Elaboracion at the bottom.
		ExpandItem ei = new ExpandItem(barraDeExpansion, SWT.FLAT,0);
		ei.setText(titulo);
		ei.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen(rutaDeImagen));
		// The height comes from the composite's preferred size at this moment. The item must
		// therefore be created after all buttons are in the composite, or the later ones would
		// fall outside the item's height.
		ei.setHeight(c.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y);
		ei.setControl(c);
	}

	/**
	 * Looks up display text by key in the shared tooltips table; the same keys are also used
	 * against the etiquetas table.
	 */
	private String getTooltip(String atributo){
		return MarcoDeTrabajoLMC.tooltips.getString(atributo);
	}

	private String getEtiqueta(String atributo){
		return MarcoDeTrabajoLMC.etiquetas.getString(atributo);
	}

	/**
	 * Order matters: the superclass builds its toolbars first, then the palettes are added to the
	 * expand bar.
	 */
	@Override
	public void construirBarraDeHerramientas(MarcoGrafico marcoGrafico) {
		super.construirBarraDeHerramientas(marcoGrafico);
		llenarBarraDeArtefactos();
	}
	/**
	 * This single-argument form builds nothing and returns null. The palettes are filled by the
	 * no-argument overload called from construirBarraDeHerramientas.
	 */
	protected ToolBar llenarBarraDeArtefactos(MarcoGrafico marcoGrafico) {
		return null;
	}

	/*-------------------------------------------------+
	| Metodos de construcion.                          |
	+-------------------------------------------------*/
	protected void llenarBarraDeArtefactos() {
		// Each section follows one pattern: set the icon folder, make a container and toolbar, add
		// the buttons, then add the expand item. The three locals are reused from section to
		// section.
		Composite c            = null;
		ToolBar   barra        = null;
		String    ruta         = null;

		//-0.-------ELABORACION-------------------------------------
		ruta = "AIA_GaleriaGrafica_LMC/marcos/elaboracion/";
		c = setearContenedorDelItemDeExpansion();
		barra = crearBarraParaElItemDeExpansion(c, SWT.FLAT | SWT.RIGHT);
		// Every button gets its own ReglaDeCreacion, factory and ComandoDeCreacion, so no command
		// or rule object is shared between buttons. The etiquetas string is passed in, and then
		// the returned object's botonItem text is set from the tooltips table under the same key.
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"premisaX.png"),
				new ComandoDeCreacion(pizarra, new FabricaDePremisa(pizarra)),
				SWT.CHECK,
				getEtiqueta("premisaX")
		).botonItem.setText(getTooltip("premisaX"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"operacionF.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeOperacion(pizarra)),
				SWT.CHECK,
				getEtiqueta("operacionF")
		).botonItem.setText(getTooltip("operacionF"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"conclusionY.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeConclusion(pizarra)),
				SWT.CHECK,
				getEtiqueta("conclusionY")
		).botonItem.setText(getTooltip("conclusionY"));

		// Added only after its three buttons, so the computed item height covers them.
		setearItemDeExpansion(c,getEtiqueta("Elaboracion"),ruta+"elaboracion.png");


		//-1.-------EXPERIMENTACION---------------------------------
		ruta = "AIA_GaleriaGrafica_LMC/marcos/experimentacion/";
		c = setearContenedorDelItemDeExpansion();
		barra = crearBarraParaElItemDeExpansion(c, SWT.FLAT | SWT.RIGHT);
		// Icons in this section are given by full paths into the comprobacion and elaboracion
		// folders, and the item is titled with the Comprobacion key.
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/comprobacion/tryCatch.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeTryCatch(pizarra)),
				SWT.CHECK,
				getEtiqueta("probarCapturar")
		).botonItem.setText(getTooltip("probarCapturar"));
		// Separator between the composite try-catch button and the separate catch and finally
		// pieces.
		new ToolItem(barra, SWT.SEPARATOR);
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/elaboracion/captura.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeCatch(pizarra)),
				SWT.CHECK,
				getEtiqueta("capturar")
		).botonItem.setText(getTooltip("capturar"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/elaboracion/finally.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeFinally(pizarra)),
				SWT.CHECK,
				getEtiqueta("finalmente")
		).botonItem.setText(getTooltip("finalmente"));

		setearItemDeExpansion(c,getEtiqueta("Comprobacion"),"AIA_GaleriaGrafica_LMC/marcos/comprobacion/comprobacion.png");


		//-2.-------INDAGACION---------------------------------
		ruta = "AIA_GaleriaGrafica_LMC/marcos/indagacion/";
		// This one container receives three Group-wrapped toolbars: simple, recursive and
		// selective.
		c = setearContenedorDelItemDeExpansion();
		//-2.0.-------INDAGACION SIMPLE+++++++++++++++++++++
		barra = crearBarraParaElItemDeExpansionEnUnGrupo(c, SWT.FLAT | SWT.RIGHT, getEtiqueta("IIndagacionSimple"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"if.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeIf(pizarra)),
				SWT.CHECK,
				getEtiqueta("si")
		).botonItem.setText(getTooltip("si"));

		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"ifElse.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeIfElse(pizarra)),
				SWT.CHECK,
				getEtiqueta("siOtro")
		).botonItem.setText(getTooltip("siOtro"));

		//-2.1.-------INDAGACION RECURSIVA_____________________
		barra = crearBarraParaElItemDeExpansionEnUnGrupo(c, SWT.FLAT | SWT.RIGHT, getEtiqueta("IIndagacionRecursiva"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"for.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeFor(pizarra)),
				SWT.CHECK,
				getEtiqueta("para")
		).botonItem.setText(getTooltip("para"));

		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"foreach.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeForEach(pizarra)),
				SWT.CHECK,
				getEtiqueta("paraCadaUno")
		).botonItem.setText(getTooltip("paraCadaUno"));
		// Separates the two for-style buttons from the two while-style buttons inside the
		// recursive group.
		new ToolItem(barra, SWT.SEPARATOR);
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"while.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeWhile(pizarra)),
				SWT.CHECK,
				getEtiqueta("mientras")
		).botonItem.setText(getTooltip("mientras"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"doWhile.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeDoWhile(pizarra)),
				SWT.CHECK,
				getEtiqueta("hacerMientras")
		).botonItem.setText(getTooltip("hacerMientras"));

		//-2.2.-------INDAGACION SELECTIVA  XXXXXXXXXXXXXXXXXXX
		barra = crearBarraParaElItemDeExpansionEnUnGrupo(c, SWT.FLAT | SWT.RIGHT, getEtiqueta("IIndagacionSelectiva"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"switch.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeSwitch(pizarra)),
				SWT.CHECK,
				getEtiqueta("seleccionar")
		).botonItem.setText(getTooltip("seleccionar"));
		// Separates the switch button from its case and default pieces, whose icons come by full
		// path from the elaboracion folder.
		new ToolItem(barra, SWT.SEPARATOR);
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/elaboracion/caso.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeCaso(pizarra)),
				SWT.CHECK,
				getEtiqueta("caso")
		).botonItem.setText(getTooltip("caso"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/elaboracion/defecto.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeDefault(pizarra)),
				SWT.CHECK,
				getEtiqueta("porDefecto")
		).botonItem.setText(getTooltip("porDefecto"));

		// Uses the four-argument overload with the same inherited bar, which has the same effect
		// as the shorter form.
		setearItemDeExpansion(barraDeExpansion, c, getEtiqueta("Indagacion"),ruta+"indagacion.png");

		
		//-3.-------INTERACCION---------------------------------
		ruta = "AIA_GaleriaGrafica_LMC/marcos/interaccion/";
		c = setearContenedorDelItemDeExpansion();
		barra = crearBarraParaElItemDeExpansion(c, SWT.FLAT | SWT.RIGHT);
		// Input and output element buttons, with icons from the interaccion folder held in ruta.
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"entrada.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeEntrada(pizarra)),
				SWT.CHECK,
				getEtiqueta("entrada")
		).botonItem.setText(getTooltip("entrada"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"salida.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeSalida(pizarra)),
				SWT.CHECK,
				getEtiqueta("salida")
		).botonItem.setText(getTooltip("salida"));

		setearItemDeExpansion(c,getEtiqueta("Interaccion"),ruta+"interaccion.png");

		
		//-4.-------DEFINICION----------------------------------
		ruta = "AIA_GaleriaGrafica_LMC/marcos/definicion/";
		c = setearContenedorDelItemDeExpansion();
		barra = crearBarraParaElItemDeExpansion(c, SWT.FLAT | SWT.RIGHT);
		// Variable, statement and annotation buttons, with icons from the definicion folder.
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"variable.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeVariable(pizarra)),
				SWT.CHECK,
				getEtiqueta("variable")
		).botonItem.setText(getTooltip("variable"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"enunciado.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeEnunciado(pizarra)),
				SWT.CHECK,
				getEtiqueta("enunciado")
		).botonItem.setText(getTooltip("enunciado"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"anotacion.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeAnotacion(pizarra)),
				SWT.CHECK,
				getEtiqueta("anotacion")
		).botonItem.setText(getTooltip("anotacion"));

		setearItemDeExpansion(c,getEtiqueta("Definicion"),ruta+"definicion.png");


		//-5.-------METODO----------------------------------
		ruta = "AIA_GaleriaGrafica_LMC/metodos/";
		// Method icons live under metodos rather than marcos.
		c = setearContenedorDelItemDeExpansion();
		barra = crearBarraParaElItemDeExpansion(c, SWT.FLAT | SWT.RIGHT);
		// In this section the button text is set from etiquetas, not tooltips, so the visible text
		// matches the string passed to ponerBotonEnLaBarra.
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"proceso.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeProceso(pizarra)),
				SWT.CHECK,
				getEtiqueta("proceso")
		).botonItem.setText(getEtiqueta("proceso"));
		new ToolItem(barra, SWT.SEPARATOR);
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"rutina.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeRutina(pizarra)),
				SWT.CHECK,
				getEtiqueta("rutina")
		).botonItem.setText(getEtiqueta("rutina"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"procedimientoConEntrada.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeProcedimientoConEntrada(pizarra)),
				SWT.CHECK,
				getEtiqueta("procedimientoConEntrada")
		).botonItem.setText(getEtiqueta("procedimientoConEntrada"));
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeCreacion(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta+"procedimientoConSalida.png"),
				new ComandoDeCreacion(pizarra, new FabricaDeProcedimientoConSalida(pizarra)),
				SWT.CHECK,
				getEtiqueta("procedimientoConSalida")
		).botonItem.setText(getEtiqueta("procedimientoConSalida"));

		// Added last, so because of index 0 insertion this item ends up first in the bar.
		setearItemDeExpansion(barraDeExpansion,c,getEtiqueta("MetodoConceptual"),ruta+"metodo.png");
	}
	/*-------------------------------------------------+
	| Metodos de construcion.                          |
	+-------------------------------------------------*/
	protected ToolBar llenarBarraDeComandosDeDibujo(MarcoGrafico marcoGrafico){
		// The toolbar is created on the barras of the frame passed in, not on this one. Its single
		// PUSH button pairs ReglaDeGravar with a Comando that names its action by string, so that
		// string must match what Comando expects.
		ToolBar barra = new ToolBar(marcoGrafico.barras,SWT.FLAT);
		barra.setBackground(LandF.SWT_COLOR_DE_BARRA);
		ponerBotonEnLaBarra(
				this,
				barra,
				new ReglaDeGravar(),
				MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/comandos/generarCodigoDesdeMarco.png"),
				new Comando(pizarra, "generarCodigoAlaOperacion"),
				SWT.PUSH,
				getTooltip("guardar")
		);
		// Registers the finished toolbar with the given frame before returning it to the caller.
		ponerLaBarra(barra, marcoGrafico);
		return barra;
	}

	/**
	 * Adds nothing to the general bar for this frame.
	 */
	protected void llenarBarraGeneral() {
	}
	
	/*-------------------------------------------------+
	| 				Redefinicion de comodidades.       |
	+-------------------------------------------------*/

	@Override
	public Prueba getProbador() {
		// Returns the same instance on every call, so the state of a test run persists between
		// callers.
		return prueba;
	}
	@Override
	public Prueba getAsertor() {
		// Returns the assertion controller, which is distinct from getProbador's instance.
		return asertacion;
	}

	/**
	 * Returns the Ejecucion field, typed as IEjecutador, as required by IObtenedorDeEjecutador.
	 */
	public IEjecutador getEjecutador() {
		return ejecucion;
	}

	/**
	 * No rule adapter is supplied for this frame; callers receive null.
	 */
	protected AdaptadorAtable getRegla() {
		return null;
	}

	@Override
	public Depuracion getDepurador() {
		// Returns the same debug controller created in the constructor on every call.
		return depuracion;
	}
}
