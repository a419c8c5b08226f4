/*
 * Draws a scale that compares two counts read from the measured node's first two measurements. It
 * shows a triangular pivot at the canvas centre, a beam tilted toward the larger count and
 * coloured by how uneven the counts are, and a caption below. Drawing happens only when the
 * board's change state is 4. The view paints at once, then registers a paint listener in place of
 * any earlier one, so later repaints redraw the same node.
 */
package com.telrivik.presentacion.visores.tipos;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.patrones.proximity.separador.IMedible;
import com.gui.logica.api.IMedicion;
import com.gui.presentacion.marcoGrafico.MarcoGrafico;
import com.gui.presentacion.visor.api.IVista;
import com.telrivik.MarcoDeTrabajoLMC;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**Vista que dibuja la balanza entre el numero de preguntas y de respuestas del nodo medido.*/
public class VistaDeBalance implements IVista {

    Canvas canvas;
    /**
     * Measured graph of the current node, read again by the paint listener on each repaint.
     */
    IMedible am;
    /**
     * The single paint listener currently attached, kept so it can be removed before a new one is
     * added.
     */
    PaintListener pl;

    public void actualizar(Object marcoGrafico) {
        actualizarBalance(marcoGrafico);
    }

    public void armar(Composite c, int estilo) {
        canvas = new Canvas(c, estilo);
    }

    public Image getImagen() {

        return MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/vistas/balance.png");

    }

    public String getNombre() {
        return MarcoDeTrabajoLMC.etiquetas.getString("VistaDeBalance");
    }

    /**
     * Returns the offset that centres txt within a width. With width 0, as used for the caption,
     * this is minus half the text width, which centres the text on the given x.
     */
    private int centrar(GC pintor, String txt, int ancho) {
        return (ancho - pintor.textExtent(txt).x) / 2;
    }

    private void dibujarApice(GC pintor, Point origen) {
        // Triangle with its tip at the origin and a 20-pixel base 10 pixels below, closed by
        // repeating the first point.
        int[] apice = {origen.x, origen.y,
                    origen.x + 10, origen.y + 10,
                    origen.x - 10, origen.y + 10,
                    origen.x, origen.y};
        pintor.drawPolygon(apice);
    }

    private void dibujarLineaYTexto(GC pintor, Point origen, int medicion1, int medicion2, int l1, int l2) {
        // The beam reaches l1 to each side of the origin. Because SWT's y grows downward, a
        // positive l2 lowers the left end, marked "?" with the questions, and raises the right
        // end, marked "!" with the answers.
        pintor.drawLine(origen.x - l1, origen.y + l2,
                origen.x + l1, origen.y - l2);
        pintor.drawString(medicion1 + "?", origen.x - l1, origen.y + l2);
        pintor.drawString(medicion2 + "!", origen.x + l1, origen.y - l2);
    }

    private void dibujarBrazos(GC pintor, Point origen, int preguntas, int respuestas) {
        // The unevenness is 1 minus the smaller count over the larger. For 4 questions and 1
        // answer it is 0.75, which gives red 233 and a tilt of 37 pixels toward the question side.
        // Equal counts, including both zero, take the grey level beam and never divide; in the
        // other branches the divisor is the strictly larger count. Each temporary colour is
        // disposed after the previous foreground is restored.
        float medicion = 1;

        if (preguntas > respuestas) {
            medicion = 1 - ((float) respuestas) / preguntas;
            Color c = new Color(null, (int) (170 + 85 * medicion), 0, 0);
            Color ca = pintor.getForeground();
            pintor.setForeground(c);
            dibujarLineaYTexto(pintor, origen, preguntas, respuestas, 100, (int) (50 * medicion));
            pintor.setForeground(ca);
            c.dispose();
        } else {
            if (preguntas == respuestas) {
                Color c = new Color(null, 170, 170, 170);
                Color ca = pintor.getForeground();
                pintor.setForeground(c);
                dibujarLineaYTexto(pintor, origen, preguntas, respuestas, 130, 0);
                pintor.setForeground(ca);
                c.dispose();
            } else {
                medicion = 1 - ((float) preguntas) / respuestas;
                Color c = new Color(null, 0, (int) (170 + 85 * medicion), 0);
                Color ca = pintor.getForeground();
                pintor.setForeground(c);
                dibujarLineaYTexto(pintor, origen, preguntas, respuestas, 100, (int) (-50 * medicion));
                pintor.setForeground(ca);
                c.dispose();
            }
        }
    }

    private void pintarBalanza(IMedible am, GC pintor) {
        // Each measurement string is read as the number after its first "=", trimmed and truncated
        // to int, so "x = 3.7" gives 3. Measurement 0 holds the questions and measurement 1 the
        // answers.
        String sr = ((IMedicion) am.getMedidicones().get(0)).getMedida();
        int preguntas = (int) Float.parseFloat(sr.substring(sr.indexOf("=") + 1).trim());
        sr = ((IMedicion) am.getMedidicones().get(1)).getMedida();
        int respuestas = (int) Float.parseFloat(sr.substring(sr.indexOf("=") + 1).trim());

        // The origin is the centre of the canvas at its current size.
        Point origen = canvas.getSize();
        origen.x = origen.x / 2;
        origen.y = origen.y / 2;

        Color c = new Color(null, 255, 255, 255);
        canvas.setBackground(c);
        c.dispose();

        dibujarApice(pintor, origen);

        dibujarBrazos(pintor, origen, preguntas, respuestas);

        String txt=MarcoDeTrabajoLMC.etiquetas.getString("BalanzaAlgoritmica");
        pintor.drawString(txt,origen.x+centrar(pintor, txt, 0) , origen.y+25);

    }

    private void actualizarBalance(Object marcoGrafico) {
        // Only change state 4 triggers a redraw; any other state leaves the view as it is.
        if (4 == ((MarcoGrafico) marcoGrafico).getPizarra().getEstadoDeCambiado()) {

            escoger(canvas, canvas.getParent(), 1);

            Nodo nodo = (Nodo) ((MarcoGrafico) marcoGrafico).getPizarra().getNodoDeLaMetricaActual();
            // When there is no current metric node, nothing is drawn and the old listener stays
            // attached.
            if (nodo == null) {
                return;
            }
            this.am = (IMedible) nodo.getGrafo();
            if (am != null && canvas != null && !canvas.isDisposed()) {
                canvas.redraw();
                // Paints at once with a temporary GC, then swaps the paint listener so that
                // exactly one listener repaints am on later paint events.
                GC pintor = new GC(canvas);
                pintarBalanza(am, pintor);
                pintor.dispose();
                if (pl != null) {
                    canvas.removePaintListener(pl);
                }

                pl = new PaintListener() {

                    public void paintControl(PaintEvent evento) {

                        GC pintor = new GC(canvas);
                        pintarBalanza(am, pintor);
                        pintor.dispose();
                    }
                };
                canvas.addPaintListener(pl);



            }

        }
    }
}
