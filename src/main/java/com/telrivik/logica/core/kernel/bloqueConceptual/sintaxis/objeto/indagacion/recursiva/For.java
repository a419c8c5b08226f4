/*
 * Models a counted loop frame with three editable parts: a declaration of type, name and start
 * value, a three-token condition, and a three-token update. getCriterio joins these parts into one
 * header line. Source generation turns the same parts into a Java `for(...)` header and then the
 * body. Drawing stacks the three parts as rows above the body, separated by lines. The frame's
 * width and height come from the widest row plus the body's size, and centrar and the drawing code
 * read the stored ancho and alto. The type icon is transient, so readObject loads it again after
 * deserialization.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionRecursiva;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class For extends IndagacionRecursiva {

    static final long serialVersionUID = 1705197208L;

    /**
     * Holds {type, variable name, initial value}; the type also selects the icon file.
     */
    String[] declaracion;
    /**
     * Three condition tokens joined with no spaces, so {"i","<","10"} shows as "i<10".
     */
    String[] pregunta;
    String[] actualizacion;
    transient Image imagenDeDeclaracion;

    public For(AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
        super(null, reglaDeAdicion, juntas);

        // The inline assignment stores the default array before setDeclaracion runs, and
        // setDeclaracion then loads the icon for "numero" or "number".
        setDeclaracion(declaracion = new String[]{
            isEspanol() ? "numero" : "number", "i", "0"
        });
        pregunta = new String[]{
            "i", "<", "10"
        };
        actualizacion = new String[]{
            "i", "+=", "1"
        };
        // Caches the default header, "numero i=0;i<10;i+=1" in Spanish.
        criterio = getCriterio();
    }

    public @Override
    String getCriterioPresentable() {
        return getCriterio().toString();
    }

    public @Override
    StringBuffer getCriterio() {
        // Rebuilds the text on every call. The only space goes between type and name, so changes
        // made through the setters show up the next time this runs.
        criterio = new StringBuffer(
                declaracion[0] + " " + declaracion[1]
                + "=" + declaracion[2] + ";"
                + pregunta[0] + pregunta[1] + pregunta[2] + ";"
                + actualizacion[0] + actualizacion[1] + actualizacion[2]
        );
        return criterio;
    }

    public Nodo getDeclaracionComoVariable() {
        return (Nodo) new FabricaDeVariable(null).crear(declaracion[0], declaracion[1], declaracion[2]);
    }

    public String[] getDeclaracion() {
        return declaracion;
    }

    public void setDeclaracion(String[] declaracion) {
        // The icon path is made from the type name, so "numero" looks up ".../valores/numero.png".
        imagenDeDeclaracion = MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/valores/" + declaracion[0] + ".png");

        this.declaracion = declaracion;
    }

    /**
     * Parses "tipo nombre=valor" into the existing array in place. For example, " numero  j = 5 "
     * trims to "numero  j = 5"; the space at index 6 gives type "numero", and the rest "j = 5"
     * splits at '=' into "j" and "5". Empty text or text with no space changes nothing. Text with
     * no '=' sets only the type, and a trailing '=' keeps the old value.
     */
    public void setDeclaracion(String declaracion) {
        if (declaracion.length() > 0) {
            declaracion = declaracion.trim();
            int espacio = declaracion.trim().indexOf(' ');
            if (espacio > -1) {
                this.declaracion[0] = declaracion.substring(0, espacio).trim();
                declaracion = declaracion.substring(espacio).trim();
                int igual = declaracion.trim().indexOf('=');
                if (igual > -1) {
                    this.declaracion[1] = declaracion.substring(0, igual).trim();
                    if (declaracion.length() > igual + 1) {
                        this.declaracion[2] = declaracion.substring(igual + 1).trim();
                    }
                }
            }
        }
    }

    public String[] getPregunta() {
        return pregunta;
    }

    public void setPregunta(String[] pregunta) {
        this.pregunta = pregunta;
    }

    public String[] getActualizacion() {
        return actualizacion;
    }

    public void setActualizacion(String[] actualizacion) {
        this.actualizacion = actualizacion;
    }

    public @Override
    int centrar(GC pintor, String texto) {
        // Adds 24 px for the icon when it is shown, then centers within ancho. With posicionX 100,
        // ancho 200 and a text width of 80, the result is 100 + 60 = 160.
        int ext = determinarLongitudDelTexto(pintor, texto) + (CON_ICONO ? 24 : 0);
        return posicionX + (ancho - ext) / 2;
    }

    private String convertirCodigoDeMetalenguajeALenguaje() {
        // The Java form always declares the variable as int, whatever type name declaracion[0]
        // holds. The defaults give "int i=0;i<10;i+=1".
        String codigo = "int " + declaracion[1]
                + "=" + declaracion[2] + ";";
        codigo += pregunta[0] + pregunta[1] + pregunta[2] + ";";
        codigo += actualizacion[0] + actualizacion[1] + actualizacion[2];

        return codigo;
    }

    @Override
    protected StringBuffer convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(String tabulacion, int lineaDeUbicacion, String palabraClave) {
        this.lineaDeUbicacion = lineaDeUbicacion;

        StringBuffer cod = new StringBuffer();
        cod.append(tabulacion + palabraClave + "(" + convertirCodigoDeMetalenguajeALenguaje() + "){");

        cod.append("\n");
        // Counts the header's lines so the body is told which line it starts on.
        acumuladoDeLineas = lineaDeUbicacion + contarLineasOcupadasPorLaCadena(cod.toString());

        // The body is indented one tab deeper than the header.
        cod.append(cuerpo.convertirDeMarcoACodigoFuente(tabulacion + "\t", acumuladoDeLineas).toString());

        cod.append(tabulacion + "}");

        String enteresAdicionales = "\n";

        cod.append(enteresAdicionales);

        // After the closing brace, the line count is the body's final count plus 1 (the single
        // "\n").
        acumuladoDeLineas = cuerpo.getAcumuladoDeLineas() + enteresAdicionales.length();

        return cod;
    }

    public @Override
    StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
        // Supplies "for" as the keyword to the shared header-and-body generator.
        return convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(tabulacion, lineaDeUbicacion, "for");
    }

    public @Override
    String getNombre() {
        return isEspanol() ? "para" : nombre;
    }

    protected @Override
    void dibujarElCuerpo(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
        cuerpo.setPosicionX(posicionX + 11);
        // Places the body below three bands: margin 11, declaration 15, gap 11, condition 15 and
        // gap 11, which is 63 px below the top and 11 px in from the left.
        cuerpo.setPosicionY(posicionY + 11 + 15 + 11 + 15 + 11);

        cuerpo.dibujar(pintor, pizarra, aColor, null);
    }

    private void dibujarDeclaracion(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
        if (CON_ICONO) {
            // With icons on, the type is drawn as an image at x+16, and the "name=value" text is
            // centered 20 px to its right.
            String dec = declaracion[1] + "=" + declaracion[2];
            dibujarElCriterioColoreado(pintor, pizarra, aColor, token, dec, centrar(pintor, dec) + 20, posicionY + 11, true);
            pintor.drawImage(imagenDeDeclaracion, posicionX + 16, posicionY + 11);
        } else {
            String dec = declaracion[0] + " " + declaracion[1] + "=" + declaracion[2];
            dibujarElCriterioColoreado(pintor, pizarra, aColor, token, dec, centrar(pintor, dec), posicionY + 11, true);
        }
    }

    protected @Override
    void dibujarElCriterio(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
        Color cf = null;

        Color cfa = null;

        // When the body overflows, the rows are drawn in a bluish color. The old foreground is
        // saved here and restored afterwards, and the created Color is disposed because SWT colors
        // hold system resources.
        if (hayCuerpoSobrepasado()) {
            cfa = pintor.getForeground();

            cf = new Color(null, 100, 100, 230);
            pintor.setForeground(cf);
        }

        dibujarDeclaracion(pintor, pizarra, aColor, token);

        String cad = pregunta[0] + pregunta[1] + pregunta[2];

        // The condition row sits at y+37, and the update row sits 26 px above the bottom edge.
        dibujarElCriterioColoreado(pintor, pizarra, aColor, token, cad, centrar(pintor, cad) + (CON_ICONO ? 20 : 0), posicionY + 11 + 15 + 11, true);

        cad = actualizacion[0] + actualizacion[1] + actualizacion[2];

        dibujarElCriterioColoreado(pintor, pizarra, aColor, token, cad, centrar(pintor, cad) + (CON_ICONO ? 20 : 0), posicionY + alto - 15 - 11, true);

        if (hayCuerpoSobrepasado()) {
            pintor.setForeground(cfa);
            cf.dispose();
        }
    }

    protected @Override
    void dibujarElSeparadorResaltador(GC pintor, IPizarra pizarra, boolean aColor, Object token) {
        Color[] colores = ponerColor(pintor, getColorDelSeparadorResaltador());
        int x1 = posicionX + 5;
        // y1 lies under the condition row at y+57, y2 lies 31 px above the bottom, and y0 (set
        // below) lies under the declaration row at y+31.
        int y1 = posicionY + 11 + 15 + 11 + 15 + 5;
        int x2 = posicionX + ancho - 5;
        int y2 = posicionY + alto - 31;

        Color cba = pintor.getBackground();
        // The arrow is filled with the current foreground; the background is put back right after.
        pintor.setBackground(pintor.getForeground());

        pintor.fillPolygon(new int[]{
            x2 - 3, y1 - 4,
            x2 + 1, y1,
            x2 - 3, y1 + 5,
            x2 - 3, y1 - 4
        });

        pintor.setBackground(cba);

        int y0 = posicionY + 11 + 15 + 5;
        pintor.drawLine(x1, y0, x2, y0);
        pintor.drawLine(x1, y1, x2, y1);
        pintor.drawLine(x1, y2, x2, y2);
        pintor.drawLine(x1, y1, x1, y2);
        // The right side starts 5 px below y1 so it meets the bottom of the arrowhead.
        pintor.drawLine(x2, y1 + 5, x2, y2);

        quitarColor(pintor, colores);
    }

    @Override
    public Dimension determinarDimensionesDelRectangulo(GC pintor) {
        // The declaration row's width is measured the way it is drawn, with a 24 px icon in place
        // of the type text when icons are on.
        int longitudDeLaDeclaracion = CON_ICONO
                ? 24 + determinarLongitudDelTexto(pintor, declaracion[1] + "=" + declaracion[2])
                : determinarLongitudDelTexto(pintor, declaracion[0] + " " + declaracion[1] + "=" + declaracion[2]);
        int longitudDeLaPregunta = determinarLongitudDelTexto(pintor, pregunta[0] + pregunta[1] + pregunta[2]);
        int longitudDeLaActualizacion = determinarLongitudDelTexto(pintor, actualizacion[0] + actualizacion[1] + actualizacion[2]);

        int longitudMayor = longitudDeLaDeclaracion;
        if (longitudDeLaPregunta > longitudMayor) {
            longitudMayor = longitudDeLaPregunta;
        }
        if (longitudDeLaActualizacion > longitudMayor) {
            longitudMayor = longitudDeLaActualizacion;
        }
        int anchoLocal = 8 + longitudMayor + 8;

        Dimension d = cuerpo.determinarDimensionesDelRectangulo(pintor);

        d.width = anchoLocal > d.width ? anchoLocal : d.width;

        // Adds 19 px on the left and 19 on the right. For example, a widest row of 60 (76 with
        // padding) and a body 100 wide give an ancho of 138. The same 63 px of bands plus 37 below
        // are added to the body's height, and both values are stored for drawing.
        d.width = ancho = 19 + d.width + 8 + 11;

        d.height = alto = 63 + d.height + 11 + 15 + 11;

        return d;
    }

    /**
     * Reloads the transient icon that default deserialization leaves unset.
     */
    private void readObject(ObjectInputStream s)
            throws ClassNotFoundException, IOException {
        s.defaultReadObject();

        setDeclaracion(declaracion);
    }
}
