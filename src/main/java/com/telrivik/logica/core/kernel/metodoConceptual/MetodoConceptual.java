/*
 * Represents a method as a visual frame on a drawing board: it holds the signature (visibility,
 * return type, parameters, pre/postconditions), a drawn body of nested frames, and a second body
 * that holds only import nodes. It paints itself with SWT and turns its body into source text,
 * which is cached in cod and wrapped with a signature to build method, assertion-test and import
 * operations. Recursive walks over nested ICuerpable bodies collect variables visible up to a
 * limit frame, find chosen frames of a given class, clear debugging state and hide frames. During
 * debugging each call to escogerElMarcoSiCorrespondeAlaLinea compares the current line with
 * lineaDeInvocacion and lineaDeRetorno to update the flags read by callers. A conversion to source
 * must run before getOperacion or getMetaOperacion, because both append the cached cod.
 */
package com.telrivik.logica.core.kernel.metodoConceptual;

import com.apariencia.LandF;
import com.fGrafico.logica.componentes.cargadorDePerfiles.Perfil;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.patrones.proximity.separador.IMedible;
import com.fGrafico.logica.patrones.proximity.separador.IMedidor;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.IRuteable;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.ICuerpable;
import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.IMarcoConceptualDepurable;
import com.gui.logica.api.lmc.IMetodo;
import com.gui.presentacion.marcoGrafico.dialogos.Parametro;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.hd.api.IPunteador;
import com.hd.logica.controladores.depuracion.componentes.PuntoDeParada;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.marcoDeAdicion.MarcoDeAdicion;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Enunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.fabricas.FabricaDeIdea;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Entrada;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Salida;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.For;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.ForEach;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.frontera.FronteraDeMetodo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.logica.core.reglas.semantica.conclusion.ReglaDeConclusion;
import com.telrivik.presentacion.dialogos.semantica.DialogoDeMetodo;
import com.telrivik.presentacion.menus.MenuDeMetodo;

import fGrafico.IClaseable;
import fGrafico.IPizarra;
import fGrafico.ISeteableAPresentable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

/**
 * Non-transient fields make up the serialized frame; transient ones come back with Java defaults
 * after reading, so id reads as 0, mediciones as null and all debug flags as false.
 */
public abstract class MetodoConceptual extends MarcoConceptual implements IAdicionadorDeMarcos, IPunteador, IRuteable, IMetodo, IMedible, ISeteableAPresentable, IClaseable {
	/**
	 * Fixed stream version, so saved boards keep loading while the serialized form stays
	 * compatible.
	 */
	static final long serialVersionUID = 1705197205L;

	/**
	 * Assertion expressions that getOperacionDeAsercion turns into test methods; the constructor
	 * sets both to the true literal of the active language.
	 */
	String precondicion;
	String poscondicion;
	String documentacion;

	String alcance;	
	/**
	 * Return type text; an empty value is treated as void by getRetorno, getFirma and the
	 * constructor defaults.
	 */
	String retorno;
	String nombreDelRetorno;
	String visibilidad;	
	/**
	 * Parameters are matched by name only in lookup and removal, never by type.
	 */
	List<Parametro> parametros;	
	
	transient boolean ejecutando;
	transient boolean depurando;
	transient boolean probando;
	
	/**
	 * Last line passed to escogerElMarcoSiCorrespondeAlaLinea.
	 */
	transient int lineaDeDepuracionActual;
	
	/**
	 * When the debug line equals this value, the frame and its body become chosen.
	 */
	public transient int lineaDeInvocacion;
	public  transient int lineaDeRetorno;
	transient boolean retornando;
	public transient boolean regresandoALaLineaDeInvocacion;
	/**
	 * Counts matches of the invocation line: the first two raise it from 0 to 2, and the third
	 * sets regresandoALaLineaDeInvocacion.
	 */
	public transient int segundaVez;
	
	/**
	 * Static, so it is shared by every method frame; dibujar clears it before drawing and only
	 * paints it if the super draw assigned it again.
	 */
	public static MarcoDeAdicion marcoDeAdicion;
	
	/**
	 * Holds the import nodes; it is never drawn or converted to code like the main body.
	 */
	protected Cuerpo cuerpoDelEntorno;
	
	/**
	 * Loaded once when the class initializes and shared by all instances.
	 */
	static Image imagenDeTextura = MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/texturas/morado.png");
	
	/**
	 * Body source from the last conversion, reused by getOperacion and getMetaOperacion.
	 */
	StringBuffer cod;
	transient List mediciones;
	transient IMedidor medidor;	
	/**
	 * Null until assigned from outside; getCodigoDeLaClase calls toString on it, so it must be
	 * assigned first.
	 */
	public transient  StringBuffer codigoDeLaClase;
	public transient  StringBuffer codigoDeLaClaseDePrueba;
	
	/**
	 * One tab character, added per nesting level when body code is generated.
	 */
	protected String tab = "	";
	
	/**
	 * Package path; null or empty means generated names get no prefix.
	 */
	private String rutaDelPaquete;
	transient int id = -1;
	/**
	 * super sets up the method border and the addition rule; then both bodies register this frame
	 * as their adder, so frames dropped into either body come back through this class.
	 */
	public MetodoConceptual(AReglaDeAdicion reglaDeAdicion) {
		super(new FronteraDeMetodo(),reglaDeAdicion, null);
		// numeroDeCaso is static, so creating any method frame restarts case numbering for every
		// frame.
		Caso.numeroDeCaso=0;
		cuerpo.setAdicionadoDeMarcos(this);
		cuerpoDelEntorno = new Cuerpo(null, reglaDeAdicion);
		cuerpoDelEntorno.setAdicionadoDeMarcos(this);
		mediciones = new ArrayList();
		alcance = "";
		visibilidad="public";
		// "vacio" only when the frame is metalanguage and the language is Spanish; every other
		// combination gets "void".
		retorno = esMetalenguaje() ? idioma.equals("español") ? "vacio" : "void" : "void";
		
		nombre = "servicio";
		parametros = new ArrayList();
		precondicion = (idioma.equals("español")?"verdadero":"true");
		poscondicion = (idioma.equals("español")?"verdadero":"true");
		documentacion = new String();
		
		separadorResaltador = new HorizontalCentral();	
	}
		
