/*
 * Turns a block of source text into MarcoConceptual declarations by reading it token by token and
 * handing each recognised keyword, statement or comment to a builder. A builder creates a node
 * through a factory and sets the node's criterion or name. For block constructs it cuts out the
 * body and hands it to the new declaration's own convertirDeCodigoFuenteAMarco, then adds the node
 * to cuerpo. A successful builder returns an Object[] holding a fresh tokenizer over the text
 * after what it consumed, the declaration and a line count. The main loop swaps its tokenizer for
 * that one, so every position is relative to the remaining text. Body bounds come from
 * bracket-matching scans and a stack of nested start points, and else, catch and finally rework
 * nodes already added through the declaraciones list.
 */
package com.telrivik.logica.componentes.conversor;

import com.componentes.StringTokenizado;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeAnotacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.fabricas.FabricaDeEnunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.fabricas.FabricaDeTryCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.comprobativa.fabricas.FabricaDeFinally;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Defecto;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeCaso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.fabricas.FabricaDeDefault;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIf;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeIfElse;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.fabricas.FabricaDeSwitch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.For;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeDoWhile;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeFor;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.fabricas.FabricaDeWhile;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConversorDOS
{
/**
 * Number of adjacent pairs compared in getElMasPequeñoPositivo's single swap pass over its three
 * values.
 */
final int PARES_ADYACENTES=2;
 /**
  * When true, sacarElCuerpo and convertirDeCodigoFuenteAMarco count their calls in
  * testigoDeRecursion; when false they neither count nor reset it.
  */
 boolean testificarRecursion=false;
 /**
  * Static, so one count is shared by all ConversorDOS instances with testing on;
  * convertirDeCodigoFuenteAMarco sets it back to 0 when it finishes.
  */
 static int testigoDeRecursion=0;
 /**
  * seDebeCortarLaRecursion reports a cut only on the call where the counter equals this value.
  */
 final int LIMITE_DE_RECURSION=300;
 /**
  * Starts as an empty list; the Cuerpo constructor swaps in the Cuerpo's own list, while the
  * boolean constructor keeps the empty one.
  */
 protected List<Nodo>declaraciones=new ArrayList<Nodo>(); 
 /**
  * Receives every node built here through adiconarDeclaracion.
  */
 Cuerpo cuerpo;
 public ConversorDOS(Cuerpo cuerpo)
  {
    this.cuerpo=cuerpo;
    // declaraciones is whatever getMarcos returned. The removals in crearElse,
    // crearCatch and crearFinally act on that list.
    declaraciones=cuerpo.getMarcos();
  }
/**
 * Sets only the recursion-testing flag; cuerpo is not assigned and declaraciones stays the empty
 * list.
 */
public ConversorDOS(boolean testificarRecursion)
{
 this.testificarRecursion=testificarRecursion;
}
/**
 * Builds the tokenizer for the text left after a consumed construct. An offset beyond the end
 * makes substring throw, and the catch turns that into a tokenizer over empty text, which ends the
 * main loop.
 */
private StringTokenizado crearUnNuevoToquenDeStringSinEsteString(StringBuffer cad,int offsetDelString,String delemitadores)
 {
String str=null;
try{str=cad.substring(offsetDelString);}catch(StringIndexOutOfBoundsException se){str="";}
 return new StringTokenizado(str,delemitadores);
 }
/**
 * Chooses where a case or default body ends among the next "case", the next "default" and the end
 * of text, where a missing keyword arrives as -1.
 */
private int getElMasPequeñoPositivo(int primero, int segundo, int tercero)
{
 // Only PARES_ADYACENTES+1 = 3 slots exist, so this pass compares pairs (0,1) and (1,2).
 int[] ijk={primero,segundo,tercero};
 int temp;
 for(int indice=0;indice<PARES_ADYACENTES;indice++)
         {
        if(ijk[indice]>ijk[indice+1])
                {
           temp=ijk[indice];
           ijk[indice ]=ijk[indice+1];
           ijk[indice+1]=temp;
                }
         }
 // Zero counts as not positive, so a keyword found at position 0 is passed over.
 for(int indice=0;indice<3;indice++)
         if(ijk[indice]>0)
                 return ijk[indice];
 return -1;
}
/**
 * Copies the text between the '(' found from posicionFinalDelToken and its matching ')' into a new
 * buffer and writes the bounds the tokenizer reports into the caller's Point; callers resume at
 * y+1, just after the ')'.
 */
private  StringBuffer sacarLaPregunta(StringTokenizado ts,int posicionFinalDelToken,Point limitesDelCuerpo)
 {
StringBuffer cuerpoDeLapregunta=new StringBuffer();
Point p=ts.sacarElStringDelCuerpoEntreLosCaracteresDadosAsiComoLasPosicionesDelCuerpo('(', ')',posicionFinalDelToken,cuerpoDeLapregunta);
 limitesDelCuerpo.x=p.x;
 limitesDelCuerpo.y=p.y;
 return cuerpoDeLapregunta;
 }
/**
 * A non-empty stack means an enclosing statement already pushed its start, so the body being cut
 * is nested inside it.
 */
private boolean hayAnidamiento(Stack<Point>limites)
  {
   if(limites.size()>0)return true;
   return false;
  }
/**
 * Only checks that a balanced '(' ... ')' pair can be found from the given position; it serves
 * while, for and switch as well as if.
 */
private boolean esUnIfValido(int posicionInicialQueIcnluyeElif ,String  cadena)
   {
 return sePuedeFormarLaPregunta(new Point(),posicionInicialQueIcnluyeElif,cadena);
   }
/**
 * Cuts a braced body and pushes its bounds. When nested, x is moved back to the bottom entry of
 * the stack, the outermost start, and the text is recut from there through the '}' inclusive, so
 * the caller gets the whole nested statement as one body.
 */
private StringBuffer elCuerpoEstaLimitadoPorCorchetesIncluyendoLaPregunta(StringTokenizado ts,int posicionInicialDelCuerpo,Stack<Point> limites)
  {
  StringBuffer cuerpo=new StringBuffer();
   Point posicionIF =ts.sacarElStringDelCuerpoEntreLosCaracteresDadosAsiComoLasPosicionesDelCuerpo('{', '}',posicionInicialDelCuerpo,cuerpo);
   if(hayAnidamiento(limites))
        {
        posicionIF.x=limites.get(0).x;
        cuerpo=new StringBuffer(ts.getStr().substring(posicionIF.x,posicionIF.y+1));
        }
   limites.push(posicionIF);
   return cuerpo;
  }
private StringBuffer sacarElCuerpoLimitadoPorPuntoYComa(StringTokenizado ts,int posicionInicialDelCuerpo,Stack<Point> limites)
  {
  StringBuffer cuerpo=new StringBuffer();
  Point posicionIF=new Point(posicionInicialDelCuerpo,-1);
  String cadena=ts.getStr().substring(posicionInicialDelCuerpo);
  // The body ends at the first ';' after the start, and that ';' is appended back below. For
  // example, with a start of 10 and the text " x=1;" there, ';' sits at 14, the body is " x=1;",
  // and y stays at 14, as a braced body's y is its '}'.
  posicionIF.y=posicionInicialDelCuerpo+cadena.indexOf(';');
  if(hayAnidamiento(limites))
        {
        posicionIF.x=limites.get(0).x; 
       }
  cuerpo.append(ts.getStr().substring(posicionIF.x,posicionIF.y));
  cuerpo.append(";");
  limites.push(posicionIF);
  return cuerpo;
  }
/**
 * Decides how a body starting at posicionInicialDelCuerpo ends from whichever of ';', '{' or a
 * nested keyword comes first, and leaves the body's bounds on top of limites. It returns null when
 * recursion testing cuts the call or when a nested keyword has no '(' ... ')' pair.
 */
private  StringBuffer sacarElCuerpo(	StringTokenizado ts,int posicionInicialDelCuerpo,Stack<Point>limites)
  {
   if(seDebeCortarLaRecursion())return null;
  String[]cadenas={";","{","if","while","for","switch"};
  // posicion is an index into cadenas, so the order of that array matters: index 0 and 1 select
  // the two direct cases below.
  int posicion=ts.cualCadenaOcurrePrimero(cadenas,posicionInicialDelCuerpo);
   if(cadenas[posicion].equals(";"))
      return sacarElCuerpoLimitadoPorPuntoYComa(ts,posicionInicialDelCuerpo,limites);
   if(cadenas[posicion].equals("{"))
      return elCuerpoEstaLimitadoPorCorchetesIncluyendoLaPregunta(ts,posicionInicialDelCuerpo,limites);
   // An index above 1 means the first match was "if", "while", "for" or "switch", so the body is
   // itself a nested statement. Its start is pushed just below, so every deeper level widens its body
   // back to that outermost start.
   if(posicion>1&&esUnIfValido(posicionInicialDelCuerpo,ts.getStr()))
        {
		Point limitesDeLaPregunta=new Point();
		// The question text is discarded here; only its closing ')' is needed to know where the
		// nested body begins.
		sacarLaPregunta(ts, posicionInicialDelCuerpo+cadenas[posicion].length(), limitesDeLaPregunta);
		// Records where this nested statement begins; y is -1 because only x is read back, by the
		// widening in the two cut methods.
		limites.push(new Point(posicionInicialDelCuerpo,-1));
		StringBuffer cuerpo=sacarElCuerpo(ts,limitesDeLaPregunta.y+1,limites);
		// Creamos ahora el cuerpo de else (si hay si tan siquiera exist tal)
		 if(cadenas[posicion].equals("if")) 
		   {
		   // This pops the bounds pushed by the recursive call for the if body; the search for a
		   // following "else" starts just past its y, and with no else they go back on top for the
		   // caller. For while, for and switch those bounds simply stay on top.
		   Point limitesDelCuerpoDelIF=limites.pop();
		   int posicionDeBusquedaDelElseDepuesDelCuerpoDelIF=limitesDelCuerpoDelIF.y+1;
		   String[]ramificaciones={"else","{",";"};
		   posicion=ts.cualCadenaOcurrePrimero(ramificaciones,posicionDeBusquedaDelElseDepuesDelCuerpoDelIF);
		   // When "else" comes before the next '{' or ';', the recursive call cuts the else body.
		   // Because the bottom of limites still holds the outer start, that body is widened to
		   // begin there and so spans the whole if-else.
		   if(ramificaciones[posicion].equals("else"))
		         cuerpo=sacarElCuerpo(ts,posicionDeBusquedaDelElseDepuesDelCuerpoDelIF,limites);//alli se abre apila.
		   else
		         limites.push(limitesDelCuerpoDelIF);
		   }
		return cuerpo;
       }
   return null;
  }   
/**
 * Entry point for a body cut: it uses a fresh stack, then copies the top entry, the bounds pushed
 * last, into offset. offset.x is where the returned text starts and offset.y is its closing '}' or
 * ';', which callers pass on +1 to resume after the body.
 */
private StringBuffer sacarElCuerpo(StringTokenizado ts,int posicionInicialDelCuerpo,Point offset)
  {
  Stack<Point>limites=new Stack<Point>();
  StringBuffer cuerpo=sacarElCuerpo(ts,posicionInicialDelCuerpo,limites);
  Point p=limites.pop();
  offset.x=p.x;
  offset.y=p.y;
  return cuerpo;
  }
/**
 * Shared by if, while, for, switch and catch. It fills the caller's cuerpoDeLapregunta and
 * cuerpoTrue buffers, so crearElse can later reuse what an if left there. It adds the node and
 * returns a tokenizer over the text after the body.
 */
private StringTokenizado crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo(Nodo nodoDeDeclaracion,
                                                                     StringTokenizado ts,
                                                                     int posicionFinalDelToken,
                                                                     StringBuffer cuerpoDeLapregunta,
																	 StringBuffer cuerpoTrue,
                                                                     String nombreDelMarco)
          { 
          Point offset=new Point();
          Point limitesDeLaPregunta=new Point();                                     
          cuerpoDeLapregunta.append(sacarLaPregunta( ts, posicionFinalDelToken,limitesDeLaPregunta).toString());
          ((MarcoConceptual)nodoDeDeclaracion.getGrafo()).setCriterio(cuerpoDeLapregunta);
          // split with limit -1 keeps trailing empty parts, so "int i=0;i<n;" still gives 3 parts;
          // a header with any other part count is kept only as the criterion.
          if(nodoDeDeclaracion.getGrafo() instanceof For&&cuerpoDeLapregunta.toString().split(";",-1).length==3)
                llenarElFor((For)nodoDeDeclaracion.getGrafo(),cuerpoDeLapregunta.toString().split(";",-1));
          // cuerpoTrue is handed to the declaration's own convertirDeCodigoFuenteAMarco next,
          // which is where statements inside the body become nodes.
          cuerpoTrue.append(sacarElCuerpo(ts,limitesDeLaPregunta.y+1,offset));
          ((MarcoConceptual)nodoDeDeclaracion.getGrafo()).convertirDeCodigoFuenteAMarco(cuerpoTrue);
          adiconarDeclaracion(nodoDeDeclaracion);
	      // offset.y is the body's closing '}' or ';', so scanning resumes just after it.
	      return  this.crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),offset.y+1," \t\n\r\f({}");
		   
           }
