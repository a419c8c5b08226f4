/*
 * Holds an ordered list of graph nodes that wrap conceptual frames, sizes them and draws them
 * stacked vertically or side by side, and shows a placeholder frame where a frame being created
 * would be inserted. Each mouseMove forwards the event to the children, then stores the pointer
 * position, the board's creation state and its frame factory. The next sizing pass uses that
 * stored point to pick the insertion index, drawing then places the children and the placeholder,
 * and adicionarNodoConMarco inserts at that index. Other methods walk the nested bodies
 * recursively for selection, deletion, numbering, search and source-code generation.
 */
package com.telrivik.logica.core.kernel.elementoConceptual.lexico;

import com.apariencia.LandF;
import com.fGrafico.logica.corazon.grafo.AGrafo;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.corazon.grafo.dibujo.ADibujo;
import com.fGrafico.logica.patrones.cadenaDeResponsabilidadesCompuesta.ARedimensionador;
import com.fGrafico.logica.patrones.cadenaDeResponsabilidadesCompuesta.RedimensionadorLateral;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.ICuerpable;
import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.TFabricaDeMarco;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.conversor.ConversorDOS;
import com.telrivik.logica.componentes.marcoDeAdicion.MarcoDeAdicion;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.BloqueConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.Finalmente;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Defecto;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Menu;

public class Cuerpo extends ADibujo implements IAdicionadorDeMarcos{
	static final long serialVersionUID=1705197204L;
	/**
	 * Layout modes; setOrganizacion falls back to vertical for any other value.
	 */
	public static int ORGANIZACION_VERTICAL=0;
	public static int ORGANIZACION_HORIZONTAL=1;
	/**
	 * Static, so it is shared by every body. When true and the children are all expanded or all
	 * collapsed, horizontal layout gives every child the widest child's width.
	 */
	public static boolean distribucionHorizontalUniforme=true;
	private boolean expandido;
	protected int organizacion=ORGANIZACION_VERTICAL;
	/**
	 * Transient, so readObject reloads it after deserialization.
	 */
	transient Image boton;
	boolean sobrepadoElBoton;
	protected List<Nodo> marcos;
	/**
	 * Last pointer position seen by mouseMove; the sizing pass tests each child against it to
	 * choose indiceDeInsersion.
	 */
	Point puntoDeSobrepaso;
	/**
	 * Placeholder drawn at the pending insertion point while a frame is being created over this
	 * body.
	 */
	MarcoDeAdicion marcoDeAdicion;
	/**
	 * Index of the child under the pointer; a new frame goes right after it. It is reset to -1
	 * after an insertion, so a later insertion made without a new sizing pass lands at index 0.
	 */
	protected int indiceDeInsersion;
	/**
	 * Set by definirInrsersionEnLaPrimeraPosicion; when true, the placeholder and the inserted
	 * frame go before the first child.
	 */
	protected boolean puedeInsertarEnLaPrimeraPosicion;
	protected transient boolean laPizarraEsatCreando;
	/**
	 * Factory read from the board in mouseMove and checked against the add rule; mouseDown sets it
	 * to null.
	 */
	protected TFabricaDeMarco fabricaDeMarco;
	/**
	 * Owner of this body. Several methods cast it to MarcoConceptual to read isMeta or call
	 * setDesplegado.
	 */
	IAdicionadorDeMarcos adicionadorDeMarcos;
	AReglaDeAdicion reglaDeAdicion;
	/**
	 * Child-count limits. loPermiteLaMutiplicidad allows a new child only while the count is below
	 * the limit: with MONO_MARCO, 0 children pass (1>0) and 1 child does not.
	 */
	public static int MONO_MARCO=1;
	public static int BI_MARCO=2;
	public static int TRI_MARCO=3;
	public static int TETRA_MARCO=4;
	public static int POLI_MARCO=100;
	private int multiplicidad=POLI_MARCO;
	/**
	 * Starting line and running line count from the last convertirDeMarcoACodigoFuente call.
	 */
	protected int lineaDeUbicacion;
	protected int acumuladoDeLineas;
	
	/**
	 * Starts at 60 by 15, the same fallback size the vertical sizing pass uses when there are no
	 * children or the body is collapsed.
	 */
	public Cuerpo(IAdicionadorDeMarcos adicionadoDeMarcos,AReglaDeAdicion reglaDeAdicion){
		super();
		synchronized (this){
			this.posicionX=0;
			this.posicionY=0;
			this.alto=15;
			this.ancho=60;
			this.colorDeContorno=LandF.COLOR_DE_LINEA_CFL;
			this.colorDeRelleno=LandF.COLOR_DE_FONDO;
		}
		this.redimensionador=new RedimensionadorLateral(null,this);
		this.marcos=new ArrayList<Nodo>();
		this.expandido=true;
		this.puntoDeSobrepaso=new Point(0, 0);
		// The placeholder carries its own syntactic rule, separate from the reglaDeAdicion that
		// decides what this body accepts.
		this.marcoDeAdicion=new MarcoDeAdicion(new ReglaSintactica());
		this.laPizarraEsatCreando=false;
		this.adicionadorDeMarcos=adicionadoDeMarcos;
		this.reglaDeAdicion=reglaDeAdicion;
		this.indiceDeInsersion=0;
		// Loads the non-hovered expand button; verificarSobrePasoDelBoton swaps between the two
		// variants while the body is collapsed.
		boton=MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/botones/expandirCuerpo0.png");
	}
	
