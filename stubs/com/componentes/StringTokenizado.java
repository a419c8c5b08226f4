// Stand-in for the host's string tokenizer used by the Java-to-frames converters: splits code into tokens, keeps their positions and finds bodies.
package com.componentes;

import java.awt.Point;
import java.util.NoSuchElementException;

/**
 * Tokens are maximal runs of characters outside the delimiters; the delimiters are skipped and
 * never returned. The position of the last token returned is kept, relative to getStr().
 */
public class StringTokenizado{
	public static final int OCURRE_PRIMER_PARAMETRO=1;
	private static final int OCURRE_SEGUNDO_PARAMETRO=2;
	private static final String ABRIDORES="({[";
	private static final String CERRADORES=")}]";
	private final String str;
	private final String delimitadores;
	private int posicionActual;
	private int posicionDelToken=-1;
	
	public StringTokenizado(String str,String delimitadores){
		this.str=str;
		this.delimitadores=delimitadores;
		this.posicionActual=0;
	}
	
	private boolean esDelimitador(char c){
		return delimitadores.indexOf(c)>-1;
	}
	
	private void saltarDelimitadores(){
		while(posicionActual<str.length()&&esDelimitador(str.charAt(posicionActual)))
			posicionActual++;
	}
	
	public boolean hasMoreElements(){
		saltarDelimitadores();
		return posicionActual<str.length();
	}
	
	public Object nextElement(){
		saltarDelimitadores();
		if(posicionActual>=str.length())
			throw new NoSuchElementException();
		posicionDelToken=posicionActual;
		while(posicionActual<str.length()&&!esDelimitador(str.charAt(posicionActual)))
			posicionActual++;
		return str.substring(posicionDelToken,posicionActual);
	}
	
	/**
	 * Index in getStr() of the first character of the token last returned, -1 before any.
	 */
	public int getPosicionDelToken(){
		return posicionDelToken;
	}
	
	public String getStr(){
		return str;
	}
	
	/**
	 * Finds the first abre at or after desde and its matching cierra, and appends the text strictly
	 * between them to cuerpo. Nesting is counted only when abre and cierra are a bracket pair, so
	 * (' ', ';') ends at the first ';'. Returns (abre, cierra) positions, or (-1,-1) with cuerpo
	 * untouched when either is missing.
	 */
	public Point sacarElStringDelCuerpoEntreLosCaracteresDadosAsiComoLasPosicionesDelCuerpo(char abre,char cierra,int desde,StringBuffer cuerpo){
		int x=str.indexOf(abre,Math.max(desde,0));
		if(x<0)
			return new Point(-1,-1);
		int par=ABRIDORES.indexOf(abre);
		boolean anidado=par>-1&&CERRADORES.charAt(par)==cierra;
		int nivel=1;
		for(int i=x+1;i<str.length();i++){
			char c=str.charAt(i);
			if(anidado&&c==abre)
				nivel++;
			else if(c==cierra&&--nivel==0){
				cuerpo.append(str,x+1,i);
				return new Point(x,i);
			}
		}
		return new Point(-1,-1);
	}
	
	/**
	 * Index of the entry found first from desde; on a tie the earlier entry wins. When none occurs
	 * the last entry's index is returned, so the result always indexes cadenas.
	 */
	public int cualCadenaOcurrePrimero(String[] cadenas,int desde){
		int cual=cadenas.length-1;
		int menor=-1;
		for(int i=0;i<cadenas.length;i++){
			int posicion=str.indexOf(cadenas[i],desde);
			if(posicion>-1&&(menor<0||posicion<menor)){
				menor=posicion;
				cual=i;
			}
		}
		return cual;
	}
	
	/**
	 * OCURRE_PRIMER_PARAMETRO when a occurs at or after desde before b, or when b does not occur;
	 * otherwise another value.
	 */
	public int cualParametroOcurrePrimero(char a,char b,int desde){
		int i=str.indexOf(a,desde);
		int j=str.indexOf(b,desde);
		if(j<0||(i>-1&&i<j))
			return OCURRE_PRIMER_PARAMETRO;
		return OCURRE_SEGUNDO_PARAMETRO;
	}
}
