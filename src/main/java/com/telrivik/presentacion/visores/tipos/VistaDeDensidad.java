/*
 * Draws a bar chart of the measured node's measurements from the third one onward. Each positive
 * value becomes a bar ten pixels per unit high in the colour the measurement carries, with a
 * two-column legend and a caption. sacarElOrigen first fixes the bars' shared baseline, then
 * dibujarBarras returns how many bars it drew, and that count sizes the legend and the caption.
 * Drawing happens only on change state 8, first directly and then through a single replaceable
 * paint listener.
 */
package com.telrivik.presentacion.visores.tipos;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.patrones.proximity.separador.IMedible;
import com.gui.logica.api.IMedicion;
import com.gui.presentacion.marcoGrafico.MarcoGrafico;
import com.gui.presentacion.visor.api.IVista;
import com.telrivik.MarcoDeTrabajoLMC;

import java.util.List;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**Vista que dibuja las barras de densidad de las sentencias del nodo medido.*/
public class VistaDeDensidad implements IVista {

    Canvas canvas;
    /**
     * Measured graph of the current node, read by the paint listener on each repaint.
     */
    IMedible am;

    public void actualizar(Object marcoGrafico) {
        actualizarTabla(marcoGrafico);
    }

    public void armar(Composite c, int estilo) {
        canvas = new Canvas(c, estilo);
    }

    public Image getImagen() {

        return MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/vistas/densidad.png");

    }

    public String getNombre() {
        return MarcoDeTrabajoLMC.etiquetas.getString("VistaDeDensidad");
    }

    private int centrar(GC pintor, String txt, int ancho) {
        return (ancho - pintor.textExtent(txt).x) / 2;
    }

    /**
     * Scans the same measurements as dibujarBarras, counting the positive values and keeping the
     * largest, so the bars are centred across the canvas and the tallest bar is centred
     * vertically. Example: a 300x200 canvas with 3 bars 20 wide and a maximum of 5 gives x = (300
     * - 60) / 2 = 120 and a baseline y = (200 + 50) / 2 = 125, so the tallest bar spans y 75 to
     * 125.
     */
    private Point sacarElOrigen(List<IMedicion> medicion, int ancho) {
        //ancho de los rectangulos
        int masAlto = 0;
        int contadorDeBarras = 0;
        String sr;

        // Indices 0 and 1 are skipped here and in the other loops. Zero or negative values draw no
        // bar and are not counted.
        for (int i = 2; i < medicion.size(); i++) {
            IMedicion dato;
            dato = medicion.get(i);

            sr = dato.getMedida();

            int dibujar = (int) Float.parseFloat(sr.substring(sr.indexOf("=") + 1).trim());

            masAlto = dibujar > masAlto ? dibujar : masAlto;
            if (dibujar > 0) {
                contadorDeBarras++;
            }

        }
        return new Point((canvas.getSize().x - contadorDeBarras * ancho) / 2, (canvas.getSize().y + masAlto * 10) / 2);
    }

    private int dibujarBarras(List<IMedicion> medicion, GC pintor, int ancho, Point origen) {
        String sr;
        int contadorDeBarras = 0;
        for (int i = 2; i < medicion.size(); i++) {
            IMedicion medSinnombre;
            medSinnombre = medicion.get(i);


            sr = medSinnombre.getMedida();

            int dibujar = (int) Float.parseFloat(sr.substring(sr.indexOf("=") + 1).trim());

            if (dibujar > 0) {

                // The measurement's extra datum must be an RGB. The colour is disposed after the
                // previous background is restored.
                Color c = new Color(null, (RGB) medSinnombre.getDatoExtra());
                Color cab = pintor.getBackground();
                pintor.setBackground(c);
                // Bars sit side by side from origin.x with no gap. The negative height, ten pixels
                // per unit, makes each bar rise above the baseline.
                pintor.fillRectangle(origen.x + ancho * contadorDeBarras, origen.y, ancho, -dibujar * 10);
                pintor.setBackground(cab);
                c.dispose();


                contadorDeBarras++;
            }
        }
        return contadorDeBarras;
    }