	public IAdicionadorDeMarcos getAdicionadorDeMarcos(){
		return this.adicionadorDeMarcos;
	}
	
	public int getOrganizacion(){
		return this.organizacion;
	}
	
	public void setOrganizacion(int organizacion){
		if (organizacion==ORGANIZACION_VERTICAL || organizacion==ORGANIZACION_HORIZONTAL){
			this.organizacion=organizacion;
		}
		else{
			this.organizacion=ORGANIZACION_VERTICAL;
		}
	}
	
	public void setLaPizarraEsatCreando(boolean laPizarraEsatCreando){
		this.laPizarraEsatCreando=laPizarraEsatCreando;
	}
	
	public boolean isLaPizarraEsatCreando() {
		return laPizarraEsatCreando;
	}
	
	public void setMultiplicidad(int multiplicidad){
		this.multiplicidad=multiplicidad;
	}
	
	public int getAcumuladoDeLineas() {
		return acumuladoDeLineas;
	}
	
	/**
	 * Only children that have a body of their own get the common width; the others keep theirs.
	 */
	private void ajustarElMaximoAnchoATodosLosMarcos(int anchoMaximo){
		for(int i=0;i<marcos.size();i++){
			MarcoConceptual marco=(MarcoConceptual)marcos.get(i).getGrafo();
			if (marco.getCuerpo()!=null){
				marco.setAncho(anchoMaximo);	
			}
		}
	}
	
	private void ajustarElMaximoAltoATodosLosMarcos(int altoMaximo){
		for(int i=0;i<marcos.size();i++){
			MarcoConceptual marco=(MarcoConceptual)marcos.get(i).getGrafo();
			marco.setAlto(altoMaximo);	
		}
	}
	
	/**
	 * Stacks the children with a 2-pixel gap and takes the widest child as the width. Example:
	 * children 80x20 and 100x30 give 0+22+32=54, minus 2 for a non-meta owner, so the body is
	 * 100x52. A collapsed or empty body gets 60 by 15 before that adjustment.
	 */
	private Dimension determinarDimensionesDelRectanguloVerticalmente(GC pintor){
		Dimension d=new Dimension(this.ancho,this.alto);
		int anchoMaximo=60;
		int altoAcumulado=15;
		MarcoConceptual marco=null; 
		if (isExpandido()){
			for(int i=0;i<marcos.size();i++){
				marco=(MarcoConceptual)marcos.get(i).getGrafo();
				d=marco.determinarDimensionesDelRectangulo(pintor);
				if (i==0) {
					anchoMaximo=d.width;
					altoAcumulado=0;
				}
				if (d.width>anchoMaximo) anchoMaximo=d.width;
				// When several children contain the stored point, the last one checked wins.
				if (marco.determinarSobrepaso(puntoDeSobrepaso.x, puntoDeSobrepaso.y))
					indiceDeInsersion=i;
				altoAcumulado+=d.height+2;
			}
		}
		// A meta owner keeps the trailing 2-pixel gap; other owners drop it.
		altoAcumulado+=((MarcoConceptual)adicionadorDeMarcos).isMeta()?0:-2;
		this.ancho=anchoMaximo;
		d.width=anchoMaximo;
		this.alto=altoAcumulado;
		d.height=altoAcumulado;
		// Makes room for the placeholder: its height plus 2 is added, counted from 0 when the body
		// has no children.
		if (isSobrepasado() && puedeTenerseEnCuentaElMarcoDeAdicion() && isExpandido()){
			altoAcumulado=marcos.isEmpty()?0:altoAcumulado;
			d.height=altoAcumulado+=marcoDeAdicion.getAlto()+2;
			this.alto=altoAcumulado;
		}
		ajustarElMaximoAnchoATodosLosMarcos(anchoMaximo);
		return d;
	}
	
