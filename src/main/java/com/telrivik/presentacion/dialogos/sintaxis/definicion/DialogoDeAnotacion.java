/*
 * Edits the criterion text of an Anotacion taken from the node's graph. The constructor casts the
 * node's graph to Anotacion. cargarHojasDelDialogo builds a single tab holding a multi-line
 * editor, the language and reference-frame bars, help and a message label. extraerInformacion
 * writes the trimmed editor text back and marks the annotation as created. The OK button follows
 * the editor content and stays disabled while it is blank.
 */
package com.telrivik.presentacion.dialogos.sintaxis.definicion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Anotacion;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DialogoDeAnotacion extends DialogoDeMarcoConceptual
{
  
  Anotacion anotacion;

  Text TTexto;
  
  
  public DialogoDeAnotacion(Shell shell, Nodo n,IPizarra folio)
  {
    super(shell, n, folio);
    
    // The cast throws ClassCastException if the node's graph is not an Anotacion.
    anotacion=(Anotacion)n.getGrafo();
  }


  @Override
  protected void cargarHojasDelDialogo()
  {

    Composite hojaDeCodigo=UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
    llenarDialogoDeSentencia(hojaDeCodigo);
    llenarItem(hojaDeCodigo,MarcoDeTrabajoLMC.etiquetas.getString("anotacion"),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeAnotacion.png"));

  }
  

  private void llenarDialogoDeSentencia(Composite padre)
  {
    Composite CAnotacion=UI.ui.crearSeccion(padre,getEtiqueta("Datos"), 1, true)[1];
    
    Group GTexto=UI.ui.crearAgrupacion(CAnotacion, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), MarcoDeTrabajoLMC.etiquetas.getString("Definicion"), 1, false);
    // The editor receives a new buffer built from the criterion's text, not the annotation's own
    // buffer.
    STNombre=crearEditor(GTexto, new StringBuffer(anotacion.getCriterio().toString()),SWT.FLAT | SWT.MULTI |Dialogo.OPCION);

    GridData gd=new GridData(GridData.FILL_HORIZONTAL);
    // The editor gets a fixed 60-pixel height hint, and the layout data stretches it only
    // horizontally.
    gd.heightHint=60;
    STNombre.setLayoutData(gd);
    
    // El botón OK solo se habilita si la anotación no está vacía
    STNombre.addModifyListener(new ModifyListener()
    {
      @Override
      public void modifyText(ModifyEvent evento)
      {
        if (STNombre.getText().trim().isEmpty())
        {
          OK.setEnabled(false);
          setTextoDeForma(FMensaje, MarcoDeTrabajoLMC.etiquetas.getString("Debe_definirse_el_enunciado"));
        }
        else
        {
          OK.setEnabled(true);
          setTextoDeForma(FMensaje, "");
        }
      }
    });  
    
    // The same one-element array hands the editor to both the language bar and the reference-frame
    // bar.
    StyledText[] textos= {STNombre};
    crearBarra(CAnotacion, textos, 1, SWT.CENTER | SWT.PUSH);
    crearLosMarcosDeReferencia(CAnotacion, textos);
    
    crearEscuchaDeFoco(barraDelLenguaje, STNombre);
    crearEscuchaDeFoco(barraDeMarcosDeReferencia, STNombre);
    
    // A new annotation has its text preselected, so the first keystroke replaces it.
    if (!anotacion.isCreado())
    {
      STNombre.selectAll();
    }
    
    // forceFocus returns true only if the editor actually took focus, so each bar is enabled only
    // in that case.
    barraDelLenguaje.setEnabled(STNombre.forceFocus());
    barraDeMarcosDeReferencia.setEnabled(STNombre.forceFocus());
    
    ponerAsitencia(CAnotacion);
    ponerEtiquetaDeMensaje(padre, null);
    
  }


  @Override
  protected void extraerInformacion()
  {
    // Surrounding whitespace is dropped before storing, which matches the blank check that gates
    // OK.
    anotacion.setCriterio(new StringBuffer(STNombre.getText().trim()));
    
    anotacion.setCreado(true);
  }



}