/**
 * For builds its header from three arrays, so "int i=0;i<n;i++" fills them: the declaration through
 * For's own "type name=value" parser, the condition and the update split at their first operator.
 */
private void llenarElFor(For para,String[] partes)
   {
   para.setDeclaracion(partes[0]);
   para.setPregunta(partirEnElOperador(partes[1],"<=|>=|==|!=|<|>"));
   para.setActualizacion(partirEnElOperador(partes[2],"\\+\\+|--|[-+*/%]?="));
   }
/**
 * Splits at the first match of the pattern and trims both sides; alternation order matters, so
 * with "<=" listed before "<" the text "i <= n" gives {"i","<=","n"}. Against the update pattern
 * "i+=2" gives {"i","+=","2"} and "i++" gives {"i","++",""}; with no match the result is {trimmed
 * text,"",""}.
 */
private String[] partirEnElOperador(String parte,String operadores)
   {
   Matcher m=Pattern.compile(operadores).matcher(parte);
   return m.find()?new String[]{parte.substring(0,m.start()).trim(),m.group(),parte.substring(m.end()).trim()}:new String[]{parte.trim(),"",""};
   }
/**
 * crearCatch and crearFinally take the last entry of declaraciones right after calling this.
 */
public void adiconarDeclaracion(Nodo nodoDeMarco)
   {
    cuerpo.adicionarNodoConMarco(nodoDeMarco);
   }
