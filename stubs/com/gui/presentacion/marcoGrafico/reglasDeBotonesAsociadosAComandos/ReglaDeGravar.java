// Stand-in for the host's rule of the save button (a type only).
package com.gui.presentacion.marcoGrafico.reglasDeBotonesAsociadosAComandos;

public class ReglaDeGravar{
}
