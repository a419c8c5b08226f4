package com.telrivik.logica.componentes.conversor;

import com.componentes.StringTokenizado;
import com.fGrafico.logica.componentes.MultiIcono;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.componentes.junta.JuntaAIzquierda;
import com.telrivik.logica.componentes.junta.JuntaDeDepuracion;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Anotacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Enunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.comprobacion.TryCatch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Caso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.selectiva.Defecto;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.selectiva.Switch;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.simple.If;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.simple.IfElse;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.DoWhile;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.For;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva.While;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.ComilladoMultiple;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.ComilladoSimple;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.sintaxis.ReglaSintactica;

import java.awt.Point;
import java.util.List;

import org.eclipse.swt.events.MouseEvent;

public class ConversorUNO
{
	/**
	 * Receives top-level frame nodes, and its frame list is searched for frames that can take
	 * nested nodes.
	 */
	Cuerpo cuerpo;
	
	public ConversorUNO(Cuerpo cuerpo)
	{
		this.cuerpo = cuerpo;
	}
	
	/**
	 * The first existing frame that implements IAdicionadorDeMarcos and accepts the node ends the
	 * search. Then, independently, the node is appended to the Cuerpo's list when
	 * puedeAdicionarseElMarco allows it, so both placements can happen for one node. Returns true
	 * if either happened. Every caller in this class passes null for the mouse event.
	 */
	public boolean adicionarNodoConMarco(Nodo nodoConMarco,MouseEvent me)
	{
		List<Nodo> marcos = cuerpo.getMarcos();
		boolean adiciono = false;
		for(int i=0; i < marcos.size(); i++)
		{			
			Nodo nodo = marcos.get(i);			
			// Each node in the list must carry a MarcoConceptual as its graph, or this cast throws
			// ClassCastException.
			MarcoConceptual marco = (MarcoConceptual)nodo.getGrafo();
			
			if(marco instanceof IAdicionadorDeMarcos)
			{
				
				if(((IAdicionadorDeMarcos)marco).adicionarNodoConMarco(nodoConMarco,me))
				{
					adiciono = true;
					break;
				}
			}
			
		}
		
		if(cuerpo.puedeAdicionarseElMarco((MarcoConceptual)nodoConMarco.getGrafo(), null))
		{
			cuerpo.setLaPizarraEsatCreando(false);
			marcos.add(nodoConMarco);
			adiciono = true;
		}
							
		return adiciono;
	}
	
	/**
	 * The Nodo is labelled with the frame's name, and nombreDelMarco only picks the icon file:
	 * "case" loads .../lmc/marcos/case.png from the LMC album.
	 */
	private Nodo crearElNodoDelMarco(MarcoConceptual siguienteMarco,String nombreDelMarco)
	{		
			Nodo nodoDeMarco = new Nodo(siguienteMarco.getNombre(), 
					new MultiIcono(new String[]{"AIA_GaleriaGrafica_LMC/lmc/marcos/"+nombreDelMarco+".png"},MarcoDeTrabajoLMC.albumDeLMC));
			nodoDeMarco.adicionarComponentesAGrafo(siguienteMarco);	
			return nodoDeMarco;
	}
	
	/**
	 * An offset below zero or past the length makes StringBuffer.substring throw, and the
	 * tokenizer then gets an empty string. Callers may therefore pass length+1 to mean that
	 * nothing is left.
	 */
	private StringTokenizado crearUnNuevoToquenDeStringSinEsteString(StringBuffer cad,int offsetDelString,String delemitadores)
	{
		String str=null;
		try
		{
			str = cad.substring(offsetDelString);				
		}
		catch (StringIndexOutOfBoundsException se) {str="";}
		return new StringTokenizado(str, delemitadores);
	}
	
	/**
	 * Makes one pass of adjacent swaps, which moves the largest value to the last slot, then
	 * returns the first value above zero in the resulting order, or -1. Zero counts as not found,
	 * like -1 from indexOf. Example: (-1, 20, 33) stays unchanged and 20 is returned; (-1, -1, 13)
	 * returns 13.
	 */
	private int getElMasPequeñoPositivo(int i, int j, int k)
	{
		int [] ijk ={i,j,k};	
		for(int indice = 0; indice < 2 ;indice++)
			if (ijk[indice] > ijk[indice+1]) 
		        { int temp=ijk[indice]; ijk[indice]= ijk[indice+1]; ijk[indice+1]=temp;  }	
		
		for(int indice = 0; indice < 3 ;indice++)
			if (ijk[indice] > 0)
				return ijk[indice];	
		return -1;
	}
	