/**
 * Builds a Caso or a Defecto. The criterion is the text between "case" and the first ':' in the
 * remaining text, and the body runs from that ':' to the end chosen by getElMasPequeñoPositivo.
 * The break flag is set when the body contains "break" anywhere, and null is returned when no ':'
 * follows the token.
 */
private Object[]  crearCaseODefaul(StringTokenizado ts,int posicionDelToken,int lineaDeUbicacion,boolean esCase)
    {
    String cadHastaElCuerpo=sacarLaCadenaHastaElCuerpo(ts,posicionDelToken,false,true);
    if(cadHastaElCuerpo==null)
        return null;
	Nodo nodoDeDeclaracion= esCase?(Nodo)new FabricaDeCaso(null).crear():(Nodo)new FabricaDeDefault(null).crear();
	MarcoConceptual declaracion=(MarcoConceptual)nodoDeDeclaracion.getGrafo();
	Point offset=new Point();
	// The 4 skips the length of "case". For default the criterion is fixed to "default" below.
	offset.y=posicionDelToken+4;
    // This ':' is searched from the start of the remaining text, not from the token, so the token
    // has to lead that text.
    int dosPuntos_i=ts.getStr().indexOf(":");
    declaracion.setCriterio(esCase? new StringBuffer(ts.getStr().substring(offset.y,dosPuntos_i)):new StringBuffer("default"));
    adiconarDeclaracion(nodoDeDeclaracion);
    int finai_i=ts.getStr().indexOf("case",dosPuntos_i);
    int final_j=ts.getStr().indexOf("default",dosPuntos_i);
    int finai_k=ts.getStr().length();
    // This does one pass of adjacent swaps over PARES_ADYACENTES pairs, then takes the first positive value.
    // For example, (5,3,9) becomes (3,5,9) and 3 is returned; -1 comes back when none is positive.
    finai_i=getElMasPequeñoPositivo(finai_i,final_j,finai_k);
    StringBuffer cuerpoDelCaseODefault=new StringBuffer(ts.getStr().substring(dosPuntos_i+1,finai_i));
    if(declaracion instanceof Caso)
    	((Caso)declaracion).setTieneBreak(cuerpoDelCaseODefault.toString().contains("break"));
    else
        ((Defecto)declaracion).setTieneBreak(cuerpoDelCaseODefault.toString().contains("break"));
    declaracion.convertirDeCodigoFuenteAMarco(cuerpoDelCaseODefault);
    // Scanning resumes at the next "case" or "default" itself, so the main loop reads it as its
    // next token.
    ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),finai_i," \t\n\r\f({}");
    // The line value handed back is the declaration's own accumulated count, not one computed
    // here.
    return new Object[]{ts,declaracion,declaracion.getAcumuladoDeLineas()};
    }    
