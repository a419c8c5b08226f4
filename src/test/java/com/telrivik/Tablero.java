package com.telrivik;

import com.aia.MarcoIngenierilArtistico;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.MarcoDeTrabajo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/** Drives the program as a user does: the window, the palette, clicks on the whiteboard and the dialogs they open. */
public class Tablero{
	public final Shell shell;
	public final Pizarra pizarra;

	public Tablero(String editor,Path archivo) throws Exception{
		shell = MarcoIngenierilArtistico.abrir(new String[]{editor, archivo.toString()});
		MarcoDeTrabajo ultimo = null;
		for(MarcoDeTrabajo mt:MarcoDeTrabajo.getListaMarcoDeTrabajos())
			ultimo = mt;
		pizarra = ultimo.getMarcoGrafico().getPizarra();
		esperar();
	}
	/** Presses the palette button with this caption. */
	public void pulsar(String texto){
		for(ExpandItem grupo:buscar(shell, ExpandBar.class).get(0).getItems())
			for(ToolBar barra:buscar(grupo.getControl(), ToolBar.class))
				for(ToolItem item:barra.getItems())
					if(item.getText().equals(texto)){
						item.setSelection(true);
						item.notifyListeners(SWT.Selection, new Event());
						return;
					}
		throw new IllegalArgumentException(texto);
	}
	/** Creates a Proceso with its palette button where clicked, accepts its dialog and returns it. */
	public MetodoConceptual proceso(int x,int y){
		aceptarElProximo();
		pulsar("proceso");
		clic(x, y);
		return (MetodoConceptual)nodos().get(nodos().size() - 1).getGrafo();
	}
	/** Presses the generate-code button of the editor's command bar; returns the text of the notice it shows, which is closed. */
	public String guardar(){
		String[] aviso = {null};
		alAbrirse(s -> {
			aviso[0] = buscar(s, Label.class).get(0).getText();
			aceptar(s);
		});
		for(ToolBar barra:buscar(shell, ToolBar.class))
			for(ToolItem item:barra.getItems())
				if(MarcoDeTrabajoLMC.tooltips.getString("guardar").equals(item.getToolTipText()))
					item.notifyListeners(SWT.Selection, new Event());
		esperar();
		return aviso[0];
	}
	/** Moves the pointer to (x, y), lets the board paint, then presses and releases the given button there. */
	public void clic(int x,int y,int boton){
		presionar(x, y, boton);
		raton(SWT.MouseUp, x, y, boton);
	}
	/** Moves to (x, y) and presses the button there, without releasing it. */
	public void presionar(int x,int y,int boton){
		mover(x, y);
		raton(SWT.MouseDown, x, y, boton);
	}
	public void clic(int x,int y){
		clic(x, y, 1);
	}
	public void dobleClic(int x,int y){
		clic(x, y);
		raton(SWT.MouseDown, x, y, 1);
		raton(SWT.MouseDoubleClick, x, y, 1);
		raton(SWT.MouseUp, x, y, 1);
	}
	/** The pointer rests at (x, y): moved there twice, as the frames lay out what they show under it on each paint. */
	public void mover(int x,int y){
		raton(SWT.MouseMove, x, y, 0);
		raton(SWT.MouseMove, x, y, 0);
	}
	public void raton(int tipo,int x,int y,int boton){
		Event e = new Event();
		e.x = x;
		e.y = y;
		e.button = boton;
		pizarra.canvas.notifyListeners(tipo, e);
		esperar();
	}
	public void tecla(int codigo){
		Event e = new Event();
		e.keyCode = codigo;
		pizarra.canvas.notifyListeners(SWT.KeyDown, e);
		esperar();
	}
	/** Runs pending events and paints the board (on an image, so the frames lay out now, whatever the screen does). */
	public void esperar(){
		while(Display.getDefault().readAndDispatch());
		Image imagen = new Image(Display.getDefault(), 1600, 1200);
		Event e = new Event();
		e.gc = new GC(imagen);
		pizarra.canvas.notifyListeners(SWT.Paint, e);
		e.gc.dispose();
		imagen.dispose();
	}
	public List<Nodo> nodos(){
		return pizarra.getNodos();
	}
	/** The next dialog that opens gets this done to it (its shell is passed), inside the dialog's own loop. */
	public static void alAbrirse(Consumer<Shell> accion){
		Display d = Display.getDefault();
		Shell[] antes = d.getShells();
		d.timerExec(50, new Runnable(){
			int intentos = 40;
			public void run(){
				for(Shell s:d.getShells())
					if(s.isVisible() && s.getParent() != null && !List.of(antes).contains(s)){
						accion.accept(s);
						return;
					}
				if(--intentos > 0)
					d.timerExec(50, this);
			}
		});
	}
	/** The next dialog that opens is accepted as it is (OK is pressed even while it is off). */
	public static void aceptarElProximo(){
		alAbrirse(Tablero::aceptar);
	}
	public static void aceptar(Shell dialogo){
		boton(dialogo, "OK").notifyListeners(SWT.Selection, new Event());
	}
	public static void cancelar(Shell dialogo){
		dialogo.close();
	}
	public static Button boton(Shell dialogo,String texto){
		for(Button b:buscar(dialogo, Button.class))
			if(b.getText().equals(texto))
				return b;
		throw new IllegalArgumentException(texto);
	}
	public static <T> List<T> buscar(Control control,Class<T> clase){
		List<T> encontrados = new ArrayList<T>();
		if(clase.isInstance(control))
			encontrados.add(clase.cast(control));
		if(control instanceof Composite)
			for(Control hijo:((Composite)control).getChildren())
				encontrados.addAll(buscar(hijo, clase));
		return encontrados;
	}
}
