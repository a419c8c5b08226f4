/*
 * Builds the dialog page for a Comprobacion node, which is taken from the graph of the principal
 * node. A single section holds a read-only editor showing the node's criterion and a small image
 * button that puts an explanation into the assistance area. The tab label comes from the runtime
 * class name. Accepting the dialog only marks the node as created; nothing typed is read back.
 */
package com.telrivik.presentacion.dialogos.sintaxis;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Comprobacion;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeComprobacion extends DialogoDeMarcoConceptual 
{	Comprobacion comprobacion;
	Button boton;
	protected CCombo CActualizacion;
	Button BAfirmacion;
	
	public DialogoDeComprobacion(Shell shell, Nodo principal,IPizarra pizarra)
	{	super(shell,principal,pizarra);
		// The cast requires the principal node's graph to be a Comprobacion; any other type throws
		// ClassCastException while the dialog is being built.
		comprobacion=(Comprobacion)principal.getGrafo();
	}
	/**
	 * Keeps the simple class name in lower case, e.g. a class x.y.Comprobacion gives
	 * "comprobacion"; for a name with no dot lastIndexOf returns -1, so the +1 keeps the whole
	 * name.
	 */
	private String definirTipoDePregunta()
	{	String cad=comprobacion.getClass().getName();
		cad=cad.substring(cad.lastIndexOf(".")+1);
		return cad.toLowerCase();
	}
	/** @detalles Cargar la hoja del layout.
	 */
	@Override
	protected void cargarHojasDelDialogo()
	{	Composite Sintaxis=UI.ui.crearComposite(hojasDelDialgo,SWT.NONE);
		// The section is filled before llenarItem registers the composite as a tab with its label
		// and image.
		llenarDialogoDePregunta(Sintaxis);
		llenarItem(Sintaxis,definirTipoDePregunta(),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeComprobacion.png"));
	}
	/** @detalles Crear un cuadro de edicion con el texto actual.
	 */
	@Override
	protected StyledText crearEditor(Group padre,StringBuffer cod,int estilo)
	{	return super.crearEditor(padre,cod,SWT.FLAT|Dialogo.OPCION);
	}
	/**
	 * The button has no text and is pinned to 18 by 18 pixels through its GridData hints, so only
	 * its image shows.
	 */
	private Button crearUnBonton(Composite c,int simbolo)
	{		Button boton=UI.ui.crearBoton(c,"",simbolo);
			GridData gd=new GridData();
			gd.heightHint=18; 
			gd.widthHint=18;
			boton.setLayoutData(gd);
			return boton;
	}
	private void armarBotonDeAfirmacion(Group criterio)
	{	BAfirmacion=crearUnBonton(criterio,SWT.FLAT | 0x200000);
		BAfirmacion.setImage(MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/marcos/operandos/afirmacion.png"));
		BAfirmacion.setToolTipText(getTooltip("asistencia_de_elaboracion"));
		// The text is set on mouse down, not on a completed click.
		BAfirmacion.addMouseListener(new MouseAdapter()
		{	@Override
			public void mouseDown(MouseEvent e) 
			{	setTextoDeAsistencia("explicando la comprobacion");
			}						
		});
	}
	/** @detalles Crear los objetos correspondientes al punto de contacto.
	 */
	private void llenarDialogoDePregunta(Composite padre)
	{	Composite CComprobacion=UI.ui.crearSeccion(padre,getEtiqueta("Elaboracion"),1,true)[1]; //elaboracion
			Group GTexto=UI.ui.crearAgrupacion(CComprobacion,SWT.FLAT,new GridData(GridData.FILL_HORIZONTAL),getEtiqueta("Captura"),2,false); //captura
			STNombre=crearEditor(GTexto,comprobacion.getCriterio(),SWT.FLAT | SWT.MULTI);
			// Disabled, so the criterion is visible but cannot be edited here, which matches
			// extraerInformacion reading nothing from it.
			STNombre.setEnabled(false);
			armarBotonDeAfirmacion(GTexto);
		ponerAsitencia(CComprobacion);	
		ponerEtiquetaDeMensaje(padre,null);
	}
	/** @detalles Extraer informacion del cuadro de dialogo: marca la comprobacion como creada.
	 */ 
	protected void extraerInformacion()
	{	comprobacion.setCreado(true);
	}

}
