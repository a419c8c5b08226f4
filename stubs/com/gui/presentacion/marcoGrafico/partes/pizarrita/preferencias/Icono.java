// Stand-in for the host's icon of a dialog message (a type only).
package com.gui.presentacion.marcoGrafico.partes.pizarrita.preferencias;

public class Icono{
}