	public String getTab() {
		return tab;
	}

	public void setTab(String tab) {
		this.tab = tab;
	}

	public Image getImagenDelFondo(){
		return imagenDeTextura;
	}
	
	
	public int getLineaDeDepuracionActual() {
		return lineaDeDepuracionActual;
	}

	public boolean isRegresandoALaLineaDeInvocacion() {
		return regresandoALaLineaDeInvocacion;
	}

	public boolean isRetornando() {
		return retornando;
	}

	
	public boolean isDepurando() {
		return depurando;
	}
	public void setDepurando(boolean depurando) {
		this.depurando = depurando;
	}
	public boolean isProbando() {
		return probando;
	}
	public void setProbando(boolean probando) {
		this.probando = probando;
	}	
	public boolean isEjecutando() {
		return ejecutando;
	}
	public void setEjecutando(boolean ejecutando) {
		this.ejecutando = ejecutando;
	}
	public String getPrecondicion() {
		return precondicion;
	}
	public void setPrecondicion(String precondicion) {
		this.precondicion = precondicion;
	}
	
	public String getPoscondicion() {
		return poscondicion;
	}
	public void setPoscondicion(String poscondicion) {
		this.poscondicion = poscondicion;
	}
	
	
	
	public String getDocumentacion() {
		return documentacion;
	}
	public void setDocumentacion(String documentacion) {
		this.documentacion = documentacion;
	}
	/**
	 * Restores an empty return type to the void word of the current mode and stores it in the
	 * field, so the fix sticks.
	 */
	public String getRetorno() {
		if(retorno.length()==0){
			retorno = (esMetalenguaje()? (isEspanol()?"vacio":"void"):"void");
		}
		return retorno;
	}
	
