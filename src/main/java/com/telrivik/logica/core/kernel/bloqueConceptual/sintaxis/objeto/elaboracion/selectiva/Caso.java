/*
 * Represents one case branch of a selective block as a frame. Each construction numbers itself
 * from a shared counter, and the number becomes its criterion. The frame lays out and draws a
 * criterion row above a nested body, and converts itself into a "case" label line, the body's code
 * and an optional break. dibujar, centrar and the selection highlight read the ancho and alto that
 * determinarDimensionesDelRectangulo sets. Line bookkeeping passes through lineaDeUbicacion and
 * acumuladoDeLineas, so the body's numbering starts after the label line.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva;

import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.elaboracion.Idea;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalIzquierda;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class Caso extends Idea {

    static final long serialVersionUID = 1705197208;
    public static int CON_BREAK;
    protected boolean tieneBreak;
    /**
     * Static, so it is shared by every Caso; this class only increments it and never resets it,
     * e.g. the third Caso built gets the criterion " 3 ".
     */
    public static int numeroDeCaso = 0;
    //<editor-fold defaultstate="collapsed" desc="CONSTRUCTORES DE LA CLASE">

    public Caso(Elaboracion.CATEGORIA categoria, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {

        super(categoria, tipo, new HorizontalIzquierda(), reglaDeAdicion, juntas);

        // Contador global de casos creados
        numeroDeCaso++;

        // Asignacion del criterio
        criterio = new StringBuffer(" " + numeroDeCaso + " ");

        // New cases append a break by default until setTieneBreak(false) is called.
        tieneBreak = true;

    }

    @Override
    public int centrar(GC pintor, String texto) {
        // Width is the text (criterio when texto is null) plus the width of " !". If it fits in
        // half the frame, it is centred in the left half: ancho 200 and ext 40 give posicionX +
        // (100 - 40) / 2 = posicionX + 30. Otherwise the text sits 5 pixels in from the left edge.
        int ext = determinarLongitudDelTexto(pintor, texto == null ? criterio.toString() : texto) + pintor.textExtent(" !", SWT.NONE).x;

        if (ext < ancho / 2) {
            return posicionX + (((ancho) / 2) - ext) / 2;
        } else {
            return posicionX + 5;
        }

    }

    @Override
    protected String getTipoDeRepuesta() {
        // Keyword written before the criterion on the generated label line.
        return "case";

    }

    @Override
    public String getNombre() {
        // In Spanish the name is always "caso"; otherwise the inherited nombre field is returned.
        return isEspanol() ? "caso" : nombre;
    }

    //</editor-fold>
    /**
     * @return the tieneBreak
     */
    public boolean isTieneBreak() {
        return tieneBreak;
    }

    /**
     * @param tieneBreak the tieneBreak to set
     */
    public void setTieneBreak(boolean tieneBreak) {
        this.tieneBreak = tieneBreak;
    }

    private boolean isNumero(String cad) {
        // Only the first character after trimming is tested, against the digits 0 through 9; a
        // blank string makes codePointAt throw StringIndexOutOfBoundsException.
        int n = cad.trim().codePointAt(0);
        for (int i = 0; i < 10; i++) {

            if (n == ((int) '0') + i) {
                return true;
            }
        }
        return false;
    }

    //<editor-fold defaultstate="collapsed" desc="OTROS METODOS">
    @Override
    public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion)
    {

        this.lineaDeUbicacion = lineaDeUbicacion;

        // Convierte el cuerpo
        StringBuffer cod = new StringBuffer();

        // Both ternary branches yield the criterion followed by a colon, e.g. "case" + " " + " 3 "
        // + ":" gives "case  3 :". isNumero still runs, so a blank criterion throws here.
        cod.append(tabulacion+getTipoDeRepuesta()
                +" "+(isNumero(criterio.toString())?((criterio.toString())+":"):(criterio.toString())+":"));
        cod.append("\n");

        // The body's line numbering begins right after the lines the label occupies.
        acumuladoDeLineas = lineaDeUbicacion + contarLineasOcupadasPorLaCadena(cod.toString());

        // The body is indented one tab deeper than the label.
        String codTrue = new String(cuerpo.convertirDeMarcoACodigoFuente(tabulacion+"\t",acumuladoDeLineas));

        cod.append(codTrue);
        // Skips the break when the body text already contains "break", as Defecto does.
        cod.append(isTieneBreak() && !codTrue.contains("break") ? tabulacion+"\t"+" break; " : "");

        String enteresAdicionales ="\n";
        cod.append(enteresAdicionales);
        // The running count resumes where the body ended, plus one for the closing newline.
        acumuladoDeLineas = cuerpo.getAcumuladoDeLineas() + enteresAdicionales.length();

        return cod;
}

    @Override
    public Dimension determinarDimensionesDelRectangulo(GC pintor)
    {
        // Criterion text plus 8 pixels of padding on each side; only meta mode uses it.
        int anchoLocal = 8+determinarLongitudDelTexto(pintor, getCriterioPresentable())+8;
        Dimension d;

        d = cuerpo.determinarDimensionesDelRectangulo(pintor);

        if(this.isMeta())
        {
            // Meta example: body 100x50 and criterion 30 wide give anchoLocal 46, so the width
            // stays 100 and becomes 122 with the 11-pixel margins, and the height is
            // 11+15+11+50+11 = 98.
            d.width = anchoLocal > d.width ? anchoLocal : d.width;

             ancho = 11+d.width+11;
            d.width = ancho;
            alto = 11+15+11+d.height+11;
            d.height = alto;
        }
        else
        {
             // Outside meta mode the criterion width is ignored; the frame takes the body's width
             // and adds only the 37-pixel criterion row on top.
             ancho = d.width;
            alto = 11+15+11+d.height;
            d.height = alto;
        }
        return d;
    }

    @Override
    protected void dibujarElCuerpo(GC pintor, IPizarra pizarra, boolean aColor, Object token)
    {
        if(isMeta())
        {
            // These offsets match the sizes above: an 11-pixel margin, then a 15-pixel criterion
            // row between two 11-pixel gaps.
            cuerpo.setPosicionX(posicionX + 11);
            cuerpo.setPosicionY(posicionY + 11 + 15 +11);
        }
        else
        {
            cuerpo.setPosicionX(posicionX);
            cuerpo.setPosicionY(posicionY + 11 + 15 +11);
        }

        // The body is drawn with a null token instead of the caller's.
        cuerpo.dibujar(pintor, pizarra, aColor, null);
    }

    @Override
    public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token)
    {
        setPresentado(true);
        // Painting order matters because each step covers the previous one: background, border
        // (meta only), criterion, separator, then body.
        dibujarElFondo(pintor, pizarra, aColor, token);
        if(isMeta())dibujarLaFrontera(pintor, pizarra, aColor, token);
        dibujarElCriterio(pintor, pizarra, aColor, token);
        dibujarElSeparadorResaltador(pintor, pizarra, aColor, token);
        dibujarElCuerpo(pintor, pizarra, aColor, token);

        ubicarBotonDeDespliegueContraccion();
        if(botonDespliegueContraccion.isVisible()) botonDespliegueContraccion.dibujar(pintor, pizarra,aColor, token);
        // The frame's selection outline is skipped when its body is itself selected, so only the
        // inner highlight shows.
        if(escogido&&!cuerpo.isEscogido())presentarEscogencia(posicionX, posicionY, ancho, alto, pintor);
}

    @Override
    protected void dibujarElCriterio(GC pintor, IPizarra pizarra, boolean aColor, Object token)
    {
        Color cf = null;
        Color cfa = null;
        // While the body is overflowed the criterion is drawn in a temporary bluish colour, and
        // the previous foreground is kept for restoring.
        if(hayCuerpoSobrepasado()){
          cfa = pintor.getForeground();
          cf = new Color(null,100, 100, 230);
          pintor.setForeground(cf);
        }

       pintor.drawString(getCriterioPresentable(), centrar(pintor), posicionY + 11,true);
       // Restores the earlier foreground and disposes the SWT Color, which holds a system resource
       // that is not freed automatically.
       if(hayCuerpoSobrepasado()){ pintor.setForeground(cfa); cf.dispose();}

    }

    //</editor-fold>
}