/**
 * Counts newlines before the first character that is not a space, tab, '\r' or '\n'; "\n \r\n x=1"
 * gives 2, and a '\f' also stops the count.
 */
private int contarEnteresAntesDeLaDeclaracion(String s)
     {
      int numeroDeEnteres=0;
      for(int i=0;i<s.length();i++)
              {
              char c=s.charAt(i);
              if(c=='\n')
                      numeroDeEnteres++;
              else if(!(c==' '||c=='\r'||c=='\t'))
                      return numeroDeEnteres;
              }
      return numeroDeEnteres;
      }
/**
 * Counts every '\n'; it serves a block comment's text and the text left when the main loop ends.
 */
private int contarEnteres(String s)
     {
      int numeroDeEnteres=0;
      for(int i=0;i<s.length();i++)
              {
              char c=s.charAt(i);
              if(c=='\n')
	     		 numeroDeEnteres++; 
              }
      return numeroDeEnteres;
      }
/**
 * Counts newlines only after the first non-blank character, which are the extra lines a statement
 * spans; "\n a=\n 1" gives 1.
 */
private int contarEnteresOcupadosPorLaInstruccion(String s)
     {
      int numeroDeEnteres=0;
      boolean inicieConteo=false;
      for(int i=0;i<s.length();i++)
          {
           char c=s.charAt(i);
           if(inicieConteo&&c=='\n')
				numeroDeEnteres++;
           else if(!(c==' '||c=='\n'||c=='\r'||c=='\t'))
			      inicieConteo=true;
	       }
      return numeroDeEnteres;
      }
private Object[] crearInstruccion(StringTokenizado ts,int lineaDeUbicacion)
    {
    Point offset=new Point();
    // The token contains ';', so the remaining text has one and indexOf cannot return -1 here. The
    // statement text excludes the ';' and the blanks around it.
    offset.y=ts.getStr().indexOf(";");
    String str=ts.getStr().substring(0,offset.y);
    int lineaDeUbicacionDeDeLaInstruccion=lineaDeUbicacion+contarEnteresAntesDeLaDeclaracion(str);
    int lineasAdicionalesQueOcupaLaInstruccion=contarEnteresOcupadosPorLaInstruccion(str);
    int lineaBaseDeLaSiguienteDeclaracion=lineaDeUbicacionDeDeLaInstruccion+lineasAdicionalesQueOcupaLaInstruccion;
    Nodo nodoDeEnunciado=(Nodo)new FabricaDeEnunciado(null).crear();
    MarcoConceptual declaracion=((MarcoConceptual)nodoDeEnunciado.getGrafo());
    declaracion.setCriterio(new StringBuffer(str.trim()));
    adiconarDeclaracion(nodoDeEnunciado);
    // Resumes just past the ';'.
    ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),offset.y+1," \t\n\r\f({}");
    return new Object[]{ts,declaracion,lineaBaseDeLaSiguienteDeclaracion};
    }    
/**
 * Makes an annotation node from a line comment. The text runs from just after "//" to the next
 * '\n' or the end of text, with trailing blanks removed, and the comment adds no lines of its own.
 */
private Object[] crearComentarioSimple(StringTokenizado ts,int posicionDelToken,int lineaDeUbicacion)
    {
    Point offset=new Point();
    if(ts.getStr().indexOf('\n',posicionDelToken)>-1)
        offset.y=ts.getStr().indexOf('\n',posicionDelToken);
    else
        offset.y=ts.getStr().length();
    // For "// ab\r\n" or "// ab\n", offset.y points at '\n', the text is " ab", and scanning
    // restarts at the '\n'.
    String str=ts.getStr().substring(posicionDelToken+2,offset.y).stripTrailing();
    // Leading newlines are counted over the whole remaining text, not only up to the token.
    int lineaDeUbicacionDeDeLaInstruccion=lineaDeUbicacion+contarEnteresAntesDeLaDeclaracion(ts.getStr());
    int lineasAdicionalesQueOcupaLaInstruccion=0;
    int lineaBaseDeLaSiguienteDeclaracion=lineaDeUbicacionDeDeLaInstruccion+lineasAdicionalesQueOcupaLaInstruccion;
    Nodo nodoDeAnotacion=(Nodo)new FabricaDeAnotacion(null).crear();
    MarcoConceptual declaracion=((MarcoConceptual)nodoDeAnotacion.getGrafo());
    declaracion.setCriterio(new StringBuffer(str));
    adiconarDeclaracion(nodoDeAnotacion);
    ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),offset.y," \t\n\r\f({}");
    return new Object[]{ts,declaracion,lineaBaseDeLaSiguienteDeclaracion};
    
    }    
