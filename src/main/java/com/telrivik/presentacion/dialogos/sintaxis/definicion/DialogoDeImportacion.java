/*
 * Lets the user pick the file an Importacion refers to. The path field cannot be typed in and is
 * filled only from a file chooser limited to .emo and .emm files. The OK button is enabled
 * whenever the field is non-empty. extraerInformacion stores the trimmed path as the criterion and
 * marks the import as created.
 */
package com.telrivik.presentacion.dialogos.sintaxis.definicion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.librerias.UI;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Importacion;
import com.telrivik.presentacion.dialogos.DialogoDeMarcoConceptual;

import fGrafico.IPizarra;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DialogoDeImportacion extends DialogoDeMarcoConceptual
{
  
  /**
   * The node's graph, cast in the constructor, and the object extraerInformacion writes to.
   */
  Importacion importacion;

  Text TImportacion;
  
  Button explorador;
  
  public DialogoDeImportacion(Shell shell, Nodo n,IPizarra folio)
  {
    super(shell, n, folio);
    
    importacion=(Importacion)n.getGrafo();
  }


  @Override
  protected void cargarHojasDelDialogo()
  {

    Composite hojaDeImportacion=UI.ui.crearComposite(hojasDelDialgo, SWT.NONE);
    llenarDialogoDeImportacion(hojaDeImportacion);
    llenarItem(hojaDeImportacion,getEtiqueta("Importacion"),null);

  }
  

  private void llenarDialogoDeImportacion(Composite padre)
  {
    GridLayout gl=new GridLayout(1, true);
    gl.marginTop=2;
    padre.setLayout(gl);
    padre.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
    
    Group Firma=UI.ui.crearAgrupacion(padre, SWT.FLAT, new GridData(GridData.FILL_HORIZONTAL), getEtiqueta("EscogerImportacion"), 1, false);

    Composite Nombre=UI.ui.crearComposite(Firma,SWT.FLAT);
    // Three columns hold the label, the path field and the browse button on one row.
    Nombre.setLayout(new GridLayout(3, false));
    Nombre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    
    UI.ui.crearLabel(Nombre,getEtiqueta("Importacion")+":");
    
    // El campo no es editable: la ruta solo se elige con el explorador
    TImportacion=UI.ui.crearTexto(Nombre, importacion.isCreado() ? importacion.getCriterioPresentable() : "",SWT.FLAT | SWT.MULTI |Dialogo.OPCION);
    TImportacion.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    TImportacion.setEnabled(false);
    
    // A modify event fires only on later changes, so OK's initial state is set here; a new import
    // opens with OK disabled.
    OK.setEnabled(!TImportacion.getText().isEmpty());

    TImportacion.addModifyListener(new ModifyListener()
    {
      
      @Override
      public void modifyText(ModifyEvent evento)
      {
        OK.setEnabled(!TImportacion.getText().isEmpty());
      }
    });
    
    
    explorador=UI.ui.crearBoton(Nombre, getEtiqueta("Explorador"), SWT.FLAT | SWT.PUSH);
    explorador.addListener(SWT.Selection, e ->
    {
      FileDialog dlg = new FileDialog(shell);
      // "." is the process's current working directory, so the chooser opens there.
      dlg.setFilterPath(new File(".").getPath());
      dlg.setText(getEtiqueta("Importacion"));
      dlg.setFilterExtensions(new String[]{"*.emo","*.emm"});
      // open returns null when the user cancels, which leaves the field and the OK state
      // unchanged.
      String file = dlg.open();
      if (file==null)
      {
        return;
      }
      else
        TImportacion.setText(file);
    });
    
  }


  
  @Override
  protected void extraerInformacion()
  {
    // The path is trimmed before being stored as the criterion.
    importacion.setCriterio(new StringBuffer(TImportacion.getText().trim()));
        
    importacion.setCreado(true);
  }


  // El estilo recibido se ignora: el editor siempre es multilínea y sin barra horizontal visible
  @Override
  protected StyledText crearEditor(Composite padre, StringBuffer criterio, int tipo)
  {
    StyledText pizarra=super.crearEditor(padre, criterio, SWT.MULTI | SWT.H_SCROLL |Dialogo.OPCION);
    // Hiding the bar needs it to exist, and it exists because H_SCROLL is always requested above.
    pizarra.getHorizontalBar().setVisible(false);
    return pizarra;
  }

}
