// Stand-in for the host's whiteboard: paints the top-level nodes, hands mouse and keys to their frames, creates frames with the pressed palette button's factory, saves the diagram and writes its methods' Java.
package com.gui.presentacion.marcoGrafico.partes;

import com.fGrafico.logica.corazon.grafo.AGrafo;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.corazon.grafo.dibujo.ADibujo;
import com.gui.logica.api.FabricaDeAArtefacto;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.IMetodo;
import com.gui.presentacion.marcoGrafico.MarcoGrafico;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.patrones.gof.mediador.IColega;
import com.patrones.gof.mediador.IMediador;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import fGrafico.ICodigoGenerableDesdeMarcos;
import fGrafico.IPizarra;
import fGrafico.ISeteableAPresentable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

public class Pizarra implements IPizarra, ICodigoGenerableDesdeMarcos, IColega{
	public final Canvas canvas;
	protected final IMediador mediador;
	protected final TMarcoGrafico marco;
	private Object fabrica;
	private int estadoDeCambiado;
	private Object nodoDeLaMetricaActual, nodoDeLaPruebaActual;

	public Pizarra(MarcoGrafico marcoGrafico,IMediador mediador,TMarcoGrafico marco){
		this.mediador = mediador;
		this.marco = marco;
		canvas = new Canvas(marcoGrafico, SWT.DOUBLE_BUFFERED | SWT.BORDER);
		canvas.setData("pizarra", this);
		canvas.setBackground(canvas.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		canvas.addPaintListener(e -> {
			for(Nodo nodo:getNodos()){
				if(nodo.getGrafo() instanceof ISeteableAPresentable)
					((ISeteableAPresentable)nodo.getGrafo()).setearANoPresentable();
				nodo.dibujar(e.gc, this, true, null);
			}
		});
		canvas.addMouseMoveListener(e -> {
			for(Nodo nodo:new ArrayList<Nodo>(getNodos()))
				nodo.mouseMove(e);
		});
		canvas.addMouseListener(new MouseListener(){
			public void mouseDown(MouseEvent e){
				for(Nodo nodo:new ArrayList<Nodo>(getNodos()))
					nodo.mouseDown(e);
				if(estaCreando() && e.button == 1)
					crear(e);
				else if(e.button == 3){
					presentarMenu(e);
					soltar(e);
				}
				presentar();
			}
			public void mouseUp(MouseEvent e){
				soltar(e);
			}
			public void mouseDoubleClick(MouseEvent e){
				for(Nodo nodo:new ArrayList<Nodo>(getNodos()))
					nodo.mouseDoubleClick(e);
				Nodo escogido = getNodoEscogido();
				if(escogido != null)
					((ADibujo)escogido.getGrafo()).presentarDialogo(Pizarra.this, escogido, 0);
				soltar(e);
			}
		});
		canvas.addListener(SWT.KeyDown, e -> {
			if(e.keyCode == SWT.DEL){
				borrarMarcosEscogidos();
				cambiado();
			}
		});
	}
	public List<Nodo> getNodos(){
		return marco.tpizarra.nodos;
	}
	/** Runs the pressed palette button's factory: a method goes where clicked, any other frame into the first method that accepts it. */
	void crear(MouseEvent e){
		Nodo nuevo = (Nodo)((FabricaDeAArtefacto)fabrica).crear();
		AGrafo grafo = nuevo.getGrafo();
		if(grafo instanceof IMetodo){
			grafo.setPosicionX(e.x);
			grafo.setPosicionY(e.y);
			getNodos().add(nuevo);
		}else{
			boolean aceptado = false;
			for(Nodo nodo:getNodos())
				if(nodo.getGrafo() instanceof IAdicionadorDeMarcos && ((IAdicionadorDeMarcos)nodo.getGrafo()).adicionarNodoConMarco(nuevo, e)){
					aceptado = true;
					break;
				}
			if(!aceptado){
				borrarNodoCancelado(nuevo);
				return;
			}
		}
		for(Nodo nodo:getNodos())
			nodo.getGrafo().setEscogido(false);
		grafo.setEscogido(true);
		actualizar();
		((ADibujo)grafo).presentarDialogo(this, nuevo, 0);
		soltar(e);
		cambiado();
	}
	/** The button is released; a dialog or menu opened by the press takes the real release. */
	void soltar(MouseEvent e){
		for(Nodo nodo:new ArrayList<Nodo>(getNodos()))
			nodo.mouseUp(e);
		presentar();
	}
	/** The innermost chosen frame, or the chosen method itself. */
	public Nodo getNodoEscogido(){
		for(Nodo nodo:getNodos()){
			List<Nodo> escogidos = new ArrayList<Nodo>();
			if(nodo.getGrafo() instanceof IAdicionadorDeMarcos)
				((IAdicionadorDeMarcos)nodo.getGrafo()).getMarcosEscogidos(escogidos);
			if(!escogidos.isEmpty())
				return escogidos.get(0);
			if(nodo.getGrafo().isEscogido())
				return nodo;
		}
		return null;
	}
	void presentarMenu(MouseEvent e){
		for(Nodo nodo:getNodos())
			if(nodo.getGrafo().isEscogido() || nodo.getGrafo().determinarEscogencia(e)){
				Menu menu = new Menu(canvas);
				((ADibujo)nodo.getGrafo()).presentarMenu(nodo, menu, e);
				menu.setVisible(true);
				return;
			}
	}
	public void borrarMarcosEscogidos(){
		for(Nodo nodo:getNodos())
			if(nodo.getGrafo() instanceof IAdicionadorDeMarcos)
				((IAdicionadorDeMarcos)nodo.getGrafo()).borrarMarcosEscogidos();
		getNodos().removeIf(nodo -> nodo.getGrafo().isEscogido());
		presentar();
	}
	public void borrarNodoCancelado(Nodo nodo){
		getNodos().remove(nodo);
		presentar();
	}
	public boolean estaCreando(){
		return fabrica != null;
	}
	public Object getFabrica(){
		return fabrica;
	}
	public void setFabrica(Object fabrica){
		this.fabrica = fabrica;
	}
	public void presentar(){
		canvas.redraw();
	}
	public void actualizar(){
		canvas.redraw();
		canvas.update();
	}
	public int getGrilla(){
		return 1;
	}
	public int getEstadoDeCambiado(){
		return estadoDeCambiado;
	}
	public void setEstadoDeCambiado(int estado){
		estadoDeCambiado = estado;
	}
	public Object getNodoDeLaMetricaActual(){
		return nodoDeLaMetricaActual;
	}
	public void setNodoDeLaMetricaActual(Object nodo){
		nodoDeLaMetricaActual = nodo;
	}
	public Object getNodoDeLaPruebaActual(){
		return nodoDeLaPruebaActual;
	}
	public void setNodoDeLaPruebaActual(Object nodo){
		nodoDeLaPruebaActual = nodo;
	}
	public IMediador getDirectorDeArtefactos(){
		return mediador;
	}
	public void cambiado(){
		mediador.colegaCambiado(this);
	}
	/** Tells the views of a change of this kind, then clears it. */
	public void cambiado(int estado){
		setEstadoDeCambiado(estado);
		cambiado();
		setEstadoDeCambiado(0);
	}
	/** Saves the diagram, writes each method's class and test class (and the test classes' base) into the project folder, tells the views and shows the user the files. */
	public void generarCodigoAlaOperacion(){
		MarcoGrafico marcoGrafico = (MarcoGrafico)canvas.getParent();
		File carpeta = new File(marcoGrafico.getRutaDelProyecto());
		String base = MarcoDeTrabajoLMC.etiquetas.getString("prueba.TipoDeAsersion");
		StringBuilder escritos = new StringBuilder();
		try{
			marco.guardar();
			for(Nodo nodo:getNodos())
				if(nodo.getGrafo() instanceof MetodoConceptual){
					MetodoConceptual metodo = (MetodoConceptual)nodo.getGrafo();
					// The test class first: its copy of the method numbers the frames from 0; the class then numbers them as they stand in its file.
					metodo.codigoDeLaClaseDePrueba = new StringBuffer("public class " + metodo.getNombreDeClaseDePrueba() + " extends " + base + "{\n" + metodo.getOperaciones() + "}\n");
					StringBuffer clase = new StringBuffer("public class " + metodo.getNombreDeClase() + "{\n");
					// Each frame's line is its 1-based line in the class's file: the body starts on the line after the signature.
					int linea = contarLineas(clase.toString()) + 2;
					if(metodo.esMetalenguaje())
						metodo.sacarLaOperacion(clase, linea);
					else{
						metodo.convertirDeMarcoACodigoFuente("", linea);
						clase.append(metodo.getOperacion());
					}
					clase.append(metodo.introducirLasImportaciones(0)).append("}\n");
					metodo.codigoDeLaClase = clase;
					escritos.append(escribir(carpeta, metodo.getNombreDeClase(), clase.toString()));
					escritos.append(escribir(carpeta, metodo.getNombreDeClaseDePrueba(), metodo.codigoDeLaClaseDePrueba.toString()));
				}
			if(escritos.length() > 0)
				escritos.append(escribir(carpeta, base, getCodigoDeLaBaseDePrueba(base)));
		}catch(IOException e){
			throw new RuntimeException(e);
		}
		cambiado(4096);
		if(escritos.length() > 0)
			avisar(escritos.toString());
	}
	private static int contarLineas(String texto){
		return (int)texto.chars().filter(c -> c == '\n').count();
	}
	/** Writes the source of the class with this name into the folder and returns the file's path on a line. */
	private static String escribir(File carpeta,String nombre,String codigo) throws IOException{
		File archivo = new File(carpeta, nombre + ".java");
		carpeta.mkdirs();
		Files.writeString(archivo.toPath(), codigo);
		return archivo.getPath() + "\n";
	}
	/** The base every test class extends, written beside them: the assertions their test methods call. */
	private static String getCodigoDeLaBaseDePrueba(String base){
		return "public class " + base + "{\n"
			+ "\tpublic void aserteVerdadero(boolean condicion){\n\t\tif(!condicion)\n\t\t\tthrow new AssertionError();\n\t}\n"
			+ "\tpublic void assertTrue(boolean condicion){\n\t\taserteVerdadero(condicion);\n\t}\n}\n";
	}
	/** A plain message box with the text and an OK button; it returns once closed. */
	private void avisar(String texto){
		Shell aviso = new Shell(canvas.getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		aviso.setText(MarcoDeTrabajoLMC.menus.getString("GenerarCodigo"));
		aviso.setLayout(new GridLayout());
		new Label(aviso, SWT.NONE).setText(texto);
		Button ok = new Button(aviso, SWT.PUSH);
		ok.setText("OK");
		ok.addListener(SWT.Selection, e -> aviso.dispose());
		aviso.setDefaultButton(ok);
		aviso.pack();
		aviso.open();
		while(!aviso.isDisposed())
			if(!aviso.getDisplay().readAndDispatch())
				aviso.getDisplay().sleep();
	}
}