	/**
	 * Lays the children out in a row with 11-pixel gaps and takes the tallest child as the height.
	 * Example: widths 40, 60 and 50 add up to 51+71+61=183. With uniform distribution on, the
	 * width is 3*(60+11)-11=202; otherwise it is 183-11=172.
	 */
	private Dimension determinarDimensionesDelRectanguloHorizontalmente(GC pintor){
		Dimension d=new Dimension(this.ancho,this.alto);
		int altoMaximo=15;
		int anchoMaximo=60;
		int anchoAcumulado=60;
		MarcoConceptual marco=null; 
		boolean todosEstanExpandidos=false;
		boolean todosEstanCerrados=false;
		int i; 
		int anchoAcumul=0;
		if (isExpandido()){
			todosEstanExpandidos =true;
			todosEstanCerrados =true;
			for( i=0;i<marcos.size();i++){
				marco=(MarcoConceptual)marcos.get(i).getGrafo();
				d=marco.determinarDimensionesDelRectangulo(pintor);
				// Only children with a body change these flags. If no child has one, both flags
				// stay true and the uniform width applies.
				if (marco.getCuerpo()!=null && !marco.getCuerpo().isExpandido()){
					todosEstanExpandidos = false;	
				}
				if (marco.getCuerpo() != null && marco.getCuerpo().isExpandido()){
					todosEstanCerrados = false;	
				}
				anchoAcumul+=d.width+11;
				if (i==0) {
					anchoMaximo=d.width;
					altoMaximo=d.height;
				}
				if (d.height>altoMaximo) altoMaximo=d.height;
				if (d.width>anchoMaximo) anchoMaximo=d.width;
				if (marco.determinarSobrepaso(puntoDeSobrepaso.x, puntoDeSobrepaso.y))
					indiceDeInsersion=i;
			}
			if (marcos.size()>0)
				anchoAcumulado=((distribucionHorizontalUniforme && (todosEstanExpandidos || todosEstanCerrados))
								?(i*(anchoMaximo+11)):anchoAcumul)-11;
		}
		this.ancho=anchoAcumulado;
		d.width=anchoAcumulado;
		this.alto=altoMaximo;
		d.height=altoMaximo;
		// The placeholder takes one more slot of the widest child's width plus 11. On an empty
		// body the count restarts at 0, giving 60+11=71.
		if (isSobrepasado() && puedeTenerseEnCuentaElMarcoDeAdicion() && isExpandido()){
			anchoAcumulado=marcos.isEmpty()?0:anchoAcumulado;
			d.width=(this.ancho=anchoAcumulado+=anchoMaximo+11);
		}
		marcoDeAdicion.setAncho(anchoMaximo);
		// Every child is stretched to the row height, but widths are equalized only in the uniform
		// case.
		ajustarElMaximoAltoATodosLosMarcos(this.alto);
		if (isExpandido() && distribucionHorizontalUniforme && (todosEstanExpandidos || todosEstanCerrados) ){
			ajustarElMaximoAnchoATodosLosMarcos(anchoMaximo);
		}
		return d;
	}
	
	public Dimension determinarDimensionesDelRectangulo(GC pintor){
		return (organizacion==ORGANIZACION_HORIZONTAL)?
				determinarDimensionesDelRectanguloHorizontalmente(pintor):
				determinarDimensionesDelRectanguloVerticalmente(pintor);
	}

	private boolean loPermiteLaMutiplicidad() {
		if (multiplicidad>marcos.size()){
			return true;
		}
		else
			return false;
	}
	
