// Stand-in for the host's base of the dialogs' characteristic lists: the message form and the check that a new entry is neither empty nor already listed.
package com.gui.presentacion.marcoGrafico.partes.pizarrita;

import com.gui.presentacion.marcoGrafico.partes.pizarrita.preferencias.Icono;
import com.librerias.UI;

import fGrafico.IFirmable;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;

public class GCaracteristica{
	protected Form FMensaje;

	public static Form ponerMensaje(Composite padre,String mensaje,Icono[] iconos){
		Form forma = UI.ui.crearForma(padre, mensaje, SWT.FLAT);
		forma.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, false));
		return forma;
	}
	public static void setTextoDeForma(Form forma,String texto){
		if(forma != null && !forma.isDisposed())
			forma.setText(texto);
	}
	/** Keeps the add button off, with the message, while the entry is empty or already in the list. */
	public boolean existeLaCaracteristica(Button agregar,Form mensaje,Combo campo,List caracteristicas,IFirmable caracteristica){
		boolean existe = false;
		for(Object c:caracteristicas)
			existe |= ((IFirmable)c).getTexto().equals(caracteristica.getTexto());
		agregar.setEnabled(!existe && !caracteristica.getTexto().trim().isEmpty());
		setTextoDeForma(mensaje, agregar.isEnabled()?"":getMensaje());
		return existe;
	}
	protected String getMensaje(){
		return "";
	}
}
