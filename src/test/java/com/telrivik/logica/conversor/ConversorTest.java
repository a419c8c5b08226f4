/*
 * Hands Java source to a method drawn on the board and checks the frames it becomes, in two ways.
 * The first renders the frames as a compact tree string. The second generates Java back from the
 * frames, compiles both the source and the result with the system compiler, and runs each one. The
 * values each run adds to a static list are then compared. abrir gives every test a fresh window
 * and method, and cerrar disposes it.
 */
package com.telrivik.logica.conversor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.Tablero;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Java source handed to a method on the board, as the host hands it, and the frames it becomes. */
class ConversorTest{
	@TempDir
	Path carpeta;
	Tablero t;
	MetodoConceptual metodo;

	@BeforeEach
	void abrir() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		// Tablero.proceso draws the method at (100, 50) and accepts its dialog.
		metodo = t.proceso(100, 50);
	}
	@AfterEach
	void cerrar(){
		t.shell.dispose();
	}
	/** The frames of a body as Clase[criterio]{children}. */
	static String marcos(MarcoConceptual marco){
		StringBuilder sb = new StringBuilder();
		for(Nodo n:marco.getCuerpo().getMarcos()){
			MarcoConceptual m = (MarcoConceptual)n.getGrafo();
			sb.append(" "+m.getClass().getSimpleName()+"["+m.getCriterio()+"]");
			// The null check covers frames that have no body at all.
			if(m.getCuerpo()!=null && m.getCuerpo().getMarcos().size()>0)
				sb.append("{"+marcos(m).substring(1)+"}");
		}
		return sb.toString();
	}

	/**
	 * In the text block "\\n" leaves a backslash and an n in the CSV value, which the test turns
	 * into a newline. The '|' delimiter lets code contain commas. The last row shows that a
	 * trailing bare "if" yields no frame.
	 */
	@ParameterizedTest
	@CsvSource(delimiter='|', textBlock="""
		x=1;\\n//\\n// a;\\n/* b */        | Enunciado[x=1] Anotacion[] Anotacion[ a;] Anotacion[ b ]
		if(a>0){x=1;}                        | If[a>0]{Conclusion[VERDADERO]{Enunciado[x=1]}}
		if(a){x=1;}else{x=2;}                | IfElse[a]{Conclusion[VERDADERO]{Enunciado[x=1]} Conclusion[FALSO]{Enunciado[x=2]}}
		while(s>0)s--;t++;                   | While[s>0]{Conclusion[VERDADERO]{Enunciado[s--]}} Enunciado[t++]
		do{x++;}while(x<5);                  | DoWhile[x<5]{Conclusion[VERDADERO]{Enunciado[x++]}}
		for(int i=0;i<n;i+=2){s+=i;}         | For[int i=0;i<n;i+=2]{Conclusion[VERDADERO]{Enunciado[s+=i]}}
		switch(op){case 1: x=1; default: x=0;} | Switch[op]{Conclusion[SELECCION]{Caso[ 1]{Enunciado[x=1]} Defecto[default]{Enunciado[x=0]}}}
		try{a();}catch(Exception e){b();}finally{c();} | TryCatch[ try -xor- catch ]{Conclusion[TRATAR]{Enunciado[a()]} Conclusion[CAPTURAFINAL]{Captura[Exception e]{Conclusion[VERDADERO] Enunciado[b()]} Finalmente[finally]{Conclusion[VERDADERO] Enunciado[c()]}}}
		if(a){x=1;}else if(b){x=2;}\\ny=3;   | IfElse[a]{Conclusion[VERDADERO]{Enunciado[x=1]} Conclusion[FALSO]{If[b]{Conclusion[VERDADERO]{Enunciado[x=2]}}}} Enunciado[y=3]
		while(a) if(b) x=1;\\ny=2;           | While[a]{Conclusion[VERDADERO]{If[b]{Conclusion[VERDADERO]{Enunciado[x=1]}}}} Enunciado[y=2]
		verify(x);\\nformat(y);\\nretry(z); | Enunciado[verify(x)] Enunciado[format(y)] Enunciado[retry(z)]
		x=1;\\nif                          | Enunciado[x=1]
		""")
	void elCodigoSeVuelveMarcosAnidados(String codigo,String esperado){
		metodo.convertirDeCodigoFuenteAMarco(new StringBuffer(codigo.replace("\\n", "\n")));
		// substring drops the leading space that marcos puts before the first frame.
		assertEquals(esperado, marcos(metodo).substring(1));
	}

	/**
	 * Each program reports its results only by adding values to salida, the static list that
	 * correr declares in the class wrapped around it.
	 */
	@ParameterizedTest
	@ValueSource(strings={"""
		int s=0;
		// suma los pares
		for(int i=0;i<5;i++){
			if(i%2==0){
				s+=i;
			}else if(i==3){
				s+=10;
			}else{
				s-=1;
			}
			int j=i;
			while(j>0){
				do{
					j--;
					// baja
				}while(j>3);
				for(int k=0;k<2;k++) s+=k;
			}
			/* otra vuelta */
		}
		salida.add(s);
		""", """
		int r=0;
		for(int n=0;n<4;n++){
			switch(n){
			case 0: r+=1;
			case 1: r+=2;
			default:
				try{
					if(n==3) r=r/0;
					r+=5;
				}catch(ArithmeticException e){
					r+=100;
				}finally{
					r*=2;
				}
			}
		}
		salida.add(r);
		""", """
		int x=0;int y=7;
		while(y>0) if(y%2==1) x+=y--; else y--;
		if(x>10) x=10; else if(x>5) x=5;
		y=x;y++;
		do x++; while(x<y);
		salida.add(x);salida.add(y);
		"""})
	void elMetodoConvertidoVuelveAJavaYHaceLoMismo(String codigo) throws Exception{
		metodo.convertirDeCodigoFuenteAMarco(new StringBuffer(codigo));
		// The board is painted after the conversion and before code is generated from the frames.
		t.esperar();
		StringBuffer generado = new StringBuffer();
		// The generated text must itself declare a public no-argument proceso, since correr
		// invokes that method by name on both classes.
		metodo.sacarLaOperacion(generado, 0);
		// List equality compares the added values element by element, in order.
		assertEquals(correr("Original", "public void proceso(){"+codigo+"}"), correr("Generado", generado.toString()));
	}
	/**
	 * Compiles the class into the temporary folder and fails with the operation text as its
	 * message if javac returns non-zero. A new class loader per call keeps Original and Generado
	 * apart, each with its own salida. The list is read before the loader closes.
	 */
	List<?> correr(String clase,String operacion) throws Exception{
		Path fuente = Files.writeString(carpeta.resolve(clase+".java"),
				"public class "+clase+"{public static java.util.List<Object> salida=new java.util.ArrayList<>();"+operacion+"}");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", carpeta.toString(), fuente.toString()), operacion);
		try(URLClassLoader cargador = new URLClassLoader(new URL[]{carpeta.toUri().toURL()})){
			Class<?> c = cargador.loadClass(clase);
			c.getMethod("proceso").invoke(c.getConstructor().newInstance());
			return (List<?>)c.getField("salida").get(null);
		}
	}
}