private Object[] crearComentariMultiple(StringTokenizado ts,int posicionDelToken,int lineaDeUbicacion)
    {
    Point offset=new Point();
    offset.y=ts.getStr().indexOf("*/",posicionDelToken);
    String str=ts.getStr().substring(posicionDelToken+2,offset.y);
    int lineaDeUbicacionDeDeLaInstruccion=lineaDeUbicacion+contarEnteresAntesDeLaDeclaracion(ts.getStr());
    int lineasAdicionalesQueOcupaLaInstruccion=contarEnteres(str);
    int lineaBaseDeLaSiguienteDeclaracion=lineaDeUbicacionDeDeLaInstruccion+lineasAdicionalesQueOcupaLaInstruccion;
    Nodo nodoDeAnotacion=(Nodo)new FabricaDeAnotacion(null).crear();
    MarcoConceptual declaracion=((MarcoConceptual)nodoDeAnotacion.getGrafo());
    declaracion.setCriterio(new StringBuffer(str));
    adiconarDeclaracion(nodoDeAnotacion);
    ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),offset.y+"*/".length()," \t\n\r\f({}");
    return new Object[]{ts,declaracion,lineaBaseDeLaSiguienteDeclaracion};
    }    
/**
 * Tells whether the body after a header is a single statement (true) or a braced block (false). j
 * is the first ';' after the token; for a for it is the third, skipping the two inside the header.
 * k is the first '{'. Any character other than newline, '\r' or tab between the ')' or ':' and
 * that '{' makes the body simple, and so does a ';' before the '{'. With no ';' at all the answer
 * is es_case_o_default.
 */
private boolean elCuerpoEsSimpple(String str,int posicionDelToken,int indiceDelParentesisFinal_o_dosPuntosDelCase, boolean es_for,boolean es_case_o_default)
      {
      int j=str.indexOf(';',posicionDelToken);
      if(es_for&&j>-1&&str.length()>j+1)
           {
           j=str.indexOf(';',j+1);
           if(j>-1&&str.length()>j+1)
                 j=str.indexOf(';',j+1);
           }
        
      int k=str.indexOf('{',posicionDelToken);
      if(j>-1)
          {
          if(k>-1)
                {
                int i=indiceDelParentesisFinal_o_dosPuntosDelCase;
                String caracteresIntermedios=str.substring(i+1,k);
                for(int l=0;l<caracteresIntermedios.length();l++)
                     {
                     char c=caracteresIntermedios.charAt(l);
                     if(!(c=='\n'||c=='\r'||c=='\t'))
                            return true;
                     }
                // For "if(a)\n{b;}" the gap before '{' is only "\n" and the only ';' comes after
                // the '{', so the result is false.
                if(j<k)
                     return true;
                return false;
                }
            else
                return true;
          }
		return es_case_o_default;//si y solo si, me encuentro en un case Osino...en un while, for.
      }
/**
 * Returns the header text from the token up to the ')' or ':' for a simple body, or up to the '{'
 * for a braced one, and null when that end is missing. Callers use it to reject malformed headers
 * and, for if, while, for and switch, to count header lines.
 */
private String  obtenerCadenaHastaElCuerpo(String str,int posicionDelToken,int indiceDelParentesisFinal_o_dosPuntosDelCase, boolean es_for,boolean es_case_o_default)
   {
    if(elCuerpoEsSimpple(str,posicionDelToken,indiceDelParentesisFinal_o_dosPuntosDelCase ,es_for,es_case_o_default))
           {
           int i=indiceDelParentesisFinal_o_dosPuntosDelCase;
           return i>-1?str.substring(posicionDelToken,i):null;
           }
   else
       {
        int j=str.indexOf('{',posicionDelToken);
        if(j>-1)
           {
             return str.substring(posicionDelToken,j);
           }
       }
     return null;
   }
/**
 * Scans from posicionFinalToken with a depth counter: x is the first cInicial and y is the cFinal
 * that brings the depth back to 0, both as indices in cadena. For "(a(b))" from 0 it gives (0,5).
 * y stays -1 when the pair never closes, and both stay -1 for any cInicial other than '(' or '{'.
 */
public Point sePuedeFormarElCuerpo(char cInicial,char cFinal, int posicionFinalToken, String cadena)
 {
 String cuerpo=cadena.substring(posicionFinalToken);
 Point posicionIF=new Point(-1,-1);
 if(cInicial=='('||cInicial=='{')
         {
         int cont=0; 
        for(int i=0;i<cuerpo.length();i++)
               {
               if(cuerpo.charAt(i)==cInicial)
                        {
                         if(cont==0)
                                posicionIF.x=posicionFinalToken+i;
                         cont++;
                        }
               else if(cuerpo.charAt(i)==cFinal)
                       {
                        cont--;
                        if(cont!=0)             
                              continue;    
                        posicionIF.y=posicionFinalToken+i;
                        return posicionIF;
                       }
               }
         return  posicionIF; 
         }
 return posicionIF;
 }
/**
 * pif is written only on success, so on failure it keeps whatever it held.
 */
private boolean sePuedeFormarLaPregunta(Point pif,int posicionFinalToken,String cadena)
{
 Point p = sePuedeFormarElCuerpo('(', ')', posicionFinalToken,cadena);
 if(p.x>-1&&p.y>-1)
   {
   pif.x=p.x;
   pif.y=p.y;
   return true;
   }
 return false;
}
/**
 * Only looks for the next ':' after the token; pif.y gets its index or -1.
 */
