package com.telrivik.logica.core.kernel;

import com.admin.Info;
import com.aia.MarcoIngenierilArtistico;
import com.apariencia.LandF;
import com.componentes.diseno.lmc.marcosDeReferencia.IMarcoDeReferecia;
import com.fGrafico.logica.componentes.cargadorDePerfiles.Perfil;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.corazon.grafo.dibujo.ADibujo;
import com.fGrafico.logica.patrones.cadenaDeResponsabilidadesCompuesta.RedimensionadorLateral;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.IMarcoConceptual;
import com.gui.logica.api.lmc.IProductorDeMarcoDeReferencia;
import com.gui.logica.componentes.Boton;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.librerias.Preferencias;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Frontera;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.SeparadorResaltador;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalVertical;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.INombrable;
import fGrafico.IPizarra;

import fTextual.IEditor;
import fTextual.IEscaner;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;

public abstract class MarcoConceptual extends ADibujo implements IMarcoConceptual, INombrable{

	/**
	 * Changing this value stops previously serialized frames from being read.
	 */
	static final long serialVersionUID = 1705197204;
	
	/**
	 * Indica que dibujará el ícono o no.
	 */
	public static boolean CON_ICONO = true;
	
	/**
	 * Indica que dibujará la textura o se dibujará el fondo en degradado.
	 */
	public static boolean CON_TEXTURA = true;
	
	/**
	 * Lista de palabras claves aceptadas por el lenguaje.
	 */
	public static String[] palabrasClaves;
	
	/**
	 * Tipos proporcionados por el lenguaje.
	 */
	public static String[] tiposNativos;
	
	/**
	 * Colores que el lenguaje utiliza para colorear el texto.
	 */
	public static Color[] colores = null;
	
	/**
	 * Sirven para poder colorear el texto con las elaboraciones.
	 */
	public static String[] elaboraciones;
	
	/**
	 * Sirven para poder colorear el texto con las constantes.
	 */
	public static String[] constantes;
	
	/** El ancho del marco. */
	public static final int ANCHO = 60;
	
	/** La altura del marco donde se ubica el criterio. */
	public static final int ALTO_DEL_CRITERIO = 15;

	/** La separación respecto a los bordes del marco donde se ubicará la frontera. */
	public static final int GROSOR = 11;
	public static final int MARGEN_X = 8;
	public static final int ESPACIO_Y = 2;
	/**
	 * The same spacing is added on both the left and the right in
	 * determinarDimensionesDelRectangulo.
	 */
	public static final int ESPACIO_X= GROSOR;
	
	protected String nombre;

	/** El perfil de imagen que identificará a lo que representa este marco. */
	protected Perfil perfil;

	/** La junta que representa el estado y contiene el marco dentro del metodo conceptual. */
	protected IJunta junta;

	/** Una junta temporal que servirá de apoyo a la junta de depuración. */
	protected IJunta juntaTemporal;
	
	/** La junta de depuración. */
	protected IJunta juntaDeDepuracion;

	/**
	 * Su despliegue o contraccion se controla por medio un boton
	 * que lo contrae o lo despliega. Este tipo de boton se usa cuando
	 * el cuerpo puede tener marcos y se debe mostrar o no estos marcos.
	 */
	protected Boton botonDespliegueContraccion;

	/** Si el cuerpo se despliega o no. */
	protected boolean desplegado=true;

	/** Marca que indica si proviene o no de un arbol meta. */
	private boolean meta;
	
	/**
	 * La linea donde debe ubicarse el marco. La ubica al lado izquierdo y a la altura
	 * de la linea con respecto a todo el código.
	 */
	protected int lineaDeUbicacion;
	
	/**
	 * Para poder determinar a que linea corresponde el marco, el
	 * marco puede tener multiples lineas tanto en el criterio como
	 * en su cuerpo, se debe tener una acumulado de una serie de lineas.
	 */
	protected int acumuladoDeLineas;
	
	/** La información que servirá para determinar si el marco tuvo un error en su ejecución. */
	protected boolean errorEnLaEjecucionDelMarco;
	
	/** La cantidad de opciones de multiplicidad. */
	final int BIVALENTE = 2;

	/** Multiplicidad que corresponde a las opciones: Uno, Todos, Mayoria, Cualquiera (de uno a todos). */
	int logica;

	/** La frontera. */
	protected Frontera frontera;

	/** Es el criterio donde se sitúa la acción lógica. */
	protected StringBuffer criterio;

	/** El cuerpo del marco. */
	protected Cuerpo cuerpo;

	/** El separador resaltador de la frontera. */
	protected SeparadorResaltador separadorResaltador;
	
	/** Lo que indica como se ejecutan las acciones que están ubicadas en el cuerpo del marco. */
	int secuencia=1;

	int anidamiento=1;

	protected static IEscaner escaner;
	protected static IEditor editor;
	
	/** El nivel que tiene en relación al metodo conceptual. Se usa para controlar la adición de marcos así como poder cerrarlos. */
	private int nivel=0;
	
	/** Indica hacia que marco pertenece. Puede ser un metodo conceptual u otro marco conceptual. */
	IAdicionadorDeMarcos marcoConceptualContenedor;
	
	public static final String META="meta";
	public static final String JAVA="java";
	
	/**
	 *   Un marco conceptual facultatado con marco de adición.
	 * @param frontera El rectángulo que rodea al marco. No se podrá hacer nada sobre el marco
	 * 				   si es que se toca la frontera.
	 * @param regla La regla de adición que soporta el marco.
	 * @param juntas Las dos juntas: junta general y la junta de depuración.
	 * */
	public MarcoConceptual(Frontera frontera, AReglaDeAdicion regla, IJunta[] juntas) {
		this(frontera, true/* con cuerpo */, regla, juntas/* las juntas */);
		// Only this constructor marks the frame as meta. The field is assigned directly, so the
		// body does not receive the flag the way setMeta passes it on.
		meta = true;
	}

