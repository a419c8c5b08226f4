/*
 * Builds single frames straight from their palette factories, with no window, and fills their
 * parts with statements. It then checks the Java that convertirDeMarcoACodigoFuente returns for
 * each, with every run of whitespace collapsed to one space so layout does not matter.
 * GeneracionTest uses poner, parte and enunciado through static imports. One further test checks
 * how an output turns words into escaped string literals.
 */
package com.telrivik.logica.generacion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.logica.componentes.patrones.fabrica.FabricaDeMarco;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas.FabricaDeContraste;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.comprobacion.fabricas.FabricaDeExperimento;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Enunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.Retorno;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeEnunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeVariable;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas.FabricaDeIndagacionDirecta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.fabricas.FabricaDeIndagacionRecursiva;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.salidas.SalidaConVaribalesEntreComillaSencilla;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.fabricas.FabricaDeTryCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeFinally;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeCaso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeDefault;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIfElse;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeSwitch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeDoWhile;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeFor;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeWhile;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;

import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** The code each frame kind gives, built by its palette factory with its parts, as generating a method asks it. */
class CodigoDeMarcosTest{
	/** Puts the frame the factory makes at the end of the body. */
	@SuppressWarnings("unchecked")
	static <T extends MarcoConceptual> T poner(Cuerpo cuerpo,Object nodo){
		// The node must join the body before its graph is read. The unchecked cast returns the
		// frame typed as the caller's variable, so a wrong kind fails with ClassCastException at
		// the caller.
		cuerpo.adicionarNodoConMarco((Nodo)nodo);
		return (T)((Nodo)nodo).getGrafo();
	}
	/** The body of the frame's part i (its conclusion, case list...). */
	static Cuerpo parte(MarcoConceptual marco,int i){
		// Part i is the i-th frame in the frame's body, and the body of that part is what is
		// returned.
		return ((MarcoConceptual)marco.getCuerpo().getMarcos().get(i).getGrafo()).getCuerpo();
	}
	static MarcoConceptual crear(FabricaDeMarco fabrica){
		// The factory hands back an Object, which must be cast to a Nodo to reach its frame.
		return (MarcoConceptual)((Nodo)fabrica.crear()).getGrafo();
	}
	static Enunciado enunciado(Cuerpo cuerpo,String texto){
		// The statement is placed at the end of the body first and only then given its text as
		// criterio.
		Enunciado e = poner(cuerpo, new FabricaDeEnunciado(null).crear());
		e.setCriterio(new StringBuffer(texto));
		return e;
	}
	static Arguments caso(String esperado,Supplier<MarcoConceptual> marco){
		// A Supplier makes each frame get built when its case runs, not when the argument stream
		// is created.
		return Arguments.of(esperado, marco);
	}

