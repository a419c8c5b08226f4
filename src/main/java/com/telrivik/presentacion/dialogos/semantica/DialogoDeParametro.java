/*
 * Dialog for adding a parameter to a conceptual method, taken from the owner dialog it is given.
 * Each revision picks an input verifier for the chosen type, enables OK only for a complete, valid
 * entry whose name is not yet a parameter, and shows a status message; the type combo is filled
 * from the method's own type list.
 */
package com.telrivik.presentacion.dialogos.semantica;

import com.componentes.diseno.lmc.verificadores.VerificadorDeEntradaLogica;
import com.componentes.diseno.lmc.verificadores.VerificadorDeEntradaNumerica;
import com.componentes.diseno.lmc.verificadores.VerificadorDeEntradaTextual;
import com.gui.presentacion.marcoGrafico.dialogos.ADialogoDeParametro;
import com.gui.presentacion.marcoGrafico.dialogos.IArgumentable;
import com.gui.presentacion.marcoGrafico.partes.pizarrita.GCaracteristica;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeParametro extends ADialogoDeParametro
{
	
	
	MetodoConceptual metodo;
	
	
	
	public DialogoDeParametro(Shell shell, IArgumentable gArgumentable)
	{
		super(shell, gArgumentable);
		
		// The owner must be a DialogoDeMetodo; any other type makes this cast throw
		// ClassCastException.
		metodo = ((DialogoDeMetodo) gArgumentable).metodo;
	}
	
	
	
	protected void definirElVerificador(String tipo)
	{
		// Resetting first means a type on no list gets no verifier: for example "numero[]" gets
		// the numeric verifier and an unlisted type leaves null.
		verificador = null;
		
		if(tipo.equals("numero") || tipo.equals("numero[]") || tipo.equals("numero[][]") ||
			tipo.equals("number") || tipo.equals("number[]") || tipo.equals("number[][]"))
				verificador = new VerificadorDeEntradaNumerica();
		else if(tipo.equals("logico") || tipo.equals("logic"))
			verificador = new VerificadorDeEntradaLogica();
		
		if(tipo.equals("texto") || tipo.equals("texto[]") || tipo.equals("texto[][]") ||
			tipo.equals("text") || tipo.equals("text[]") || tipo.equals("text[][]"))
				verificador = new VerificadorDeEntradaTextual();
	}
		
	
	
	protected void revizarAdicion()
	{
		// The verifier is replaced on each revision, so a change of type in the combo takes effect
		// at the next check.
		definirElVerificador(CTipo.getText());
		verificarAdicionDeLaCaracteristica();
		emitirMensaje();
	}
	
	
	
	protected void emitirMensaje()
	{
		if(estaVacio())
			GCaracteristica.setTextoDeForma(FMArgumento, getEtiqueta("Introduzca_caracteristicas"));
		else if(estaLleno())
		{
			// A duplicate name is reported before the value's validity is judged.
			if(metodo.existeElParametro(TNombre.getText()))
				setTextoDeForma(FMArgumento, getEtiqueta("Argumento_ya_existe"));
			else
				setTextoDeForma(FMArgumento, getEtiqueta(!esValidoElValor() ? "Valor_no_valido" : "Argumento_completado"));
		}
		else
		{
			if(metodo.existeElParametro(TNombre.getText()))
				setTextoDeForma(FMArgumento, getEtiqueta("Argumento_ya_existe"));
			else setTextoDeForma(FMArgumento, getEtiqueta("Complete_caracteristicas"));
		}
	}
	
	
	
	void verificarAdicionDeLaCaracteristica()
	{
		OK.setEnabled(!metodo.existeElParametro(TNombre.getText()) && estaLleno() && esValidoElValor());
	}
	
	
	
	protected void llenarComboConTipoDeDato(CCombo camboDeTipoDeDato, boolean conVacio)
	{
		if(camboDeTipoDeDato != null )
		{
			// Item 0 is selected after filling; a null combo is skipped.
			camboDeTipoDeDato.setItems(metodo.getTipos(conVacio));
			camboDeTipoDeDato.select(0);
		}
	}
	
	
	
	protected String getEtiqueta(String cad) { return MarcoDeTrabajoLMC.etiquetas.getString(cad); }



}
