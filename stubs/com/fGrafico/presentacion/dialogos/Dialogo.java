// Stand-in for the host's dialog type: shown by mostrar(), which returns when the dialog is closed.
package com.fGrafico.presentacion.dialogos;

public abstract class Dialogo{
	public static int OPCION = 0;

	public abstract void mostrar();
}
