// Stand-in for the host's rule of a creation button (a type only: the editor keeps one creation button pressed at a time).
package com.gui.presentacion.marcoGrafico.reglasDeBotonesAsociadosAComandos;

public class ReglaDeCreacion{
}