    /**
     * Legend entries follow bar order and show the text before "=" beside a 10x10 swatch in the
     * bar colour. n2 counts the entries placed: while it is below half the bar count, entries go
     * to the right of the bars, and the rest go to a left column one "Sentencia+++" width left of
     * origin.x. With 5 bars, the first 2 go right and the last 3 go left. n and n3 count the rows
     * of each column, and row k sits 1.3 text heights times k above the baseline.
     */
    private void dibujarNomenclatura(List<IMedicion> medicion, GC pintor, int ancho, int anchoCantidad, Point origen) {
        String sr;
        int n = 1;
        int n2 = 0;
        int n3 = 1;
        for (int i = 2; i < medicion.size(); i++) {
            IMedicion dato;
            dato = medicion.get(i);
            sr = dato.getMedida();
            String t = sr.substring(0, sr.indexOf("="));
            int dibujar = (int) Float.parseFloat(sr.substring(sr.indexOf("=") + 1).trim());
            if (dibujar > 0) {
                Color c = new Color(null, (RGB) dato.getDatoExtra());
                Color cab = pintor.getBackground();
                Color caf = pintor.getForeground();
                pintor.setBackground(c);
                pintor.setForeground(c);
                if (anchoCantidad / 2 <= n2) {
                    pintor.fillRectangle(origen.x - pintor.textExtent("Sentencia+++").x - 15,
                            (int) (origen.y - pintor.textExtent("hola").y * 1.3 * n + 7),
                            10, 10);

                    pintor.setBackground(cab);
                    pintor.setForeground(caf);

                    pintor.drawString(t, origen.x - pintor.textExtent("Sentencia+++").x, (int) (origen.y - pintor.textExtent("hola").y * 1.3 * n + 5));
                    n++;
                } else {
                    // Right-column entries start 10 pixels past ancho, which here is the total bar
                    // width plus one more bar width.
                    pintor.fillRectangle(origen.x + ancho - 15 + 10,
                            (int) (origen.y - pintor.textExtent("hola").y * 1.3 * n3 + 7),
                            10, 10);

                    pintor.setBackground(cab);
                    pintor.setForeground(caf);
                    pintor.drawString(t, origen.x + ancho + 10, (int) (origen.y - pintor.textExtent("hola").y * 1.3 * n3 + 5));
                    n3++;
                }
                n2++;
                c.dispose();

            }
        }
    }

    private void pintarGauss(IMedible am, GC pintor) {
        List<IMedicion> medicion = am.getMedidicones();
        if (medicion != null) {
            Color c = new Color(null, 255, 255, 255);
            canvas.setBackground(c);
            c.dispose();

            // Bars are 20 pixels wide. The width passed to the legend and caption is the bar count
            // plus one, times 20.
            int ancho = 20;
            Point origen = sacarElOrigen(medicion, ancho);
            int contadorDeAltos = 0;

            contadorDeAltos = dibujarBarras(medicion, pintor, ancho, origen);
            dibujarNomenclatura(medicion, pintor, ancho * contadorDeAltos + ancho, contadorDeAltos, origen);

            String txt = MarcoDeTrabajoLMC.etiquetas.getString("DensidadAlgoritmica");
            // The caption is centred across that width, 20 pixels below the baseline.
            pintor.drawString(txt, origen.x + centrar(pintor, txt, ancho * contadorDeAltos + ancho), origen.y + 20);
        }
    }
    /**
     * The single paint listener currently attached, removed before a replacement is added.
     */
    PaintListener pl;

    private void actualizarTabla(Object marcoGrafico) {
        // Only change state 8 triggers a redraw. A missing metric node leaves the previous drawing
        // and listener in place.
        if (8 == ((MarcoGrafico) marcoGrafico).getPizarra().getEstadoDeCambiado()) {

            escoger(canvas, canvas.getParent(), 1);

            Nodo nodo = (Nodo) ((MarcoGrafico) marcoGrafico).getPizarra().getNodoDeLaMetricaActual();
            if (nodo == null) {
                return;
            }
            this.am = (IMedible) nodo.getGrafo();

            if (am != null && canvas != null && !canvas.isDisposed()) {
                canvas.redraw();
                // Paints at once with a temporary GC, then swaps the listener so that later paint
                // events redraw am through a single listener.
                GC pintor = new GC(canvas);
                pintarGauss(am, pintor);
                pintor.dispose();
                if (pl != null) {
                    canvas.removePaintListener(pl);
                }
                pl = new PaintListener() {

                    public void paintControl(PaintEvent evento) {
                        GC pintor = new GC(canvas);

                        pintarGauss(am, pintor);
                        pintor.dispose();
                    }
                };
                canvas.addPaintListener(pl);


            }

        }
    }
}