	static Stream<Arguments> marcos(){
		return Stream.of(
			caso("double x = 5;", () -> (MarcoConceptual)((Nodo)new FabricaDeVariable(null).crear("numero", "x", "5")).getGrafo()),
			caso("x = new boolean[]{b[(int)i] == true};", () -> {
				MarcoConceptual e = crear(new FabricaDeEnunciado(null));
				e.setCriterio(new StringBuffer("x = new boolean[]{b[i] == verdadero}"));
				return e;
			}),
			caso("return x + 1;", () -> {
				Enunciado e = (Enunciado)crear(new FabricaDeEnunciado(null));
				e.setIenunciado(new Retorno());
				e.setCriterio(new StringBuffer("x + 1"));
				return e;
			}),
			caso("if(x > 0){ // razonamiento VERDADERO: { x = 1; } }else{ // razonamiento FALSO: { x = 2; } }", () -> {
				MarcoConceptual si = crear(new FabricaDeIfElse(null));
				si.setCriterio(new StringBuffer("x > 0"));
				enunciado(parte(si, 0), "x = 1");
				enunciado(parte(si, 1), "x = 2");
				return si;
			}),
			caso("for(int i=0;i<10;i+=1){ // razonamiento VERDADERO: x = x + i; }", () -> {
				MarcoConceptual para = crear(new FabricaDeFor(null));
				enunciado(parte(para, 0), "x = x + i");
				return para;
			}),
			caso("while(x < 9){ // razonamiento VERDADERO: x = x + 1; }", () -> {
				MarcoConceptual mientras = crear(new FabricaDeWhile(null));
				mientras.setCriterio(new StringBuffer("x < 9"));
				enunciado(parte(mientras, 0), "x = x + 1");
				return mientras;
			}),
			caso("do{ // razonamiento VERDADERO: x = x + 1; }while(true);", () -> {
				MarcoConceptual hacer = crear(new FabricaDeDoWhile(null));
				enunciado(parte(hacer, 0), "x = x + 1");
				return hacer;
			}),
			caso("switch((int)x){ // razonamiento SELECCION: case 1 : x = 1; break; case 2 : break; default : x = 0; break; }", () -> {
				MarcoConceptual seleccion = crear(new FabricaDeSwitch(null));
				seleccion.setCriterio(new StringBuffer("x"));
				// A case that already ends in a break gets no second one.
				MarcoConceptual uno = poner(parte(seleccion, 0), new FabricaDeCaso(null).crear());
				uno.setCriterio(new StringBuffer(" 1 "));
				enunciado(uno.getCuerpo(), "x = 1");
				enunciado(uno.getCuerpo(), "break");
				poner(parte(seleccion, 0), new FabricaDeCaso(null).crear()).setCriterio(new StringBuffer(" 2 "));
				enunciado(poner(parte(seleccion, 0), new FabricaDeDefault(null).crear()).getCuerpo(), "x = 0");
				return seleccion;
			}),
			caso("try{ // razonamiento TRATAR: x = 1; } // razonamiento CAPTURAFINAL: catch( Exception e ){ // razonamiento VERDADERO: x = 2; } finally{ // razonamiento VERDADERO: x = 3; }", () -> {
				MarcoConceptual prueba = crear(new FabricaDeTryCatch(null));
				enunciado(parte(prueba, 0), "x = 1");
				enunciado(parte(poner(parte(prueba, 1), new FabricaDeCatch(null).crear()), 0), "x = 2");
				enunciado(parte(poner(parte(prueba, 1), new FabricaDeFinally(null).crear()), 0), "x = 3");
				return prueba;
			}),
			caso("if(true){ // razonamiento VERDADERO: x = 1; }", () -> {
				MarcoConceptual directa = crear(new FabricaDeIndagacionDirecta(null));
				enunciado(parte(directa, 0), "x = 1");
				return directa;
			}),
			caso("while(x < 3){ // razonamiento VERDADERO: x = x + 1; }", () -> {
				MarcoConceptual recursiva = crear(new FabricaDeIndagacionRecursiva(null));
				recursiva.setCriterio(new StringBuffer("x < 3"));
				enunciado(parte(recursiva, 0), "x = x + 1");
				return recursiva;
			}),
			caso("try{ // razonamiento FUNDAMENTAL: x = 1; }catch(Exception e){ // razonamiento AUXILIAR: x = 2; }", () -> {
				MarcoConceptual experimento = crear(new FabricaDeExperimento(null));
				enunciado(parte(experimento, 0), "x = 1");
				enunciado(parte(experimento, 1), "x = 2");
				return experimento;
			}),
			caso("//razonamiento PREMISA: x = 1; //razonamiento OPERACION: x = 2; //razonamiento CONCLUSION : x = 3;", () -> {
				MarcoConceptual contraste = crear(new FabricaDeContraste(null));
				enunciado(parte(contraste, 0), "x = 1");
				enunciado(parte(contraste, 1), "x = 2");
				enunciado(parte(contraste, 2), "x = 3");
				return contraste;
			}));
	}

	@ParameterizedTest
	@MethodSource("marcos")
	void cadaMarcoDaSuCodigo(String esperado,Supplier<MarcoConceptual> marco){
		// The frame is converted with an empty string and 0 as its arguments.
		assertEquals(esperado, marco.get().convertirDeMarcoACodigoFuente("", 0).toString().replaceAll("\\s+", " ").trim());
	}

	/** An output's words become string literals: a quote or a backslash in one is escaped. */
	@Test
	void laSalidaConVariablesEscapaSusPalabras(){
		// Traced: in ruta "C:\" es 'x', each word becomes its own literal joined by " ". In the
		// quoted word the quotes and the backslash are escaped, and the word in single quotes
		// becomes String.valueOf(x).
		assertEquals("\"ruta\"+\" \"+\"\\\"C:\\\\\\\"\"+\" \"+\"es\"+\" \"+String.valueOf(x)", new SalidaConVaribalesEntreComillaSencilla().obtenerSalida("ruta \"C:\\\" es 'x'"));
	}
}