private boolean sePuedeFormarelCaseODefault(Point pif,int posicionFinalToken,String cadena)
{
 pif.y=cadena.indexOf(':',posicionFinalToken);
 if(pif.y>-1)
     return true;
 return false;
}
/**
 * Checks the header, a balanced '(' ... ')' or a ':', and passes its end index in pif.y on as the
 * ')' or ':' position; returns null when that end is missing.
 */
private String sacarLaCadenaHastaElCuerpo(StringTokenizado ts,int posicionDelToken,boolean es_for,
                                                          boolean es_case_o_default)
     {
     Point pif=new Point();
     if(es_case_o_default?!sePuedeFormarelCaseODefault(pif,posicionDelToken,ts.getStr()):
               !sePuedeFormarLaPregunta(pif,posicionDelToken,ts.getStr()))
				return null;
       
       
     return obtenerCadenaHastaElCuerpo(ts.getStr(),posicionDelToken,pif.y,es_for,es_case_o_default);
     }
/**
 * Replaces a finished if with an if-else. The if's criterion and true body come from the buffers
 * the main loop left untouched for this else, and the false body is cut from just after "else", 4
 * characters on. Both bodies are converted into the new declaration, true first. The if node is
 * removed from declaraciones by identity of its graph before the if-else node is added.
 */
private Object[] crearElse(StringTokenizado ts,int posicionDelToken,StringBuffer cuerpoDeLapregunta,StringBuffer cuerpoTrue,MarcoConceptual declaracionIF,int lineaDeUbicacion)
    {
	Nodo nodoIfElse=(Nodo)new FabricaDeIfElse(null).crear();
	MarcoConceptual declaracion=((MarcoConceptual)nodoIfElse.getGrafo());
    declaracion.setCriterio(cuerpoDeLapregunta);
    declaracion.convertirDeCodigoFuenteAMarco(cuerpoTrue);
    int  i=posicionDelToken+4;
    Point offset=new Point();
    StringBuffer cuerpoFalse=new StringBuffer();
    cuerpoFalse.append(sacarElCuerpo(ts, i, offset).toString());
    declaracion.convertirDeCodigoFuenteAMarco(cuerpoFalse);
    for(int j=0;j<declaraciones.size();j++)
        if(declaraciones.get(j).getGrafo()==declaracionIF)
               declaraciones.remove(declaraciones.get(j));//Borramos el Nodo if que tenia en el else.ahora a trabajar con el if-else.
    adiconarDeclaracion(nodoIfElse);
    ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),offset.y+1," \t\n\r\f({}");
    return new Object[]{ts,declaracion,declaracion.getAcumuladoDeLineas()};
    }    
//Esto que sea para el do-while
private int[] sacarLosEnteresHastaIniciairYFinalizarElWhile(int limitesDelCuerpo,String str)
    {
    int[] inicioYFinalDelWhile=new int[2];
    int indice_del_puntoycoma=str.indexOf(";",limitesDelCuerpo+1);
    String pre_in_pos_while=str.substring(limitesDelCuerpo+1, indice_del_puntoycoma);
    int indice_del_while=pre_in_pos_while.indexOf("while");
	int enteres=0;
    if(indice_del_while>-1)
       {
       for(int i=0;i<pre_in_pos_while.length();i++)
             {    
             if(pre_in_pos_while.charAt(i)=='\n')
                 enteres++;
	     	  if(i==indice_del_while)
		        inicioYFinalDelWhile[0]=enteres;
	         }
		inicioYFinalDelWhile[1]=enteres;
        return inicioYFinalDelWhile;
        }
    else return null;
    }
//Para el do-while
private Object[] crearDoWhile(StringTokenizado ts,int posicionDelToken,StringBuffer cuerpoDeLapregunta,StringBuffer cuerpoTrue,int lineaDeUbicacion)
    {
    Point limitesDelCuerpo=new Point();
    cuerpoTrue=sacarElCuerpo(ts,posicionDelToken,limitesDelCuerpo);
   
    Nodo nodoDoWhile= (Nodo)new FabricaDeDoWhile(null).crear();
    MarcoConceptual declaracion=((MarcoConceptual)nodoDoWhile.getGrafo());
    declaracion.setNombre("do while");
    declaracion.convertirDeCodigoFuenteAMarco(cuerpoTrue);
    Point offset=new Point();
    cuerpoDeLapregunta=sacarLaPregunta(ts, limitesDelCuerpo.y+1, offset);
    declaracion.setCriterio(cuerpoDeLapregunta);
    int[] enteresDelWhileYSuFinal=sacarLosEnteresHastaIniciairYFinalizarElWhile(limitesDelCuerpo.y,ts.getStr());
    if(enteresDelWhileYSuFinal==null)
           return null;
    adiconarDeclaracion(nodoDoWhile);
	ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),ts.getStr().indexOf(';' , limitesDelCuerpo.y+1) +1," \t\n\r\f({}");
    return new Object[]{ts,declaracion,0};
    }    
/**
 * Picks the factory by substring test in the order if, while, for, switch, and returns null for
 * any other name.
 */
private   Nodo crear_if_O_while_O_for_O_switch(String nombreDeLaDeclaracion,int lineaDeUbicacionDeDeLaInstruccion,int lineaBaseDelCuerpoDeLaDeclaracion) 
    {
	Nodo declaracion=null;
    if(nombreDeLaDeclaracion.contains("if"))
        declaracion=(Nodo)new FabricaDeIf(null).crear();
    else if(nombreDeLaDeclaracion.contains("while"))
        declaracion=(Nodo)new FabricaDeWhile(null).crear();
    else if(nombreDeLaDeclaracion.contains("for"))
        declaracion=(Nodo)new FabricaDeFor(null).crear();
    else if(nombreDeLaDeclaracion.contains("switch"))
        declaracion=(Nodo)new FabricaDeSwitch(null).crear();
    return declaracion;
    }
