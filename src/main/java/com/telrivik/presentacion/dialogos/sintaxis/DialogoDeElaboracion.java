/*
 * Builds the dialog page for an Elaboracion node: a combo for its criterion, radio buttons for its
 * symbolic or logical category, a check box for physical grouping and a help button. The combo's
 * option list depends on whether the node is a Premisa, Operacion, Conclusion or Caso and on its
 * category, and it is reloaded whenever the category radio changes. Listeners keep OK disabled
 * while the combo text is blank, turn typed text to upper case for the three kinds with fixed
 * lists, and choose the addition rule from the selected option. The category is written to the
 * node as soon as it changes, while the criterion, rule and grouping are written only in
 * extraerInformacion.
 */
package com.telrivik.presentacion.dialogos.sintaxis;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Operacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Premisa;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.logica.core.reglas.semantica.ReglaSemantica;
import com.telrivik.logica.core.reglas.semantica.indagacion.selectiva.ReglaDeSeleccion;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeElaboracion extends DialogoDeMarcoConceptual 
{	Elaboracion elaboracion;  
	AReglaDeAdicion reglaDeAdicion;
	Elaboracion.CATEGORIA categoria;
	Button botonAgrupacionFisica;
	Button BAfirmacion;
	public DialogoDeElaboracion(Shell shell, Nodo principal,IPizarra pizarra)
	{	super(shell,principal,pizarra);
		elaboracion=(Elaboracion)principal.getGrafo();
		// Starts from the rule the body already holds, so if the user never selects from the list,
		// extraerInformacion writes that same rule back.
		reglaDeAdicion=elaboracion.getCuerpo().getReglaDeAdicion();
	}
	/** @detalles Cargar la hoja del layout.
	 */
	protected void cargarHojasDelDialogo()
	{	Composite Sintaxis=UI.ui.crearComposite(hojasDelDialgo,SWT.NONE);
			llenarDialogoDeConclusion(Sintaxis);
		llenarItem(Sintaxis,marco.getNombre(),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeElaboracion.png"));
	}
    /**@detalles: crear un combo con las opciones de la elaboracion. 
     */
    private Combo armarCombo(Composite padre,String cod,int estilo)
    {   Combo combo=UI.ui.crearCombo(padre,estilo|Dialogo.OPCION);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return cargarCombo(combo,cod);
    }
	/**
	 * Translates each key in place, overwriting the array it is given, and returns that same
	 * array.
	 */
	private String[] getEtiquetas(String[] etiquetas)
	{	for(int i=0;i<etiquetas.length;i++)etiquetas[i]=getEtiqueta(etiquetas[i]);
		return etiquetas;
	}
	
	/**
	 * Chooses option keys by concrete type and isLogica, e.g. a logical Operacion gets
	 * IMPLICACION, XOR, Y, O, NO, each translated through getEtiqueta. Called at creation and
	 * again on each category change, so it works on a combo that may already hold items.
	 */
	private Combo cargarCombo(Combo combo,String cod)
	{	String [] items=null;
		if(elaboracion instanceof com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Premisa)
		{	if(elaboracion.isLogica())
				items=getEtiquetas(new String[]{"PREMISA"
											   ,"VERDADERO"
											   ,"FALSO"
											   ,"INDEFINIDO"
											   ,"SOBREDEFINIDO"
											   ,"POLIDEFINIDO"}
										 );
			else items=getEtiquetas(new String[]{"CAUSA"
											,"ANTECEDENTE"
											,"VARIABLES"
											,"OBSERVACION"
											,"ENTRADAS"
											,"PROBLEMA"
											,"DEFINICION"
											,"TRAMA"
											,"PREMISA"
											,"HIPOTESIS"
											,"FUNDAMENTAL"
										   }
								   );
		}
		else if(elaboracion instanceof com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Operacion)
		{	if(elaboracion.isLogica())
				items=getEtiquetas(new String[]{"IMPLICACION"
											,"XOR"
											,"Y"
											,"O"
											,"NO"
										   }
								   );
			else items=getEtiquetas(new String[]{"EXPERIMENTO"
											,"PROCESO"
											,"ALGORITMO"
											,"NUDO"
											,"MODIFICACION"
											,"CONSULTA"
										   }
								   );			
		}
		else if(elaboracion instanceof com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion)
		{	if(elaboracion.isLogica())
				items=getEtiquetas(new String[]{"CONCLUSION"
											,"VERDADERO"
											,"FALSO"
											,"INDEFINIDO"
											,"SOBREDEFINIDO"
											,"POLIDEFINIDO"
										   }
								   );
			else items=getEtiquetas(new String[]{"EFECTO"
		   									,"CONSECUENTE"
											,"RESULTADO"
											,"SALIDA"
		   									,"SELECCION"
											,"SOLUCION"
										    ,"DESENLACE"
										    ,"CONCLUSION"
										    ,"CONSECUENCIA"
		   									,"TESIS"
		   									,"AUXILIAR"
		   									,"NUMERICO"
		   									}
								   );	
		}
		else if(elaboracion instanceof Caso)
				{	if(Caso.numeroDeCaso>0)
					{	items=new String[Caso.numeroDeCaso];
					    // Options are the case numbers as strings, e.g. numeroDeCaso 3 gives "1",
					    // "2", "3"; with zero, or a type no branch matches, items stays null and
					    // the current items are kept.
					    for(int i=0;i<Caso.numeroDeCaso;i++)items[i]=(i+1)+"";
				    }
				}
		if(items!=null)combo.setItems(items);
		// At most three rows show in the drop-down; setText puts back the current criterion, which
		// need not be one of the options.
		combo.setVisibleItemCount(3);
		combo.setText(cod);
		return combo;
	}
	private Button crearUnBonton(Composite c,int simbolo)
	{		Button boton=UI.ui.crearBoton(c,"",simbolo);
	GridData gd=new GridData();
	gd.heightHint=18; 
	gd.widthHint=18;
	boton.setLayoutData(gd);
	return boton;
	}
	private void armarBotonDeAfirmacion(Composite criterio)
	{	BAfirmacion=crearUnBonton(criterio,SWT.FLAT | 0x200000);
		BAfirmacion.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/operandos/afirmacion.png"));
		BAfirmacion.setToolTipText(getTooltip("asistencia_de_elaboracion"));
		BAfirmacion.addMouseListener(new MouseAdapter()
		{	@Override
			public void mouseDown(MouseEvent e) 
			{	setTextoDeAsistencia("explicando la elaboracion");
			}						
		});
	}
	/** @detalles Crear los objetos correspondientes al punto de contacto.
	 */
	private void llenarDialogoDeConclusion(Composite padre)
	{	final Composite CElaboracion=UI.ui.crearSeccion(padre,getEtiqueta("Elaboracion"),1,true)[1]; //elaboracion
	  		final Composite CData=UI.ui.crearAgrupacion(CElaboracion,SWT.FLAT,new GridData(GridData.FILL_HORIZONTAL),getEtiqueta("Datos"),2,false);
	  			CNombre=armarCombo(CData,elaboracion.getCriterio().toString(),(elaboracion instanceof Caso) ? SWT.FLAT | SWT.MULTI : SWT.FLAT | SWT.MULTI);
	  			armarBotonDeAfirmacion(CData);
			CNombre.addSelectionListener(new SelectionAdapter()
			{	@Override
				public void widgetSelected(SelectionEvent e)
				{	final String nombre=CNombre.getText().trim();
					// The comparison is on the displayed, translated text after trimming:
					// "NUMERIC" or "NUMERICO" choose a ReglaDeSeleccion, any other selection a
					// ReglaSemantica. Only picking from the list fires this; typing does not
					// change the rule.
					if(nombre.equals("NUMERIC")||nombre.equals("NUMERICO"))reglaDeAdicion=new ReglaDeSeleccion();
					else reglaDeAdicion=new ReglaSemantica();
				}
			});
	  		
			// The verify listener swaps the inserted text for its upper-case form before it
			// reaches the combo; Caso is left out, since its options are digits.
			if(elaboracion instanceof Conclusion ||elaboracion instanceof Operacion||elaboracion instanceof Premisa)
			CNombre.addVerifyListener( 
						new VerifyListener() 
						{ 	public void verifyText(VerifyEvent e)
							{	e.text=e.text.toUpperCase();
							}
						}
					);
			// Fires on every text change, including the setText in cargarCombo, so a blank
			// criterion disables OK and shows the message at once.
			CNombre.addModifyListener(new ModifyListener()
			{	@Override
				public void modifyText(ModifyEvent e)
				{	if(CNombre.getText().trim().isEmpty())
					{	OK.setEnabled(false);
						setTextoDeForma(FMensaje, getEtiqueta("Debe_definirse_una_elaboracion")); 
					}
					else
					{	OK.setEnabled(true);
						setTextoDeForma(FMensaje, "");	
					}
				}
			});

	  			// The category is read once here only to set the initial radio state; afterwards
	  			// the radio listeners keep it in step.
	  			categoria=elaboracion.getCategoria();
	  			final Composite CCategoria=UI.ui.crearComposite(CData,SWT.FLAT);
	  			CCategoria.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false,2,1));
	  			GridLayout gl= new GridLayout(2,false);
	  			gl.marginHeight=0;
	  			CCategoria.setLayout(gl);
		  UI.ui.crearLabel(CCategoria, getEtiqueta("Categoria")+" : ");
		  			final Composite Categoria=UI.ui.crearComposite(CCategoria,SWT.FLAT);
		  			Categoria.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  			gl= new GridLayout(2,false);
		  			gl.marginHeight=0;
		  			Categoria.setLayout(gl);
		  		Composite Subcategoria=UI.ui.crearComposite(Categoria,SWT.FLAT);
		  		    Subcategoria.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			  		gl= new GridLayout(2,true);
					gl.marginHeight=0;
					Subcategoria.setLayout(gl);
					
		  		Button botonSimbolica=UI.ui.crearBoton(Subcategoria,getEtiqueta("simbolica"),SWT.FLAT | SWT.RADIO);
		  			// The category is written to the elaboracion immediately, before OK, and the
		  			// option list is reloaded to match it. SWT also sends the event to the radio
		  			// being deselected, so only the selected one acts.
		  			botonSimbolica.addListener(SWT.Selection,e->{if(!botonSimbolica.getSelection())return;elaboracion.setCategoria(categoria=Elaboracion.CATEGORIA.SIMBOLICA);cargarCombo(CNombre,elaboracion.getCriterio().toString());});
		  			// setSelection sends no Selection event, so setting the initial state neither
		  			// writes the category back nor reloads the list.
		  			botonSimbolica.setSelection(categoria==Elaboracion.CATEGORIA.SIMBOLICA);
		  		Button botonLogica=UI.ui.crearBoton(Subcategoria,getEtiqueta("logica"),SWT.FLAT | SWT.RADIO);
		  			botonLogica.addListener(SWT.Selection,e->{if(!botonLogica.getSelection())return;elaboracion.setCategoria(categoria=Elaboracion.CATEGORIA.LOGICA);cargarCombo(CNombre,elaboracion.getCriterio().toString()); });
		  			botonLogica.setSelection(categoria==Elaboracion.CATEGORIA.LOGICA);
		  			botonLogica.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  		 // Starts from the node's grouping; its state is read only when the dialog is
		  		 // accepted.
		  		 botonAgrupacionFisica=UI.ui.crearBoton(Categoria,getEtiqueta("agrupacionfisica"),SWT.FLAT | SWT.CHECK); 
			  			botonAgrupacionFisica.setSelection(elaboracion.isAgrupacionFisica());
	 ponerAsitencia(CElaboracion);	
	 ponerEtiquetaDeMensaje(padre,null);
	}	
	
	/** @detalles Extraer informacion del cuadro de dialogo: el criterio, la regla de adicion y la agrupacion.
	 */ 
	@SuppressWarnings("unused")
	@Override
	protected void extraerInformacion()
	{
		// The combo text is stored as is, so a value typed outside the list is accepted as long as
		// it is not blank.
		elaboracion.setCriterio(new StringBuffer(CNombre.getText()));
		// Stores the rule last chosen by the selection listener, or the one the body started with.
		elaboracion.getCuerpo().setReglaDeAdicion(reglaDeAdicion);
		elaboracion.setCreado(true);
		Iterator<Nodo> i=pizarra.getNodos().iterator();
		while(i.hasNext())
		{	Nodo nodo=i.next();
			boolean metodoMentalActivado=nodo.getGrafo() instanceof MetodoConceptual; 
		}	
		// A checked box stores FISICA and an unchecked one LOGICA.
		elaboracion.setAgrupacion(botonAgrupacionFisica.getSelection()?Elaboracion.AGRUPACION.FISICA:Elaboracion.AGRUPACION.LOGICA);
	} 
}