	/**
	 * When the owner is a MetodoConceptual, the hit area extends 3 pixels on each side and 30
	 * below the body, with 2 more pixels of slack once it is selected. Other owners use the
	 * inherited test.
	 */
	public boolean determinarEscogencia(MouseEvent e){
		if (adicionadorDeMarcos instanceof MetodoConceptual){
			int dxy=0,holgura=2;
			if (isEscogido()) dxy=holgura;
			if (e.x >= posicionX - 3 - dxy && e.x <= posicionX + ancho + 3 + 2 * dxy 
					&& e.y >= posicionY - 3 - dxy && e.y <= posicionY + alto + 30 + 2 * dxy){  
				return true;
			}
			else{
				return false;
			}
		}
		else
			return super.determinarEscogencia(e);
	}
	
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token){
		int estilo=pintor.getLineStyle();
		pintor.setLineStyle(SWT.LINE_DASH);
		pintor.setLineStyle(estilo);
		// A collapsed body draws only its expand button, never its children.
		if (isExpandido()){
			if (organizacion==ORGANIZACION_VERTICAL){
				dibujarMarcosVerticalmente(pintor,pizarra,aColor);
			}
			else{
				dibujarMarcosHorizontalmente(pintor,pizarra,aColor);
			}
		}
		else{
			dibujarBoton(pintor);
		}
		// The selection highlight takes precedence; the hover highlight is shown only when the
		// placeholder applies.
		if (isEscogido()){
			presentarEscogencia(posicionX,posicionY,ancho,alto,pintor);
		} else		
		if (isSobrepasado() && isExpandido() && puedeTenerseEnCuentaElMarcoDeAdicion()){
			presentarSobrepaso(posicionX,posicionY,ancho,alto,pintor,1);
		}
	}
	
	private void dibujarBoton(GC pintor){
		// Centres the button horizontally by offsetting it 8 pixels left of the middle, at the top
		// edge.
		pintor.drawImage(boton,posicionX+ancho/2-8, posicionY);
	}
	
	/**
	 * The placeholder applies only while the pointer is over this body, the board is creating, the
	 * add rule accepts the current factory and the child limit has room.
	 */
	public boolean puedeTenerseEnCuentaElMarcoDeAdicion(){
		if (this.isSobrepasado() && laPizarraEsatCreando 
				&& puedeAdicionarseElMarco(fabricaDeMarco, null) && loPermiteLaMutiplicidad()){
			return true;
		}
		else return false;
	}
	
	/**
	 * Looks one level down, at Elaboracion children only, for an open body that is showing its
	 * placeholder.
	 */
	public boolean contieneUnaElaboracionResaltadaParaAdicionarYSuCuerpoEstaAbierto(){
		for(Nodo marcoConNodo:marcos){
			if (marcoConNodo.getGrafo() instanceof Elaboracion){
				if (((MarcoConceptual)marcoConNodo.getGrafo()).getCuerpo()
						.puedeTenerseEnCuentaElMarcoDeAdicion()
						&& ((MarcoConceptual)marcoConNodo.getGrafo()).getCuerpo().isExpandido()){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Positions are assigned here at draw time, using the sizes set by the sizing pass. The
	 * placeholder is drawn at most once: before the first child when the first-position flag is
	 * set, otherwise after the child at indiceDeInsersion. A meta owner shifts everything down 1
	 * pixel.
	 */
	public void dibujarMarcosVerticalmente(GC pintor,IPizarra pizarra,boolean aColor){
		int altoAcumulado=getPosicionY(),altoDelPrimero=getPosicionY();
		boolean sePintoElMarcoDeAdicion=false;
		for(int i=0;i<marcos.size();i++){
			if (puedeInsertarEnLaPrimeraPosicion && !sePintoElMarcoDeAdicion && puedeTenerseEnCuentaElMarcoDeAdicion()){
				marcoDeAdicion.setPosicionY(altoDelPrimero+(((MarcoConceptual)adicionadorDeMarcos).isMeta()?1:0));
				marcoDeAdicion.setPosicionX(posicionX);
				marcoDeAdicion.setAncho(ancho);
				altoAcumulado+=marcoDeAdicion.getAlto()+2;
				marcoDeAdicion.dibujar(pintor,pizarra,aColor,null);
				sePintoElMarcoDeAdicion=true;	
			}
			MarcoConceptual marco=(MarcoConceptual)marcos.get(i).getGrafo();
			marco.setPosicionY(altoAcumulado+(((MarcoConceptual)adicionadorDeMarcos).isMeta()?1:0));
			marco.setPosicionX(posicionX);
			altoAcumulado+=marco.getAlto()+2;
			marcos.get(i).dibujar(pintor,pizarra,aColor,null);
			if (indiceDeInsersion==i && !sePintoElMarcoDeAdicion && puedeTenerseEnCuentaElMarcoDeAdicion()){
				marcoDeAdicion.setPosicionY(altoAcumulado+(((MarcoConceptual)adicionadorDeMarcos).isMeta()?1:0));
				marcoDeAdicion.setPosicionX(posicionX);
				marcoDeAdicion.setAncho(ancho);
				altoAcumulado+=marcoDeAdicion.getAlto()+2;
				marcoDeAdicion.dibujar(pintor,pizarra,aColor,null);
				sePintoElMarcoDeAdicion=true;
			}
		}
		// An empty body draws the placeholder 1 pixel below its top.
		if (marcos.size()==0 && puedeTenerseEnCuentaElMarcoDeAdicion()){
			marcoDeAdicion.setPosicionY(altoDelPrimero+1);
			marcoDeAdicion.setPosicionX(posicionX);
			marcoDeAdicion.setAncho(ancho);
			marcoDeAdicion.dibujar(pintor,pizarra,aColor,null);			
		}
	}
	
	/**
	 * The cursor starts 5 pixels left of the body and each placement adds those 5 back, so the
	 * first child sits at the body's x. Every child or placeholder then advances the cursor by its
	 * width plus 11. The placeholder takes the body's height.
	 */
	protected void dibujarMarcosHorizontalmente(GC pintor,IPizarra pizarra,boolean aColor){
		int posicionXAcumulada=getPosicionX()-5,posicionXDelPrimero=getPosicionX()-5;
		boolean sePintoElMarcoDeAdicion=false;
		for(int i=0;i<marcos.size();i++){
			if (puedeInsertarEnLaPrimeraPosicion && !sePintoElMarcoDeAdicion && puedeTenerseEnCuentaElMarcoDeAdicion()){
				marcoDeAdicion.setPosicionY(posicionY);
				marcoDeAdicion.setPosicionX(posicionXDelPrimero+5);
				marcoDeAdicion.setAlto(alto);
				posicionXAcumulada+=marcoDeAdicion.getAncho()+11;
				marcoDeAdicion.dibujar(pintor,pizarra,aColor,null);
				sePintoElMarcoDeAdicion=true;	
			}
			MarcoConceptual marco=(MarcoConceptual)marcos.get(i).getGrafo();
			marco.setPosicionY(posicionY);
			marco.setPosicionX(posicionXAcumulada+5);
			posicionXAcumulada+=marco.getAncho()+11;
			marcos.get(i).dibujar(pintor,pizarra,aColor,null);
			if (indiceDeInsersion==i && !sePintoElMarcoDeAdicion && puedeTenerseEnCuentaElMarcoDeAdicion()){
				marcoDeAdicion.setPosicionY(posicionY);
				marcoDeAdicion.setPosicionX(posicionXAcumulada+5);
				marcoDeAdicion.setAlto(alto);
				posicionXAcumulada+=marcoDeAdicion.getAncho()+11;
				marcoDeAdicion.dibujar(pintor,pizarra,aColor,null);
				sePintoElMarcoDeAdicion=true;
			}
		}
		if (marcos.size()==0 && puedeTenerseEnCuentaElMarcoDeAdicion()){
			marcoDeAdicion.setPosicionY(posicionY);
			marcoDeAdicion.setPosicionX(posicionXDelPrimero+5);
			marcoDeAdicion.setAlto(alto);
			marcoDeAdicion.dibujar(pintor,pizarra,aColor,null);	
		}
	}
	
	public boolean contieneDefault(){
		for(int i=0;i<marcos.size();i++){
			if (marcos.get(i).getGrafo() instanceof Defecto){
				return true;
			}
		}
		return false;
	}
	public boolean contieneFinally(){
		for(int i=0;i<marcos.size();i++){
			if (marcos.get(i).getGrafo() instanceof Finalmente){
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends at the end and sets the owner as the frame's container, with no rule, limit or
	 * expansion check.
	 */
	public void adicionarNodoConMarco(Nodo nodoConMarco) {
		marcos.add(nodoConMarco);
		((MarcoConceptual)nodoConMarco.getGrafo()).setMarcoConceptualContenedor(adicionadorDeMarcos);
	}
	
	/**
	 * Offers the frame first to nested children that accept frames, in order, and stops at the
	 * first that takes it. If this body's rule rejects the frame, it returns whatever the nested
	 * attempt did. Otherwise it inserts only when this body is selected and expanded and no child
	 * took the frame. Example: with 3 children and indiceDeInsersion 1, the frame goes in at index
	 * 2.
	 */
	public boolean adicionarNodoConMarco(Nodo nodoConMarco,MouseEvent me){
		if (!isExpandido()) {
			return false;	
		}
		boolean adiciono = false;
		MarcoConceptual marco = null;
		for(Nodo nodo:marcos){
			marco = (MarcoConceptual)nodo.getGrafo();
			if (marco instanceof IAdicionadorDeMarcos){
			  	if ( ((IAdicionadorDeMarcos)marco).adicionarNodoConMarco(nodoConMarco,me) ){
			  		adiciono = true;
			  		break;
			  	}
			}
		}
		if (!puedeAdicionarseElMarco((MarcoConceptual)nodoConMarco.getGrafo(), null)) {
			return adiciono;
		}
		else{
			// Creation mode is cleared whenever the rule accepts the frame, even when a nested
			// body took it or nothing is inserted here.
			laPizarraEsatCreando=false;
			if (isEscogido() && !adiciono && isExpandido()){
				if (marcos.size()>0){
					if (puedeInsertarEnLaPrimeraPosicion){
						marcos.add(0,nodoConMarco);
						((MarcoConceptual) nodoConMarco.getGrafo()).setMarcoConceptualContenedor(adicionadorDeMarcos);
						indiceDeInsersion=-1;
					} else {
						// Rejects an index past the end of the list instead of letting add throw.
						if (indiceDeInsersion+1>marcos.size()) return false;
						marcos.add(indiceDeInsersion+1,nodoConMarco);
						((MarcoConceptual) nodoConMarco.getGrafo()).setMarcoConceptualContenedor(adicionadorDeMarcos);
						indiceDeInsersion=-1;
					}
				}
				else{
					marcos.add(nodoConMarco);
					((MarcoConceptual) nodoConMarco.getGrafo()).setMarcoConceptualContenedor(adicionadorDeMarcos);
				}
				adiciono = true;
				((MarcoConceptual)nodoConMarco.getGrafo()).calcularNivel();
			}
			return adiciono;
		}
	}
	
	public boolean isExpandido() {
		return expandido;
	}

	public void setExpandido(boolean expandido) {
		this.expandido = expandido;
	}
	
	/**
	 * Handles the resizer and dragging first, then forwards the event to the children and the
	 * placeholder before testing its own hover. That order lets the nested check see the
	 * children's fresh hover state, so only the innermost hovered body stays highlighted. The
	 * board is found under the "pizarra" key of the event's Canvas.
	 */
	public void mouseMove(MouseEvent e) {
		Dimension direccionDeRedimensionamiento;
		if (redimensionador!=null && !presionado) {
			redimensionador.mouseMovido(e);
		}
		if (redimensionador!=null){
			if (presionado) {
				if ((direccionDeRedimensionamiento=redimensionador.redimensionar(e))!=null){
					redimensionar(direccionDeRedimensionamiento);
					((IPizarra)(((Canvas)e.getSource()).getData("pizarra"))).presentar();
				}
			}
			if (ARedimensionador.cursorActual==0 &&
					((isEscogido() || isContenido()) && presionado || arrastrado)) {
				mover(e.x-dxDeMovimiento, e.y-dyDeMovimiento,((IPizarra)(((Canvas)e.getSource()).getData("pizarra"))).getGrilla());
				((IPizarra)(((Canvas)e.getSource()).getData("pizarra"))).presentar();
			}	
		} 
		else 
			if ((isEscogido() || isContenido()) && presionado || arrastrado) {
				mover(e.x-dxDeMovimiento, e.y-dyDeMovimiento, ((IPizarra)(((Canvas)e.getSource()).getData("pizarra"))).getGrilla());
				((IPizarra)(((Canvas)e.getSource()).getData("pizarra"))).presentar();
			}
		for(int i=0;i<marcos.size();i++){
			marcos.get(i).mouseMove(e);
		}
		marcoDeAdicion.mouseMove(e);
		this.sobrepasado=determinarSobrepaso(e);
		// Computed before nested hover clears this body's hover state, so it uses the raw hover
		// test.
		definirInrsersionEnLaPrimeraPosicion(e.x,e.y);
		if (isSobrepasado()){
			setSobrepasado(!verificarSiHayAlgunMarcoAnidadoSobrepasado());
		}
		this.puntoDeSobrepaso.x=e.x;
		this.puntoDeSobrepaso.y=e.y;
		this.laPizarraEsatCreando=((Pizarra)(((Canvas)e.getSource()).getData("pizarra"))).estaCreando();
		this.fabricaDeMarco=(TFabricaDeMarco)((Pizarra)(((Canvas)e.getSource()).getData("pizarra"))).getFabrica();
		verificarSobrePasoDelBoton(e);
		((IPizarra)(((Canvas)e.getSource()).getData("pizarra"))).presentar();
	}
	private void verificarSobrePasoDelBoton(MouseEvent e){
		if (!isExpandido()){
			String nombreDeImegen="AIA_GaleriaGrafica_LMC/botones/expandirCuerpo"+(isSobrepasado()?"1":"0")+".png";
			boton=MarcoDeTrabajoLMC.albumDeLMC.getImagen(nombreDeImegen);
		}
	}
	
	/**
	 * True when x falls in the left half of the first child, measured from the body's left edge.
	 * Always false when there are no children.
	 */
	private boolean isLaMitadAntesDelPrimerMarco(int x){
		if (!marcos.isEmpty()){
			AGrafo grafo=marcos.get(0).getGrafo();
			if (getPosicionX()<x && x<getPosicionX()+grafo.getAncho()/2){
				return true;
			}
			else return false;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Vertical layout: the pointer is within 10 pixels below the body's top. Horizontal layout: it
	 * is over the left half of the first child.
	 */
	private void definirInrsersionEnLaPrimeraPosicion(int x,int y){
		this.puedeInsertarEnLaPrimeraPosicion=(organizacion==ORGANIZACION_VERTICAL)?
				(isSobrepasado() && y-10<getPosicionY()):
				(isSobrepasado() && isLaMitadAntesDelPrimerMarco(x));
	}
	
	/**
	 * Children process the press first, so the nested selection check below sees their new state.
	 * Clicking a collapsed body while the board is not creating opens its owner.
	 */
	public void mouseDown(MouseEvent e){
		super.mouseDown(e);
		for(int i=0;i<marcos.size();i++){
			marcos.get(i).mouseDown(e);
		}
		fabricaDeMarco=null;
		if (isEscogido() && isExpandido()){
			setEscogido(!verificarSiHayAlgunMarcoAnidadoEscogido());
		}
		if(isEscogido() && !isExpandido() && !((Pizarra)(((Canvas)e.getSource()).getData("pizarra"))).estaCreando() ){
			((MarcoConceptual)adicionadorDeMarcos).setDesplegado(true);
		}
	}
	
	/**
	 * Runs the base press handling for this body, then passes the double click to each child.
	 */
	public void mouseDoubleClick(MouseEvent e){
		super.mouseDown(e);
		for(int i=0;i<marcos.size();i++){
			marcos.get(i).mouseDoubleClick(e);
		}
	}
	public void mouseUp(MouseEvent e){
		super.mouseUp(e);
		for(int i=0;i<marcos.size();i++){
			marcos.get(i).mouseUp(e);
		}
	}
	
	/**
	 * Vertical layout gives every non-body child and the placeholder the new width. Horizontal
	 * layout only spreads out growth, so a smaller width leaves the children unchanged.
	 */
	public void setAncho(int ancho){
		if (isExpandido()){
			if (organizacion==ORGANIZACION_VERTICAL){
				for(int i=0;i<marcos.size();i++){
					if (!((marcos.get(i).getGrafo()) instanceof Cuerpo))
						marcos.get(i).getGrafo().setAncho(ancho);
				}
				marcoDeAdicion.setAncho(ancho);
			} else {
				if (marcos.isEmpty()){
					marcoDeAdicion.setAncho(ancho);
				} 
				else{
					if (ancho>this.ancho){
						reacomodarElAnchoAlAnchoExterior(ancho-this.ancho);
					}
				}
			}
		}
		super.setAncho(ancho);
	}
	
	/**
	 * Splits the extra width evenly and gives the remainder to the first children, one pixel each.
	 * Example: 10 extra over 3 children gives 4, 3 and 3.
	 */
	private void reacomodarElAnchoAlAnchoExterior(int anchoAdicional){
		int incremento=anchoAdicional/marcos.size(),incrementoAdicional=anchoAdicional%marcos.size();
		for (Iterator<Nodo> iterador=marcos.iterator();iterador.hasNext();){
			AGrafo grafo=iterador.next().getGrafo();
			grafo.setAncho(grafo.getAncho()+incremento);
		}
		for(int j=0; j<incrementoAdicional ;j++){
			AGrafo grafo=marcos.get(j).getGrafo();
			grafo.setAncho(grafo.getAncho()+1);
		}
	}
	
	public boolean isEscogidoElContenedor(){
		return isEscogido();
	}
	
	public List<Nodo> getMarcos(){
		return this.marcos;
	}

	/**
	 * Checks every child without stopping early; each child delegates to its own nested bodies.
	 */
	public boolean verificarSiHayAlgunMarcoAnidadoSobrepasado(){
		boolean hayAlgunMarcoAnidadoSobrepasado=false;
		for(int i=0;i<marcos.size();i++){
			if (((MarcoConceptual)marcos.get(i).getGrafo()).verificarSiHayAlgunMarcoAnidadoSobrepasado()){
				hayAlgunMarcoAnidadoSobrepasado=true;
			}
		}
		return hayAlgunMarcoAnidadoSobrepasado;
	}
	
	/**
	 * A child counts if it is selected itself or has a selected frame nested inside it.
	 */
	public boolean verificarSiHayAlgunMarcoAnidadoEscogido(){
		boolean hayAlgunMarcoAnidadoEscogido=false;
		for(int i=0;i<marcos.size();i++){
			if (((MarcoConceptual)marcos.get(i).getGrafo()).verificarSiHayAlgunMarcoAnidadoEscogido()
					|| ((MarcoConceptual)marcos.get(i).getGrafo()).isEscogido()){
				hayAlgunMarcoAnidadoEscogido=true;
			}
		}
		return hayAlgunMarcoAnidadoEscogido;	
	}
	
	/**
	 * Fills the caller's list depth first, so frames from nested bodies come before this level's.
	 * Only frames that are both selected and presented are added.
	 */
	public void getMarcosEscogidos(List<Nodo> marcosEscogidos){
		Nodo nodo;
		MarcoConceptual marco;
		for(int i=0;i<marcos.size();i++){
			nodo=marcos.get(i);
			marco=(MarcoConceptual)nodo.getGrafo();
			if (marco instanceof ICuerpable ){
				IAdicionadorDeMarcos[] cuerpos=((ICuerpable)marco).getCuerpos();
				for(int j=0;j<cuerpos.length;j++){
					cuerpos[j].getMarcosEscogidos(marcosEscogidos);
				}
			}
		}
		for (Iterator<Nodo> iterador=marcos.iterator();iterador.hasNext();){
			nodo=iterador.next();
			if (nodo.getGrafo().isEscogido() && nodo.getGrafo().isPresentado())
				marcosEscogidos.add(nodo);
		}
	}

	/**
	 * Nested bodies are cleared before this level, with the same selected-and-presented test as
	 * getMarcosEscogidos.
	 */
	public void borrarMarcosEscogidos(){
		Nodo nodo;
		MarcoConceptual marco;
		for(int i=0;i<marcos.size();i++){
			nodo=marcos.get(i);
			marco=(MarcoConceptual)nodo.getGrafo();
			if (marco instanceof ICuerpable ){
				IAdicionadorDeMarcos[] cuerpos=((ICuerpable)marco).getCuerpos();
				for(int j=0;j<cuerpos.length;j++){
					cuerpos[j].borrarMarcosEscogidos();
				}
			}
		}
		for(int k=0;k<marcos.size();k++){
		   if (marcos.get(k).getGrafo().isEscogido()
				   && marcos.get(k).getGrafo().isPresentado()){
				marcos.remove(k);
				// el siguiente marco ocupa ahora la posicion k
				k--;
			}
		}
	}
	
	/**
	 * Each child's code is prefixed with two copies of tabulacion. The line counter is threaded
	 * through the children: if the first starts at 10 and ends at 14, the second starts at 14.
	 */
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion){
		this.lineaDeUbicacion=lineaDeUbicacion;
		this.acumuladoDeLineas=lineaDeUbicacion;
		StringBuffer cod=new StringBuffer();
		MarcoConceptual marco;
		for(int i=0;i<marcos.size();i++){
			Nodo nodo=marcos.get(i);
			marco=(MarcoConceptual)nodo.getGrafo();
			cod.append(tabulacion+tabulacion+marco.convertirDeMarcoACodigoFuente(tabulacion, acumuladoDeLineas));
			acumuladoDeLineas=marco.getAcumuladoDeLineas();
		}
		return cod;
	}
	public void escogerElMarcoSiCorrespondeAlaLinea(int linea,boolean errorEnLaEjecucionDelMarco,Pizarra pizarra){
		for (int i=0;i<marcos.size();i++){
			Nodo nodo=marcos.get(i);
			MarcoConceptual marco=(MarcoConceptual)nodo.getGrafo();
			marco.escogerElMarcoSiCorrespondeAlaLinea(linea, errorEnLaEjecucionDelMarco,pizarra);
		}
	}
	public void setAdicionadoDeMarcos(IAdicionadorDeMarcos adicionadoDeMarcos){
		this.adicionadorDeMarcos=adicionadoDeMarcos;
	}
	
	/**
	 * The extra argument is ignored; the rule judges the frame against this body.
	 */
	public boolean puedeAdicionarseElMarco(IMarcoConceptual marco,Object dato){
		return reglaDeAdicion.puedeAdicionarse(marco, this);
	}
	public boolean puedeAdicionarseElMarco(TFabricaDeMarco fabrica ,Object dato){
		return reglaDeAdicion.puedeAdicionarse(fabrica, this);
	}
	protected void sombrear(GC pintor, int intensidad) {
		//Sombra no permitida en cuerpo.
	}
	public String getNombre() {
		return null;
	}
	public void setNombre(String nombre) {

	}
	public void presentarMenu(Object objetoEscogido, Menu menu,MouseEvent clicDelMouse) {
	}	
	public void presentarDialogo(IPizarra pizarra, Object objeto,int evento) {
	}
	/**
	 * Only direct BloqueConceptual children are affected, not deeper levels.
	 */
	public void setVisibilidadDeBotonesParaSusConclusiones(boolean visible){
		for (int i=0;i<marcos.size();i++){
			Nodo nodo=marcos.get(i);
			MarcoConceptual marco=(MarcoConceptual)nodo.getGrafo();
			if (marco instanceof BloqueConceptual)
				((BloqueConceptual)marco).getBotonDespliegueContraccion().setVisible(visible);
		}

	}
	/**
	 * Passes the flag to the direct children only; this body keeps no flag of its own.
	 */
	public void setMeta(boolean meta){
		for (int i=0;i<marcos.size();i++){
			Nodo nodo=marcos.get(i);
			MarcoConceptual marco=(MarcoConceptual)nodo.getGrafo();
			marco.setMeta(meta);
		}

	}
	public AReglaDeAdicion getReglaDeAdicion() {
		return reglaDeAdicion;
	}
	public void setReglaDeAdicion(AReglaDeAdicion reglaDeAdicion) {
		this.reglaDeAdicion = reglaDeAdicion;
	}
	public boolean isVacio() {
		if (marcos.size()==0) return true;
		else return false;
	}
	/**
	 * Depth-first search by identity through the nested bodies. It returns the first match, or
	 * null.
	 */
	public Nodo getNodoDelElementoVisualDado(MarcoConceptual marcoConceptual){
		Nodo nodo=null;
		Nodo nodoAnidado=null;
		for (Iterator<Nodo> i=getMarcos().iterator();i.hasNext();){
			nodo=i.next();
			if (nodo.getGrafo()==marcoConceptual){
				return nodo;
			}
			if (((MarcoConceptual)nodo.getGrafo()).getCuerpo()!=null){
				nodoAnidado=((MarcoConceptual)nodo.getGrafo()).getCuerpo().getNodoDelElementoVisualDado(marcoConceptual);
				if (nodoAnidado!=null){
					return nodoAnidado;
				}
			}
		}
		return null;
	}
	/**
	 * Numbers the children from 1 within each body and gives nested bodies anidamiento+1. Example:
	 * called with 0, the children get 1, 2 and 3 at level 0, and the body of child 2 numbers its
	 * own children from 1 at level 1.
	 */
	public void sacarSecuenciaYAnidamiento(int anidamiento){
		Nodo nodo=null;
		int secuencia=1;
		for (Iterator<Nodo> i=getMarcos().iterator();i.hasNext();){
			nodo=i.next();
			((MarcoConceptual)nodo.getGrafo()).setAnidamiento(anidamiento);
			((MarcoConceptual)nodo.getGrafo()).setSecuencia(secuencia++);
			if (((MarcoConceptual)nodo.getGrafo()).getCuerpo()!=null){
				((MarcoConceptual)nodo.getGrafo()).getCuerpo().sacarSecuenciaYAnidamiento(anidamiento+1);
			}
		}		
	}
	/**
	 * Matches by exact canonical class name, so subclasses of the given frame's class are not
	 * collected. It searches recursively into nested bodies.
	 */
	public void sacarNodosDelTipoDelElementoVisualDado(MarcoConceptual marcoConceptual,List lista){
		Nodo nodo=null;
		for (Iterator<Nodo> i=getMarcos().iterator();i.hasNext();){
			nodo=i.next();
			if (((MarcoConceptual)nodo.getGrafo()).getClass().getCanonicalName().
					equals(marcoConceptual.getClass().getCanonicalName())){
				lista.add(nodo);
			}
			if (((MarcoConceptual)nodo.getGrafo()).getCuerpo()!=null){
				((MarcoConceptual)nodo.getGrafo()).getCuerpo().sacarNodosDelTipoDelElementoVisualDado(marcoConceptual,lista);
			}
		}		
	}
	/**
	 * The converter is built around this body.
	 */
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigo){
		return (new ConversorDOS(this)).convertirDeCodigoFuenteAMarco(codigo);
	}
	
	public Color crearColorDeFinDeDegradado() {
		return null; // NO IMPLEMENTADO
	}
	public Color crearColorDeInicioDeDegradado() {
		return null; // NO IMPLEMENTADO
	}
	/**
	 * Restores the transient button image; laPizarraEsatCreando comes back false as a transient
	 * default.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		boton=MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/botones/expandirCuerpo0.png");
	}
	private void writeObject(ObjectOutputStream s) throws IOException, ClassNotFoundException {
		s.defaultWriteObject();
	}
	/**
	 * Returns a new list of the direct Importacion children only.
	 */
	public List<Nodo> getImportaciones(){
		List<Nodo> importaciones=new ArrayList<Nodo>();
		for (Nodo nodo:marcos){
			if (nodo.getGrafo() instanceof Importacion){
				importaciones.add(nodo);
			}
		}
		return importaciones;
	}
	
	/**
	 * Removes the current imports and appends the given list, so the imports end up after all
	 * other children.
	 */
	public void setImportaciones(List<Nodo> importaciones){
		marcos.removeAll(getImportaciones());
		marcos.addAll(importaciones);
	}
}