/**
 * Checks the header, then leaves node filling, the question, the body and resumption to
 * crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo. Returns null without adding a
 * node when the header has no balanced '(' ... ')'. The for flag makes elCuerpoEsSimpple skip the
 * two ';' of a for header.
 */
private  Object[] crear_if_O_while_O_for_O_switch(StringTokenizado ts,int posicionDelToken,StringBuffer cuerpoDeLapregunta,StringBuffer cuerpoTrue,int lineaDeUbicacion, String nombreDeLaDeclaracion)
    {
    String ruta="";
    if(nombreDeLaDeclaracion.contains("if"))
        ruta="indagacion/if";
    if(nombreDeLaDeclaracion.contains("while"))
        ruta="indagacion/if";
    if(nombreDeLaDeclaracion.contains("for"))
        ruta="indagacion/for";
    if(nombreDeLaDeclaracion.contains("switch"))
        ruta="indagacion/switch";
    String cadHastaElCuerpo=sacarLaCadenaHastaElCuerpo(ts,posicionDelToken,nombreDeLaDeclaracion.equals("for"),false);
    if(cadHastaElCuerpo==null) 
        return null;
    int lineaDeUbicacionDeDeLaInstruccion=lineaDeUbicacion+contarEnteresAntesDeLaDeclaracion(ts.getStr());
    int lineasAdicionalesQueOcupaLaInstruccionHastaElCuerpo=contarEnteresOcupadosPorLaInstruccion(cadHastaElCuerpo);
    int  lineaBaseDelCuerpoDeLaDeclaracion=lineaDeUbicacionDeDeLaInstruccion+lineasAdicionalesQueOcupaLaInstruccionHastaElCuerpo;
    Nodo nodoDeDeclaracion=crear_if_O_while_O_for_O_switch( nombreDeLaDeclaracion, lineaDeUbicacionDeDeLaInstruccion,lineaBaseDelCuerpoDeLaDeclaracion);
    MarcoConceptual declaracion=((MarcoConceptual)nodoDeDeclaracion.getGrafo());
    ts=crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo(nodoDeDeclaracion,ts,posicionDelToken,cuerpoDeLapregunta,cuerpoTrue,ruta);
    return new Object[]{ts,declaracion,declaracion.getAcumuladoDeLineas()};
    }
/**
 * Cuts the try body from just after "try", converts it and adds the node; the main loop keeps the
 * returned declaration for later catch and finally tokens.
 */
private Object[] crearTryCatch(StringTokenizado ts,int posicionDelToken,StringBuffer cuerpoDeLapregunta,StringBuffer cuerpoTrue,int lineaDeUbicacion)
    {
    Point limitesDelCuerpo=new Point();
    cuerpoTrue=sacarElCuerpo(ts,posicionDelToken,limitesDelCuerpo);
    Nodo nodoTryCatch= (Nodo)new FabricaDeTryCatch(null).crear();
    // Later catch and finally blocks attach to the body of this on-board TryCatch.
    MarcoConceptual declaracion=(MarcoConceptual)nodoTryCatch.getGrafo();
    declaracion.setNombre("try catch");
    declaracion.convertirDeCodigoFuenteAMarco(cuerpoTrue);
    adiconarDeclaracion(nodoTryCatch);
    ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),limitesDelCuerpo.y+1," \t\n\r\f({}");
    return new Object[]{ts,declaracion,declaracion.getAcumuladoDeLineas()};
    }
/**
 * Builds a catch node like an if, with the parenthesised text as criterion. When a try was seen,
 * the catch node is taken off the end of declaraciones and added to the marcos of the node at
 * index 1 of the try's body.
 */
private Object[] crearCatch(StringTokenizado ts,int posicionDelToken,StringBuffer cuerpoDeLapregunta,StringBuffer cuerpoTrue,int lineaDeUbicacion,MarcoConceptual declaracionTryCatch)
    {
    String cadHastaElCuerpo=sacarLaCadenaHastaElCuerpo(ts,posicionDelToken,false,false);
    if(cadHastaElCuerpo==null) 
        return null;
    Nodo nodoCaptura=(Nodo)new FabricaDeCatch(null).crear();
    MarcoConceptual declaracion=((MarcoConceptual)nodoCaptura.getGrafo());
    ts=crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo(nodoCaptura,ts,posicionDelToken,cuerpoDeLapregunta,cuerpoTrue,"catch");
    if(declaracionTryCatch!=null)
    	((MarcoConceptual)declaracionTryCatch.getCuerpo().getMarcos().get(1).getGrafo()).getCuerpo().getMarcos().add(declaraciones.remove(declaraciones.size()-1));
    return new Object[]{ts,declaracion,declaracion.getAcumuladoDeLineas()};
    }
/**
 * Works like crearCatch but has no criterion, and it moves the node only while that target body
 * has no finally yet, so a second finally stays where adiconarDeclaracion put it.
 */
