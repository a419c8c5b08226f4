// Stand-in for the host's widget factory of the dialogs: composites with grid layouts, sections, groups, buttons and forms.
package com.librerias;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class UI{
	public static final UI ui = new UI();
	public final FormToolkit ft = new FormToolkit(Display.getDefault());

	public Composite crearComposite(Composite padre,int estilo){
		Composite c = new Composite(padre, estilo);
		c.setLayout(new GridLayout());
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		return c;
	}
	/** The section and its client, which has the given number of grid columns. */
	public Composite[] crearSeccion(Composite padre,String titulo,int columnas,boolean... opciones){
		Section seccion = crearSubSeccion(padre, titulo, Section.TITLE_BAR | Section.EXPANDED, true, true);
		Composite cliente = new Composite(seccion, SWT.NONE);
		cliente.setLayout(new GridLayout(columnas, false));
		seccion.setClient(cliente);
		return new Composite[]{seccion, cliente};
	}
	public Section crearSubSeccion(Composite padre,String titulo,int estilo,boolean llenarHorizontal,boolean llenarVertical){
		Section seccion = new Section(padre, estilo | Section.EXPANDED);
		seccion.setText(titulo);
		seccion.setLayoutData(new GridData(SWT.FILL, SWT.FILL, llenarHorizontal, llenarVertical));
		return seccion;
	}
	public Group crearAgrupacion(Composite padre,int estilo,GridData datos,String titulo,int columnas,boolean iguales){
		Group grupo = new Group(padre, estilo);
		grupo.setText(titulo);
		grupo.setLayoutData(datos);
		grupo.setLayout(new GridLayout(columnas, iguales));
		return grupo;
	}
	public ExpandableComposite crearExpandibleComposite(Composite padre,String titulo,int columnas,boolean expandido){
		ExpandableComposite ec = new ExpandableComposite(padre, SWT.NONE, ExpandableComposite.TWISTIE);
		ec.setText(titulo);
		ec.setExpanded(expandido);
		ec.addExpansionListener(IExpansionListener.expansionStateChangedAdapter(e -> ec.getShell().layout(true, true)));
		return ec;
	}
	public Form crearForma(Composite padre,String titulo,int estilo){
		Form forma = ft.createForm(padre);
		forma.setText(titulo);
		return forma;
	}
	public Button crearBoton(Composite padre,String texto,int estilo){
		Button boton = new Button(padre, estilo);
		boton.setText(texto);
		return boton;
	}
	public Label crearLabel(Composite padre,String texto){
		Label etiqueta = new Label(padre, SWT.NONE);
		etiqueta.setText(texto);
		return etiqueta;
	}
	public Combo crearCombo(Composite padre,int estilo){
		return new Combo(padre, estilo);
	}
	public Text crearTexto(Composite padre,String texto,int estilo){
		Text t = new Text(padre, estilo);
		t.setText(texto);
		return t;
	}
	public void adaptar(Control control){
		ft.adapt(control, false, false);
	}
}
