// Stand-in for the host's tester of a method's pre/postconditions: compiles the test class with the JDK's compiler, then runs the precondition test, the method and the postcondition test on the parameters' values.
package com.hd.logica.controladores.corrida;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.IMetodo;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.hd.api.IProbable;
import com.librerias.Preferencias;
import com.patrones.gof.mediador.IMediador;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import fTextual.IProbador;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.eclipse.swt.widgets.Display;

public class Prueba implements IProbador, IProbable{
	protected List<IMetodo> objetos;
	protected volatile boolean probando;
	protected fGT.Resultado resultadoDeCompilacion = new fGT.Resultado();
	protected List<com.probador.logica.Resultado> resultadoDePrueba = new ArrayList<com.probador.logica.Resultado>();
	protected final Pizarra pizarra;

	public Prueba(IMediador mediador,Pizarra pizarra,Object compilador){
		this.pizarra = pizarra;
	}
	public void setObjetos(List<IMetodo> objetos){
		this.objetos = objetos;
	}
	public fGT.Resultado getResultadoDeCompilacion(){
		return resultadoDeCompilacion;
	}
	public List<com.probador.logica.Resultado> getResultadoDePrueba(){
		return resultadoDePrueba;
	}
	public boolean isProbando(){
		return probando;
	}
	/** Tests the first file of info in a thread of its own, then the whiteboard tells the views (state 96); a failed compilation ends the test. */
	public void probar(List<Object[]> info,List<String> librerias){
		probando = true;
		resultadoDeCompilacion = new fGT.Resultado();
		resultadoDePrueba = new ArrayList<com.probador.logica.Resultado>();
		MetodoConceptual metodo = (MetodoConceptual)objetos.get(0);
		Object[] archivo = info.get(0);
		String[] nombres = {metodo.getNombreDeClase(), "_" + MarcoDeTrabajoLMC.etiquetas.getString("Precondicion"), "_" + MarcoDeTrabajoLMC.etiquetas.getString("Poscondicion")};
		String argumentos = armarLosArgumentos(metodo, (String)archivo[1]);
		Display display = pizarra.canvas.getDisplay();
		Thread hilo = new Thread(() -> {
			fGT.Resultado compilacion = new fGT.Resultado();
			List<com.probador.logica.Resultado> pruebas = new ArrayList<com.probador.logica.Resultado>();
			File destino = null;
			try{
				destino = Files.createTempDirectory("prueba").toFile();
				Class<?>[] clases = compilar(archivo, argumentos, librerias, destino, compilacion);
				if(clases != null)
					pruebas.add(correr(clases, nombres));
			}catch(Exception e){
				compilacion.ejecutoAccion = false;
				compilacion.mensajeDeLaAccion = e.toString();
			}
			borrar(destino);
			resultadoDePrueba = pruebas;
			resultadoDeCompilacion = compilacion;
			if(!compilacion.ejecutoAccion || compilacion.falloAccion)
				probando = false;
			if(!display.isDisposed())
				display.asyncExec(() -> {
					if(!pizarra.canvas.isDisposed())
						pizarra.cambiado(96);
				});
		});
		hilo.setDaemon(true);
		hilo.start();
	}
	public void pararPrueba(){
		probando = false;
	}
	/** A class whose valores() gives the parameters' values, declared as the method's own variables. */
	String armarLosArgumentos(MetodoConceptual metodo,String clase){
		StringBuilder codigo = new StringBuilder("public class Argumentos_" + clase + "{\n\tpublic static Object[] valores(){\n");
		List<Nodo> variables = new ArrayList<Nodo>();
		metodo.geArgumentosComoVariables(variables);
		List<String> nombres = new ArrayList<String>();
		for(Nodo nodo:variables){
			Variable variable = (Variable)nodo.getGrafo();
			variable.setTipoDeLenguaje(metodo.getTipoDeLenguaje());
			codigo.append(variable.convertirDeMarcoACodigoFuente("\t\t", 0));
			nombres.add(variable.getNombre());
		}
		return codigo.append("\t\treturn new Object[]{" + String.join(", ", nombres) + "};\n\t}\n}\n").toString();
	}
	/** Writes the test class into the project, compiles it (its base found in the project) with the arguments' class into destino and loads both, or gives null; the compiler's messages name the files without their folders. */
	Class<?>[] compilar(Object[] archivo,String argumentos,List<String> librerias,File destino,fGT.Resultado resultado) throws Exception{
		File fuente = new File((String)archivo[2], archivo[1] + ".java");
		Files.writeString(fuente.toPath(), archivo[4].toString());
		File fuenteDeArgumentos = new File(destino, "Argumentos_" + archivo[1] + ".java");
		Files.writeString(fuenteDeArgumentos.toPath(), argumentos);
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		List<String> rutas = new ArrayList<String>(librerias);
		rutas.add(0, System.getProperty("java.class.path"));
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		int codigo = javac.run(null, salida, salida, "-encoding", "UTF-8", "-d", destino.getPath(), "-sourcepath", (String)archivo[2], "-cp", String.join(File.pathSeparator, rutas), fuente.getPath(), fuenteDeArgumentos.getPath());
		String texto = salida.toString().replace(fuente.getParent() + File.separator, "").replace(destino.getPath() + File.separator, "");
		BufferedReader[] lectores = (BufferedReader[])archivo[0];
		lectores[0] = new BufferedReader(new StringReader(texto));
		lectores[1] = new BufferedReader(new StringReader(""));
		resultado.resultado = lectores;
		resultado.salidaAcumulada = texto.lines().toList();
		resultado.ejecutoAccion = true;
		resultado.falloAccion = codigo != 0;
		resultado.mensajeDeLaAccion = texto;
		if(codigo != 0)
			return null;
		List<URL> urls = new ArrayList<URL>(List.of(destino.toURI().toURL()));
		for(String libreria:librerias)
			urls.add(new File(libreria).toURI().toURL());
		URLClassLoader cargador = new URLClassLoader(urls.toArray(new URL[0]), Prueba.class.getClassLoader());
		cargador.setDefaultAssertionStatus(true);
		return new Class<?>[]{cargador.loadClass((String)archivo[1]), cargador.loadClass("Argumentos_" + archivo[1])};
	}
	static void borrar(File archivo){
		if(archivo != null && archivo.isDirectory())
			for(File hijo:archivo.listFiles())
				borrar(hijo);
		if(archivo != null)
			archivo.delete();
	}
	/** The precondition test, the method (nombres[0]) and the postcondition test, which also gets the method's result when it takes one more argument. */
	com.probador.logica.Resultado correr(Class<?>[] clases,String[] nombres) throws Exception{
		com.probador.logica.Resultado resultado = new com.probador.logica.Resultado();
		Object[] valores = (Object[])clases[1].getMethod("valores").invoke(null);
		Object prueba = clases[0].getDeclaredConstructor().newInstance();
		Method[] metodos = new Method[3];
		for(Method m:clases[0].getDeclaredMethods())
			for(int i = 0;i < 3;i++)
				if(i == 0?m.getName().equals(nombres[0]):m.getName().endsWith(nombres[i]))
					metodos[i] = m;
		Object[] retorno = new Object[1];
		correr(metodos[1], prueba, valores, resultado, retorno);
		boolean corrio = correr(metodos[0], prueba, valores, resultado, retorno);
		if(metodos[2] == null)
			return resultado;
		if(!corrio)
			resultado.Errores.add(metodos[2].getName() + "\n" + nombres[0] + (Preferencias.isEspanol()?" no terminó":" did not end"));
		else if(metodos[2].getParameterCount() > valores.length){
			Object[] conRetorno = Arrays.copyOf(valores, valores.length + 1);
			conRetorno[valores.length] = retorno[0];
			correr(metodos[2], prueba, conRetorno, resultado, retorno);
		}else
			correr(metodos[2], prueba, valores, resultado, retorno);
		return resultado;
	}
	/** Runs one method: passed, failed on an assertion, or ended in an error; each entry is its name and a line. */
	boolean correr(Method metodo,Object prueba,Object[] valores,com.probador.logica.Resultado resultado,Object[] retorno){
		if(metodo == null)
			return false;
		try{
			retorno[0] = metodo.invoke(prueba, valores);
			resultado.Asertos.add(metodo.getName() + "\n");
			return true;
		}catch(InvocationTargetException e){
			(e.getCause() instanceof AssertionError?resultado.Fallos:resultado.Errores).add(metodo.getName() + "\n" + e.getCause());
		}catch(ReflectiveOperationException | IllegalArgumentException e){
			resultado.Errores.add(metodo.getName() + "\n" + e);
		}
		return false;
	}
}
