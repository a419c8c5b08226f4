/*
 * Parameter table whose rows each get a delete label. Double-clicking the label removes that row's
 * entry, re-runs the owner's existence check, then clears the row's items, in that order.
 */
package com.telrivik.presentacion.dialogos.semantica;

import com.gui.presentacion.marcoGrafico.dialogos.AGParametro;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class GParametro extends AGParametro
{


	protected void crearComandoDeBorrado(final List caracteristicas, final Table tabla, final TableItem ti, int pos)
	{
		final Label lb = new Label(tabla, SWT.FLAT | SWT.PUSH);
		// The label is stored on the row under "LabelDeBorrar", so it can be reached from the item
		// later.
		ti.setData("LabelDeBorrar", lb);
		lb.setAlignment(SWT.LEFT);
		setearEtiqueta(lb, 
			getEtiqueta("Borrar"), 
			"AIA_GaleriaGrafica_GUI/comandos/borrarCaracteristica.png",
			new MouseAdapter()
				{		
					public void mouseDoubleClick(MouseEvent arg0)
					{
						removerCaracteristicaBorrable( caracteristicas, tabla, ti );
						argumentable.existeLaCaracteristica();
						borrarItems(ti);	
					}
				});
		
		crearEditor(tabla, ti, lb, pos);
	}


}
