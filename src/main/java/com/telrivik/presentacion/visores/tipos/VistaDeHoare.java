package com.telrivik.presentacion.visores.tipos;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fTextual.MarcoDeTrabajoTextual;
import com.gui.logica.api.lmc.IMetodo;
import com.gui.logica.api.lmc.IObtenedorDeAsertor;
import com.gui.presentacion.explorador.Explorador;
import com.gui.presentacion.marcoGrafico.MarcoGrafico;
import com.gui.presentacion.visor.api.IVista;
import com.hd.api.IProbable;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.lmmps.logica.core.bloquesDeConstruccion.elementos.fundamentales.cognitivos.objeto.AConocimiento;
import com.lmmps.logica.core.bloquesDeConstruccion.puntosDeVista.PuntoDeVistaDeConocimiento;

import fGT.Resultado;

import fTextual.IProbador;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * La Vista de la Tripleta de Hoare para una Prueba.
 * 
 */
public class VistaDeHoare implements IVista{

	/**
	 * El título de la Tripleta de Hoare.
	 */
	Text nombre;
	/**
	 * El probador que evalua/compila/prueba el método del Tubo de Ensayo.
	 */
	IProbador asertor;
	/**
	 * El area de texto donde se muestran las salidas y el resultado de la
	 * prueba.
	 */
	Text texto;
	/**
	 * La información de las Pruebas relativa a su clase y paquete.
	 */
	List<Object[]> info;
	/**
	 * El arreglo con todos los posibles estados de la Tripleta de Hoare{P}S{Q}.
	 */
	Text[][] estados = new Text[4][3];
	/**
	 * El ancho mínimo de la Tripleta de Hoare.
	 */
	final int ANCHO = 400;
	/**
	 * La altura inicial de la ventana de visualizar.
	 */
	final int ALTO = 200;
	/**
	 * La condiciones previas {P} de la Tripleta de Hoare: TRUE ó FALSE.
	 */
	boolean P;
	/**
	 * El resultado de ejecutar al Tubo de Ensayo: TRUE ó FALSE.
	 */
	boolean S;
	/**
	 * La condiciones posteriores {Q} de la Tripleta de Hoare: TRUE ó FALSE.
	 */
	boolean Q = false;

	/**
	 * Ensamblador de la Vista.
	 * 
	 * @param contenedor
	 *            El contenedor de la Vista.
	 * @param estiloDeLaVista
	 *            El estilo que tiene la Vista.
	 */
	public void armar(Composite contenedor, int estiloDeLaVista) {
		Composite contenedorTripletaDeHoare = new Composite(contenedor,
				SWT.FLAT);
		Color color = new Color(null, 255, 255, 255);
		contenedorTripletaDeHoare.setBackground(color);
		color.dispose();
		contenedorTripletaDeHoare.setLayout(new GridLayout());
		construirTripletaDeHoare(contenedorTripletaDeHoare);

	}

