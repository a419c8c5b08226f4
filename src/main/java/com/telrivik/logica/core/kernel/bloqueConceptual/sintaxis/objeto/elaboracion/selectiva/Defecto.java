/*
 * Represents the default branch of a selective block as a frame. It works like Caso, except that
 * the criterion is the fixed text " default " instead of a counter, no keyword comes before it in
 * the generated code, and presentarDialogo does nothing. The frame lays out and draws a criterion
 * row above a nested body, then converts itself into a label line, the body's code and an optional
 * break. dibujar and centrar read the ancho and alto that determinarDimensionesDelRectangulo sets.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva;

import com.gui.logica.api.lmc.TDefault;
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

public class Defecto extends Idea  implements TDefault{

    static final long serialVersionUID = 1705197208;
    public static int CON_BREAK;
    
    protected boolean tieneBreak;

    //<editor-fold defaultstate="collapsed" desc="CONSTRUCTORES DE LA CLASE">

    public Defecto(Elaboracion.CATEGORIA categoria, StringBuffer tipo, AReglaDeAdicion reglaDeAdicion, IJunta[] juntas)
    {
     
       // Unlike Caso, no instance counter is touched; every Defecto gets the same criterion and
       // nombre.
       super(categoria,tipo, new HorizontalIzquierda(), reglaDeAdicion,juntas );

       // Asignacion del criterio
       criterio = new StringBuffer(" default ");
       nombre = "default";

        // A break is appended by default until setTieneBreak(false) is called.
        tieneBreak = true;

    }

    @Override
    public int centrar(GC pintor, String texto)
    {
            // Text width plus the width of " !" is centred in the left half when it fits: ancho
            // 160 and ext 30 give posicionX + (80 - 30) / 2 = posicionX + 25. Otherwise the text
            // sits at posicionX + 5.
            int ext = determinarLongitudDelTexto(pintor,texto == null ? criterio.toString():texto) + pintor.textExtent(" !", SWT.NONE).x;

            if(ext < ancho/2) return posicionX + (((ancho)/2) -  ext)/2;
            else return posicionX + 5;

    }

    @Override
    protected String getTipoDeRepuesta()
    {
        // An empty keyword, so the label line is tabulacion + "" + " " + " default " + ":", which
        // gives "  default :" after the indentation.
        return "";
    }

    @Override
    public String getNombre()
    {
        // In Spanish the name is "por defecto"; otherwise it is the nombre set in the constructor.
        return isEspanol() ? "por defecto" : nombre;
    }
    
      @Override
      public void  presentarDialogo(IPizarra pizarra, Object nodo, int opciones){}

    //</editor-fold>
    /**
     * @return the tieneBreak
     */
    public boolean isTieneBreak()
    {
        return tieneBreak;
    }

    /**
     * @param tieneBreak the tieneBreak to set
     */
    public void setTieneBreak(boolean tieneBreak)
    {
        this.tieneBreak = tieneBreak;
    }

    //<editor-fold defaultstate="collapsed" desc="OTROS METODOS">

    @Override
    public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion)
    {    

        this.lineaDeUbicacion = lineaDeUbicacion;

        // Convierte el cuerpo
        StringBuffer cod = new StringBuffer();

        // No digit check happens here, unlike Caso, so the criterion text is written as it is,
        // followed by a colon.
        cod.append(tabulacion+getTipoDeRepuesta()
                    +" "+(criterio.toString())+":");
        cod.append("\n");

        // The body's numbering starts after the lines taken by the label.
        acumuladoDeLineas = lineaDeUbicacion + contarLineasOcupadasPorLaCadena(cod.toString());

        String codTrue = new String(cuerpo.convertirDeMarcoACodigoFuente(tabulacion+"\t",acumuladoDeLineas));

        cod.append(codTrue);
        // The break, indented one tab past the label, is added only when enabled and the body text
        // has no "break" substring; String.contains also matches that word inside longer text.
        cod.append(isTieneBreak() && !codTrue.contains("break") ? tabulacion+"\t"+" break; " : "");
        
        String enteresAdicionales ="\n";
        cod.append(enteresAdicionales);
        // The running count continues from the body's end, plus one for the trailing newline.
        acumuladoDeLineas = cuerpo.getAcumuladoDeLineas() + enteresAdicionales.length();

        return cod;
    }

    @Override
    public Dimension determinarDimensionesDelRectangulo(GC pintor)
    {
        // Criterion width plus 8 pixels of padding on each side, used only in meta mode.
        int anchoLocal = 8+determinarLongitudDelTexto(pintor, getCriterioPresentable())+8;
        Dimension d;

        d = cuerpo.determinarDimensionesDelRectangulo(pintor);

        if(this.isMeta())
        {
            // Meta example: body 80x40 and criterion 90 wide give anchoLocal 106, so the width
            // becomes 106 + 22 = 128 and the height 11+15+11+40+11 = 88.
            d.width = anchoLocal > d.width ? anchoLocal : d.width;

             ancho = 11+d.width+11;
            d.width = ancho;
            alto = 11+15+11+d.height+11;
            d.height = alto;
        }
        else
        {
             // Outside meta mode the frame takes the body's width, and the height adds only the
             // 37-pixel criterion row.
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
            // These offsets match the layout sizes: an 11-pixel inset, then the 15-pixel criterion
            // row between two 11-pixel gaps.
            cuerpo.setPosicionX(posicionX + 11);
            cuerpo.setPosicionY(posicionY + 11 + 15 +11);
        }
        else
        {
            cuerpo.setPosicionX(posicionX);
            cuerpo.setPosicionY(posicionY + 11 + 15 +11);
        }

        // The body is drawn with a null token, not the caller's.
        cuerpo.dibujar(pintor, pizarra, aColor, null);
    }

    @Override
    public void dibujar(GC pintor, IPizarra pizarra, boolean aColor, Object token)
    {
        setPresentado(true);
        // Steps run back to front so later drawing covers earlier: background, border (meta only),
        // criterion, separator, body, then the expand/collapse button.
        dibujarElFondo(pintor, pizarra, aColor, token);
        if(isMeta())dibujarLaFrontera(pintor, pizarra, aColor, token);
        dibujarElCriterio(pintor, pizarra, aColor, token);
        dibujarElSeparadorResaltador(pintor, pizarra, aColor, token);
        dibujarElCuerpo(pintor, pizarra, aColor, token);

        ubicarBotonDeDespliegueContraccion();
        if(botonDespliegueContraccion.isVisible()) botonDespliegueContraccion.dibujar(pintor, pizarra,aColor, token);

        // The outline is drawn only when this frame is chosen and its body is not, so the two
        // highlights never overlap.
        if(escogido&&!cuerpo.isEscogido())presentarEscogencia(posicionX, posicionY, ancho, alto, pintor);
    }

    @Override
    protected void dibujarElCriterio(GC pintor, IPizarra pizarra, boolean aColor, Object token)
    {
        Color cf = null;
        Color cfa = null;
        // An overflowed body switches the criterion to a temporary bluish colour, and the old
        // foreground is saved for restoring.
        if(hayCuerpoSobrepasado()){
          cfa = pintor.getForeground();
          cf = new Color(null,100, 100, 230);
          pintor.setForeground(cf);
        }

       pintor.drawString(getCriterioPresentable(), centrar(pintor), posicionY + 11,true);
       // Puts back the saved foreground and disposes the SWT Color it created, since that colour
       // holds a system resource.
       if(hayCuerpoSobrepasado()){ pintor.setForeground(cfa); cf.dispose();}

    }

    //</editor-fold>
}
