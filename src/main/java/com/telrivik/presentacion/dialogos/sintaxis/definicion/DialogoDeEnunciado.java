/*
 * Edits an Enunciado through two controls: its criterion text and its kind, chosen with a
 * Sentencia or Retorno radio button. The kind starts as the statement's current ITipoDeEnunciado
 * and is replaced by the data of the radio button the user selects. extraerInformacion stores the
 * trimmed text and that kind and marks the statement as created. When the containing
 * MetodoConceptual has no return value, a Retorno statement's criterion is fixed to the "retorno"
 * label and the editor is disabled. crearBotones applies this rule when the dialog opens, and the
 * radio listener applies it on each selection.
 */
package com.telrivik.presentacion.dialogos.sintaxis.definicion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Enunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.ITipoDeEnunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.Retorno;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.Sentencia;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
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
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class DialogoDeEnunciado extends DialogoDeMarcoConceptual
{
  
  Enunciado enunciado;

  /**
   * Holds the kind that extraerInformacion will store, and is updated only by the radio listener.
   */
  ITipoDeEnunciado tipo;
  
  
  public DialogoDeEnunciado(Shell shell, Nodo n,IPizarra folio)
  {
    super(shell, n, folio);
    
    enunciado=(Enunciado)n.getGrafo();
    tipo=enunciado.getIenunciado();
    
  }


  @Override
  protected void cargarHojasDelDialogo()
  {

    Composite hojaDeCodigo=UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
    llenarDialogoDeSentencia(hojaDeCodigo);
    llenarItem(hojaDeCodigo,MarcoDeTrabajoLMC.etiquetas.getString("enunciado"),MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/tabs/especificacionDeEnunciado.png"));

  }
  

  /**
   * Builds the two radio buttons, wires their listener and preselects the one matching the
   * statement's current kind.
   */
  private void crearBotones(Composite padre)
  {
    
    Composite Direccion=UI.ui.crearComposite(padre,SWT.FLAT);
    Direccion.setLayout(new GridLayout(3, true));
    Direccion.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    
    final Button botonSentencia=UI.ui.crearBoton(Direccion,MarcoDeTrabajoLMC.etiquetas.getString("sentencia"), SWT.RADIO);
    // Each radio button carries a fresh instance of its kind as widget data, and the listener
    // reads it back.
    botonSentencia.setData(new Sentencia());
    final Button botonRetorno=UI.ui.crearBoton(Direccion,MarcoDeTrabajoLMC.etiquetas.getString("retorno"), SWT.RADIO);
    botonRetorno.setData(new Retorno());
    botonRetorno.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // Cada botón guarda su tipo de enunciado; si el método no tiene retorno, el texto queda fijo
    Listener listener = e ->
    {
      tipo=(ITipoDeEnunciado) e.widget.getData();
      // The editor is re-enabled first, so switching from a locked Retorno back to Sentencia
      // unlocks it.
      STNombre.setEnabled(true);
      // For Retorno, the text becomes the fixed label when the method returns nothing, otherwise
      // it is cleared. For Sentencia, the text is replaced by the first criterion of that kind, if
      // it has any.
      if (e.widget == botonRetorno)
      {
        // The cast throws ClassCastException if the container is not a MetodoConceptual.
        if (!((MetodoConceptual) enunciado.getMetodoConceptualContenedor()).tieneRetorno())
        {
          STNombre.setText(MarcoDeTrabajoLMC.etiquetas.getString("retorno"));
          STNombre.setEnabled(false);
        }
        else
          STNombre.setText("");
      }
      else
        if (tipo.getCriterios() != null && !tipo.getCriterios().isEmpty())
          STNombre.setText(tipo.getCriterios().get(0));
    };
    botonSentencia.addListener(SWT.Selection, listener);
    botonRetorno.addListener(SWT.Selection, listener);
    
    // The kind is matched by simple class name, so only classes named exactly Retorno or Sentencia
    // preselect a button.
    if (enunciado.getIenunciado().getClass().getSimpleName().equals("Retorno"))
    { 
      if (((MetodoConceptual) enunciado.getMetodoConceptualContenedor()).tieneRetorno())
      {
        String cad=MarcoDeTrabajoLMC.etiquetas.getString("retorno");
        // When the method does return a value, a criterion still equal to the placeholder label is
        // cleared in the model and in the editor, so it is not kept as the expression.
        if (cad.equals(enunciado.getCriterio().toString()))
        {
          enunciado.setCriterio(new StringBuffer(""));
          STNombre.setText("");
        }
        STNombre.setEnabled(true);
      }
      else
      {
        // Only the model's criterion is set to the label here, and the editor is disabled so the
        // user cannot change it.
        enunciado.setCriterio(new StringBuffer(MarcoDeTrabajoLMC.etiquetas.getString("retorno")));
        STNombre.setEnabled(false);
      }
      // In SWT, setSelection does not send a Selection event, so the listener does not run and
      // tipo keeps the constructor's value.
      botonRetorno.setSelection(true);
    }
    else
    {
      if (enunciado.getIenunciado().getClass().getSimpleName().equals("Sentencia"))
        botonSentencia.setSelection(true);
    }
  }
  


  private void llenarDialogoDeSentencia(Composite padre)
  {
    Composite CEnunciado=UI.ui.crearSeccion(padre,getEtiqueta("Datos"), 1, true)[1];

    Group GTexto=UI.ui.crearAgrupacion(CEnunciado, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), MarcoDeTrabajoLMC.etiquetas.getString("Definicion"), 1, false);
    // The style passed here is replaced inside the overridden crearEditor below.
    STNombre=crearEditor(GTexto, enunciado.getCriterio(),SWT.MULTI |Dialogo.OPCION);
    // Fills the width, aligns to the top and does not grab extra vertical space.
    STNombre.setLayoutData(new GridData(SWT.FILL,SWT.BEGINNING,true,false));
    
    // El botón OK solo se habilita si el enunciado no está vacío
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
    
    // The radio buttons are created after the modify listener, so text changes made by
    // crearBotones already update OK and the message.
    crearBotones(GTexto);
    
    StyledText[] textos= {STNombre};
    crearBarra(CEnunciado, textos, 1, SWT.CENTER | SWT.PUSH);
    crearLosMarcosDeReferencia(CEnunciado, textos);
    if(barraDeMarcosDeReferencia != null)
      barraDeMarcosDeReferencia.setEnabled(STNombre.isFocusControl());
    
    crearEscuchaDeFoco(barraDelLenguaje, STNombre);
    crearEscuchaDeFoco(barraDeMarcosDeReferencia, STNombre);
    
    // A new statement has its text preselected, so typing replaces it.
    if (!enunciado.isCreado())
    {
      STNombre.selectAll();
    }
    
    // Each bar is enabled only if forceFocus reports that the editor took focus.
    barraDelLenguaje.setEnabled(STNombre.forceFocus());
    barraDeMarcosDeReferencia.setEnabled(STNombre.forceFocus());
    
    ponerAsitencia(CEnunciado);
    ponerEtiquetaDeMensaje(padre, null);
  }


  @Override
  protected void extraerInformacion()
  {
    // If no radio button was clicked, tipo is still the kind read in the constructor, so the
    // stored kind is unchanged.
    enunciado.setCriterio(new StringBuffer(STNombre.getText().trim()));
    enunciado.setIenunciado(tipo);
    
    enunciado.setCreado(true);
  }


  // El estilo recibido se ignora: el editor siempre es multilínea y sin barra horizontal visible
  @Override
  protected StyledText crearEditor(Composite padre, StringBuffer criterio, int tipo)
  {
    StyledText pizarra=super.crearEditor(padre, criterio, SWT.MULTI | SWT.H_SCROLL |Dialogo.OPCION);
    // SWT creates a horizontal scroll bar only when H_SCROLL is in the style, so requesting it is
    // what makes getHorizontalBar non-null here.
    pizarra.getHorizontalBar().setVisible(false);
    return pizarra;
  }

}