	/**
	 * Crea el diseño de la Tripleta de Hoare al Tubo de Ensayo.
	 * 
	 * @param contenedorTubo
	 *            El contenedor de la Vista.
	 */
	private void construirTripletaDeHoare(Composite contenedorTubo) {

		Composite contenedorDeHoare = new Composite(contenedorTubo,
				SWT.FLAT);
		GridData gridData = new GridData(SWT.CENTER, SWT.CENTER, true,
				true);
		gridData.minimumWidth = ANCHO;
		contenedorDeHoare.setLayoutData(gridData);

		GridLayout gl_contenedorDeHore = new GridLayout(3, false);
		gl_contenedorDeHore.marginWidth = 1;
		gl_contenedorDeHore.marginHeight = 1;
		gl_contenedorDeHore.horizontalSpacing = 1;
		gl_contenedorDeHore.verticalSpacing = 1;
		contenedorDeHoare.setLayout(gl_contenedorDeHore);

		nombre = new Text(contenedorDeHoare, SWT.CENTER | SWT.FLAT
				| SWT.READ_ONLY);
		// The title spans all 3 columns of the grid.
		nombre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3,
				0));
		nombre.setText(MarcoDeTrabajoLMC.etiquetas.getString("TripletaDeHoare"));

		cargarFila(new String[] { "{P}", "{S}", "{Q}" }, contenedorDeHoare);
		// The row indices must match seleccionarElResultadoDeHoare: 0 is P and Q, 1 is P and not
		// Q, 2 is not P and Q, 3 is not P and not Q. The header row is not kept.
		estados[0] = cargarFila(new String[] { "V", "V", "V" }, contenedorDeHoare);
		estados[1] = cargarFila(new String[] { "V", "F", "F" }, contenedorDeHoare);
		estados[2] = cargarFila(new String[] { "F", "V", "V" }, contenedorDeHoare);
		estados[3] = cargarFila(new String[] { "F", "V", "F" }, contenedorDeHoare);

		texto = new Text(contenedorTubo, SWT.FLAT | SWT.MULTI);
		gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.heightHint = ALTO;
		texto.setLayoutData(gridData);
		texto.setEditable(false);
		Color color = new Color(null, 255, 255, 255);
		texto.setBackground(color);
		color.dispose();

	}

	/**
	 * 
	 * Crea una fila de Texto.
	 * 
	 * @param cad
	 *            El Texto de cada una de las celdas.
	 * @param contenedorDeHoare
	 *            El contenedor de la celda.
	 * @return El arreglo de Texto's resultantes de crear la Fila.
	 */
	private Text[] cargarFila(String[] cad, Composite contenedorDeHoare) {

		// Always exactly 3 cells, so cad needs at least 3 entries.
		Text[] textos = new Text[3];

		for (int i = 0; i < 3; i++) {
			Text T_VF = new Text(contenedorDeHoare, SWT.CENTER | SWT.FLAT
					| SWT.READ_ONLY);
			T_VF.setText(cad[i]);
			T_VF.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
					1, 0));
			textos[i] = T_VF;
			
			Color color = new Color(null, 255, 255, 212);
			T_VF.setBackground(color);
			color.dispose();

		}
		
		return textos;
	}

	/**
	 * Actualiza los resultados de las pruebas en la pestaña de salida.
	 */
	private void actualizacion() {
		escoger(texto, texto.getParent(), 1);
		
		// The text is rebuilt later on the display's UI thread, not at the moment of the call.
		texto.getDisplay().asyncExec(new Runnable() {
			public void run() {

				texto.setText("");
				// Assertion results are shown, and the test stopped, only when compilation is
				// reported successful.
				if (mostrarResulatadosDeCompilacion(
						((IProbable) asertor).getResultadoDeCompilacion(),
						MarcoDeTrabajoTextual.mensajes.getString("resultadoDeCompilacion"))) {

					mostrarResulatadosDeAsertacion(
							((IProbable) asertor).getResultadoDeCompilacion(),
							((IProbable) asertor).getResultadoDePrueba(),
							MarcoDeTrabajoTextual.mensajes.getString("resultadoDeEjecucion"));
					asertor.pararPrueba();
				}
			}
		});

	}

	/** Actualiza la salida de informe según el estado de la pizarra.
	 * 
	 * @param mg
	 *            El Marco Grafico del Método Conceptual que se está asertando.
	 * @param objetos
	 *            Los objetos que pasan por la prueba.
	 */
	private void actualizarAsertando(MarcoGrafico mg, List<IMetodo> objetos) {
		// Only two values of the pizarra's change state do anything here. The first takes the
		// asertor, hands it the objects and may launch a run. The second only refreshes the
		// output. Any other value is ignored.
		if (144 == mg.getPizarra().getEstadoDeCambiado()) {

			asertor = ((IObtenedorDeAsertor) mg).getAsertor();
			((IProbable) asertor).setObjetos(objetos);
			// A run is launched only when the asertor is not already testing. Repeated
			// notifications therefore start no second run, but the output is still refreshed.
			if (!asertor.isProbando()) {
				armarElArchivo(mg);
				lanzarAsertacion(Explorador.LIBRERIAS);
			}
			actualizacion();
		} else if (96 == mg.getPizarra()
				.getEstadoDeCambiado()) {
			actualizacion();
		}

	}

	/**
	 * Obtiene el Marco Grafico del método conceptual que se está asertando.
	 * 
	 * @param mg
	 *            El Marco Grafico del Método Conceptual que se está asertando.
	 */
	public void actualizar(Object mg) {
		
		// For a knowledge view, every AConocimiento node whose inner pizarra has nodes is checked.
		// Only its first node is used, and each such IMetodo starts its own update. The method
		// returns without looking at the current test node.
		if(mg instanceof PuntoDeVistaDeConocimiento){
			for(Nodo n: ((MarcoGrafico)mg).getPizarra().getNodos()){
				if(n.getGrafo() instanceof AConocimiento){
					if(!((AConocimiento)n.getGrafo()).getContenedor().getPizarra().getNodos().isEmpty()){
						Nodo nodo = ((AConocimiento)n.getGrafo()).getContenedor().getPizarra().getNodos().get(0);
						if (nodo.getGrafo() instanceof IMetodo) {
							List<IMetodo> objetos = new ArrayList<IMetodo>();
							objetos.add((IMetodo) nodo.getGrafo());
							actualizarAsertando((MarcoGrafico) mg, objetos);
						}
					} 
					
				}
			}
			return;
		}
		// Otherwise mg is treated as a MarcoGrafico, and nothing happens when it has no current
		// test node.
		if (((Nodo) ((MarcoGrafico) mg).getPizarra()
				.getNodoDeLaPruebaActual()) != null) {
			
			List<IMetodo> objetos = new ArrayList<IMetodo>();
			objetos.add((IMetodo) ((Nodo) ((MarcoGrafico) mg).getPizarra().getNodoDeLaPruebaActual())
					.getGrafo());

			actualizarAsertando((MarcoGrafico) mg, objetos);
		
		}

	}

	/**
	 * Mostrar los resultados de la compilación del método conceptual.
	 * 
	 * @param resultadoDeCompilacion
	 *            El resultado de la prueba.
	 * @return TRUE si la compilación fue OK.
	 */
	private boolean mostrarResulatadosDeCompilacion(Resultado resultadoDeCompilacion,
			String res) {
		BufferedReader[] brs = resultadoDeCompilacion.resultado;
		boolean compilacionExitosa = false;

		// With no readers, nothing is written and the method reports a failed compilation.
		if (brs != null) {

			texto.append(res);
			Iterator<String> i = resultadoDeCompilacion.salidaAcumulada.iterator();

			while (i.hasNext()) {

				texto.append(i.next());
			}

			if (!resultadoDeCompilacion.ejecutoAccion) {
				// setText replaces the header and the accumulated output appended just above, so
				// only the message remains.
				texto.setText(resultadoDeCompilacion.mensajeDeLaAccion);
			} else {
				if (resultadoDeCompilacion.falloAccion) {
					texto.setText(resultadoDeCompilacion.mensajeDeLaAccion);
				} else {

					if (!resultadoDeCompilacion.errorEnElArchivo) {
						texto.setText(MarcoDeTrabajoTextual.mensajes.getString("compilacionOK"));
						compilacionExitosa = true;
					}
				}
			}

		}
		return compilacionExitosa;
	}
	
	/**
	 * Asigna el color del estado.
	 * 
	 * @param col
	 *            La fila donde se desea poner el color.
	 * @param color
	 *            El color que se desea poner.
	 */
	private void setEstados(int col, Color color) {
		estados[col][0].setBackground(color);
		estados[col][1].setBackground(color);
		estados[col][2].setBackground(color);
	}
	
	/**
	 * Pone el color corespondiente al estado.
	 */
	private void seleccionarElResultadoDeHoare() {

		// Every row is reset to the normal background before one row is highlighted, so only one
		// row stays selected.
		Color colorDeFondo = new Color(null, 255, 255, 212);
		for (int i = 0; i < 4; i++) {
			setEstados(i, colorDeFondo);
		}
		colorDeFondo.dispose();

		Color colorDeSeleccion = new Color(null, 200, 200, 255);
		// S plays no part in the choice of row. P and Q keep their values from earlier calls, so a
		// run with no "_Pre" or "_Pos" entry reuses the old value. The four branches cover every
		// case, and the last one is reached when both are false.
		if (P && (Q)) {
			setEstados(0, colorDeSeleccion);
		} else {
			if (P && !(Q)) {
				setEstados(1, colorDeSeleccion);
			} else {
				if (!P && (Q)) {
					setEstados(2, colorDeSeleccion);
				} else {
					if (!P && !(Q)) {
						setEstados(3, colorDeSeleccion);
					}
				}
			}
		}
		colorDeSeleccion.dispose();
	}
	
	/**
	 * Verifica las restricciones de la prueba.
	 * 
	 * @param operacion
	 *            La operación probada.
	 * @param estado
	 *            El estado a verificar.
	 */
	private void verificar(String operacion, boolean estado) {

		// "_Pre" is checked first, so a name containing both "_Pre" and "_Pos" sets P. Any other
		// name sets S.
		if (operacion.contains("_Pre")) {
			P = estado;
		} else {
			if (operacion.contains("_Pos")) {
				Q = estado;
			} else {
				S = estado;
			}
		}
	}

	/**
	 * Verifica las restricciones de la prueba.
	 * 
	 * @param asertos
	 *            Los resultados de la prueba.
	 * @param estado
	 *            El estado a verificar.
	 */
	void verificar(List<String> asertos, boolean estado) {
		for (String as : asertos) {
			// Each entry must contain a newline, and the operation name is the text before the
			// first one. Without a newline, indexOf returns -1 and substring throws.
			String operacion = as.substring(0, as.indexOf("\n"));
			verificar(operacion, estado);
		}
	}
	
	/**
	 * Mostrar los resultados de la prueba del método conceptual.
	 * 
	 * @param resultadoDeCompilacion
	 *            El resultado de la prueba.
	 * @param resultados
	 *            Los resultados de las clases de prueba.
	 */
	private void mostrarResulatadosDeAsertacion(Resultado resultadoDeCompilacion,
			List<com.probador.logica.Resultado> resultados, String res) {
		for (com.probador.logica.Resultado resultado : resultados) {
			// Failures and errors are applied after the passed assertions. If the same operation
			// appears in both, it ends up false.
			verificar(resultado.Asertos, true);
			verificar(resultado.Fallos, false);
			verificar(resultado.Errores, false);
		}
		seleccionarElResultadoDeHoare();
		BufferedReader[] brs = resultadoDeCompilacion.resultado;

		// The header is appended only when compilation produced readers, but the results
		// themselves are always appended.
		if (brs != null) {
			texto.append(res);
		}

		for (com.probador.logica.Resultado resultado : resultados) {
			texto.append(resultado.toString());
		}
	}

	/**
	 * Lanza la aserción del Tubo de Ensayo.
	 * 
	 * @param librerias
	 *            Las librerias.
	 */
	private void lanzarAsertacion(List<String> librerias) {
		// Nothing is launched while no asertor has been obtained.
		if (asertor != null) {

			asertor.probar(info, librerias);
		}
	}

	/**
	 * Arma el archivo de la prueba.
	 * 
	 * @param mg
	 *            El Marco Gráfico del Método Conceptual a probar.
	 */
	private void armarElArchivo(MarcoGrafico mg) {
		String rutaDelProyecto = mg.getRutaDelProyecto();
		String rutaDelPaquete = mg.getRutaDelPaquete();
		// The current test node must exist and hold a MetodoConceptual, or the cast fails.
		MetodoConceptual metodo = ((MetodoConceptual) ((Nodo) mg.getPizarra()
				.getNodoDeLaPruebaActual()).getGrafo());
		String nombreDeLaClase = metodo.getNombreDeClaseDePrueba();
		StringBuffer codigo = new StringBuffer();

		// A package line is written only for a non-empty path. For example, "a.b" gives "package
		// a.b;\n\n", while null or "" leaves the class in the default package.
		if (rutaDelPaquete != null && rutaDelPaquete.length() > 0) {
			codigo.append("package" + " " + rutaDelPaquete + ";\n\n");
		}
		codigo.append(metodo.codigoDeLaClaseDePrueba);

		// info is replaced on every build and holds a single entry. Its elements are positional:
		// two empty reader slots, class name, project path, package path, and the code buffer.
		info = new ArrayList<Object[]>();
		
		info.add(new Object[] { new BufferedReader[2], nombreDeLaClase,
				rutaDelProyecto, rutaDelPaquete, codigo });
	}
	
	public Image getImagen() {
		return MarcoDeTrabajoLMC.albumDeLMC.getImagen("AIA_GaleriaGrafica_LMC/probador/hoare.png");
	}
	
	public String getNombre() {
		return MarcoDeTrabajoLMC.etiquetas.getString("VistaDeHoare");
	}
		
	
}