	/**
	 * Deletes the tabs in the leading run of tabs, carriage returns and line feeds, keeps the
	 * returns and feeds, and stops at the first other character, so later tabs stay. Example:
	 * "\t\n\tx=1" becomes "\nx=1".
	 */
	private String sacarTabuladoresAlInicioDeLaCadena(String cad)
	{
		for(int i=0; i<cad.length(); )
		{
			if(cad.charAt(i)=='\t'||cad.charAt(i)=='\r'||cad.charAt(i)=='\n')			
			{
				// i only advances past a kept \r or \n. After a tab is cut, the next character has
				// moved into position i, so it is checked without moving.
				if(cad.charAt(i)=='\t')
				{
					try
					{
						cad = cad.substring(0, i)+cad.substring(i+1);
					}
					catch (StringIndexOutOfBoundsException se) {}
				}else
					++i;
			}else
				break;
		}
		
		return cad;
	}
	
	/**
	 * Returns the last frame built, or null when no token matched a construct. Each matched branch
	 * consumes its whole construct and replaces ts, so offsets inside a branch are relative to the
	 * current remaining text, not to codigo.
	 */
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigo)
	{
		// Set by an if and cleared only by an else token; while it is set, an else merges with the
		// preceding if.
		boolean bieneDeIf=false;
		MarcoConceptual marco = null;
		// Passed to crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo, which appends
		// the condition and true body into these buffers; the else branch reads them back.
		StringBuffer cuerpoDeLapregunta=null;
		StringBuffer cuerpoTrue=null;
		// ')' is not a delimiter, so "if(x)" yields "if" then "x)", and "x=1;" stays one token
		// containing ';'.
		StringTokenizado ts = new StringTokenizado(codigo.toString(), " \t\n\r\f({}");									
		while(ts.hasMoreElements())		
		{
			String token = (String)ts.nextElement();
			// Buffers are renewed for every token except an else that follows an if, so the if's
			// condition and true body survive into the else iteration.
			if(!(bieneDeIf&&token.equals("else")))
			{
				cuerpoDeLapregunta = new StringBuffer();
				cuerpoTrue = new StringBuffer();
			}
				
			Point offset = new Point();
			int posicionDelToken = ts.getPosicionDelToken();
			//marco case de la decision selectiva switch
			if(token.equals("case"))
			{
				marco = new Caso(Elaboracion.CATEGORIA.LOGICA,new StringBuffer("caso"), new ReglaSintactica(),
				new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
							new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
				marco.setNombre("case");
				//sacar criterio
				offset.y = posicionDelToken+4;				
				// The colon is searched from the start of the remaining text, and
				// posicionDelToken+4 skips the letters of "case". For "case 1: a=1; break;
				// default: b=2;" the colon is at 6 and the criterion is " 1".
				int dosPuntos_i = ts.getStr().indexOf(":");
				marco.setCriterio(new StringBuffer(ts.getStr().substring(offset.y,dosPuntos_i)));					
				adicionarNodoConMarco(crearElNodoDelMarco(marco,"case"),null);							
				//guardar el cuerpo del case
				
				int finai_i = ts.getStr().indexOf("case", dosPuntos_i);
				int final_j = ts.getStr().indexOf("default", dosPuntos_i);
				int finai_k = ts.getStr().length();
				// In that example no later case exists (-1), default is at 20 and the length is
				// 33, so the body is " a=1; break; " and ts resumes at "default: b=2;".
				finai_i = getElMasPequeñoPositivo(finai_i, final_j, finai_k);
				// The body excludes the colon. Any occurrence of the substring "break" in it sets
				// the frame's break flag.
				StringBuffer cuerpoDelCase = new StringBuffer(ts.getStr().substring(dosPuntos_i+1, finai_i));
				
				((Caso)marco).setTieneBreak(cuerpoDelCase.toString().contains("break"));
				
				marco.convertirDeCodigoFuenteAMarco(cuerpoDelCase);														
				//eliminar toda esa porcion de codigo original despues	devolver el tokenizador con el string recortado	
				ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),finai_i,
						" \t\n\r\f({}");				
			}else
				//marco default de la decision selectiva switch
				if(token.equals("default")||token.equals("default:"))
				{
					marco = new Defecto(Elaboracion.CATEGORIA.LOGICA,new StringBuffer("defecto"), new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
					marco.setNombre("default");
					//sacar criterio
					offset.y = posicionDelToken+4;				
					int dosPuntos_i = ts.getStr().indexOf(":");
					// A default frame has a fixed criterion; the colon position is used only to
					// find where its body starts.
					marco.setCriterio(new StringBuffer("default"));					
					adicionarNodoConMarco(crearElNodoDelMarco(marco,"default"),null);							
					//guardar el cuerpo del default
					
					int finai_i = ts.getStr().indexOf("case", dosPuntos_i);
					int final_j = ts.getStr().indexOf("default", dosPuntos_i);
					int finai_k = ts.getStr().length();
					// Uses the same end search as case: the body runs to the next case or default
					// label, or to the end of the text.
					finai_i = getElMasPequeñoPositivo(finai_i, final_j, finai_k);
					StringBuffer cuerpoDelDefault = new StringBuffer(ts.getStr().substring(dosPuntos_i+1, finai_i));
					
					((Defecto)marco).setTieneBreak(cuerpoDelDefault.toString().contains("break"));
					
					marco.convertirDeCodigoFuenteAMarco(cuerpoDelDefault);
					
					
					//eliminar toda esa porcion de codigo original despues
					//devolver el tokenizador con el string recortado	
					ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),finai_i, " \t\n\r\f({}");					
				}
		//marco sentencia ===================================================================
			else if(token.contains(";"))
			{
				marco = new Enunciado(new ReglaSintactica(),
						new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
									new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
				marco.setNombre("sentencia");
				//sacar criterio
				offset.y = ts.getStr().indexOf(";");
				// The statement runs from the start of the remaining text to its first ';', not
				// from the token, because the token may be only its tail, e.g. "1;" from "x = 1;".
				StringBuffer textoDeLaSentencia = new StringBuffer(ts.getStr().substring(0,offset.y));
				// Only the part after the first line feed is kept, and leading tabs are stripped:
				// "\n\tx = 1" yields "x = 1".
				String str = textoDeLaSentencia.indexOf("\n")!=-1?textoDeLaSentencia.substring(textoDeLaSentencia.indexOf("\n")+1):textoDeLaSentencia.substring(0);
				str = sacarTabuladoresAlInicioDeLaCadena(str);
				marco.setCriterio(new StringBuffer(str));				
				// Parsing resumes just after the ';', which is left out of the criterion.
				adicionarNodoConMarco(crearElNodoDelMarco(marco,"sentencia"),null);						
				//eliminar esta porcion de codigo del codigo fuente original
				ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()), offset.y+1,
						" \t\n\r\f({}");				
			}
			else
		//marco comentario simple
			if(token.contains("//"))
		{
			marco = new Anotacion(new ComilladoSimple(), new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});						
			marco.setNombre("comentario");
			//sacar criterio
			if(ts.getStr().indexOf('\n',posicionDelToken)>-1)
			{
				// offset.y points just past the line break (past the end when there is none), so the
				// criterion stops before it and omits the leading "//".
				offset.y = ts.getStr().indexOf('\n',posicionDelToken)+1;			
			}else offset.y = ts.getStr().length()+1;
			// With no line break, offset.y is length+1, so the criterion runs to the end and the
			// tokenizer is rebuilt on an empty string.
			String str = ts.getStr().substring(posicionDelToken+2,offset.y-1);
			marco.setCriterio(new StringBuffer(str));				
			// Comment frames reuse the sentencia icon.
			adicionarNodoConMarco(crearElNodoDelMarco(marco,"sentencia"),null);	
			//eliminar esta porcion de codigo del codigo fuente original
			ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),offset.y,
					" \t\n\r\f({}");
		}
		else
		//marco comentario multilinea
		if(token.contains("/*"))
		{
			marco = new Anotacion(new ComilladoMultiple(), new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
			marco.setNombre("comentario");
			//sacar criterio
			offset.y = ts.getStr().indexOf("*/",posicionDelToken);
			String str = ts.getStr().substring(posicionDelToken+2,offset.y);
			marco.setCriterio(new StringBuffer(str));				
			adicionarNodoConMarco(crearElNodoDelMarco(marco,"sentencia"),null);	
			//eliminar esta porcion de codigo del codigo fuente original
			ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),
					offset.y+"*/".length(), " \t\n\r\f({}");
		}
		else
		//marco sentencia de decision directa if
		if(token.equals("if"))
		{
			marco = new If(new ReglaSintactica(),
			new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
						new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
			marco.setNombre("if");
			// The condition search starts right after the letters of "if". The If node is added
			// now and is swapped for an IfElse if an else comes next.
			ts = crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo(marco,ts,
					posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,"if");
			bieneDeIf = true;
		}else		
		//marco sentencia de decision directa if la parte del else
		if(token.equals("else"))
		{
			if(bieneDeIf)
			{				
				marco = new IfElse(new ReglaSintactica(),
				new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
							new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});		
				// The condition and true body come from the buffers the preceding if filled. The
				// false body is read after the four letters of "else", either as a braced block or
				// as a single statement.
				marco.setCriterio(cuerpoDeLapregunta);
				marco.convertirDeCodigoFuenteAMarco(cuerpoTrue);
				int i = posicionDelToken + 4;					
				offset = new Point();
				StringBuffer cuerpoFalse = new StringBuffer();
				cuerpoFalse.append(sacarElCuerpo(ts, i, offset, false).toString());
				marco.convertirDeCodigoFuenteAMarco(cuerpoFalse);
				//se reemplaza el marco if ya adicionado por el if else
				cuerpo.getMarcos().remove(cuerpo.getMarcos().size()-1);
				// The previous line drops the last entry of the Cuerpo's frame list, so this
				// IfElse node takes the If node's place.
				adicionarNodoConMarco(crearElNodoDelMarco(marco,"ifElse"),null);
				
				ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),offset.y+1,
						" \t\n\r\f({}");			
			}
			// Any else clears the flag, so a second else after one if is not merged.
			bieneDeIf = false;
		}else		
		//marco sentencia de iteracion indirecta while
		if(token.equals("while"))
		{
			marco = new While(new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
			marco.setNombre("while");
			ts = crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo(marco,ts,
					posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,"while");
		}else
		//marco sentencia de iteracion do while
		if(token.equals("do"))
		{
			marco = new DoWhile(new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
			marco.setNombre("do while");
			Point limitesDelCuerpo = new Point();
			// A do loop reads its body first, from right after "do", then the parenthesised
			// condition that follows the body's end.
			cuerpoTrue = sacarElCuerpo(ts, posicionDelToken+token.length(), limitesDelCuerpo,false);
			marco.convertirDeCodigoFuenteAMarco(cuerpoTrue);
			
			offset = new Point();
			cuerpoDeLapregunta = sacarLaPregunta(ts, limitesDelCuerpo.y+1, offset);			
			marco.setCriterio(cuerpoDeLapregunta);							
			adicionarNodoConMarco(crearElNodoDelMarco(marco,"doWhile"),null);			


			// Parsing resumes after the first ';' that follows the condition.
			ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),
					ts.getStr().indexOf(';',offset.y)+1,
					" \t\n\r\f({}");			
		}else
		//marco sentencia de iteracion indirecta for
		if(token.equals("for"))
		{
			marco = new For(new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
			marco.setNombre("for");
			// Unlike if and while, the condition search starts at the token itself. The for flag
			// makes sacarElCuerpo read a braced body even when a ';' comes before the first '{'.
			ts = crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo(marco,ts,
					posicionDelToken,cuerpoDeLapregunta,cuerpoTrue,"for");
		}
		else
		//marco sentencia de decision sintactica switch
		if(token.equals("switch"))
		{
			marco = new Switch(new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
			marco.setNombre("switch");		
			
			// The braced body, with its case and default labels, goes to the Switch frame's own
			// conversion.
			ts = crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo(marco,ts,
					posicionDelToken+token.length(),cuerpoDeLapregunta,cuerpoTrue,"switch");
		}else
		//marco sentencia try catch
		if(token.equals("try"))
		{
			marco = new TryCatch(new HorizontalCentral(),new ReglaSintactica(),
					new IJunta[]{new JuntaAIzquierda("lmc/marcos/juntas/defecto.png"),
								new JuntaDeDepuracion("lmc/marcos/juntas/paso.png")});
			marco.setNombre("try catch");
			
			Point limitesDelCuerpo = new Point();
			cuerpoTrue = sacarElCuerpo(ts, posicionDelToken+token.length(), limitesDelCuerpo,false);
			marco.convertirDeCodigoFuenteAMarco(cuerpoTrue);			
			offset = new Point();
			// The criterion is the parenthesised text that sacarLaPregunta finds after the try
			// block's end.
			cuerpoDeLapregunta = sacarLaPregunta(ts, limitesDelCuerpo.y+1, offset);
			marco.setCriterio(cuerpoDeLapregunta);				
			
			limitesDelCuerpo = new Point();
			// The second block starts after that closing parenthesis, and parsing resumes after
			// its end.
			StringBuffer cuerpoFalse = sacarElCuerpo(ts, offset.y+1, limitesDelCuerpo,false);
			marco.convertirDeCodigoFuenteAMarco(cuerpoFalse);			
			
			adicionarNodoConMarco(crearElNodoDelMarco(marco,"tryCatch"),null);
			ts = crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),
					limitesDelCuerpo.y+1, " \t\n\r\f({}");
		}
		}
		return marco;
	}
	//sacar la pregunta
	private StringBuffer sacarLaPregunta(StringTokenizado ts, 
			int posicionFinalDelToken,Point limitesDelCuerpo)
	{
		StringBuffer cuerpoDeLapregunta = new StringBuffer();
		// Bracket matching is delegated to the tokenizer. The returned start and end are copied
		// into the caller's Point, which is how callers learn where the condition ended.
		Point p = ts.sacarElStringDelCuerpoEntreLosCaracteresDadosAsiComoLasPosicionesDelCuerpo
		('(', ')', posicionFinalDelToken, cuerpoDeLapregunta);
		limitesDelCuerpo.x=p.x;
		limitesDelCuerpo.y=p.y;
		return cuerpoDeLapregunta;
	}
	
	//sacar cuerpo
	private StringBuffer sacarElCuerpo(StringTokenizado ts, 
			int posicionInicialDelCuerpo,Point offset,boolean isFor)
	{
		StringBuffer cuerpo=null;
		char caracterInicial = '{';
		char caracterFinal = '}';		
		// Chooses between a braced block and a single statement by which of ';' and '{' the
		// tokenizer reports first from the start position.
		int parametro =  ts.cualParametroOcurrePrimero(';','{',posicionInicialDelCuerpo);
		if(parametro==StringTokenizado.OCURRE_PRIMER_PARAMETRO && !isFor)
		{
			caracterInicial = ts.getStr().charAt(posicionInicialDelCuerpo);
			caracterFinal = ';';			
		}
		cuerpo = new StringBuffer();
		Point p = ts.sacarElStringDelCuerpoEntreLosCaracteresDadosAsiComoLasPosicionesDelCuerpo
		(caracterInicial, caracterFinal, posicionInicialDelCuerpo, cuerpo);
		offset.x = p.x;
		// When ';' came first the end offset moves one further, even for a for loop read with
		// braces.
		offset.y = p.y+(parametro==StringTokenizado.OCURRE_PRIMER_PARAMETRO?1:0);
		// Single-statement bodies get a ';' appended so the frame's conversion finds a
		// ;-terminated statement.
		if(caracterFinal==';')
			cuerpo.append(";");
		return cuerpo;
	}
	
	/**
	 * This path serves if, while, for and switch. It reads the condition in parentheses from
	 * posicionFinalDelToken and the body from just past the condition's end. It then adds a node
	 * with the icon named nombreDelMarco and returns a tokenizer over the text after the body. The
	 * caller's buffers are appended to, not replaced.
	 */
	private StringTokenizado crearEnUnNodoPreguntaYCuerpoDelMarcoSacandoEsaPorcionDelCodigo
	(MarcoConceptual marco, StringTokenizado ts, 
			int posicionFinalDelToken,StringBuffer cuerpoDeLapregunta,
			StringBuffer cuerpoTrue,String nombreDelMarco)
	{
			Point limitesDeLaPregunta = new Point();
			cuerpoDeLapregunta.append(sacarLaPregunta(ts,posicionFinalDelToken,
				limitesDeLaPregunta).toString());
			marco.setCriterio(cuerpoDeLapregunta);							
			Point offset = new Point();
			cuerpoTrue.append(sacarElCuerpo(ts, limitesDeLaPregunta.y+1, offset,nombreDelMarco.equals("for")).toString());			
			marco.convertirDeCodigoFuenteAMarco(cuerpoTrue);		
			adicionarNodoConMarco(crearElNodoDelMarco(marco,nombreDelMarco),null);
			return crearUnNuevoToquenDeStringSinEsteString(new StringBuffer(ts.getStr()),
					offset.y+1, " \t\n\r\f({}");			
	}
}
