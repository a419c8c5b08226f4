/*
 * Models a for-each frame whose header names an element type, an array dimension count, a variable
 * name and the expression being iterated. getCriterio turns these into text such as "numero[]
 * x:lista". Source generation maps the type names to Java types and Spanish boolean words to true
 * and false before writing a `for(...)` header and the body. Drawing shows the header either as
 * plain text or as a type icon followed by the brackets and the "name:expression" text. The icon
 * is transient and is reloaded in readObject.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionRecursiva;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.CiclicaNorte;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import fGrafico.IPizarra;

import java.awt.Dimension;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

public class ForEach extends IndagacionRecursiva {

    static final long serialVersionUID = 1705197208L;

    /**
     * Holds {type, dimension count as text, variable name}.
     */
    String[] declaracion;
    String arreglo;
    transient Image imagenDeDeclaracion;

    public ForEach(AReglaDeAdicion reglaDeAdicion, IJunta[] juntas) {
        super(
                new CiclicaNorte(), reglaDeAdicion, juntas
        );
        // With the empty defaults, the header reads " :", and the icon path falls back to
        // nulo.png.
        setDeclaracion(declaracion = new String[]{"", "", ""});
        arreglo = "";
        criterio = getCriterio();
    }

    public @Override
    Dimension determinarDimensionesDelRectangulo(GC pintor) {
        // With icons on, only "name:expression" is measured, plus 24 px for the icon.
        int longitudDelCriterio = CON_ICONO ? 24 + determinarLongitudDelTexto(pintor, getCriterioPresentableUsandoIcono()) : determinarLongitudDelTexto(pintor, getCriterio().toString());
        int anchoLocal = 8 + longitudDelCriterio + 8;

        Dimension d = cuerpo.determinarDimensionesDelRectangulo(pintor);

        d.width = anchoLocal > d.width ? anchoLocal : d.width;

        d.width = ancho = 19 + d.width + 8 + 11;
        // Width gets 19 px on each side, as in For; height is one 37 px header band plus the body
        // plus an 11 px margin.
        d.height = alto = 37 + d.height + 11;
        return d;
    }

    public @Override
    String getCriterioPresentable() {
        return getCriterio().toString();
    }

    /**
     * Repeats "[]" once per dimension, so "2" gives "[][]" and an empty count gives "". A
     * non-numeric count makes parseInt throw NumberFormatException.
     */
    private String sacarLaDimensionComoArreglo() {
        String dim = "";
        if (!declaracion[1].isEmpty()) {
            for (int i = 0; i < Integer.parseInt(declaracion[1]); i++) {
                dim += "[]";
            }
            return dim;
        }
        return dim;
    }

    public @Override
    StringBuffer getCriterio() {
        // {"numero","1","x"} with arreglo "lista" gives "numero[] x:lista".
        criterio = new StringBuffer(declaracion[0] + sacarLaDimensionComoArreglo() + " " + declaracion[2] + ":" + arreglo);
        return criterio;
    }

    public Nodo getDeclaracionComoVariable() {
        // The dimension count is passed to the factory as an int, parsed from declaracion[1].
        return (Nodo) new FabricaDeVariable(null).crear(declaracion[0], Integer.parseInt(declaracion[1]), declaracion[2], arreglo);
    }

    public String[] getDeclaracion() {
        return declaracion;
    }

    public void setDeclaracion(String[] declaracion) {
        imagenDeDeclaracion = MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/valores/" + declaracion[0] + ".png");

        if (imagenDeDeclaracion == null) {
            // Types with no icon of their own fall back to nulo.png.
            imagenDeDeclaracion = MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/valores/nulo.png");
        }

        this.declaracion = declaracion;
    }

    public void setDeclaracion(String declaracion) {
        // Every '[' counts as one dimension. "numero[][] lista" becomes {"numero","2","lista"},
        // and "texto s" becomes {"texto","0","s"}. Text with neither '[' nor a space changes
        // nothing. The icon is then reloaded for the type.
        if (declaracion.contains("[")) {// formato arreglo: tipo[][] nombre
            // The type is the text before the first '[', and the name is the text after the last
            // ']'.
            this.declaracion[0] = declaracion.substring(0, declaracion.indexOf("[")).trim();
            // calculando indices
            int k = 0;
            for (int i = 0; i < declaracion.length(); i++) {
                if (declaracion.charAt(i) == '[') {
                    k++;
                }
            }
            this.declaracion[1] = String.valueOf(k);
            this.declaracion[2] = declaracion.substring(declaracion.lastIndexOf("]") + 1).trim();
        } else if (declaracion.contains(" ")) {// formato simple: tipo nombre
            this.declaracion[0] = declaracion.substring(0, declaracion.indexOf(" ")).trim();
            this.declaracion[1] = "0";
            this.declaracion[2] = declaracion.substring(declaracion.indexOf(" ") + 1).trim();
        }
        setDeclaracion(this.declaracion);
    }

    public String getArreglo() {
        return arreglo;
    }

    public void setArreglo(String arreglo) {
        this.arreglo = arreglo;
    }

    public @Override
    int centrar(GC pintor, String texto) {
        int ext = determinarLongitudDelTexto(pintor, texto) + (CON_ICONO ? 24 : 0);
        return posicionX + (ancho - ext) / 2;
    }
    
    public @Override
    String convertirTipoDeMetaLenguajeALenguaje(String tipo) {
        // Only the first key found anywhere in the text is replaced, so order matters. "logico"
        // must come before "logic", or "logico" would become "booleano".
        String cads[][] = {
            {"logico", "boolean"},
            {"logic", "boolean"},
            {"numero", "double"},
            {"number", "double"},
            {"texto", "String"},
            {"text", "String"}
        };

        for (String[] par : cads) {
            if (tipo.contains(par[0])) {
                return tipo.replace(par[0], par[1]);
            }
        }

        return tipo;
    }

    public @Override
    StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
        this.lineaDeUbicacion = lineaDeUbicacion;

        StringBuffer cod = new StringBuffer();
        
        
        String cad=convertirValorDeMetaLenguajeALenguaje(getCriterio().toString(), false);
        // The whole header text goes through the type map, and then the Spanish boolean literals
        // are replaced.
        cad = convertirTipoDeMetaLenguajeALenguaje(getCriterio().toString());
        cad = cad.replaceAll("verdadero", "true");
        cad = cad.replaceAll("falso", "false");
        

        cod.append(tabulacion + "for" + "(" + cad + "){");


        cod.append("\n");
        // Line counting follows For: the body learns its starting line from the header, and the
        // count ends one past the closing brace.
        acumuladoDeLineas = lineaDeUbicacion + contarLineasOcupadasPorLaCadena(cod.toString());

        cod.append(cuerpo.convertirDeMarcoACodigoFuente(tabulacion + "\t", acumuladoDeLineas).toString());

        cod.append(tabulacion + "}");

        String enteresAdicionales = "\n";

        cod.append(enteresAdicionales);

        acumuladoDeLineas = cuerpo.getAcumuladoDeLineas() + enteresAdicionales.length();
        return cod;
    }

    private String getCriterioPresentableUsandoIcono() {
        return declaracion[2] + ":" + arreglo;
    }

    protected @Override
    void dibujarElCriterio(GC pintor, IPizarra pizarra, boolean color, Object token) {
        if (CON_ICONO) {
            // Icon mode draws the image at x+16, the brackets just after it at x+34, and
            // "name:expression" centered 20 px to the right.
            int c = centrar(pintor, getCriterioPresentableUsandoIcono());
            pintor.drawImage(imagenDeDeclaracion, posicionX + 16, posicionY + 2 + 1);
            dibujarElCriterioColoreado(pintor, pizarra, color, token, sacarLaDimensionComoArreglo(), posicionX + 16 + 18, posicionY + 2, true);
            dibujarElCriterioColoreado(pintor, pizarra, color, token, getCriterioPresentableUsandoIcono(), c + 20, posicionY + 2, true);
        } else {
            dibujarElCriterioColoreado(pintor, pizarra, color, token, getCriterioPresentable(), centrar(pintor, getCriterioPresentable()), posicionY + 2, true);
        }
    }

    public @Override
    String getNombre() {
        return isEspanol() ? "paracadauno" : nombre;
    }

    private void readObject(ObjectInputStream s)
            throws ClassNotFoundException, IOException {
        s.defaultReadObject();

        // Rebuilds the transient icon from the restored type.
        setDeclaracion(declaracion);
    }
}
