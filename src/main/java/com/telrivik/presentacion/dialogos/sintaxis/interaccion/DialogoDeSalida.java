/*
 * Builds the dialog for an output block: an expression editor, a check button for the block's
 * enter flag, and two radio buttons choosing console or dialog. The widgets are filled from the
 * block, and the OK button tracks whether the expression is blank. extraerInformacion writes the
 * expression, the flag, the creation mark and a type code back. Code 1 selects console; any other
 * stored value shows dialog, and saving writes 2 for it.
 */
package com.telrivik.presentacion.dialogos.sintaxis.interaccion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.ITipoDeEnunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.Salida;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeSalida extends DialogoDeMarcoConceptual {

	Salida salida;
	ITipoDeEnunciado tipo;
	Button BEnter;
	Button botonConsola; 
	Button botonDialogo;
		
	public DialogoDeSalida(Shell shell, Nodo nodo, IPizarra pizarra) {
		super(shell, nodo, pizarra);
		salida = (Salida) nodo.getGrafo();
	}

	@Override
	protected void cargarHojasDelDialogo() {
		Composite hojaDeCodigo = UI.ui.crearComposite(hojasDelDialgo, SWT.NULL);

		llenarDialogoDeSentencia(hojaDeCodigo);

		llenarItem(hojaDeCodigo, MarcoDeTrabajoLMC.etiquetas.getString("salida"),
		 		MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeSalida.png"));
	}

	private void llenarDialogoDeSentencia(Composite contenedor) {
			
		Composite CDefinicion = UI.ui.crearSeccion(contenedor, getEtiqueta("Datos"), 1, true)[1];

		Group GDefinicion = UI.ui.crearAgrupacion(CDefinicion, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL),
				getEtiqueta("Definicion"), 1, false);

		Composite c = UI.ui.crearComposite(GDefinicion, SWT.FLAT);
		c.setLayout(new GridLayout(2, false));
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		STNombre = crearEditor(c, new StringBuffer(""), SWT.FLAT | Dialogo.OPCION);
		STNombre.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		BEnter = UI.ui.crearBoton(c, "", SWT.CHECK);
		BEnter.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/generales/enter.png"));
		BEnter.setSelection(salida.getEnter());
				

		// The text is set before the modify listener is attached, so filling in the stored
		// expression does not run the OK check.
		STNombre.setText(salida.getCriterio().toString());
		
		STNombre.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				// Whitespace-only text counts as empty: OK is disabled and a message asks for an
				// output to be defined.
				if (STNombre.getText().trim().isEmpty()) {
					
					OK.setEnabled(false);
					setTextoDeForma(FMensaje, getEtiqueta("Debe_definirse_una_salida"));
				} else {
					OK.setEnabled(true);
					setTextoDeForma(FMensaje, "");
				}
			}
		});
		c = UI.ui.crearComposite(GDefinicion, SWT.FLAT);
		c.setLayout(new GridLayout(2, true));
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		botonConsola = UI.ui.crearBoton(c, MarcoDeTrabajoLMC.etiquetas.getString("consola"), SWT.RADIO);
		botonDialogo = UI.ui.crearBoton(c, MarcoDeTrabajoLMC.etiquetas.getString("dialogo"), SWT.RADIO);
		botonDialogo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Only code 1 means console; any other value, including 0, selects dialog.
		if (salida.getTipo() == 1)
			botonConsola.setSelection(true);
		else 
			botonDialogo.setSelection(true);
		
		StyledText[] textos = { STNombre };
		
		// crearBarra assigns barraDelLenguaje, which the focus listener and setEnabled calls below
		// depend on.
		crearBarra(CDefinicion, textos, 1, SWT.CENTER | SWT.PUSH);
		
		crearLosMarcosDeReferencia(CDefinicion, textos);
		crearEscuchaDeFoco(barraDelLenguaje, STNombre);
		
		barraDelLenguaje.setEnabled(STNombre.forceFocus());
		// The reference-frame bar may not exist, so its focus listener and enabled state are set
		// only when it is present.
		if (barraDeMarcosDeReferencia != null) {
			crearEscuchaDeFoco(barraDeMarcosDeReferencia, STNombre);
			barraDeMarcosDeReferencia.setEnabled(STNombre.forceFocus());		
		}	
		ponerAsitencia(CDefinicion);
		ponerEtiquetaDeMensaje(contenedor, null);
	}

	@Override
	protected void extraerInformacion() {
		// The expression is stored trimmed, as a new buffer built from the editor text.
		salida.setCriterio(new StringBuffer(STNombre.getText().trim()));
		salida.setEnter(BEnter.getSelection());
		salida.setCreado(true);
		// The saved code depends only on the console button: 1 when it is selected, otherwise 2.
		salida.setTipo(botonConsola.getSelection() ? 1 : 2);
		
	}
}
