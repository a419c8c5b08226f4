package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.TVariable;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Interaccion;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.interaccion.DialogoDeEntrada;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>Espacio para entrada de datos por parte del usuario. La entrada será guardada
 * en una variable cuyo tipo puede definirse.
 *
 */
public class Entrada extends Interaccion  implements TVariable {

    /**
     * La versión actual de la clase.
     */
    static final long serialVersionUID = 1705197207L;
    
    /**
     * Indica si la variable definida por el usuario ya existe. Si ya existe, entonces
     * el tipo es ninguno en el generador de código.
     */
    boolean yaExisteVariable = false;

    /**
     * El nombre del tipo de entrada. En principio suele ser algún tipo primitivo,
     * pero puede ser cualquiera.
     */
    String tipo;

    /**
     * El nombe de la variable que será creada.
     */
    String nombre;
    
    /**
     * La dimensión de la variable tipo arreglo.
     */
    int dimension = 0;

    /**
     * Los valores iniciales de la variable, por omisión "...".
     */
    String valor;

    /**
     * Not serialized; readObject rebuilds it from tipo through setTipo.
     */
    transient Image imageDeTipo;
    
    /**
     * Crea un espacio para entrada de datos por parte del usuario. Por omisión la
     * variable es de tipo número, sin nombre y con valor "...".
     *
     * @param reglaDeAdicion               Instancia de META -
     *                                     - cuyo código que encierra será generado.
     * @param juntasEntrantesYSalientes Las juntas entrantes y salientes de
     *                                     instanciasDeMetas
     */
    public Entrada(AReglaDeAdicion reglaDeAdicion, IJunta[] juntasEntrantesYSalientes) {
        super(reglaDeAdicion, juntasEntrantesYSalientes);
        // Goes through setTipo so the icon is loaded along with the default type, whose name
        // depends on the language.
        setTipo(isEspanol()?"numero":"number");
        nombre = "";
        valor = "...";
    }


    /**
     * Genera el código para el componente de entrada de datos. El nombre de la
     * variable debe ser capturado en el diálogo.
     *
     * @param tabulacion El tabulador que contine el código generado hasta el
     *                   momento de paso de invocación a este método.
     * @return El código generado hasta el instante de invocación a este
     *         método.
     */
    @Override
    public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
        this.lineaDeUbicacion = lineaDeUbicacion;
        StringBuffer cod = new StringBuffer();
        
        // Declara la variable con el tipo especificado, salvo que ya exista.
        String tipoConvertido = yaExisteVariable ? "" : convertirTipoDeMetaLenguajeALenguaje(tipo);
        String codi =
                tipoConvertido +
                        " " +
                        nombre +
                        " = " +
                        getCodigoDeDialogoDeEntrada(tipo, nombre, idioma);
        