	/**
	 *   Un marco conceptual.
	 * @param frontera El rectángulo que rodea al marco. No se podrá hacer nada sobre el marco
	 * 				   si es que se toca la frontera.
	 * @param conCuerpo Si el marco tiene cuerpo o no.
	 * @param regla La regla de adición que soporta el marco.
	 * @param juntas Las dos juntas: junta general y la junta de depuración.
	 * */
	public MarcoConceptual(Frontera frontera, boolean conCuerpo, AReglaDeAdicion regla, IJunta[] juntas) {
		synchronized (this) {
			posicionX = 0;
			posicionY = 0;
			alto = ALTO_DEL_CRITERIO;
			ancho = ANCHO;
			colorDeContorno = LandF.COLOR_DE_LINEA_CFL;
			colorDeRelleno = LandF.COLOR_DE_FONDO;
			nombre = new String("sentencia");
		}
		this.redimensionador = new RedimensionadorLateral(null, this);
		
		// idioma has to be set before iniciarColoreador, because isEspanol is read there to choose
		// the word lists. A missing preference falls back to "ingles", which isEspanol treats as
		// English.
		idioma = Preferencias.preferencias.getValorActualDeLaPropiedad("AIA","idioma")!=null?
				 Preferencias.preferencias.getValorActualDeLaPropiedad("AIA","idioma"):"ingles";

		/* La frontera. */
		this.frontera = frontera;

		/* El criterio. */
		this.criterio=new StringBuffer("criterio");

		/* El cuerpo. */
		cuerpo = conCuerpo ? new Cuerpo(null, regla) : null;

		/* La multiplicidad. */
		logica = BIVALENTE;

		/* El boton de desplege. */
		String ruta = MarcoDeTrabajoLMC.tooltips.getString("expandido");
		botonDespliegueContraccion = new Boton(ruta, MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta), "", BIVALENTE);
		// Stays hidden until mouseDown finds the frame selected.
		botonDespliegueContraccion.setVisible(false);
		/*
		 *   Obtener la junta.
		 */
		if (juntas != null) {/* Puede que no la tenga. */
			// When juntas is not null it needs at least two entries: index 0 is the general junta
			// and index 1 the debug junta. With null both stay null.
			junta = juntas[0];/* La junta general. */
			juntaDeDepuracion = juntas[1];/* La junta que se usará cuando la depuración esté activada. */
		}
		iniciarColoreador();/* El coloreado del código. */
		
	}
	
	/**
	 * @return El nivel que pertenece: 1(sentencia primaria), 2(subsentencia)
	 */
	public int getNivel() {
		return nivel;
	}
	
	/**
	 * Modifica el nivel.
	 * @param nivel
	 */
	public void setNivel(int nivel) {
		this.nivel = nivel;
	}
	
	private int calcularNivel(Class clase,IAdicionadorDeMarcos marcoConceptualContenedor){
		// Counts one per step up the chain and stops at a null container or at the first container
		// whose direct superclass is clase. Every container in between must be a MarcoConceptual,
		// or the cast throws ClassCastException. Example: a frame placed directly in a subclass of
		// MetodoConceptual gives 1, and a frame inside that frame gives 2.
		return marcoConceptualContenedor==null||marcoConceptualContenedor.getClass().getSuperclass()==clase?1:
			   1+calcularNivel(clase,((MarcoConceptual)marcoConceptualContenedor).getMarcoConceptualContenedor());
	}
	
	/**
	 * Calculas el nivel que ocupa el marco conceptual relativa a la clase de metodo.
	 */
	public void calcularNivel(){
		// The depth is added to the current nivel, not assigned. A frame at depth 2 reads 4 after
		// two calls unless setNivel(0) is called first.
		nivel = nivel + calcularNivel(MetodoConceptual.class,marcoConceptualContenedor);
	}
	
	/**
	 * Obtiene el marco conceptual que proveyó este elemente conceptual.
	 * @param clase La clase del padre acreditado que este marco tiene.
	 * @return El metodo conceptual opcional.
	 */
	public IAdicionadorDeMarcos getMarcoConceptualPadreQueSeSuministra(Class clase){
		return getMarcoConceptualPadreQueSeSuministra(clase,marcoConceptualContenedor);
	}
	
	private IAdicionadorDeMarcos getMarcoConceptualPadreQueSeSuministra(Class clase,IAdicionadorDeMarcos marcoConceptualContenedor){
		// There is no null stop here. The chain must reach a container whose direct superclass is
		// clase, otherwise a null container throws NullPointerException. Matching uses
		// getSuperclass, so only direct subclasses of clase qualify, not clase itself or deeper
		// subclasses.
		return marcoConceptualContenedor.getClass().getSuperclass()==clase?marcoConceptualContenedor:
			   getMarcoConceptualPadreQueSeSuministra(clase,((MarcoConceptual)marcoConceptualContenedor).getMarcoConceptualContenedor());
	}
	
	/**
	 * Obtiene el metodo conceptual de este marco conceptual.
	 * @return El metodo conceptual.
	 */
	public IAdicionadorDeMarcos getMetodoConceptualContenedor(){
		// The same precondition applies, so the frame must sit somewhere inside a direct subclass
		// of MetodoConceptual.
		return getMarcoConceptualPadreQueSeSuministra(MetodoConceptual.class);
	}
	
	/**
	 * @return El marco conceptual que soporta a este marco conceptual.
	 */
	public IAdicionadorDeMarcos getMarcoConceptualContenedor(){
		return marcoConceptualContenedor;
	}
	
	/**
	 * Modifica el marco conceptual que soporta a este marco conceptual.
	 * @param marcoConceptualContenedor El marco conceptual que soporta a este marco conceptual.
	 */
	public void setMarcoConceptualContenedor(IAdicionadorDeMarcos marcoConceptualContenedor){
		this.marcoConceptualContenedor = marcoConceptualContenedor;
	}

	void iniciarColoreador(){
		try{
			// escaner, editor, colores and the word lists are static. This block therefore runs
			// once per loaded class, and the lists follow the idioma of the first frame
			// constructed; frames created later in the other language share them. The guard tests
			// escaner only, so a step that throws clears it and the next frame tries again.
			if(escaner==null){/* Si el escaner no se ha iniciado. */
				escaner = (IEscaner)Class.forName("com.fTextual.logica.editor.Escaner").newInstance();
				editor = (IEditor)Class.forName("com.fTextual.logica.editor.Editor").getConstructor(new Class[] {escaner.getClass()}).newInstance(new Object[] {escaner});/* Iniciar la gramatica */
				Display display = Display.getDefault();
				colores = new Color[] {
								new Color(display,0,0,180),/* Tipos de dato. */
								new Color(display,new RGB(LandF.COLOR_TEXTO.r,LandF.COLOR_TEXTO.g,LandF.COLOR_TEXTO.b)),/* Literales. */
								new Color(display,new RGB(185,61,0)),/* Operadores. */
								new Color(display,new RGB(97,119,165)),/* Elaboraciones. */
								new Color(display,new RGB(165,97,97)),/* Llamadas dentro */
								new Color(display,new RGB(135,135,0)),/* Llamadas dentro */
								new Color(display,new RGB(135,135,0)),/* Llamadas fuera */
								new Color(display,new RGB(105,105,0)),/* Postraccion. */
								new Color(display,new RGB(150,150,0)),/* Precondicion.*/
								new Color(display,new RGB(LandF.COLOR_TEXTO.r,LandF.COLOR_TEXTO.g,LandF.COLOR_TEXTO.b)),/* Invariante.*/
								new Color(display,new RGB(120,0,160)),/* Literal Especial. */
								new Color(display,new RGB(184,72,255)),/* Literal Especial. */
								new Color(display,new RGB(0,115,115)),/* Palabra clave */
								new Color(display,new RGB(245,160,0)),/* Constante */
								new Color(display,new RGB(LandF.COLOR_TEXTO.r,LandF.COLOR_TEXTO.g,LandF.COLOR_TEXTO.b)),/* Natural. */
								new Color(display,new RGB(0,120,120)),/* Excepciones. */
								new Color(display,new RGB(200,0,0)),
								new Color(display,new RGB(255,0,0)),
								};
				editor.setColores(colores);

				/* Tipos de datos que el lenguaje debe soportar. */
				escaner.setTipoDeDatoNativo(tiposNativos = isEspanol()?
					new String[] {"numero","logico","texto"}:
					new String[] {"number","logic","text"});/* Tipos proporcionados por el lenguaje. */
				escaner.setPalabrasClave(palabrasClaves = isEspanol()?
					new String[] {"vacio","nulo","verdadero","falso","?","!"}:
					new String[] {"void","null","true","false","?","!"});/* Palabras claves. */

				// elaboraciones is assigned only when some "Marco de Referencia" element exists.
				// Otherwise it keeps its previous value, which is null at first.
				if(MarcoIngenierilArtistico.admin.existeAlgunElementoQueInicieCon("Marco de Referencia")){/* Si existe una librería. */
						List<Info> componentes = MarcoIngenierilArtistico.admin.getInfosDeElementosQueInicienCon("Marco de Referencia");
						List<String> elaboracionesClaves = new ArrayList<String>();
						for(Info infoComponente:componentes){/* Cada uno de los componentes. */
							IMarcoDeReferecia imr = ((IProductorDeMarcoDeReferencia)MarcoIngenierilArtistico.admin.getElemento(infoComponente.nombre)).getMarcoDeReferencia();
							for(String pal:imr.getPalabrasClaves()){/* Recorrer las palabras claves. */
								elaboracionesClaves.add(pal);
							}
						}
						// Keywords of every frame of reference are collected in list order and
						// duplicates are kept.
						escaner.setElaboraciones(elaboraciones = elaboracionesClaves.toArray(new String[elaboracionesClaves.size()]));
					}
				escaner.setConstantes(constantes = new String[] {"pi","e","phi","g"});
			}
		}catch (Exception e) {/* Si algo ocurre. */
			escaner = null;
		}
	}

	/**
	 * Realiza los cálculos para determinar las dimensiones para el rectangulo en pixeles así como el dibujo de la imagen del separador resaltador (sí es que lo tiene).
	 * No todos lo realizan, sólo algunos contienen en su interior ya sea el cuerpo o una imagen ubicada en la margen derecha (la imagen del separador resaltador). Si la imagen del separador
	 * y el cuerpo son elementos copulativos, entonces ambos se toman en cuenta.
	 * Si existen marcos en el cuerpo, sí estos son muy largos entonces hacen proyecciones hacia la derecha (esto no mueve al marco que lo contiene pues se sobrepondría sobre el marco contenido).
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @return Las dimensiones en pixeles  (ancho y alto) del rectángulo.
	 */
	public Dimension determinarDimensionesDelRectangulo(GC pintor){
		// Criterion width plus a margin on each side. Example: text 40 px wide gives 8+40+8 = 56.
		int anchoLocal = MARGEN_X + determinarLongitudDelTexto(pintor, getCriterioPresentable()) + MARGEN_X;/* La longitud del criterio. */
		
		// Requires a body; cuerpo is null for frames built without one. The returned Dimension is
		// modified below and handed back to the caller.
		Dimension d = cuerpo.determinarDimensionesDelRectangulo(pintor);/* La longitud del cuerpo, su altura y la de los marcos contenidos. */
		d.width=anchoLocal>d.width?anchoLocal:d.width;
		/* Proyectar el ancho y el alto si se quiere. */
		setAncho(d.width=ESPACIO_X+d.width+ESPACIO_X);
		// Example: body 56 wide and 20 high gives width 11+56+11 = 78 and height 15+2*11+20+11 =
		// 68.
		setAlto(d.height=ALTO_DEL_CRITERIO+2*GROSOR+d.height+GROSOR);
		return d;/* El tamaño del rectangulo. */
	}

	protected void dibujarElCriterioColoreado(GC pintor,IPizarra pizarra,boolean color,Object token,String cad,int x,int y,boolean transparente){
		try {
			editor.colorearCodigo(new StringBuffer(cad),pintor,new Point(x,y),new Point(0,0),false);
		} catch (Exception e) {
			pintor.drawText(cad,x,y,transparente);
		}
	}

	protected int determinarLongitudDelTexto(GC pintor,String texto){
		return editor.getLongitud(new StringBuffer(texto),pintor,false);
	}

	protected int dterminarLaAlturaDelTexto(GC pintor,String texto){
		return pintor.textExtent(texto).y;
	}

	/**
	 * Obtiene la posición para pintar el criterio de tal forma que quede centrado dentro de rectangulo.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @return La posicion en la que debe ponerse el criterio.
	 */
	public int centrar(GC pintor){
		return centrar(pintor,null);
	}

	/**
	 * Obtiene la posición para pintar un texto de tal forma que quede centrado dentro de rectangulo.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param texto El texto que queremos pintar de tal forma que quede centrado dentro del rectangulo.
	 * @return La posicion en la que debe ponerse el criterio.
	 */
	public int centrar(GC pintor,String texto){
		// A null texto measures the criterion. DRAW_DELIMITER makes line breaks count in the
		// extent. Example: ancho 60 and text 40 px wide start at posicionX+10; text wider than
		// ancho starts left of posicionX.
		int ext = pintor.textExtent(texto==null?getCriterioPresentable():texto,SWT.DRAW_DELIMITER).x;// el ancho del texto.
		return posicionX + ((ancho  - ext)/2);/*Calcular la posición donde comenzar a escribir el criterio.*/
	}

	/**
	 * Sombrea la sección. Esta operación es usada si el marco está escogido o si pasó por encima.
	 * Por omisión no hace nada.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param profundidad  El grosor del sombrear.
	 */
	protected void sombrear(GC pintor,int profundidad){
	}

	@Override
	public String getNombre() {
		return nombre;
	}
	
	/**
	 * Modifica el nombre que lo representa.
	 * @param nombre El nombre que lo representa.
	 */
	public void setNombre(String nombre){
		this.nombre=nombre;
	}
	
	/**
	 * Modifica el criterio.
	 * @param codigo Crea el codigo apropiado a partir del criterio actual.
	 */
	public void setCriterio(StringBuffer codigo){
		criterio=codigo;
	}
	
	/**
	 * Obtiene el codigo del criterio.
	 * @return El criterio.
	 */
	public StringBuffer getCriterio(){
		return criterio;
	}
	
	/**
	 * Modifica el separador.
	 * @param separadorResalatador El separador.
	 */
	public void setSeparadorResalatador(SeparadorResaltador separadorResalatador) {
		this.separadorResaltador = separadorResalatador;
	}

	/**
	 * Obtiene el separador resaltador de la frontera.
	 * @return El separador resaltador.
	 */
	public SeparadorResaltador getSeparadorResalatador() {
		return separadorResaltador;
	}
	
	/**
	 * @return El cuerpo del marco.
	 */
	public Cuerpo getCuerpo(){
		return cuerpo;
	}
	
	/**
	 * La multiplicidad del marco.
	 * @return La multiplicidad del marco.
	 */
	public int getLogica() {
		return logica;
	}

	/**
	 * Modifica la multiplicidad del marco.
	 * @param logica La multiplicidad del marco.
	 */
	public void setLogica(int logica) {
		this.logica = logica;
		// Requires a body; cuerpo is null for frames built without one.
		cuerpo.setMultiplicidad(logica);
	}

	public int getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(int secuencia) {
		this.secuencia = secuencia;
	}
	
	public int getAnidamiento() {
		return anidamiento;
	}

	public void setAnidamiento(int anidamiento) {
		this.anidamiento = anidamiento;
	}
	
	/**
	 * Indica si el cuerpo debe o no verse.
	 * @param desplegado Si se ve o no.
	 */
	public void setDesplegado(boolean desplegado){
		String ruta = MarcoDeTrabajoLMC.tooltips.getString(desplegado?"expandido":"retraido");
		botonDespliegueContraccion.recargueDeImagen(ruta,MarcoDeTrabajoLMC.albumDeLMC.getImagen(ruta));
		this.desplegado=desplegado;
	}
	
	public void presentarMenu(Object objetivoDelMenu,Menu popupmenu,MouseEvent e) {}
	
	public void presentarDialogo(IPizarra lienzo,Object componente,int x) {}
	
	protected void dibujarImagenDeEstereotipo(GC pintor,IPizarra grafo,boolean color,Object objetivoDelMenu){
		if(perfil!=null)perfil.getImagenDeEstereotipo(this).dibujar(pintor,grafo,color,null);/* El perfil tendrá la imagen. */
	}

	@Override
	public Perfil getPerfil() {
		return perfil;
	}
	
	/**
	 * Modifica el perfil.
	 * @param perfil El perfil.
	 */
	public void setPerfil(Object perfil){
		this.perfil=(Perfil)perfil;
	}
	
	/**
	 * @return La junta del marco.
	 */
	public IJunta getJunta() {
		return junta;
	}

	public void setJunta(IJunta junta) {
		this.junta = junta;
	}
	
	/**
	 * Si existe algún error en la ejecución del marco.
	 * @return Verdadero existe error
	 */
	public boolean hayErrorEnLaEjecucionDelMarco(){
		return errorEnLaEjecucionDelMarco;
	}

	/**
	 * Obtiene el número de lineas de todo el código anterior al corriente.
	 * @return Su ubicación en el código.
	 */
	public int getAcumuladoDeLineas() {
		return acumuladoDeLineas;
	}

	/**
	 * Modifica el el número de lineas de todo el código anterior al corriente.
	 * @param acumuladoDeLineas El número de lineas de todo el código anterior al corriente.
	 */
	public void setAcumuladoDeLineas(int acumuladoDeLineas) {
		this.acumuladoDeLineas = acumuladoDeLineas;
	}

	public int getLineaDeUbicacion() {
		return lineaDeUbicacion;
	}

	/**
	 * Modifica la linea donde se ubica el marco.
	 * @param lineaDeUbicacion La linea de ubicación.
	 */
	public void setLineaDeUbicacion(int lineaDeUbicacion) {
		this.lineaDeUbicacion = lineaDeUbicacion;
	}

	/**
	 * Obtiene el número de lineas de caracteres de la cadena de caracteres hasta una cierta cantidad de caracters.
	 * @param cadena La cadena para ser analizada.
	 * @param hasta La cantidad de caracteres que definen un bloque positivo para ser analizado.
	 * @return El número de lineas que tiene la cadena.
	 */
	public int contarLineasOcupadasPorLaCadena(String cadena,int hasta){
		int numeroDeLineas = 0;
		// Only '\n' is counted, so a one-line string gives 0 and "a\nb" gives 1. hasta beyond the
		// length is capped by the length, and hasta of 0 or less gives 0.
		for(int i=0;i<cadena.length()&&i<hasta;i++){
			if(cadena.charAt(i)=='\n')numeroDeLineas++;
		}
		return numeroDeLineas;
	}
	
	/**
	 * Obtiene el número de lineas de caracteres de la cadena de caracteres.
	 * @param cadena La cadena para ser analizada.
	 * @return El número de lineas que tiene la cadena.
	 */
	public int contarLineasOcupadasPorLaCadena(String cadena){
		// cadena must not be null.
		return contarLineasOcupadasPorLaCadena(cadena,cadena.length());
	}

	/**
	 * 
	 * @param linea Al comparar a cual línea corresponde la ubicación del marco escoge la
	 * 				junta correspondiente al marco.
	 * @param errorEnLaEjecucionDelMarco Si se produjo un error mientras se ejecutaba el marco.
	 * @param lienzo El lienzo
	 */
	public void escogerElMarcoSiCorrespondeAlaLinea(int linea,boolean errorEnLaEjecucionDelMarco,Pizarra lienzo){
		/* Si la linea es igual a la ubicación del marco. */
		if(linea==lineaDeUbicacion){
			// The regular junta is saved only when the current one is not already the debug junta.
			// A frame hit on consecutive steps therefore keeps its original junta for restoring.
			// juntaDeDepuracion must be a JuntaDeDepuracion for the cast below.
			if(junta!=juntaDeDepuracion){/* No es una junta de depuración. */
				juntaTemporal = junta;/* La junta temporal puede ser una transicional. */
			}
			/* Se inicia la animación de la junta. */
			junta=juntaDeDepuracion;/* La junta es la junta de depuración. */
			((JuntaDeDepuracion)junta).animar(lienzo);
		}else{
			// On any other line the saved junta comes back and the slot is cleared, so the swap is
			// undone once per stop.
			if(juntaTemporal!=null){/* existe momentáneamente otra junta. */
				junta = juntaTemporal;/* se usa esa junta transicional. */
				juntaTemporal=null;
			}
		}
		// The error flag is kept only for the frame on the matching line; every other frame is
		// reset to false.
		this.errorEnLaEjecucionDelMarco = linea == lineaDeUbicacion?false||errorEnLaEjecucionDelMarco:false;/* false por omisión no hay error. */
	}

	/**
	 * Determina si el marco está depurando una ejecución paso a paso.
	 * @return Si el marco está depurando.
	 */
	public boolean escogidoDepurando() {
		// Unlike isEscogidoDepurando, this also returns true when both juntas are null.
		return junta==juntaDeDepuracion;
	}
	
	private String tipoDeLenguaje = META;/* Por omisión se usa el metalenguaje. */
	
	/**
	 * El idioma para generar el código.
	 */
	public String idioma;
	
	public boolean isEspanol(){
		// Exact match on "español"; any other value, including the "ingles" fallback, is handled
		// as English.
		return idioma.equals("español");
	}
	
	/**
	 * El tipo de lenguaje.
	 * @return El tipo de lenguaje.
	 */
	public String getTipoDeLenguaje() {
		return tipoDeLenguaje;
	}
	
	/**
	 * Modifica el lenguaje.
	 * @param tipoDeLenguaje El lenguaje.
	 */
	public void setTipoDeLenguaje(String tipoDeLenguaje) {
		this.tipoDeLenguaje = tipoDeLenguaje;
	}
	
	/**
	 * Determina si el lenguaje es enfocado al metalenguaje.
	 * @return Si es metalenguaje.
	 */
	public boolean esMetalenguaje(){
		return tipoDeLenguaje.equals(META);
	}
	
	/**
	 * Lista de tipos.
	 * @param conVacio Si debe o no agregar el tipo vacio.
	 * @return La lista de tipos a usarse.
	 */
	public String[] getTipos(boolean conVacio){
		String[] tipos;
		if(conVacio){/* Si debe tener el vacio. */
			tipos=getTipoDeLenguaje().equals(META)?
						(idioma.equals("español")?new String[] {"vacio","numero","texto","logico"}:new String[] {"void","number","text","logic"}
					):
					new String[] {"void","byte","char","short","int","long","float","double","boolean","String"};
		}else{
			tipos=getTipoDeLenguaje().equals(META)?
						(idioma.equals("español")?new String[] {"numero","texto","logico"}:new String[] {"number","text","logic"}
					):
					new String[] {"byte","char","short","int","long","float","double","boolean","String"};
		}
		return tipos;
	}
	
	/**
	 * Obtiene los valores por omisión.
	 * @return Uno de los valores.
	 */
	public String[] getValores(){
		return getTipoDeLenguaje().equals(META)?
				(idioma.equals("español")?new String[] {"0","nulo","verdadero","falso"}:new String[] {"0","null","true","false"}
				):
				new String[] {"0","0.0","null","true","false"};
	}
	
	/**
	 * Obtiene los valores por omisión.
	 * @return Uno de los valores para logico.
	 */
	public String[] getValoresParaLogico(){
		return getTipoDeLenguaje().equals(META)?
				(idioma.equals("español")?new String[] {"verdadero","falso"}:new String[] {"true","false"}
			):
			new String[] {"true","false"};
	}
	
	/**
	 * Obtiene los valores por omisión.
	 * @return Uno de los valores para numeros.
	 */
	public String[] getValoresParaNumero(){
		return new String[] {"0"};
	}
	
	/**
	 * Obtiene los valores por omisión.
	 * @return Uno de los valores para texto.
	 */
	public String[] getValoresParaTexto(){
		return idioma.equals("español")?
				new String[] {"nulo"}:new String[] {"null"};
	}
	
	/**
	 * Determina si el valor sigue una plantilla del nodo con valores.
	 * @param valor 
	 * @return Uno a muchos de sus valores.
	 */
	protected boolean esPlantilla(String valor){
		// True only when the first "<" comes before the first ">". "a>b<c>" gives false.
		if(valor.contains("<")&&valor.contains(">")&&valor.indexOf("<")<valor.indexOf(">"))
			return true;
		return false;
	}
	
	/**
	 * Crea un nombre.
	 * @param valor Puede ser el nombre del metodo o clase.
	 * @return El nombre de la plantilla
	 */
	protected String getPlantilla(String valor){
		// valor must contain "(", otherwise substring(0,-1) throws
		// StringIndexOutOfBoundsException. Example: "<INT,STRING>Conjunto(x)" gives
		// "<INT,STRING>Conjunto".
		return valor.substring(0,valor.lastIndexOf("("));/* La plantilla.<INT,STRING>Conjunto */
	}
	
	/**
	 * Convierte de plantilla de un metalenguaje a un código.
	 * @param plantilla Plantilla de un metalenguage.
	 * @return Un código real.
	 */
	protected String convertirDePlatillaACodigo(String plantilla){
		// Each Spanish word precedes its English prefix. With "logic" first, "logico" would become
		// "Booleano", and "texto" would become "Stringo". Replacement is by substring, so an
		// identifier such as "contexto" becomes "conString".
		for(String[] par:new String[][] {
				new String[] {"logico","Boolean"},
				new String[] {"logic","Boolean"},
				new String[] {"numero","Double"},
				new String[] {"number","Double"},
				new String[] {"texto","String"},
				new String[] {"text","String"},
		}){
			if(plantilla.contains(par[0])){/* Si existe el tipo entre la plantilla. */
				plantilla=plantilla.replace(par[0],par[1]);
			}
		}
		return plantilla;
	}
	
	/**
	 * Si está en el metalenguaje convertir el tipo a uno de lenguaje real.
	 * @param tipo Un nombre de tipo para clase.
	 * @return El tipo convertido.
	 */
	public String convertirTipoDeMetaLenguajeALenguaje(String tipo){
		// Outside the metalanguage every type is returned unchanged. Spanish and English names are
		// both accepted whatever idioma is; "entero"/"integer" map to long,
		// "numero"/"decimal"/"number" to double, and unknown names pass through.
		if(esMetalenguaje()){
			if(tipo.equals("numero")){
				return "double";
			}else if(tipo.equals("numero[]")){
				return "double"+"[]";
			}else if(tipo.equals("entero")){
				return "long";
			}else if(tipo.equals("entero[]")){
				return "long"+"[]";
			}else if(tipo.equals("decimal")){
				return "double";
			}else if(tipo.equals("decimal[]")){
				return "double"+"[]";
			}else if(tipo.equals("texto")){
				return "String";
			}else if(tipo.equals("texto[]")){
				return "String"+"[]";
			}else if(tipo.equals("logico")){
				return "boolean";
			}else if(tipo.equals("logico[]")){
				return "boolean"+"[]";
			}if(tipo.equals("vacio")){
				return "void";
			}else if(tipo.equals("number")){
				return "double";
			}else if(tipo.equals("number[]")){
				return "double"+"[]";
			}else if(tipo.equals("integer")){
				return "long";
			}else if(tipo.equals("integer[]")){
				return "long"+"[]";
			}else if(tipo.equals("decimal")){
				return "double";
			}else if(tipo.equals("decimal[]")){
				return "double"+"[]";
			}else if(tipo.equals("text")){
				return "String";
			}else if(tipo.equals("text[]")){
				return "String"+"[]";
			}else if(tipo.equals("logic")){
				return "boolean";
			}else if(tipo.equals("logic[]")){
				return "boolean"+"[]";
			}else if(tipo.equals("empty")){
				return "void";
			}
		}
		return tipo;/* El mismo tipo sin ser convertido porque es naturalmente java. */
	}

	/**
	 * Si está en el metalenguaje convertir el valor a uno de lenguaje real.
	 * @param valor El valor para convertir.
	 * @param esArreglo Si el valor es un arreglo de valores separados por comas.
	 * @return El valor convertido.
	 */
	public String convertirValorDeMetaLenguajeALenguaje(String valor,boolean esArreglo){
		// Only Spanish metalanguage values are rewritten, because the English words already match
		// Java literals. A single value is compared trimmed, but an unmatched value is returned
		// untrimmed.
		if(esMetalenguaje()){/* Sí es metalenguaje. */
			if(idioma.equals("español")){/* Sí es el castellano. */
				if(esArreglo){/* Sí el valor es un arreglo. */
					String valorConvertido=new String();
					// StringTokenizer drops empty fields and each token is trimmed, so "verdadero,
					// 3 ,nulo" becomes "true,3,null" and ",," leaves nothing between.
					for(StringTokenizer tokens=new StringTokenizer(valor,",");tokens.hasMoreTokens();){/* Recorrer los elementos del arreglo. */
						String valor_i = tokens.nextToken().trim();/* Obtener el siguiente valor del arreglo. */
						if(valor_i.equals("verdadero"))/* Si es el valor verdadero. */
							valorConvertido+="true";
						else if(valor_i.equals("falso"))
							valorConvertido+="false";
						else if(valor_i.equals("nulo"))
							valorConvertido+="null";
						else
							valorConvertido+=valor_i;/* El propio java lanzará excepción si fuese inadecuado parsear numeros. */
						if(tokens.hasMoreTokens())
							valorConvertido+=",";
					}
					return valorConvertido;
				}else{/* Sí no es un arreglo. */
					if(valor.trim().equals("verdadero"))/* Si es el valor verdadero. */
						return "true";
					else if(valor.trim().equals("falso"))
						return "false";
					else if(valor.trim().equals("nulo"))
						return "null";
				}
			}
		}
		return valor;
	}
	
	private boolean esDigito(char d){ return (d=='0'||d=='1'||d=='2'||d=='3'||d=='4'||d=='5'||d=='6'||d=='7'||d=='8'||d=='9');}
	private boolean esPunto(char d){ return d=='.';}
	
	/**
	 * Añade signos de texto al texto. Todos los elementos colocados como argumentos se vuelven campos sólo de texto.
	 * @param esCadena si esCadena es verdadero, entonces coloca las comillas a cada elemento 
	 * @param valor La cadena que tiene una lista de elementos.
	 * @return La cadena con comillas texto a cada uno de sus elementos.
	 */
	protected String getValorEnFormatoArreglo(String valor,boolean esCadena){
		String valorArreglado=new String();
		// Quotes are added only on a side that lacks one: 'a, "b' becomes "a","b" with both
		// quoted. With esCadena false the tokens are only trimmed and rejoined by commas.
		for(StringTokenizer tokens=new StringTokenizer(valor,",");tokens.hasMoreTokens();){/* Recorrer cada uno de los token del valor. */
			String token=tokens.nextToken().trim();/* Sin espacios a los lados. */
			valorArreglado+=esCadena?/* Sí es texto. */
							(!token.startsWith("\"")?"\"":"")+token+(!token.endsWith("\"")?"\"":""):
							token/* El valor corresponde a los datos naturales sin conversion. */;
			if(tokens.hasMoreTokens())
				valorArreglado+=",";
		}
		return valorArreglado;
	} 
	
	/**
	 * Determina si el tipo es presentado como un arreglo.
	 * @param tipo El tipo para evaluar.
	 * @return Sí es un arreglo o no.
	 */
	protected boolean elTipoEsUnArreglo(String tipo){
		if(esMetalenguaje()){/* Sí está en metalenguaje. */
			if(idioma.equals("español")){/* Sí es el castellano. */
				if(tipo.equals("numero[]")) return true;
				if(tipo.equals("entero[]")) return true;
				if(tipo.equals("decimal[]")) return true;
				if(tipo.equals("texto[]")) return true;
				if(tipo.equals("logico[]")) return true;
			}else{
				if(tipo.equals("number[]")) return true;
				if(tipo.equals("integer[]")) return true;
				if(tipo.equals("decimal[]")) return true;
				if(tipo.equals("text[]")) return true;
				if(tipo.equals("logic[]")) return true;
			}			
		}
		return tipo.contains("[]");
	}
	
	/**
	 * Determina si es un arreglo.
	 * @param valor Un valor analizado para ser considerado como un tipo en el metalenguaje.
	 * @return entero[], decimal[], cadena[] o logico[] y si no es un arreglo null.
	 */
	protected String esArreglo(String valor){
		boolean arreglo=false;
		String tipoArreglado=null;
		/* Deducir si es un arreglo. */
		if(valor.startsWith("{")&&valor.endsWith("}")){/* Sí empieza con llaves y termina con llaves si es un arreglo. */
			valor = valor.substring(1,valor.length()-1);/* Eliminar las llaves. */
			arreglo=true;
		}
		if(valor.contains(","))/* Se recorren los elementos y si se separan con comas es un arreglo. */
			arreglo=true;/* Es un arreglo mientras no sea forzado a que no lo sea. */
		if(arreglo){/* Sí es un arreglo. */
			for(StringTokenizer tokens=new StringTokenizer(valor,",");tokens.hasMoreTokens();){/* Recorrer los elementos del arreglo. */
				String valor_i = tokens.nextToken().trim();/* Obtener el siguiente valor del arreglo. */
				// Integers and decimals mix into decimal[]. A logical value mixed with numbers, or
				// any other token, gives cadena[] or string[] and stops. Examples: "1,2" gives
				// entero[] or integer[], "1,2.5" gives decimal[], "verdadero,1" gives cadena[].
				// "nte" matches both entero[] and integer[].
				if(!esLogico(valor_i)){
					if(esNumeroEntero(valor_i)){/* Si el valor es un entero. */
						if(tipoArreglado!=null){/* Se generó un tipo anterior. */
							if(tipoArreglado.contains("log")){/* Si el tipo anterior era logico ahora es una cadena. */
								tipoArreglado=isEspanol()?"cadena[]":"string[]";/* Ahora debe convertirse en una cadena. */
								break;
							}else if(tipoArreglado.contains("dec")){/* Si el tipo anterior tiene un decimal el tipo ahora es decimal. */
								tipoArreglado=isEspanol()?"decimal[]":"decimal[]";/* Como actualmente es un entero entonces el anterior era un decimal. */
								continue;
							}
						}
						/* No se a generado ningún tipo. */
						tipoArreglado=isEspanol()?"entero[]":"integer[]";/* El tipo es entero. */
						continue;
					}else if(esNumeroDecimal(valor_i)){/* Si el valor es un decimal. */
						if(tipoArreglado!=null){/* Se generó un tipo anterior. */
							if(tipoArreglado.contains("log")){/* Si el tipo anterior era logico ahora es una cadena. */
								tipoArreglado=isEspanol()?"cadena[]":"string[]";/* Ahora debe convertirse en una cadena. */
								break;
							}else if(tipoArreglado.contains("nte")){/* Si el tipo anterior era un entero el tipo ahora es decimal. */
								tipoArreglado=isEspanol()?"decimal[]":"decimal[]";
								continue;
							}
						}
						/* No se a generado ningún tipo. */
						tipoArreglado=isEspanol()?"decimal[]":"decimal[]";/* El tipo es decimal. */
						continue;
					}
					/* No es ni entero ni logico ni decimal es una cadena directamente. */
					tipoArreglado=isEspanol()?"cadena[]":"string[]";/* Como no es fácil parsearlo ni es entero, ni decimal, ni logico es una cadena. */
					break;
				}else{/* Todos serán lógicos o están mezclados con valores alfanuméricos. */
					if(tipoArreglado!=null&&!tipoArreglado.startsWith("log")){/* Si el tipo anterior no era logico y actualmete es logico. */
						tipoArreglado=isEspanol()?"cadena[]":"string[]";/* Como no es fácil parsearlo ni es entero, ni decimal, ni logico. */
						break;
					}
					/* El anterior tipo era logico o es actualmente logico. */
					tipoArreglado=isEspanol()?"logico[]":"logic[]";/* Es un arreglo de logico. */
				}
			}
			return tipoArreglado;/* Puede ser decimal[], entero[], cadena[], logico[] o null.*/
		}else{/* No es un arreglo. */
			return tipoArreglado;/* Es null. */
		}
	}
	/**
	 * Si cada carácter de la cadena es un dígito o hay a lo sumo un punto que no está al principio entonces es un número.
	 * @param valor La cadena para ver que estructura tiene.
	 * @return Si es un número o no.
	 */
	protected boolean esNumeroDecimal(String valor){
		boolean encontroUnPunto=false;/* No se ha encontrado un punto. */
		int numeroDePuntos=0;
		for(int i=0;i<valor.length();i++){/* Recorre cada carácter. */
			char c = valor.charAt(i);/* El carácter en turno. */
			// A dot is allowed anywhere except the first character, and at most once. "3." is
			// true, ".5", "1.2.3" and "-1" are false. Plain integers and the empty string are also
			// true.
			if(!esDigito(c)&&!(i>0&&(encontroUnPunto=esPunto(c)))){/* Si no es un dígito ni un punto después del primer carácter. */
				return false;
			}
			if(encontroUnPunto){/* Si se encontró un punto se cuenta, pues sólo puede haber uno. */
				encontroUnPunto=false;/* Se reestablece para ver si se encontró otro. */
				if(++numeroDePuntos>1)/* Se obtiene el número de puntos y se determina si hay más de 1 entonces no es un número. */
					return false;
			}
		}
		return true;
	}
	/**
	 * Si cada carácter de la cadena es un dígito.
	 * @param valor La cadena para ver que estructura tiene.
	 * @return Si es un número o no.
	 */
	protected boolean esNumeroEntero(String valor){
		// There is no sign support, and the empty string counts as an integer.
		for(int i=0;i<valor.length();i++){/* Recorre cada carácter. */
			if(!esDigito(valor.charAt(i))){
				return false;
			}
		}
		return true;
	}
	/**
	 * Si el valor esta relacionado con una palabra reserverada del valor del sistema lógico.
	 * @param valor El valor para evaluar.
	 * @return Si es un valor del sistema lógico.
	 */
	protected boolean esLogico(String valor){
		// Only the words of the current idioma count, so "true" is not logical when idioma is
		// Spanish.
		if(idioma.equals("español")){
			if(valor.equals("verdadero"))
				return true;
			else if(valor.equals("falso"))
				return true;
		}else{
			if(valor.equals("true"))
				return true;
			else if(valor.equals("false"))
				return true;
		}
		return false;
	}
	
	@Override
	public void dibujar(GC pintor,IPizarra grafo,boolean colorDibujo,Object token){
		// Each step paints over the previous one, so the background goes first and the junta last,
		// on top.
		setPresentado(true);/* Por ahora es presentable. */
		dibujarElFondo(pintor,grafo,colorDibujo,token);
		dibujarLaFrontera(pintor,grafo,colorDibujo,token);
		dibujarElCriterio(pintor,grafo,colorDibujo,token);
		dibujarElSeparadorResaltador(pintor,grafo,colorDibujo,token);
		dibujarElCuerpo(pintor,grafo,colorDibujo,token);
		dibujarJunta(pintor,grafo,colorDibujo);
	}

	/**
	 * Si el marco es el primero de su contenedor.
	 * @return Si es el primer marco.
	 */
	private boolean esElPrimerMarco(){
		// The container must be set and hold at least one frame.
		List<Nodo> nodos=marcoConceptualContenedor.getMarcos();
		if(nodos.get(0).getGrafo()==this)
			return true;
		else
			return false;
	}
	
	/**
	 * Dibuja la junta.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param grafo De grafo donde es requerido el marco.
	 * @param colorDibujo En color o en blanco y negro.
	 */
	protected void dibujarJunta(GC pintor,IPizarra grafo,boolean colorDibujo){
		// The first frame of its container draws its junta only while it is being debugged.
		if(junta!=null&&(!esElPrimerMarco()||isEscogidoDepurando())) {
			/*
			 * El marco no es el primero o el marco esta siendo depurado
			 */
			junta.dibujar(pintor, grafo, colorDibujo, this);
			
		}
	}
	
	/**
	 * El color del separador resaltador dentro de la frontera.
	 * @return El color del separador resaltador.
	 */
	public Color getColorDelSeparadorResaltador(){
		// The result is disposed after drawing, so this default depends on getColorDeLaFrontera
		// returning a new Color each time.
		return getColorDeLaFrontera();/* Por omisión es el color del separador resaltador es el mismo que el de la frontera. */
	}
	
	/**
	 * Proporciona el color de la frontera del marco.
	 * @return El color de la frontera.
	 */
	public abstract Color getColorDeLaFrontera();
	
	/**
	 * El color para rellenar el fondo del marco.
	 * @return El color del fondo.
	 */
	public abstract Color getColorDelFondo();
	
	/**
	 * La imagen para rellenar el fondo del marco.
	 * @return La imagen del fondo.
	 */
	public abstract Image getImagenDelFondo();
	
	/**
	 * Crea el color de inicio del degradado.
	 * @return El color; por omisión null.
	 */
	public Color crearColorDeInicioDeDegradado() {
		return null;
	}
	
	/**
	 * Crea el color de fin del degradado.
	 * @return El color; por omisión null.
	 */
	public Color crearColorDeFinDeDegradado() {
		return null;
	}
	
	/**
	 * Genera el código que abre una casilla de diálogo de entrada y convierte lo ingresado al tipo de dato indicado.
	 * @param tipo - El nombre del tipo con el cual se generará su código.
	 * @param texto - El nombre del la caja de diálogo.
	 * @param idioma - Ya sea castellano o inglés.
	 * @return El código que crea la casilla de diálogo y convierte su resultado.
	 */
	public static String getCodigoDeDialogoDeEntrada(String tipo,String texto,String idioma){
		String castDeTipo="String";
		// Any type not listed keeps the "String" cast.
		if(tipo.equals("logic")||tipo.equals("logico"))
			castDeTipo="Boolean";
		else if(tipo.equals("number")||tipo.equals("numero"))
			castDeTipo="Double";
		else if(tipo.equals("number[]")||tipo.equals("numero[]"))
			castDeTipo="double[]";
		else if(tipo.equals("number[][]")||tipo.equals("numero[][]"))
			castDeTipo="double[][]";
		else if(tipo.equals("text")||tipo.equals("texto"))
			castDeTipo="String";
		else if(tipo.equals("text[]")||tipo.equals("texto[]"))
			castDeTipo="String[]";
		else if(tipo.equals("text[][]")||tipo.equals("texto[][]"))
			castDeTipo="String[][]";
		// tipo, texto and idioma are placed between quotes without escaping, so a quote or
		// backslash in them changes the generated code. Example: ("numero","Edad","español") gives
		// (Double)(new DialogoDeEntrada("numero","Edad","español").open()).
		return
			"("+castDeTipo+")"+
			"("+
				"new DialogoDeEntrada("+
					"\""+tipo+"\""+
					","+
					"\""+texto+"\""+
					","+
					"\""+idioma+"\""+
				")"+
				".open()"+
			")";
	}
	
	/**
	 * Si el marco está siendo depurado.
	 * @return Si está siendo depurado.
	 */
	public boolean isEscogidoDepurando() {
		// Returns false whenever junta is null, even if juntaDeDepuracion is null too.
		return junta!=null&&junta==juntaDeDepuracion;
	}

	/**
	 * Dibuja el fondo del marco conceptual repitiendo la imagen del fondo como textura.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param grafo El panel donde se dibuja.
	 * @param colorDibujo En color o en blanco y negro.
	 * @param token Sirve para desplegar los menús y eso afuera de los valores up y down del mouse.
	 */
	protected void dibujarElFondoConTextura(GC pintor,IPizarra grafo,boolean colorDibujo,Object token){
		Color cfa=pintor.getForeground();/* Almacenar el color del contorno. */
		Color cba=pintor.getBackground();/* Almacenar el color del interior. */

		Image imagen = getImagenDelFondo();
		int ancho=imagen.getBounds().width;
		int alto=imagen.getBounds().height;
		// Whole tiles plus a remainder per axis. Example: frame 78 wide and tile 16 gives 4 full
		// columns and a 14 px strip. The image must not be null, and a zero-size image throws
		// ArithmeticException here.
		int x_imagenes=this.ancho/ancho;
		int pedacitoX=this.ancho%ancho;
		int y_imagenes=this.alto/alto;
		int pedacitoY=this.alto%alto;

		if(x_imagenes>0){/* Hay una cantidad de cuadros en X. */
			if(y_imagenes>0){/* Hay una cantidad de cuadros en Y. */
				for(int i=0;i<x_imagenes;i++){/* Cada i cuadro en X. */
					for(int j=0;j<y_imagenes;j++){/* Cada j cuadro en Y. */
						pintor.drawImage(imagen,0,0,ancho,alto,posicionX+ancho*i,posicionY+alto*j,ancho,alto);/* Imagen alineada 0,0 a un objetivo que se llena todo. */
						if(pedacitoY>0&&j==y_imagenes-1){/* Si hay un pedacito en Y y el la fila de cuadros es la última. */
							pintor.drawImage(imagen,0,0,ancho,pedacitoY,posicionX+ancho*i,posicionY+alto*(j+1),ancho,pedacitoY);/* Imagen alineada 0,0 a un objetivo que se llena sólo un pedacito para que se termines de llenar. */
						}
						if(pedacitoX>0&&i==x_imagenes-1){/* Si hay un pedacito en X y el la columna es la última. */
							pintor.drawImage(imagen,0,0,pedacitoX,alto,posicionX+ancho*(i+1),posicionY+alto*j,pedacitoX,alto);/* Imagen alineada 0,0 a un objetivo que se llena sólo un pedacito para que se termines de llenar. */
						}
					}
				}
				if(pedacitoX>0&&pedacitoY>0){/* Si hay un pedacito en X y un pedacito en Y. */
					pintor.drawImage(imagen,0,0,pedacitoX,pedacitoY,posicionX+ancho*x_imagenes,posicionY+alto*y_imagenes,pedacitoX,pedacitoY);/* Imagen alineada 0,0 a un objetivo que se llena sólo un pedacito. */
				}
			}else{/* No hay una cantidad de cuadros en Y. */
				// When the frame is shorter than one tile, only a single partial row of height
				// pedacitoY is drawn.
				for(int i=0;i<x_imagenes;i++){/* Cada i cuadro en X. */
					pintor.drawImage(imagen,0,0,ancho,pedacitoY,posicionX+ancho*i,posicionY,ancho,pedacitoY);/* Imagen alineada 0,0 a un objetivo que se llena con un pedacito en Y. */
				}
				if(pedacitoX>0&&pedacitoY>0){/* Si hay un pedacito en X y un pedacito en Y. */
					pintor.drawImage(imagen,0,0,pedacitoX,pedacitoY,posicionX+ancho*x_imagenes,posicionY,pedacitoX,pedacitoY);/* Imagen alineada 0,0 a un objetivo que se llena sólo un pedacito. */
				}
			}
		}else{/* No hay una cantidad de cuadros en X. */
			if(y_imagenes>0){/* Hay una cantidad de cuadros en Y. */
				for(int j=0;j<y_imagenes;j++){/* Cada j cuadro en Y. */
					pintor.drawImage(imagen,0,0,pedacitoX,alto,posicionX,posicionY+alto*j,pedacitoX,alto);/* Imagen alineada 0,0 a un objetivo que se llena con un pedacito en X. */
				}
				if(pedacitoX>0&&pedacitoY>0){/* Si hay un pedacito en X y un pedacito en Y. */
					pintor.drawImage(imagen,0,0,pedacitoX,pedacitoY,posicionX,posicionY+alto*y_imagenes,pedacitoX,pedacitoY);/* Imagen alineada 0,0 a un objetivo que se llena sólo un pedacito. */
				}
			}else{/* No hay una cantidad de cuadros en Y. */
				pintor.drawImage(imagen,0,0,pedacitoX,pedacitoY,posicionX,posicionY,pedacitoX,pedacitoY);/* Imagen alineada 0,0 a un objetivo que se llena con un pedacito en X y en Y. */
			}
		}
		pintor.setBackground(cba);/* Reestablecer el color del interior. */
		pintor.setForeground(cfa);/* Reestablecer el color del exterior. */
	}
	
	/**
	 * Si el cuerpo está expandido y puede resaltarse para la adición de marcos.
	 * @return Si puede.
	 */
	protected boolean puedeResaltarParaAdicionar(){
		return cuerpo!=null&&cuerpo.isExpandido()&&
				(cuerpo.puedeTenerseEnCuentaElMarcoDeAdicion()||cuerpo.contieneUnaElaboracionResaltadaParaAdicionarYSuCuerpoEstaAbierto());
	}
	
	/**
	 * Dibuja el fondo del marco conceptual con un degradado desde el blanco hasta el color del fondo.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param grafo El panel donde se dibuja.
	 * @param colorDibujo En color o en blanco y negro.
	 * @param token Sirve para desplegar los menús y eso afuera de los valores up y down del mouse.
	 */
	protected void dibujarElFondoConDegrade(GC pintor,IPizarra grafo,boolean colorDibujo,Object token){
		Color cfa=pintor.getForeground();/* Almacenar el color del contorno. */
		Color cba=pintor.getBackground();/* Almacenar el color del interior. */
		Color cb = getColorDelFondo();
		int mitad=posicionX+ancho/2;
		// Vertical gradient at the horizontal middle, white at the top and the fill color at the
		// bottom edge.
		Pattern patron = new Pattern(pintor.getDevice(), mitad, posicionY, mitad, posicionY + alto, LandF.SWT_BLANCO, cb);
		pintor.setBackgroundPattern(patron);
		pintor.fillRoundRectangle(posicionX,posicionY,ancho,alto,6,6);/* Rellanar el color del interior. */
		// getColorDelFondo must return a new Color on every call, because that color is disposed
		// here right after the fill. A shared or cached color would already be disposed on the
		// next paint.
		cb.dispose();
		patron.dispose();
		pintor.setBackground(cba);/* Reestablecer el color del interior. */
		pintor.setForeground(cfa);/* Reestablecer el color del exterior. */
	}

	protected void dibujarElFondo(GC pintor,IPizarra grafo,boolean colorDibujo,Object token){
		if(CON_TEXTURA){
			dibujarElFondoConTextura(pintor,grafo,colorDibujo,token);
		}else{
			dibujarElFondoConDegrade(pintor,grafo,colorDibujo,token);
		}
		
	}
	
	/**
	 * Dibuja la frontera del marco.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param grafo El panel donde se dibujan los gemelos.
	 * @param colorDibujo En color o en blanco y negro.
	 * @param token Sirve para desplegar los menús y eso afuera de los valores up y down del mouse.
	 */
	protected void dibujarLaFrontera(GC pintor,IPizarra grafo,boolean colorDibujo,Object token){
		Color[] colores=ponerColor(pintor,getColorDeLaFrontera());/* Poner el color de la frontera. */
		// A 2 px line marks debugging or an open body ready to receive frames.
		pintor.setLineWidth(isEscogidoDepurando()||puedeResaltarParaAdicionar()?2:1);/* El grosor tiene dos posibilidades: el natural y el grueso. */
		// While debugging, the frontier is shifted one pixel in so the thicker line stays inside
		// the frame.
		frontera.setPosicionX(posicionX+(isEscogidoDepurando()?1:0));
		frontera.setPosicionY(posicionY+(isEscogidoDepurando()?1:0));
		frontera.setAncho(ancho+(isEscogidoDepurando()?-1:0));
		frontera.setAlto(alto+(isEscogidoDepurando()?-1:0));
		frontera.dibujar(pintor,grafo,colorDibujo,token);
		pintor.setLineWidth(1);/* El grosor vuelve a ser el natural. */
		quitarColor(pintor, colores);/* Quitar el color a la frontera. */
	}
	
	/**
	 * Dibuja el separador resaltador de la separación.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param grafo El panel donde se dibujan los gemelos.
	 * @param colorDibujo En color o en blanco y negro.
	 * @param token Sirve para desplegar los menús y eso afuera de los valores up y down del mouse.
	 */
	protected void dibujarElSeparadorResaltador(GC pintor,IPizarra grafo,boolean colorDibujo,Object token){
		if(separadorResaltador!=null){/* Existe un separador resaltador en la frontera. */
			Color[] colores=ponerColor(pintor,getColorDelSeparadorResaltador());/* Poner el color del separador resaltador. */
			// A HorizontalVertical separator needs this frame set before it draws.
			if(separadorResaltador instanceof HorizontalVertical)/* Implementar la horizontal o vertical. */
				((HorizontalVertical)separadorResaltador).setMarco(this);/* El marco primario. */
			separadorResaltador.setPosicionX(posicionX);
			separadorResaltador.setPosicionY(posicionY);
			separadorResaltador.setAncho(ancho);
			separadorResaltador.setAlto(alto);
			separadorResaltador.dibujar(pintor,grafo,colorDibujo,token);
			quitarColor(pintor, colores);/* Quitar el color. */
		}
	}
	
	/**
	 * Returns {previous foreground, new color}. Pass the array unchanged to quitarColor, which
	 * restores the first and disposes the second.
	 */
	protected Color[] ponerColor(GC pintor,Color color){
		Color ca=pintor.getForeground();
		pintor.setForeground(color);
		return new Color[] {ca,color};
	}
	
	protected void quitarColor(GC pintor,Color[] colores){
		pintor.setForeground(colores[0]);
		// The second entry is disposed here, so the color passed to ponerColor is owned by this
		// pair. getColorDeLaFrontera and getColorDelSeparadorResaltador must therefore create a
		// new Color on each call.
		colores[1].dispose();
	}
	
	/**
	 * Dibuja el criterio del marco.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param grafo El panel donde se dibujan los gemelos.
	 * @param colorDibujo En color o en blanco y negro.
	 * @param token Sirve para desplegar los menús y eso afuera de los valores up y down del mouse.
	 */
	protected abstract void dibujarElCriterio(GC pintor,IPizarra grafo,boolean colorDibujo,Object token);
	
	/**
	 * Dibuja el cuerpo del marco.
	 * @param pintor El objeto que permitirá pintar las lineas, cuadrados, poner textos, etc.
	 * @param grafo El panel donde se dibujan los gemelos.
	 * @param colorDibujo En color o en blanco y negro.
	 * @param token Sirve para desplegar los menús y eso afuera de los valores up y down del mouse.
	 */
	protected abstract void dibujarElCuerpo(GC pintor,IPizarra grafo,boolean colorDibujo,Object token);

	/**
	 * Indica si el marco proviene o no de un arbol meta.
	 * @return meta Si proviene o no de un arbol meta.
	 */
	public boolean isMeta() {
		return meta;
	}

	/**
	 * Modifica la marca que indica que si proviende o no de un arbol meta.
	 * @param meta Si proviene o no de un arbol meta.
	 */
	public void setMeta(boolean meta) {
		this.meta = meta;
		// Passes the flag on to the body when there is one.
		if(cuerpo!=null)
			cuerpo.setMeta(meta);
	}
	
	@Override
	public void mouseUp(MouseEvent e) {
		super.mouseUp(e);/* Para que indique que está escogido. */
		if(cuerpo!=null)
			cuerpo.mouseUp(e);/* Notificar al mouseUp del cuerpo. */
	}
	
	@Override
	public void mouseDown(MouseEvent e) {
		super.mouseDown(e);/* Para que indique que está escogido. */
		if(cuerpo!=null){/* El marco tiene un cuerpo. */
			// The button is shown only while the frame is selected. The toggle happens before
			// cuerpo.setExpandido, so the body follows the new state on the same click.
			botonDespliegueContraccion.setVisible(isEscogido());/* Si está escogido. */
			botonDespliegueContraccion.mouseDown(e);/* Notificar al mouseDown del botón de despliegue y contracción. */
			if(botonDespliegueContraccion.isEscogido())
				setDesplegado(!desplegado);
			cuerpo.mouseDown(e);/* Notificar al mouseDown del cuerpo. */
			cuerpo.setExpandido(desplegado);/* Establecer si el cuerpo está desplegado (expandido) o contraido. */
			cuerpo.setVisibilidadDeBotonesParaSusConclusiones(isEscogido());/* Los elementos deben verse sólo si el marco está escogido. */
			// If a nested frame took the click, this frame deselects itself so only the innermost
			// one stays selected.
			if(isEscogido())/* Si está escogido. */
				setEscogido(!verificarSiHayAlgunMarcoAnidadoEscogido());/* Objetivo o objetivos en la pizarra. */
		}
		
	}
	
	@Override
	public void mouseDoubleClick(MouseEvent e) {
		super.mouseDoubleClick(e);
		if(cuerpo!=null)
			cuerpo.mouseDoubleClick(e);/* Notificar al mouseDoubleClick del cuerpo. */
	}
	
	@Override
	public void mouseMove(MouseEvent e) {
		super.mouseMove(e);
		if(cuerpo!=null){/* El marco tiene un cuerpo. */
			cuerpo.mouseMove(e);/* Notificar al mouseMove del cuerpo. */
			// Same rule for hover: the outer frame drops its hover state when a nested frame has
			// it.
			if(isSobrepasado())/* Si está sobrepasado. */
				setSobrepasado(!verificarSiHayAlgunMarcoAnidadoSobrepasado());/* Objetivo o objetivos en la pizarra. */
		}
	}

	public boolean verificarSiHayAlgunMarcoAnidadoSobrepasado(){
		boolean hayAlgunMarcoAnidadoSobrepasado = false;/* Falso por omisión. */
		// cuerpo must not be null. Nested frames are checked only while the body is expanded, but
		// the body's own state always counts.
		if(cuerpo.isExpandido()&&cuerpo.verificarSiHayAlgunMarcoAnidadoSobrepasado()||
		   cuerpo.isSobrepasado())/* Si está sobrepasado. */
			hayAlgunMarcoAnidadoSobrepasado =true;
		return hayAlgunMarcoAnidadoSobrepasado;
	}

	public boolean verificarSiHayAlgunMarcoAnidadoEscogido(){
		boolean hayAlgunMarcoAnidadoEscogido = false;/* Falso por omisión. */
		if(cuerpo.isExpandido()&&cuerpo.verificarSiHayAlgunMarcoAnidadoEscogido()||
		   cuerpo.isEscogido())/* Si está escogido. */
			hayAlgunMarcoAnidadoEscogido = true;
		return hayAlgunMarcoAnidadoEscogido;
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
		s.defaultReadObject();
		// A frame saved mid-debug gets its regular junta back. Static fields are not serialized,
		// so iniciarColoreador runs again, though it only acts when escaner is still null in this
		// JVM.
		if(juntaTemporal!=null) {
			junta=juntaTemporal;
		}
		iniciarColoreador();
	}

	
}