	/**
	 * Rejects both void words in any mode, unlike hayRetorno: for a metalanguage frame in English
	 * with retorno "vacio", this returns false while hayRetorno returns true.
	 */
	public boolean tieneRetorno(){
		if(retorno.equals("vacio") || retorno.equals("void") || retorno.equals("void"))
		return false;
		else
		return true;
	}
	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}
	public String getNombreDelRetorno() {
		return nombreDelRetorno;
	}
	public void setNombreDelRetorno(String nombreDelRetorno) {
		this.nombreDelRetorno = nombreDelRetorno;
	}
	
	public String getAlcance() {
		return alcance;
	}
	public void setAlcance(String alcance) {
		this.alcance = alcance;
	}
	public String getVisibilidad() {
		return visibilidad;
	}
	public void setVisibilidad(String visibilidad) {
		this.visibilidad = visibilidad;
	}
	public List getParametros() {
		return parametros;
	}
	public void setParametros(List parametros) {
		this.parametros = parametros;
	}
	
	/**
	 * Only the names are compared, so a parameter with a different type still counts as existing.
	 */
	public boolean existeElParametro(Parametro parametro){
		for (Parametro i : parametros) {
			if (i.getNombre().equals(parametro.getNombre()))
				return true;
		}
		return false;
	}
	/**
	 * Returns the first parameter with that name, or null if none matches.
	 */
	public Parametro getParametroDelNombre(String nombre){
		for (Parametro i : parametros) {
			if (i.getNombre().equals(nombre))
				return i;
		}
		return null;
	}
	/**
	 * Wraps the name in a temporary Parametro so the name comparison above can be reused.
	 */
	public boolean existeElParametro(String nombreDelParametro){
		Parametro parametro = new Parametro();
		parametro.setNombre(nombreDelParametro);
		return existeElParametro(parametro);
	}	
	/**
	 * No duplicate check is made; callers use existeElParametro first when names must be unique.
	 */
	public void adicionarParametro(Parametro parametro) {
		parametros.add(parametro);
	}
	/**
	 * Removes only the first parameter with a matching name; the break right after the removal
	 * stops the loop before the iterator advances over the changed list, which would throw
	 * ConcurrentModificationException.
	 */
	public void removerParametro(Parametro parametro) {
		for (Iterator<Parametro> i = parametros.iterator(); i.hasNext(); ) {
			Parametro p = i.next();
		    if(p.getNombre().equals(parametro.getNombre())){
		    	((ArrayList<Parametro>)parametros).remove(p);
		        break;
		    }
		}
	}
	
	/**
	 * Imports are kept in the environment body, not the drawn body.
	 */
	public List<Nodo> getImportaciones() {
		return cuerpoDelEntorno.getImportaciones();
	}
	public void setImportaciones(List<Nodo> importaciones) {
		cuerpoDelEntorno.setImportaciones(importaciones);
	}
	
	
	/**
	 * Joins type and name with an underscore, e.g. " suma(int_a,int_b)" for suma(int a, int b);
	 * note the leading space.
	 */
	public String getFirmaParaInvocacionConAyuda() {
		String firma = "";
		firma = firma + " " + criterio.toString() + "(";		
		for (Iterator<Parametro> i = parametros.iterator(); i.hasNext(); ) {
			Parametro p = i.next();			
			firma = firma + p.getTipo()+"_"+p.getNombre()  + (i.hasNext()? ",":"");
		}
		firma = firma + ")";
		return firma;
	}
	
	/**
	 * One "?" per parameter, e.g. " suma(?,?)" for two parameters.
	 */
	public String getFirmaParaInvocacionConInterrogaciones() {
		String firma = "";
		firma = firma + " " + criterio.toString() + "(";		
		for (Iterator<Parametro> i = parametros.iterator(); i.hasNext(); ) {
			i.next();			
			firma = firma + "?"  + (i.hasNext()? ",":"");
		}
		firma = firma + ")";
		return firma;
	}
	
	/**
	 * For suma(int a,int b) returning int this gives "public int suma(int a,int b)", or "int
	 * suma(int a,int b)" without visibility; an empty retorno prints "void" but is left unchanged.
	 */
	private String getFirma(boolean conVisibilidad) {
		String firma = "";
		if(conVisibilidad)
		firma = firma + visibilidad + " ";
		
		firma = firma + (retorno.length()>0?retorno:"void");
		firma = firma + " " + criterio.toString() + "(";		
		for (Iterator<Parametro> i = parametros.iterator(); i.hasNext(); ) {
			Parametro p = i.next();			
			firma = firma + p.getTipo()+" "+p.getNombre()  + (i.hasNext()? ",":"");
		}
		firma = firma + ")";
		return firma;
	}
	
	/**
	 * Types only, e.g. " suma(int,int)", so overloads with different parameter types get different
	 * keys.
	 */
	public String getFirmaUnicaParaElMetodo(){
		String firma = "";		
		firma = firma + " " + criterio.toString() + "(";		
		for (Iterator<Parametro> i = parametros.iterator(); i.hasNext(); ) {
			Parametro p = i.next();			
			firma = firma + p.getTipo()  + (i.hasNext()? ",":"");
		}
		firma = firma + ")";
		return firma;
	}
	/**
	 * Like getFirma(true), but every type is converted from the metalanguage to the target
	 * language, and void is written whenever hayRetorno is false.
	 */
	private String getMetaFirmaConvertidaALenguaje() {
		String firma = "";
		
		firma = firma + visibilidad + " ";
		
		firma = firma + (hayRetorno()?convertirTipoDeMetaLenguajeALenguaje(retorno):"void");
		firma = firma + " " + criterio.toString() + "(";		
		for (Iterator<Parametro> i = parametros.iterator(); i.hasNext(); ) {
			Parametro p = i.next();			
			firma = firma +  convertirTipoDeMetaLenguajeALenguaje(p.getTipo())+" "+p.getNombre()  + (i.hasNext()? ",":"");
		}
		firma = firma + ")";
		return firma;
	}
	
	/**
	 * Order matters: the static adder frame is reset, size is computed before super paints, then
	 * the stereotype, selection and overflow marks (overflow only while the board is creating) are
	 * painted, and the adder's tooltip is painted last so it stays on top.
	 */
	public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		marcoDeAdicion = null;
		determinarDimensionesDelRectangulo(pintor);
		super.dibujar(pintor, pizarra, aColor,token);
		if(this.perfil!=null)
			this.perfil.getImagenDeEstereotipo(this).dibujar(pintor, pizarra, aColor, token);
		if(isEscogido()){
			presentarEscogencia(posicionX, posicionY, ancho, alto, pintor);
		}
		if(isSobrepasado()&& cuerpo.isLaPizarraEsatCreando()){
			presentarSobrepaso(posicionX, posicionY, ancho, alto, pintor,1);
		}
		if(marcoDeAdicion!=null ){
			marcoDeAdicion.dibujarCharlador(pintor, pizarra, aColor, token);
		}
	}

	
	
	/**
	 * Vertical gradient from white, starting half a height above the top, down to the background
	 * colour 1.9 heights below it; for alto 40 it runs from posicionY-20 to posicionY+76. The new
	 * colour and pattern are disposed, and the GC colours are restored afterwards.
	 */
	protected void dibujarElFondoConDegrade(GC pintor, IPizarra pizarra,boolean aColor, Object token) {
		Color cfa = pintor.getForeground();
		Color cba = pintor.getBackground();
		
		Color cb = getColorDelFondo();
		
		int mitad = posicionX + ancho/2;
		Pattern patron = new Pattern (pintor.getDevice()	, 	mitad, posicionY -alto/2, 	mitad	 , posicionY + (int)(1.9*alto), LandF.SWT_BLANCO	,	cb);		
			
		pintor.setBackgroundPattern(patron);
		
		pintor.fillRoundRectangle(posicionX, posicionY, ancho, alto,6,6);			 	
		 
		cb.dispose();
		
		patron.dispose();
		
		pintor.setBackground(cba);
		pintor.setForeground(cfa);
	}	

	

	/**
	 * Each call allocates a new SWT Color, which the caller owns and must dispose.
	 */
	public Color getColorDeLaFrontera() {
		return new Color(null, 102,0,153);
	}

	public Color getColorDelFondo() {
		return new Color(null, 220,186,255);
	}
	
	/**
	 * Signature without visibility; also serves as getNombre, so the frame's visible name is its
	 * whole signature.
	 */
	public String getCriterioPresentable() {
		return getFirma(false);
	}
	
	protected void dibujarElCriterio(GC pintor, IPizarra pizarra,boolean color, Object token) {
		String firma = getCriterioPresentable();
		dibujarElCriterioColoreado(pintor, pizarra, color, token, firma, centrar(pintor, firma), posicionY+11,true);
	}
	

	/**
	 * The body is placed 11 px in from the left and 37 px down (11 margin + 15 title line + 11
	 * margin), and is drawn only when expanded.
	 */
	protected void dibujarElCuerpo(GC pintor, IPizarra pizarra,boolean aColor, Object token) {
		if(cuerpo.isExpandido()){
			cuerpo.setPosicionX(posicionX+11);
			cuerpo.setPosicionY(posicionY + 11 + 15 + 11);
			cuerpo.dibujarMarcosVerticalmente(pintor, pizarra, aColor);
		}
	}
	
	/**
	 * Hit test with a 3 px margin, widened by 2 px when chosen; unchosen, x must lie in [X-3,
	 * X+ancho+3] and y in [Y-3, Y+alto]; chosen, x lies in [X-5, X+ancho+7] and y in [Y-5,
	 * Y+alto+4].
	 */
	public boolean determinarEscogencia(int x, int y) {
		int dxy = 0;
		int holgura = 2;
		if (isEscogido()) {
			dxy = holgura;
		}
			if (x >= posicionX - (3+dxy) 
				&& x <= posicionX + ancho + (3+2*dxy) 
				&& y >= posicionY - (3+dxy) 
				&& y <= posicionY + alto+ 2*dxy) {
			return true;
		} else {
			return false;
		}
	}
	
	

	public void presentarMenu(Object nodo, Menu popupmenu,	MouseEvent e) {
		new MenuDeMetodo((Nodo)nodo, popupmenu,e);	
	}
	
	/**
	 * Each dialog gets a new Shell of its own.
	 */
	public void presentarDialogo(IPizarra pizarra, Object nodo, int opciones){
		Dialogo dialogo = new DialogoDeMetodo(new Shell(), (Nodo)nodo, pizarra);
		dialogo.mostrar();
	}
	
	//implementar IMedible
	public void medir() {
		// setMedidor must be called first; medidor is transient and null after deserialization.
		medidor.realizarMedicion(this);
	}
	public List getMedidicones() {
		return mediciones;
	}
	public void setMediciones(List medicion) {
		mediciones = medicion;
	}
	public void setMedidor(IMedidor medidor) {
		this.medidor = medidor;
	}
	public IMedidor getMedidor() {
		return medidor;
	}

	

	public String getNombre() {
		return getCriterioPresentable();
	}

	/**
	 * The stereotype image is shifted 2 px up and left before the profile is stored, so it sits
	 * over the frame's corner.
	 */
	public void setPerfil(Perfil perfil) {		
		if(perfil != null){
			perfil.getImagenDeEstereotipo(this).setOffsetX(-2);
			perfil.getImagenDeEstereotipo(this).setOffsetY(-2);
		}
		this.perfil = perfil;
	}
	
	/**
	 * Clears the selection, records the start line, advances the running line count past the
	 * signature, then converts the body one tab deeper; for a start line of 10 and a one-line
	 * signature, the body starts at 11. The body's final count becomes this frame's count.
	 */
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
		escogido = false;
		this.lineaDeUbicacion = lineaDeUbicacion;
		acumuladoDeLineas = lineaDeUbicacion+contarLineasOcupadasPorLaCadena(getFirma(true));
		cod = cuerpo.convertirDeMarcoACodigoFuente(tabulacion+getTab(),acumuladoDeLineas);  
		  			
		acumuladoDeLineas = cuerpo.getAcumuladoDeLineas();		
		
		return cod;		
	}
	
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion) {
		// Adds a tab here and the overload adds another, so with "" the body lines get two tabs;
		// the line count restarts at 0.
		return convertirDeMarcoACodigoFuente(tabulacion+getTab(),0);		
	}
	

	/**
	 * Nested frames are matched first; then this frame and its body are chosen exactly when the
	 * line is the invocation line.
	 */
	public void escogerElMarcoSiCorrespondeAlaLinea(int linea,
			boolean errorEnLaEjecucionDelMarco, Pizarra pizarra) {
			lineaDeDepuracionActual = linea;
			cuerpo.escogerElMarcoSiCorrespondeAlaLinea(linea,errorEnLaEjecucionDelMarco,pizarra);			
			cuerpo.setEscogido(escogido = (linea == lineaDeInvocacion));
			if(escogido){
				if(segundaVez==2){
					regresandoALaLineaDeInvocacion = true;
				}else{
					segundaVez++;
				}
			}
			// Recomputed on every call, so it is true only while the current line is the return
			// line.
			retornando = linea  == lineaDeRetorno;
	}
	void cierreDeLaClase(StringBuffer sb){
		sb.append("}");
	}
	
	/**
	 * Regenerates cod from the given line with no indentation, then appends the signature
	 * converted to the target language, with the body.
	 */
	public void sacarLaOperacion(StringBuffer sb, int acumuladoDeLineas) {
		convertirDeMarcoACodigoFuente("", acumuladoDeLineas);
		sb.append(getMetaOperacion());
	}	
	/**
	 * Each import node's criterio is read as a file path to a serialized TMarcoGrafico; the first
	 * node of its board is taken as a method, its body is converted from this frame's running line
	 * count, and its converted operation is appended. If reading fails, the stack trace is printed
	 * and that import is skipped.
	 */
	public StringBuffer introducirLasImportaciones(int lineaDeUbicacion) {
		StringBuffer cod = new StringBuffer();
		for (Nodo nodo_i : cuerpoDelEntorno.getImportaciones()) {			
			String cad = ((Importacion)nodo_i.getGrafo()).getCriterio().toString();
			// try-with-resources closes the file stream even when reading or the casts fail.
			try (FileInputStream archivoDeEntrada = new FileInputStream(new File(cad))) {
				ObjectInputStream in = new ObjectInputStream(archivoDeEntrada);
				TMarcoGrafico archivo = (TMarcoGrafico) in.readObject();
				Nodo nodo = archivo.tpizarra.nodos.get(0);
				MetodoConceptual mc = (MetodoConceptual)nodo.getGrafo();
				cod.append("\n"); 
				mc.getFirma(true);
				
				mc.cod = mc.cuerpo.convertirDeMarcoACodigoFuente(getTab(),acumuladoDeLineas);				
				
				cod.append( (mc.getMetaOperacion()));			
				in.close();		
				
			} catch (FileNotFoundException e) {e.printStackTrace();
			} catch (IOException e) {e.printStackTrace();
			} catch (ClassNotFoundException e) {e.printStackTrace();
			}						
		}
		cod.append("\n");
		// Adds the lines of all appended import text to the running count, so later line numbers
		// stay aligned.
		acumuladoDeLineas += contarLineasOcupadasPorLaCadena(cod.toString());
		return cod;
	}
	/**
	 * A non-empty explicit value is used; otherwise code for an input dialog for that type and
	 * name is produced. Either way ";\n" ends the statement.
	 */
	public String getValorODialogoDeEntrada(Parametro p) {
		String valor = p.getValor().isEmpty()?MarcoConceptual.getCodigoDeDialogoDeEntrada(p.getTipo(),p.getNombre(),idioma):p.getValor();
		return valor+";\n";
	}
	/**
	 * E.g. "int a,String b" after type conversion; an empty string when there are no parameters.
	 */
	public String sacarLaListaDeParametros() {
		String estructura = "";
		boolean masDeUno = false;
		for (Parametro p : parametros) {
			if(masDeUno)
				estructura+=",";			
			estructura+=convertirTipoDeMetaLenguajeALenguaje(p.getTipo())+" "+p.getNombre();
			masDeUno = true;
        }
		return estructura;
	}
	
	
	/**
	 * Replaces verdadero and falso only as whole words, so "x>0 && verdadero" becomes "x>0 &&
	 * true" while "verdaderos" stays as it is.
	 */
	private String getOperacionDeAsercion(String asersion, String nombreDeAsersion){
		if(asersion.contains("verdadero")) asersion = asersion.replaceAll("\\bverdadero\\b","true");			
		if(asersion.contains("falso")) asersion = asersion.replaceAll("\\bfalso\\b","false");
		
		String operacion = new String();
		String argumentos = sacarLaListaDeParametros();
		// Only a label starting with "Pos" with a real return adds the return value as an extra
		// argument, e.g. "int a,int resultado".
		if(nombreDeAsersion.startsWith("Pos")&&hayRetorno()){
			argumentos+=(argumentos.isEmpty()?"":",")+convertirTipoDeMetaLenguajeALenguaje(retorno)+" "+nombreDelRetorno;
		}
		operacion = "public void "+(idioma.equals("español")?"pruebaDe_":"testOf_")+nombreDeAsersion+"("+argumentos+"){\n";
		// An expression that already contains an assert call becomes the test body as is;
		// otherwise it is wrapped, giving e.g. "assertTrue(x>0);".
		if(asersion.contains("aserte")||asersion.contains("assert")){
			operacion +=asersion+"\n}\n";
		}
		else {
			operacion +=(isEspanol()?"aserteVerdadero(":"assertTrue(")+asersion+");\n}\n";
		}		
		return operacion;
	}
	
	public String getOperacionDePrecondicion(){
		// The label comes from the etiquetas bundle; its text decides the generated test name.
		return getOperacionDeAsercion(precondicion, MarcoDeTrabajoLMC.etiquetas.getString("Precondicion"));
	}
	
	public String getOperacionDeServicio(){
		StringBuffer sb = new StringBuffer();
		sb.append("public "+ convertirTipoDeMetaLenguajeALenguaje(retorno) +" ");
		sb.append(criterio  + "(" + sacarLaListaDeParametros() + "){\n");		
		// Converting here also refreshes cod and the running line count as a side effect.
		sb.append(convertirDeMarcoACodigoFuente(""));
		sb.append("\n}\n");
		return sb.toString();
	}
	
	public String getOperacionDePoscondicion(){
		// The postcondition label must start with "Pos" for the return value to be added as an
		// argument.
		return getOperacionDeAsercion(poscondicion, MarcoDeTrabajoLMC.etiquetas.getString("Poscondicion"));
	}
	public String getOperaciones() {
		
		// Order: precondition test, service, postcondition test, imports; the service conversion
		// resets the line count before the imports add to it.
		return getOperacionDePrecondicion()+
		getOperacionDeServicio()+
		getOperacionDePoscondicion()+
		introducirLasImportaciones(lineaDeDepuracionActual);
	}	
	
	public int getLineaDeInvocacion() {
		return lineaDeInvocacion;
	}

	public StringBuffer getOperacion() {
		StringBuffer sb = new StringBuffer();
		sb.append(getFirma(true)+"{\n");
		// Appends the cached cod, so a conversion must have run first; if it has not, the text
		// "null" is appended.
		sb.append(cod);			
		sb.append("\n}");
		return sb;		
	}
	private StringBuffer getMetaOperacion() {
		StringBuffer sb = new StringBuffer();
		sb.append(getMetaFirmaConvertidaALenguaje()+"{\n");
		sb.append(cod);			
		sb.append("\n}");
		return sb;
	}

	public boolean hayRetorno() {
		// Compares against the void word of the current mode: in non-metalanguage only "void"
		// means no return; in metalanguage "vacio" (Spanish) or "void" (other languages).
		if((!esMetalenguaje()&&!retorno.equals("void")) || (esMetalenguaje()&&!retorno.equals(isEspanol()?"vacio":"void")))
			return true;
		else
			return false;
	}
	/**
	 * The new frame takes this method's language and meta mode before insertion; afterwards the
	 * body renumbers its sequence and nesting from 1.
	 */
	public boolean adicionarNodoConMarco(Nodo nodoConMarco, MouseEvent me)
	{   
		((MarcoConceptual)nodoConMarco.getGrafo()	).setTipoDeLenguaje(getTipoDeLenguaje());				
			((MarcoConceptual)nodoConMarco.getGrafo()	).setMeta(isMeta());
		boolean adiciono = cuerpo.adicionarNodoConMarco(nodoConMarco, me);
		cuerpo.sacarSecuenciaYAnidamiento(1);
		return adiciono;
	}

	
	public void setAncho(int ancho) {
		super.setAncho(ancho);
		// 22 px narrower: 11 px of margin on each side, matching the 11 px offset used when the
		// body is drawn.
		cuerpo.setAncho(ancho-22);
	}


	public Object convertirDeCodigoFuenteAMarco(StringBuffer codigoFuente) {
		return cuerpo.convertirDeCodigoFuenteAMarco(codigoFuente);
	}

	public void borrarMarcosEscogidos() {		
		cuerpo.borrarMarcosEscogidos();
	}
	
	public void getMarcosEscogidos(List<Nodo> nodosEscogidos) {
		cuerpo.getMarcosEscogidos(nodosEscogidos);
	}

	public List<Nodo> getMarcos() {
		return cuerpo.getMarcos();
	}
	
	public boolean isEscogidoElContenedor() {
		return cuerpo.isEscogidoElContenedor();
	}
	
	public void setMeta(boolean meta){
		// Propagated so the body and its frames switch mode together.
		super.setMeta(meta);
		cuerpo.setMeta(meta);
	}
	
	public Nodo getNodoDelElementoVisualDado(MarcoConceptual marcoConceptual){
		return cuerpo.getNodoDelElementoVisualDado(marcoConceptual);
	}
	
	public void sacarNodosDelTipoDelElementoVisualDado(MarcoConceptual mc, List lista){
		cuerpo.sacarNodosDelTipoDelElementoVisualDado(mc, lista);
	}

	
	/**
	 * A chosen node matches only when its class is exactly tipo (subclasses do not); a chosen node
	 * of another class is not searched, while an unchosen ICuerpable is searched body by body.
	 */
	private boolean estaEcosgidoElTipoDeMarcoConceptual(Class tipo, List<Nodo> marcos) {
		if(marcos!=null)
		{			
			for (Nodo nodo : marcos) {
				if(nodo.getGrafo().isEscogido()){
					if(nodo.getGrafo().getClass()==tipo) 
						return true;
				}
				else{
					if(nodo.getGrafo() instanceof ICuerpable){
						IAdicionadorDeMarcos[] cuerpos = ((ICuerpable)nodo.getGrafo()).getCuerpos();
						for (int i = 0; i < cuerpos.length; i++) {
							if(estaEcosgidoElTipoDeMarcoConceptual(tipo,cuerpos[i].getMarcos()))
								return true;
						}
					}
				}
			}
			return false;
		}
		return false;
	}

	public boolean estaEcosgidoElTipoDeMarcoConceptual(Class tipo) {
		return estaEcosgidoElTipoDeMarcoConceptual(tipo, cuerpo.getMarcos());	
	}
	

	
	/**
	 * Same walk as the plain version, but it tests the debug selection flag instead of the edit
	 * selection.
	 */
	private boolean estaEcosgidoElTipoDeMarcoConceptualDepurando(Class tipo, List<Nodo> marcos) {
		if(marcos!=null)
		{			
			for (Nodo nodo : marcos) {				
				if(((MarcoConceptual)nodo.getGrafo()).isEscogidoDepurando()){
					if(nodo.getGrafo().getClass()==tipo) 
						return true;
				}
				else{
					if(nodo.getGrafo() instanceof ICuerpable){
						IAdicionadorDeMarcos[] cuerpos = ((ICuerpable)nodo.getGrafo()).getCuerpos();
						for (int i = 0; i < cuerpos.length; i++) {
							if(estaEcosgidoElTipoDeMarcoConceptualDepurando(tipo,cuerpos[i].getMarcos()))
								return true;
						}
					}
				}
			}
			return false;
		}
		return false;
	}

	public boolean estaEcosgidoElTipoDeMarcoConceptualDepurando(Class tipo) {
		return estaEcosgidoElTipoDeMarcoConceptualDepurando(tipo, cuerpo.getMarcos());	
	}
	
	/**
	 * Scans frames in order and stops at the limit frame, or at the first chosen frame when there
	 * is no limit, so later declarations are never collected.
	 */
	private void busquedaLinealDeVariables(List<Nodo> marcos, MarcoConceptual marcoLimite,List variables) {
		for (Nodo nodo : marcos) {
			if((marcoLimite!=null && nodo.getGrafo()==marcoLimite) || marcoLimite==null && nodo.getGrafo().isEscogido()){
					return;
			}
			// Elaboracion bodies that are not physical groupings are searched too, because their
			// declarations remain in scope after them.
			if(nodo.getGrafo() instanceof Elaboracion 
					&& !(((Elaboracion)nodo.getGrafo()).isAgrupacionFisica() )){
				busquedaLinealDeVariables(((Elaboracion)nodo.getGrafo()).getCuerpo().getMarcos(),marcoLimite,variables);
			}			
			// Collects created Variables, and Entradas that do not reuse an existing variable.
			if(nodo.getGrafo() instanceof Variable 
					&& ((Variable)nodo.getGrafo()).isCreado()
				||	
				nodo.getGrafo() instanceof Entrada
					&&!((Entrada)nodo.getGrafo()).yaExisteVariable())
				variables.add(nodo);			
		}		
	}
	
	
	/**
	 * Depth-first search for the branch holding the limit; nivel counts depth, and a branch is
	 * abandoned once it is deeper than the limit's level.
	 */
	private boolean buscarVariblesHastaElLimiteYRetornarAbucarLinealmente(List<Nodo> marcos, MarcoConceptual marcolLimite, List variables, int nivel) {		
		if(marcos!=null)
		{
			nivel++;
			if(marcolLimite != null && marcolLimite.getNivel()< nivel)
				return false;
			
			for (Nodo nodo : marcos) {
				// The limit is in this list: collect the declarations before it and report success
				// to the caller.
				if(((marcolLimite!=null && nodo.getGrafo()==marcolLimite) 
						|| (marcolLimite==null && nodo.getGrafo().isEscogido()))){	
					busquedaLinealDeVariables(marcos,marcolLimite, variables);
					return true;
				}				
				else if(nodo.getGrafo() instanceof ICuerpable){
					IAdicionadorDeMarcos[] cuerpos = ((ICuerpable)nodo.getGrafo()).getCuerpos();
					for (int i = 0; i < cuerpos.length; i++) {							
						if(buscarVariblesHastaElLimiteYRetornarAbucarLinealmente(cuerpos[i].getMarcos(),marcolLimite, variables, nivel)){
							// Success from a nested body: this list adds its declarations that
							// come before the container, then the loop variable of a For or
							// ForEach. With a limit inside a For, the inner declarations are
							// gathered first, then the outer ones, then the loop variable.
							busquedaLinealDeVariables(marcos,(MarcoConceptual)nodo.getGrafo(), variables);							
							if(nodo.getGrafo() instanceof For){
								variables.add(((For)nodo.getGrafo()).getDeclaracionComoVariable());
							}
							if(nodo.getGrafo() instanceof ForEach){
								variables.add(((ForEach)nodo.getGrafo()).getDeclaracionComoVariable());
							}
							
							return true;
						}
					}
				}
			}
			return false;
		}
		return false;
	}
	
	
	public void getListaDeVariables(MarcoConceptual marcoLimite, List variables) {
		// Parameters come first, so in lookups by name a parameter hides a body variable of the
		// same name.
		geArgumentosComoVariables(variables);	
		buscarVariblesHastaElLimiteYRetornarAbucarLinealmente(cuerpo.getMarcos(),marcoLimite, variables,0);		
	}	
	/**
	 * Each parameter becomes a new Variable node made by the factory, with its type, name and
	 * value copied.
	 */
	public void geArgumentosComoVariables(List variables) {		
		if(parametros!=null)
		{
			Nodo var=null;
			FabricaDeVariable fab = new FabricaDeVariable(null);		
			for (Parametro parametro : parametros) {
				var = (Nodo)fab.crear();
				((Variable)var.getGrafo()).setTipo(parametro.getTipo());
				((Variable)var.getGrafo()).setNombre(parametro.getNombre());
				((Variable)var.getGrafo()).setValor(parametro.getValor());
				variables.add(var);
			}
		}
	}	
	
	public boolean existeEstaVariable(MarcoConceptual estaVariable, String nombre) {
		return getVarible(estaVariable, nombre)!=null;		
	}	
	
	/**
	 * Rebuilds the visible-variable list on every call and returns the first frame with that name,
	 * or null.
	 */
	public MarcoConceptual getVarible(IMarcoConceptual marcoLimite,String nombre) {
		List variables = new ArrayList();
		getListaDeVariables((MarcoConceptual)marcoLimite,variables);		
		for (Iterator iterator = variables.iterator(); iterator.hasNext();) {
			Nodo var = (Nodo) iterator.next();
			if(var.getGrafo().getNombre().equals(nombre)){
				return(MarcoConceptual)var.getGrafo();
			}
		}
		return null;
	}	
	/**
	 * With no limit, collection stops at the first chosen frame.
	 */
	public MarcoConceptual getVarible(String nombre) {
		List variables = new ArrayList();
		getListaDeVariables(null,variables);		
		for (Iterator iterator = variables.iterator(); iterator.hasNext();) {
			Nodo var = (Nodo) iterator.next();
			if(var.getGrafo().getNombre().equals(nombre)){
				return(MarcoConceptual)var.getGrafo();
			}
		}
		return null;
	}
	
	/**
	 * Gathers every Variable and Enunciado at any depth, with no limit, plus For loop
	 * declarations; ForEach declarations are not added here.
	 */
	private void buscarTodasVaribles(List<Nodo> marcos,List variables) {		
		if(marcos!=null)
		{			
			for (Nodo nodo : marcos) {
				if(nodo.getGrafo() instanceof Variable||
				   nodo.getGrafo() instanceof Enunciado){
					variables.add(nodo);
				}
				else if(nodo.getGrafo() instanceof ICuerpable){
					if(nodo.getGrafo() instanceof For){
						variables.add(((For)nodo.getGrafo()).getDeclaracionComoVariable());
					}
					IAdicionadorDeMarcos[] cuerpos = ((ICuerpable)nodo.getGrafo()).getCuerpos();
					for (int i = 0; i < cuerpos.length; i++) {							
						buscarTodasVaribles(cuerpos[i].getMarcos(), variables);							
					}
				}
			}
		}
	}	
	public void getTodasLasVariables(List variables) {
		geArgumentosComoVariables(variables);
		buscarTodasVaribles(cuerpo.getMarcos(),variables);
	}
	
	/**
	 * Hides every nested frame; this frame's own flag is not changed.
	 */
	public void setearANoPresentable(){
		setearPresentable(cuerpo.getMarcos(),false);
	}
	private void setearPresentable(List<Nodo> marcos, boolean presentado) {
		if(marcos!=null)
		{			
			for (Nodo nodo : marcos) {
				nodo.getGrafo().setPresentado(presentado);
				if(nodo.getGrafo() instanceof ICuerpable){
					IAdicionadorDeMarcos[] cuerpos = ((ICuerpable)nodo.getGrafo()).getCuerpos();
					for (int i = 0; i < cuerpos.length; i++) {							
						setearPresentable(cuerpos[i].getMarcos(), presentado);							
					}
				}
			}
		}
	}
	
	@Override
	protected void dibujarElFondoConTextura(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
		super.dibujarElFondoConTextura(pintor, pizarra, aColor, token);
		Color cf = pintor.getForeground();
		Color cr1 = new Color(null,250,233,255);
		pintor.setForeground( cr1);
		pintor.drawLine(  posicionX,  	posicionY+9, 	posicionX+ancho-1, posicionY+9);
		Color cr2 = new Color(null,255,220,220);
		pintor.setForeground( cr2 );
		pintor.drawLine(  posicionX+25,  	posicionY, 	posicionX+25, posicionY+alto);
		pintor.setForeground(cf);
		cr1.dispose();
		cr2.dispose();
	}

	/**
	 * Line -1 matches no real line, so every nested frame drops its debug selection; frames with
	 * debug points get them turned off.
	 */
	public void pararLaDepuracion() {
		pararLaDepuracion(cuerpo.getMarcos());		
		setDepurando(false);
	}	
	private void pararLaDepuracion(List<Nodo> marcos) {
		setDepurando(false);
		if(marcos!=null)
		{			
			for (Nodo nodo : marcos) {
				((MarcoConceptual)nodo.getGrafo()).escogerElMarcoSiCorrespondeAlaLinea(-1,false,null);
				if(nodo.getGrafo() instanceof IMarcoConceptualDepurable){
					((IMarcoConceptualDepurable)nodo.getGrafo()).setPuntoDeDepuracionActivo(false);
				}				
				if(nodo.getGrafo() instanceof ICuerpable){
					IAdicionadorDeMarcos[] cuerpos = ((ICuerpable)nodo.getGrafo()).getCuerpos();				
					for (int i = 0; i < cuerpos.length; i++) {							
						pararLaDepuracion(cuerpos[i].getMarcos());							
					}
				}
			}
		}
	}
	

	/**
	 * Builds a new list on each call: the body frames plus a synthetic Idea node labelled with the
	 * imports text that holds the import nodes.
	 */
	public List<Nodo> getMarcosPresentablesEnELExplorador(){
		List<Nodo> nodos = new ArrayList<Nodo>();
		nodos.addAll(getMarcos());
		Nodo nodo = (Nodo)new FabricaDeIdea(null, new StringBuffer(MarcoDeTrabajoLMC.etiquetas.getString("IMPORTACIONES")), new ReglaDeConclusion(),"AIA_GaleriaGrafica_LMC/marcos/importaciones/importaciones.png").crear();
		for (Nodo nodo_i : getImportaciones()) {			
			((Idea)nodo.getGrafo()).getCuerpo().adicionarNodoConMarco(nodo_i);
		}
		nodos.add(nodo);		
		return nodos;
	}
	
	/**
	 * The invocation line is always the first stop, followed by one stop per collected variable
	 * with an active debug point; every collected node is cast to IMarcoConceptualDepurable, so
	 * all of them must implement it.
	 */
	public PuntoDeParada[] getPuntosDeParadaEnDepuracion() {
		List<Nodo> variables = new ArrayList<Nodo> ();
		getTodasLasVariables(variables);		
		
		List<PuntoDeParada> puntos = new ArrayList<PuntoDeParada> (); 
		puntos.add(new PuntoDeParada(getLineaDeInvocacion(),criterio.toString(),null));
		if(!variables.isEmpty()){						
			List<Integer> variablesConPuntos = new ArrayList<Integer>();
			for (Nodo nmcd : variables) {
					if (((IMarcoConceptualDepurable) nmcd.getGrafo())
							.isPuntoDeDepuracionActivo()) {
						variablesConPuntos
								.add(((IMarcoConceptualDepurable) nmcd.getGrafo())
										.getLineaDeParada());
					}
				}

			if (!variablesConPuntos.isEmpty()) {
				for (int i = 0; i < variablesConPuntos.size(); i++) {
					puntos.add(new PuntoDeParada(
							variablesConPuntos
									.get(i),criterio.toString(),null));
				}
			}
		}
		return puntos.toArray(new PuntoDeParada[0]);
	}	
	
	
	public String getNombreDeClase(){
		return criterio.toString();
	}
	/**
	 * Always empty, so getNombresDeJerarquiaDeClase returns only the bare name.
	 */
	public String getRutaDeClase(){
		return "";
	}
	public String getCodigoDeLaClase() {
		return codigoDeLaClase.toString();
	}
		
	public String getNombreDeLaClase(){
		return criterio.toString();
	}

	public void setValorAlNombreDado(String valor, boolean verificarTipo, String nombre) {
		((Variable)getVarible(nombre)).setValor(valor,verificarTipo);		
	}

	public boolean estaEscogidoUnMarcoDeInteraccion() {
		// True when an Entrada or Salida is chosen during debugging at any depth.
		if(estaEcosgidoElTipoDeMarcoConceptualDepurando(Entrada.class)||estaEcosgidoElTipoDeMarcoConceptualDepurando(Salida.class))
			return true;
		return false;		
	}

	
	public boolean escogerLaSentenciaSiCorrespondeAlaLinea(int lineaActualDeDepuracion, boolean esLaClase, boolean esElObjeto, String metodo, boolean errorEnLaLineaActual, boolean sigueEnElmismoSitio, Object pizarra) {
		// Returns whether this frame itself was chosen, that is, whether the line equals its
		// invocation line.
		escogerElMarcoSiCorrespondeAlaLinea(lineaActualDeDepuracion,errorEnLaLineaActual,(Pizarra)pizarra);
		return escogido;
	}

	
	public String[] getNombresDeJerarquiaDeClase() {
		// E.g. "paquete.suma" when a route exists; with the empty route here it is just the
		// criterio.
		String cad = ((getRutaDeClase()!=null&&getRutaDeClase().length()>0)? getRutaDeClase()+"." : "")+getNombreDeClase();
		return new String[]{cad};
	}
	public String getRutaDelNombre() {
		return rutaDelPaquete;
	}
	
	public void setRutaDelNombre(String rutaDelPaquete) {
		this.rutaDelPaquete = rutaDelPaquete;		
	}	
	
	
	public String getNombreDeClaseDePrueba(){
		// E.g. "Prueba_suma" for a method named suma.
		return "Prueba_"+criterio.toString();
	}

	
	
	public String getCodigoDeLaClaseDePrueba() {
		return codigoDeLaClaseDePrueba.toString();
	}
	
	public String getPaqueteDeClaseDePrueba(){
		return rutaDelPaquete;	
	}

	public String getNombreEnrutadoDeClaseDePrueba() {
		// For route "a.b" and method suma this gives "a.b.Prueba_suma"; a null or empty route
		// gives just "Prueba_suma".
		return 	  ((rutaDelPaquete!=null&&rutaDelPaquete.length()>0)? rutaDelPaquete+"." : "")
		+getNombreDeClaseDePrueba(); 			
	}

	public void setID(int id) {
		this.id = id;		
	}

	public int getID(){
		return id;		
	}

	public boolean tieneID(){
		// Only positive IDs count, so both the -1 default and the 0 read back after
		// deserialization mean no ID.
		if(id>0)
		return true;
		return false;		
	}
	
	public void anularID(){
		id = -1;
	}

	public String getInstancia() {
		return criterio.toString();
	}
	
}
