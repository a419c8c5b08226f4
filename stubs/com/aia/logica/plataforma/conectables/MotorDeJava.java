// Stand-in for the host's Java engine element "Motor de Java": its item in a method's menu makes the method's code from the frames as they stand (the board's own generation) and asks the Hoare view to test it.
package com.aia.logica.plataforma.conectables;

import com.aia.logica.api.IConectable;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.librerias.Preferencias;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class MotorDeJava implements IConectable{
	public void montarItem(Menu menu){
		Object nodo = menu.getData("nodo");
		Pizarra pizarra = (Pizarra)menu.getData("pizarra");
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(Preferencias.isEspanol()?"Probar {P} S {Q}":"Test {P} S {Q}");
		item.addListener(SWT.Selection, e -> {
			pizarra.generarCodigoAlaOperacion();
			pizarra.setNodoDeLaPruebaActual(nodo);
			pizarra.cambiado(144);
		});
	}
}