        cod.append(
                tabulacion +
                        codi +
                        ";\n"
        );
        // The running line count is the starting line plus the lines this block emits, so the next
        // block can continue numbering after it.
        acumuladoDeLineas =lineaDeUbicacion+contarLineasOcupadasPorLaCadena(cod.toString());
        return cod;
    }

    @Override
    public Dimension determinarDimensionesDelRectangulo(GC pintor) {
        Dimension dimension = new Dimension();

        String cad = CON_ICONO ? getCriterioPresentableUsandoIcono() : getCriterioPresentable();
        int offset = (CON_ICONO) ? 24 : 0;
        // Width is 16 px of margin on each side plus the text width, plus 24 for the icon. 100 px
        // of text with the icon gives 16 + 100 + 24 + 16 = 156.
        ancho = dimension.width =  16 +
                determinarLongitudDelTexto(pintor, cad) +
                offset +
                16;
        // Height scales the text height to 15 px per font line, plus 5. Two lines in a 15 px font
        // measure 30, giving 5 + 15 * 30 / 15 = 35. Integer division truncates.
        alto = dimension.height =
                5 +
                        (15 * (dterminarLaAlturaDelTexto(pintor, cad))) /
                                pintor.getFontMetrics().getHeight();

        return dimension;
    }

    private String getCriterioPresentableUsandoIcono() {
        // The icon stands in for the type, so the type name is left out of the drawn text.
        return nombre + " = ...";
    }

    @Override
    public int centrar(GC pintor, String texto) {
        // DRAW_DELIMITER makes line breaks count, so multi-line text is measured by its widest
        // line.
        int ext =  pintor.textExtent(texto,SWT.DRAW_DELIMITER).x;
        // When centred, the icon width is taken out before halving the free space; otherwise the
        // text starts at a fixed 18 px.
        return posicionX + (centrado
                ?
                (ancho-(ext +
                        (CON_ICONO?24:0)))/2
                :18);
    }
    
    @Override
    protected void dibujarElCriterio(
            GC pintor,
            IPizarra gestorDeDibujo,
            boolean estirarElPincel,
            Object nodo) {
        
        if (CON_ICONO) {
            int c = centrar(pintor, getCriterioPresentableUsandoIcono());
            // The icon sits 16 px in from the left and 3 px down. The text is moved 20 px right of
            // its centred position to clear it.
            pintor.drawImage(imageDeTipo, posicionX + 16, posicionY + 2 + 1);
            dibujarElCriterioColoreado(
                pintor,
                gestorDeDibujo, estirarElPincel, nodo,
                getCriterioPresentableUsandoIcono(),
                c + 20,
                posicionY + 2,
                true
            );
        } else  {
                dibujarElCriterioColoreado(
                pintor,
                gestorDeDibujo, estirarElPincel, nodo,
                getCriterioPresentable(),
                centrar(pintor, getCriterioPresentable()),
                posicionY + 2,
                true
            );
        }
    }

    /**
     * Devuelve el criterio presentable de la entrada: el tipo y el nombre que
     * se le asigna a la variable. Por ejemplo:
     *
     * <code> numero numeroDeIntentos = ... </code>.
     *
     * @return El criterio presentable de la entrada.
     */
    @Override
    public String getCriterioPresentable() {
        return tipo + " " + nombre + " = ...";
    }

    /**
     * Devuelve el valor del criterio expresado en el metalenguaje. Si el tipo es
     * un arreglo, el valor se encierra entre llaves.
     *
     * @return El criterio con la expresión resultante en el metalenguaje.
     */
    @Override
    public StringBuffer getCodigoEnMetaLenguaje() {
        // criterio is a shared buffer that is cleared and refilled, so a reference kept from an
        // earlier call changes too.
        criterio.setLength(0);

        boolean esArreglo = elTipoEsUnArreglo(tipo);
        
        // Array types get their values wrapped in braces, e.g. {1, 2, 3}.
        if (esArreglo) {
            criterio.append(tipo + " " + nombre + " = " + "{" + getValor() + "}");
        } else {
            criterio.append(tipo + " " + nombre + " = " + getValor());
        }

        return criterio;
    }

    /**
     * Obtiene el tipo de la entrada a la variable.
     *
     * @return Cadena representando al tipo de entrada.
     */
    @Override
    public String getTipo() {
        return tipo;
    }

    /**
     * Establece el tipo que tendrá la variable de entrada.
     * <p/>
     * Se asocia y guarda una imagen al tipo de entrada seleccionado
     * para su presentación en el marco del diagrama.
     *
     * @param tipo El nuevo tipo que tendrá la variable de entrada.
     */
    public void setTipo(String tipo) {
        // The icon path is built from the type name. Always set the type through here rather than
        // assigning tipo directly, or the icon falls out of step with it.
        imageDeTipo = MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/valores/" + tipo + ".png");
        this.tipo = tipo;
    }

    /**
     * Obtiene el nombre de la variable donde será almacenada la entrada al usuario.
     *
     * @return El nombre de la variable en la entrada.
     */
    @Override
    public String getNombre() {
        return nombre;
    }

    /**
     * Establece el nombre que tendrá la variable que almacenará la entrada.
     *
     * @param nombre El nombre de la nueva variable que almacenará la entrada.
     */
    @Override
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
    
    /**
     * Devuelve el valor inicial para la variable. Si es un texto y no es nulo, se
     * le pone una comilla doble al principio y al final cuando le falten.
     *
     * @return El valor entre comillas dobles si es un texto, o lo que ponga el usuario.
     */
    public String getValor() {
        // Mutates the field: a text value without surrounding quotes is stored quoted, so later
        // calls and the generated code both see the quoted form. Once both ends carry a quote,
        // nothing more is added, e.g. hola becomes "hola" only once. Only the text type name of
        // the current language counts ("texto" or "text"). That language's null literal is left
        // bare. Throws if tipo or valor is null.
        if ((isEspanol() && tipo.equals("texto") && !valor.equals("nulo")) ||
                (!isEspanol() && tipo.equals("text") && !valor.equals("null"))) {
            if (!valor.startsWith("\"")) {
                valor = "\"" + valor;
            }
            if (!valor.endsWith("\"")) {
                valor += "\"";
            }
        }
        return valor;
    }


    /**
     * Despliega el dialogo de definicion del nombre y tipo de la variable
     * donde será guardada la entrada por parte del usuario.
     *
     * @param pizarra Gestor de dibujo
     * @param nodo  El nodo que contiene el bloque.
     */
    @Override
    public void presentarDialogo(IPizarra pizarra, Object nodo, int opciones) {
        Dialogo dialogo = new DialogoDeEntrada(new Shell(),
                                       (Nodo) nodo,pizarra);
        dialogo.mostrar();
    }
    
    /**
     * Devuelve el tipo genérico que representa el tipo de entrada a la variable.
     * Los tipos número y lógico se representan como número; el resto como texto.
     *
     * @return El tipo genérico de la entrada.
     */
    @Override
    public Tipo getTIPO() {
        
        // Spanish and English type names are both accepted, whatever the current language.
        if (tipo.equals("numero") || tipo.equals("number")) {
            return Tipo.NUMERO;
        }
        if (tipo.equals("logico") || tipo.equals("logic")) {
            return Tipo.NUMERO;
        }
        return Tipo.TEXTO;
    }
    
    /**
     * Establece el valor que tendrá la variable al ser creada
     *
     * @param valor El valor o nulo inicial de la variable.
     */
    public void setValor(String valor) {
        this.valor = valor;
    }
    
    /**
     * Devuelve la dimensión de la variable tipo arreglo.
     *
     * @return La dimensión de la variable.
     */
    @Override
    public int getDimension() {
        return dimension;
    }
    
    /**
     * Establece la dimensión de la variable tipo arreglo.
     *
     * @param dimension La nueva dimensión de la variable.
     */
    public void setDimension(int dimension) {
        this.dimension = dimension;
    }
    
    /**
     * Indica si la variable definida por el usuario ya existe. Si ya existe, entonces
     * se utilizará el tipo ninguno.
     *
     */
    public boolean yaExisteVariable() {
        return yaExisteVariable;
    }

    /**
     * Establece si es una variable ya existente o no, para efectos de generación de código.
     * Se asume por omisión que no existe y por lo tanto debe conocer el tipo.
     *
     * @param yaExisteVariable El valor que define si la variable ya existe y debe ser usada en el generador de código sin declarar.
     */
    public void setYaExisteVariable(boolean yaExisteVariable) {
        this.yaExisteVariable = yaExisteVariable;
    }

    /**
     * Método de asistencia para la deserialización de la instancia. Aquí se
     * restauran los campos que no se serializan.
     * En este caso, el icono del tipo de entrada.
     *
     * @param in El empaquetador de la instancia en un flujo de entrada.
     * @throws ClassNotFoundException Si por alguna razón no encuentra la clase
     * a la cual se le está definiendo los campos del serializado.
     * @throws IOException Si algún error de entrada y salida sucede.
     */
    private void readObject(ObjectInputStream in)
        throws ClassNotFoundException, IOException {
        // Must run first: tipo is only restored by this call, and setTipo needs it to reload the
        // transient icon.
        in.defaultReadObject();
        setTipo(tipo); // Recargar el icono.
    }


}
