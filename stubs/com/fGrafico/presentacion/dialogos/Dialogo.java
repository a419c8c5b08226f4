// Stand-in for the host's dialog type: shown by mostrar(), which returns when the dialog is closed.
package com.fGrafico.presentacion.dialogos;

import org.eclipse.swt.SWT;

public abstract class Dialogo{
	public static int OPCION = SWT.BORDER;

	public abstract void mostrar();
}
