package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Interaccion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.salidas.ITipoDeSalida;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.salidas.SalidaManejandoTextoManualmente;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.interaccion.DialogoDeSalida;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class Salida extends Interaccion {
    
    /**
     * La versión de la clase para la serialización binaria.
     */
    static final long serialVersionUID = 1705197207L;
    
    /**
     * Turns the criterio text into the expression placed inside the output call.
     */
    ITipoDeSalida isalida;
    
    /**
     * True by default, so console output ends with a line break.
     */
    boolean enter = true;
    
    
    //=================================================================================
    // Variables definiendo la táctica para la salida.
    //=================================================================================
    
    /**
     * Cuando la salida es por consola.
     */
    public static final int SALIDA_DE_CONSOLA = 1;
    
    /**
     * Cuando la salida es mediante un diálogo de salida.
     */
    public static final int SALIDA_DE_DIALOGO = 2;
    
    /**
     * Alguno de entre dos tipos de salida diferente.
     *
     * @see Salida#SALIDA_DE_CONSOLA
     * @see Salida#SALIDA_DE_DIALOGO
     */
    int tipo;
    
    /**
     * Not serialized; readObject rebuilds it from tipo through setTipo.
     */
    transient Image imageDeTipo;
    
    //=================================================================================
    // Métodos de establecimiento y recuperación de datos.
    //=================================================================================
    
    /**
     * Devuelve el tipo por el cual será presentada la salida al usuario.
     * El tipo puede ser por consola o mediante un diálogo.
     *
     * @return El tipo de la salida. Puede ser consola o Diálogo.
     * @see Salida#SALIDA_DE_DIALOGO
     * @see Salida#SALIDA_DE_CONSOLA
     */
    public int getTipo() {
        return tipo;
    }
    
    /**
     * Guarda la forma de presentación de la salida a la consola o mediante un
     * diálogo, y carga el icono correspondiente.
     *
     * @see Salida#SALIDA_DE_DIALOGO
     * @see Salida#SALIDA_DE_CONSOLA
     */
    public void setTipo(int tipo) {
        this.tipo = tipo;
        // Any value other than SALIDA_DE_CONSOLA selects the dialog icon, matching how code
        // generation treats it.
        imageDeTipo = MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/interaccion/" +
                "salida" +  (tipo == SALIDA_DE_CONSOLA ? "Consola" : "Dialogo") +".png");
    }
    
    //=================================================================================
    // Constructor principal.
    //=================================================================================
    
    /**
     * Inicia y crea la salida manejando el texto manualmente y con salida por
     * consola por omisión.
     *
     * @param reglaDeAdicion               La regla de creacion de la salida.
     * @param juntasEntrantesYSalientes Las juntas entrantes y salientes de la salida.
     */
    public Salida(
            AReglaDeAdicion reglaDeAdicion,
            IJunta[] juntasEntrantesYSalientes)
    {
        super(reglaDeAdicion, juntasEntrantesYSalientes);
        isalida = new SalidaManejandoTextoManualmente();
        // Set through setTipo so the icon is loaded together with the default console output.
        setTipo(SALIDA_DE_CONSOLA);
    }
    
    //=================================================================================
    // Métodos que sobreescriben la clase abstracta corazon.
    //=================================================================================
    
    @Override
    public int centrar(GC pintor, String texto) {
        int ext = determinarLongitudDelTexto(pintor,texto);
        // With an icon, its 24 px are taken out before halving the free space; without centring
        // the text starts 18 px in.
        return posicionX + (centrado ?  (ancho-(ext + (CON_ICONO ? 24 : 0)))/2: 18);
    }
    
    /**
     * Calcula las dimensiones del rectángulo que conforma a la figura de la salida.
     *
     * @param pintor El pintor o motor gráfico
     * @return La dimensión calculada
     */
    @Override
    public Dimension determinarDimensionesDelRectangulo(GC pintor) {
        Dimension dimension = new Dimension();
        
        int offset = (CON_ICONO) ? 24 : 0;
        // 16 px margin on each side plus text width plus 24 for the icon; 100 px of text with the
        // icon gives 156. Height is 5 plus the text height scaled to 15 px per font line.
        ancho  =   dimension.width = 16 +
                determinarLongitudDelTexto(pintor, getCriterioPresentable()) +
                offset +
                16;
        alto  =   dimension.height = 5 +
                (15 *
                        (dterminarLaAlturaDelTexto(pintor, getCriterioPresentable()))) /
                        pintor.getFontMetrics().getHeight();
        
        
        return dimension;
    }
    
    /**
     * Devuelve el código o instrucción para lanzar el diálogo de salida.
     * @return El código o instrucción para lanzar el diálogo de salida.
     */
    private String getCodigoDeDialogoDeSalida(){
        // Console output becomes System.out.println(...) when enter is set, and
        // System.out.print(...) otherwise. Any other tipo produces a DialogoDeSalida call. There,
        // the appended +"" turns the expression into a string concatenation, and the language code
        // is passed as a quoted literal.
        return tipo == SALIDA_DE_CONSOLA ? "System.out.print"+ (enter ? "ln" : "") + "(" + isalida.obtenerSalida(criterio.toString())+")"
                                         : "new DialogoDeSalida(" + isalida.obtenerSalida(criterio.toString()) +"+\"\"" + "," + "\"" + idioma + "\"" + ").open()";
    }
    
    /**
     * Genera el código para la salida.
     *
     * @param tabulacion El tabulador que contine el código generado hasta el momento de paso de invocación a este método.
     * @return El código generado hasta el instante de invocación a este método.
     */
    @Override
    public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
        this.lineaDeUbicacion = lineaDeUbicacion;
        StringBuffer cod = new StringBuffer();
        String codi = getCodigoDeDialogoDeSalida();
        cod.append(
                tabulacion + codi + ";\n"
        );
        // Start line plus the lines emitted here, so the next block continues numbering after this
        // one.
        acumuladoDeLineas =lineaDeUbicacion+contarLineasOcupadasPorLaCadena(cod.toString());
        return cod;
    }
    
    
    /**
     * Despliega o muestra el diálogo de edición de la salida definiendo nuevos parámetros.
     * @param gestor Quien lo pide
     * @param nodo El objeto visual que será considerado o tomado para actualizar datos desde el diálogo
     */
    @Override
    public void presentarDialogo(IPizarra gestor, Object nodo, int opciones) {
        Dialogo dialogo = new DialogoDeSalida(new Shell(),(Nodo) nodo, gestor);
        dialogo.mostrar();
    }
    
    /**
     * Devuelve el código en metalenguaje para la salida.
     */
    @Override
    public StringBuffer getCodigoEnMetaLenguaje() {
        // Returns a copy, so changes made by the caller do not reach criterio.
        return new StringBuffer(criterio.toString());
    }
    
    @Override
    public int centrar(GC pintor) {
        // Centres on the raw criterio text, while drawing centres on getCriterioPresentable
        // instead.
        return centrar(pintor, criterio.toString());
    }
    
    /**
     * No hace nada. El bloque se pinta en el método de pintar el criterio.
     *
     * @param pintor          El pincel para hacerlo o para pasarselo
     * @param gestorDeDibujo Emisor del mensaje de dibujar
     * @param estirarElPincel Indica si se debe pintar con lineas de grosor mayor
     */
    @Override
    protected void dibujarElCuerpo(
            GC pintor,
            IPizarra gestorDeDibujo,
            boolean estirarElPincel,
            Object nodo) {
        
    }

    
    /**
     * Devuelve si la salida contendrá <code>\n</code> al final o no, es decir si
     * la salida incluirá salto de carro o no.
     *
     * @return Verdadero si la salida tendrá salto de carro, falso en otro caso.
     */
    public boolean getEnter() {
        return enter;
    }
     
    //--------------------------------------------------------

    /**
     * Se emplea el albúm de imágenes para tener la imagen correspondiente al tipo
     * de la salida.
     *
     * @param pintor           El pincel para hacerlo o para pasarselo
     * @param pizarra Emisor del mensaje de dibujar
     * @param estirarElPincel  Indica si se debe pintar con lineas de grosor mayor
     * @param nodo  El nodo contenedor del criterio a pintar.
     */
    @Override
    protected void dibujarElCriterio(
            GC pintor,
            IPizarra pizarra,
            boolean estirarElPincel,
            Object nodo) {
        
        if (CON_ICONO) {
            int c = centrar(pintor, getCriterioPresentable());
            // Icon at 16 px in and 3 px down. The text is moved 20 px right of its centred
            // position to clear it.
            pintor.drawImage(imageDeTipo, posicionX + 16, posicionY + 2 + 1);
            dibujarElCriterioColoreado(
                    pintor,
                    pizarra, estirarElPincel, nodo,
                    getCriterioPresentable(),
                    c +  20,
                    posicionY + 2,
                    true);
        } else {
            dibujarElCriterioColoreado(
                    pintor,
                    pizarra, estirarElPincel, nodo,
                    getCriterioPresentable(),
                    centrar(pintor, getCriterioPresentable()),
                    posicionY + 2,
                    true);
        }
    }
    
    /**
     * Establece si la salida incluirá salto de carro al final.
     *
     * @param enter Verdadero si la salida debe terminar con salto de carro.
     */
    public void setEnter(boolean enter) {
        this.enter = enter;
    }
    
    /**
     * Método de asistencia para la deserialización de la instancia. Aquí se
     * restauran los campos que no se serializan.
     * En este caso, el icono.
     *
     * @param in El empaquetador de la instancia en un flujo de entrada.
     * @throws ClassNotFoundException Si por alguna razón no encuentra la clase
     * a la cual se le está definiendo los campos del serializado.
     * @throws IOException Si algún error de entrada y salida sucede.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();
        // defaultReadObject must come first so tipo is restored before the icon is reloaded from
        // it.
        setTipo(tipo);
    }
    
    
}