private Object[] crearFinally(StringTokenizado ts,int posicionDelToken,StringBuffer cuerpoDeLapregunta,StringBuffer cuerpoTrue,int lineaDeUbicacion,MarcoConceptual declaracionTryCatch)
    {
    Point limitesDelCuerpo=new Point();
    cuerpoTrue=sacarElCuerpo(ts,posicionDelToken,limitesDelCuerpo);
    Nodo nodoFinalmente=(Nodo)new FabricaDeFinally(null).crear();
    MarcoConceptual declaracion=((MarcoConceptual)nodoFinalmente.getGrafo());
    declaracion.setNombre("finally");
    declaracion.convertirDeCodigoFuenteAMarco(cuerpoTrue);
    ts=crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),limitesDelCuerpo.y+1," \t\n\r\f({}");
    adiconarDeclaracion(nodoFinalmente);
    if(declaracionTryCatch!=null&&!((MarcoConceptual)declaracionTryCatch.getCuerpo().getMarcos().get(1).getGrafo()).getCuerpo().contieneFinally())
       ((MarcoConceptual)declaracionTryCatch.getCuerpo().getMarcos().get(1).getGrafo()).getCuerpo().getMarcos().add(declaraciones.remove(declaraciones.size()-1));
    return new Object[]{ts,declaracion,declaracion.getAcumuladoDeLineas()};
    }
/**
 * Counts this call when testing is on; the cut is reported only when the counter equals
 * LIMITE_DE_RECURSION.
 */
private boolean seDebeCortarLaRecursion()
   {
    if(testificarRecursion) 
          testigoDeRecursion++;
    if(testigoDeRecursion==LIMITE_DE_RECURSION)
        return true;
	return false;
   }
/**
 * Runs when convertirDeCodigoFuenteAMarco finishes; the count is static, so clearing it here
 * clears it for all instances.
 */
private void seDebeReiniciarElTestigo()
   {
    if(testificarRecursion) 
          testigoDeRecursion=0;
   }
/**
 * Tokenizes on blanks, '(', '{' and '}', sends each token to a builder through the checks below,
 * and after each handled construct continues on the tokenizer the builder returned. Returns null
 * at once when the recursion cut applies.
 */
public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigo)
    {
    if(seDebeCortarLaRecursion())return null;
    boolean bieneDeIf=false;
    StringBuffer cuerpoDeLapregunta=null,cuerpoTrue=null;
    StringTokenizado ts=new StringTokenizado(codigo.toString()," \t\n\r\f({}");
    int acumuladoDeLineas=0;
    int posicionDelToken;
    MarcoConceptual declaracionIF=null;
    MarcoConceptual declaracionTryCatch=null;
    String token;
    Object[] resultado=null;
    // resultado is only reassigned by a matching branch. A token that matches none leaves the previous
    // result in place, and the method returns the declaration of the last handled token.
    while(ts.hasMoreElements())
            {
            token=(String)ts.nextElement();
            posicionDelToken=ts.getPosicionDelToken();
			// After an if, the buffers it filled are kept for an immediate else so crearElse can
			// rebuild the if-else from them; any other token gets fresh buffers.
			if(!(bieneDeIf&&token.equals("else")))
                    { 
                     cuerpoDeLapregunta=new StringBuffer();
                     cuerpoTrue=new StringBuffer();
                    }
            // Check order matters: case and default come first, then any token holding ';' is
            // taken as a statement before comments and keywords are tried. "default:" covers a
            // default written with no space before the colon.
            if(token.equals("case")||token.equals("default")||token.equals("default:"))
                    resultado=crearCaseODefaul(ts,posicionDelToken,acumuladoDeLineas,token.equals("case"));  
            else if(token.contains(";"))
                resultado=crearInstruccion(ts,acumuladoDeLineas);
            else if(token.contains("//")) 
                resultado=crearComentarioSimple(ts,posicionDelToken,acumuladoDeLineas);
            else if(token.contains("/*")) 
                resultado=crearComentariMultiple(ts,posicionDelToken,acumuladoDeLineas);
            else if(token.equals("if")||token.equals("while")||token.equals("for")||token.equals("switch"))
                       {
                       // Builders get the position just past the keyword, so their scans start
                       // after it.
                       resultado= crear_if_O_while_O_for_O_switch(ts,posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,acumuladoDeLineas,token);
                          if(resultado!=null&&token.equals("if"))
                              {
                               // The if declaration and bieneDeIf are kept so that a following
                               // else can replace that node.
                               declaracionIF=(MarcoConceptual)resultado[1];
                               bieneDeIf=true;
                              }
                        }
            else if(token.equals("else"))
                        {
                        // An else with no if before it is skipped, and in both cases bieneDeIf is
                        // cleared.
                        if(bieneDeIf){resultado=crearElse(ts,posicionDelToken,cuerpoDeLapregunta,cuerpoTrue,declaracionIF,acumuladoDeLineas);
                        declaracionIF=null;}
                        bieneDeIf=false;
                        }
            else if(token.equals("do"))
                    resultado=crearDoWhile(ts,posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,acumuladoDeLineas);
            else if(token.equals("try"))
                        {
                        resultado=crearTryCatch(ts,posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,acumuladoDeLineas);
                        declaracionTryCatch=(MarcoConceptual)resultado[1];
                        }
            else if(token.equals("catch"))
                    resultado=crearCatch(ts,posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,acumuladoDeLineas,declaracionTryCatch);
            else if(token.equals("finally"))
                        resultado=crearFinally(ts,posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,acumuladoDeLineas,declaracionTryCatch);
			// The builder's tokenizer replaces the current one, and its line value replaces
			// acumuladoDeLineas instead of adding to it. A null result leaves the tokenizer
			// unchanged, so scanning moves on to the next token.
			if(resultado!=null)
			 {
			  ts= (StringTokenizado)resultado[0];
			  acumuladoDeLineas=(Integer)resultado[2];
			 }
            }//ts
    acumuladoDeLineas+=contarEnteres(ts.getStr());
    seDebeReiniciarElTestigo();
    return resultado!=null?(MarcoConceptual)resultado[1]:null;
    }
}
