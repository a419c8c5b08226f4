/*
 * Models a variable declaration frame that holds a type, name, value, array dimension and
 * collection flag. The frame label, the meta-language text and the generated source are all
 * assembled from these fields. setTipo also loads an icon for the type, and readObject reloads it
 * because the image is transient. getValor adds missing quotes to char and text values and stores
 * the quoted result. Double-clicking a chosen frame while its containing method is debugging
 * toggles a breakpoint, which dibujar draws as an extra image.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.IMarcoConceptualDepurable;
import com.gui.logica.api.lmc.TVariable;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.definicion.DialogoDeVariable;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class Variable extends Definicion implements TVariable, IMarcoConceptualDepurable {

	static final long serialVersionUID = 1705197207L;

	boolean puntoDeDepuracionActivo;	
	String tipo, nombre;
	/**
	 * A value of 0 means a scalar; values 1 to 3 map to bracket strings in
	 * getCorchetesDeDimension.
	 */
	int dimension = 0;
	String valor;
	boolean coleccion;
	
	/**
	 * This field is not serialized, so readObject rebuilds it through setTipo.
	 */
	transient Image imageDeTipo;
	 
			
	public Variable (AReglaDeAdicion reglaDeAdicion, String tipo, String nombre, String valor, IJunta[] juntas) {
		super(reglaDeAdicion, juntas);
		// setTipo is used instead of a plain assignment so the type icon is loaded.
		setTipo(tipo);
		this.nombre  = nombre;
		this.valor   = valor;
		 
	}

	
	public Variable(AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
		super(reglaDeAdicion, juntas);
		// A blank variable defaults to the number type in the active language, with an empty name
		// and value "0".
		setTipo(isEspanol() ? "numero" : "number");  
		this.nombre  = "";
		this.valor   = "0";
		 
	}


	@Override
	public Dimension determinarDimensionesDelRectangulo(GC pintor) {
		Dimension dimension = new Dimension();
		// With the icon shown, the label omits the type because the icon stands for it.
		String cad = CON_ICONO ? getCriterioPresentableUsandoIcono() : getCriterioPresentable();
		int offset = CON_ICONO ? 24 : 0; 
		ancho = dimension.width = 4*4 + determinarLongitudDelTexto(pintor, cad) + offset + 4*4;
		alto = dimension.height = 5+(dterminarLaAlturaDelTexto(pintor, cad) * 15 / pintor.getFontMetrics().getHeight());
		return dimension;
	}

	 
	
	
	private String getCriterioPresentableUsandoIcono() {
		return nombre +" = "+valor;
	}

	
	@Override
	public int centrar(GC pintor, String texto) {
		int ext = determinarLongitudDelTexto(pintor, texto);
		// When centrado is false, the text starts at a fixed 18 pixels from the left edge.
		return posicionX + (centrado ? ((ancho -  (ext+(CON_ICONO?24:0)))/2) : (18));
	}


	@Override
	public void dibujar (GC pintor, IPizarra pizarra, boolean aColor, Object clave) {
		super.dibujar(pintor, pizarra, aColor, clave);
		if (isPuntoDeDepuracionActivo()) {
			// The breakpoint marker is painted over the top-left corner after the normal frame.
			pintor.drawImage(imagenDeDepuracion, posicionX+3, posicionY+3);			
		}
	}
	
	@Override
	protected void dibujarElCriterio(GC pintor, IPizarra pizarra, boolean color, Object clave) {
		int c;
		if (CON_ICONO) {
			c = centrar(pintor, getCriterioPresentableUsandoIcono());
			pintor.drawImage(imageDeTipo, posicionX+16, (posicionY+2)+1);
			dibujarElCriterioColoreado(pintor, pizarra, color, clave, getCriterioPresentableUsandoIcono(), c+20, posicionY+2, true);
		} else {
			dibujarElCriterioColoreado(pintor, pizarra, color, clave, getCriterioPresentable(), centrar(pintor, getCriterioPresentable()), posicionY+2, true);
		}
	}

	
	
	
	@Override
	public String getCriterioPresentable() {
		return tipo+" "+nombre+" = "+valor;
	}

	/**
	 * Counts every '[' in the name; for example, "m[i][j]" gives 2.
	 */
	int getNumeroDeCorchetes () {
		int i=0;
		for (char c :nombre.toCharArray() ) {
			if (c == '[') {
				i++ ;
			}
		}
		return i;
	}
	 
	
	/**
	 * Produces one of four source forms: a template value becomes "T n = new V"; a positive
	 * dimension declares an array; a bracketed name assigns a new array to an element; anything
	 * else is a plain typed assignment.
	 */
	private String getCodigo() {
		String criterio =  new String();
		boolean esArreglo = dimension > 0;
		
		String tipoConvertido = esPlantilla(tipo) ? convertirDePlatillaACodigo(tipo) : convertirTipoDeMetaLenguajeALenguaje(tipo);
		String valorConvertido = esPlantilla(valor) ? convertirDePlatillaACodigo(valor) : convertirValorDeMetaLenguajeALenguaje(getValor(), false);
		
		if (esPlantilla(valor)) {
			criterio += tipoConvertido+" "+nombre+" = new "+valorConvertido;
		} else if (esArreglo) {
			if (valorConvertido.contains("{")) {
				criterio += tipoConvertido+
				        	getCorchetesDeDimension()+" "+nombre+" = "+
				        	"new "+tipoConvertido+
							getCorchetesDeDimension()+valorConvertido;
			} else {
				criterio += tipoConvertido+
				        	getCorchetesDeDimension()+" "+nombre+" = "+
				        	"new "+tipoConvertido+
				        	getValorDelArregloAdaptandoElNumeroAEntero(valorConvertido);
			}
		} else if (nombre.contains("[") && nombre.contains("]")) {	
			// dimension is set temporarily from the bracket count so getCorchetesDeDimension
			// matches the name. It must be reset to 0 afterwards, or later calls would treat this
			// variable as an array declaration.
			dimension = getNumeroDeCorchetes();
			if (valorConvertido.contains("{")) {
				criterio += nombre+" = "+
				        	"new "+tipoConvertido+
							getCorchetesDeDimension()+valorConvertido;
			} else {
				criterio += nombre+" = "+
				        	"new "+tipoConvertido+
				        	getValorDelArregloAdaptandoElNumeroAEntero(valorConvertido);
			}
			dimension = 0;
		} else {
			criterio += tipoConvertido+" "+nombre+" = "+valorConvertido;
		} 
		return criterio;
	}

	
	@Override
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
		this.lineaDeUbicacion = lineaDeUbicacion;
		StringBuffer cod = new StringBuffer();
		String codi = getCodigo();
		// Unlike getCodigo, this prefixes the indentation. It records the start line and computes
		// acumuladoDeLineas from the emitted text.
		cod.append(tabulacion+codi+";\n");
		acumuladoDeLineas = lineaDeUbicacion + contarLineasOcupadasPorLaCadena(cod.toString());
		return cod;
	}


	// Inserta un "(int)" tras cada '[' cuando lo que sigue tiene más de un carácter
	private String getValorDelArregloAdaptandoElNumeroAEntero(String cad) {
		// Each insertion makes the string longer, so the loop re-reads the length. The inserted
		// "(int)" contains no '[', so it never triggers another insertion. For example, "[n]"
		// becomes "[(int)n]".
		for (int i=0; i< cad.length(); i++) {
			if (cad.charAt(i) == '[') {
				cad = cad.substring(0,i+1) + (cad.substring(i+1, cad.length()).length() > 1 ? "(int)" : "") + cad.substring(i+1, cad.length());
			}
		}
		return cad;
	}


	private String getCorchetesDeDimension() {
		switch (dimension) {
			case 1 : return "[]";
			case 2 : return "[][]";
			case 3 : return "[][][]";
		}
		// Any dimension outside 1 to 3 yields null.
		return null;
	}

			
	@Override
	public StringBuffer getCodigoEnMetaLenguaje() {
		String criterio = new String();
		boolean esArreglo = elTipoEsUnArreglo(tipo);
		// Array types wrap the value in braces in the meta-language form.
		if ( esArreglo ) {
			criterio += tipo+" "+nombre+" = "+"{"+getValor()+"}";
		} else {
			criterio += tipo+" "+nombre+" = "+getValor();
		}
		return new StringBuffer(criterio);
	}
	
	
	@Override
	public String getTipo() {
		return tipo;
	}

	public String getTipoDeLaColeccion() {
		// Returns the text between the first '<' and the first '>' only when the collection flag
		// is set; for example, "lista<entero>" gives "entero". Otherwise the full type is
		// returned.
		if (getColeccion() && tipo.contains("<") && tipo.contains(">") && tipo.indexOf("<") < tipo.indexOf(">")) {
			return tipo.substring(tipo.indexOf("<")+1, tipo.indexOf(">")).trim(); 
		}
		return tipo;
	}
	
	public void setTipo(String tipo) {
		// The icon path is derived from the type name, so each type name selects its own image
		// file.
		imageDeTipo = MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/valores/"+tipo+".png");
		this.tipo = tipo;	
	}
	
	
	@Override
	public String getNombre() {
		return nombre;
	}


	@Override
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}


	public String getValor() {
		// The quotes are written back into valor, so later reads see the quoted text. For example,
		// a char value "a" becomes "'a'".
		if (tipo.equals("char")) {
			if (!valor.startsWith("'")) {
				valor = "'"+valor;
			}
			if (!valor.endsWith("'")) {
				valor = valor+"'";
			}
		} if (dimension == 0 && (tipo.equals("String") || (isEspanol() && tipo.equals("texto") && !valor.equals("nulo")) || (!isEspanol() && tipo.equals("text") && !valor.equals("null")) )) {
			if (!valor.startsWith("\"")) {
				valor = "\""+valor;
			}
			if (!valor.endsWith("\"")) {
				valor = valor+"\"";
			}
		}
		return valor;
	}


	public void setValor(String valor, boolean hayQueDefinirElTipo) {
		if (hayQueDefinirElTipo) {
			// This assigns tipo from esArreglo, where null means the value is not an array. The
			// array branch formats the value and returns early, passing whether the type mentions
			// text.
			if ((tipo = esArreglo(valor))!=null) {
				setTipo(tipo);
				this.valor = getValorEnFormatoArreglo(valor, tipo.contains("texto") || tipo.contains("text"));
				return;
			} else if (esNumeroEntero(valor)) {
				tipo =  isEspanol() ? "entero" : "integer";
			} else if (esNumeroDecimal(valor)) {
				tipo =  isEspanol() ? "decimal" : "decimal";
			} else {
				tipo =  isEspanol() ? "texto": "text";
			}
			setTipo(tipo);
		}
		this.valor = valor;
	}

	@Override
	public void presentarDialogo(IPizarra pizarra, Object objeto, int opciones) {
		Dialogo dialogo= new DialogoDeVariable(new Shell(), (Nodo)objeto, pizarra);
		dialogo.mostrar();
	}

	public void setValor(String criterio) {
		// A template criterio also switches the type, and with it the icon, to that template.
		if (esPlantilla(criterio)) {
			setTipo(getPlantilla(criterio));
		}
		this.valor = criterio;
	}
	

	@Override
	public TVariable.Tipo getTIPO() {
		// Each type name maps to one of three categories, and any unrecognised name falls to
		// TEXTO.
		if (tipo.equals("numero") || tipo.equals("number") || tipo.equals("entero") || tipo.equals("integer") || tipo.equals("decimal")) {
			return TVariable.Tipo.NUMERO;
		} else if (tipo.equals("logico") || tipo.equals("logic")) {
			return TVariable.Tipo.LOGICO;
		}
		return TVariable.Tipo.TEXTO;
	}


	@Override
	public int getDimension() {
		return dimension;
	}


	public void setDimension(int dimension) {
		this.dimension = dimension;
	}

	
	public String[] getValoresSegunDimension () {
		return getValoresSegunDimension(dimension);
	}
	
	public String[] getValoresSegunDimensionDialogables (int dim) {
		return getValoresSegunDimensionDialogables(dim, getTIPO());
	}
	
	
	/**
	 * Suggestions for the edit dialog. Dimension 0 uses the parent's per-category lists,
	 * dimensions 1 to 3 give "?" placeholders, and any other dimension returns null.
	 */
	public String[] getValoresSegunDimensionDialogables (int dim, TVariable.Tipo t) {
		String[] valores = null;
		switch (dim) {
		
			case 0 : switch (t) {
			             case NUMERO : valores = super.getValoresParaNumero(); 																																													break;
						 case LOGICO : valores = super.getValoresParaLogico(); 																																													break;
						 case TEXTO  : valores = super.getValoresParaTexto();
				     }																																																		break;
			case 1 : valores = new String[] {"[?]", "{?,?}"}; 																																													break;
			case 2 : valores = new String[] {"[?][?]", 		
																"{{?,?},{?,?}}"}; 
																																														break;
			case 3 : valores = new String[] {"[?][?][?]", 		
																"{{{?,?},{?,?}},{{?,?},{?,?}}}"}; 
																																														break;
		}	
		return valores;
	}
	
	
	public String[] getValoresSegunDimension(int dim) {
		return getValoresSegunDimension(dim, getTIPO());
	}

	public String[] getValoresSegunDimension(int dim, TVariable.Tipo t) {
		String[] valores = null;
		switch (dim) {
			case 0 : switch (t) {
	                     case NUMERO : valores = super.getValoresParaNumero(); 																																													break;
				 		 case LOGICO : valores = super.getValoresParaLogico(); 																																													break;
						 case TEXTO  : valores = super.getValoresParaTexto();
					 }																																																		break;
			// Unlike the dialog variant, the initializer suggestions here carry leading brackets,
			// such as "[]{?,?}".
			case 1 : valores = new String[] {"[?]", "[]{?,?}"}; 																																													break;
			case 2 : valores = new String[] {"[?][?]", 		
																"[][]{{?,?},{?,?}}"}; 
																																														break;
			case 3 : valores = new String[] {"[?][?][?]", 		
																"[][][]{{{?,?},{?,?}},{{?,?},{?,?}}}"}; 
																																														break;
		}	
		return valores;
	}
	

	@Override
	public String[] getValoresParaLogico() {
		// Scalars use the parent's list, while arrays get the dimension-based suggestions.
		return	dimension==0 ? 
					super.getValoresParaLogico():
					getValoresSegunDimension();
	}


	@Override
	public String[] getValoresParaNumero() {
		return	dimension==0 ? 
				super.getValoresParaNumero():
				getValoresSegunDimension();
	}


	@Override
	public String[] getValoresParaTexto() {
		return	dimension==0 ? 
				super.getValoresParaTexto():
				getValoresSegunDimension();
	}


	private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
		s.defaultReadObject();
		// Restores the transient type icon after deserialization.
		setTipo(tipo);
	}


	@Override
	public boolean isPuntoDeDepuracionActivo() {
		return puntoDeDepuracionActivo;
	}


	@Override
	public void setPuntoDeDepuracionActivo(boolean puntoDeDepuracionActivo) {
		this.puntoDeDepuracionActivo = puntoDeDepuracionActivo;
	}


	@Override
	public void mouseDoubleClick(MouseEvent e) {
		super.mouseDoubleClick(e);
		// The container is cast to MetodoConceptual. The breakpoint toggles only when this frame
		// is chosen and that method is currently debugging.
		MetodoConceptual mc = (MetodoConceptual)super.getMetodoConceptualContenedor();
		if (isEscogido() && mc.isDepurando()) {
			puntoDeDepuracionActivo = !puntoDeDepuracionActivo;
		}
	}


	@Override
	public int getLineaDeParada() {
		return lineaDeUbicacion;
	}


	@Override
	public boolean isPresentado() {
		return super.isPresentado();
	}


	@Override
	public void setPresentado(boolean presentado) {
		super.setPresentado(presentado);
	}


	public void setColeccion(boolean b) {
		this.coleccion = b;
	}
	
	public boolean getColeccion () {
		return coleccion;
	}
}
