// Stand-in for the host's textual editor: the code scanner that keeps the word lists and splits text into coloured pieces.
package com.fTextual.logica.editor;

import fTextual.IEscaner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Escaner implements IEscaner{
	/* Indices de color, los de MarcoConceptual.iniciarColoreador. */
	static final int TIPO=0,LITERAL=1,OPERADOR=2,ELABORACION=3,PALABRA_CLAVE=12,CONSTANTE=13,NATURAL=14;

	private List<String> tiposNativos=new ArrayList<String>();
	private List<String> palabrasClave=new ArrayList<String>();
	private List<String> elaboraciones=new ArrayList<String>();
	private List<String> constantes=new ArrayList<String>();

	public Escaner(){
	}

	public void setTipoDeDatoNativo(String[] tiposNativos){
		this.tiposNativos=lista(tiposNativos);
	}

	public void setPalabrasClave(String[] palabrasClave){
		this.palabrasClave=lista(palabrasClave);
	}

	public void setElaboraciones(String[] elaboraciones){
		this.elaboraciones=lista(elaboraciones);
	}

	public void setConstantes(String[] constantes){
		this.constantes=lista(constantes);
	}

	private static List<String> lista(String[] palabras){
		return palabras==null?new ArrayList<String>():Arrays.asList(palabras);
	}

	/**
	 * Parte el texto en piezas {inicio, fin, indice de color}: identificadores, numeros, literales "..." (hasta la
	 * comilla o el fin de linea) y cada otro caracter. Los espacios no forman pieza.
	 */
	List<int[]> piezas(String texto){
		List<int[]> piezas=new ArrayList<int[]>();
		int n=texto.length();
		for(int i=0;i<n;){
			char c=texto.charAt(i);
			int fin=i+1,indice;
			if(Character.isWhitespace(c)){
				i++;
				continue;
			}
			if(Character.isLetter(c)||c=='_'){
				while(fin<n&&(Character.isLetterOrDigit(texto.charAt(fin))||texto.charAt(fin)=='_'))
					fin++;
				indice=indiceDePalabra(texto.substring(i,fin));
			}else if(Character.isDigit(c)){
				while(fin<n&&(Character.isDigit(texto.charAt(fin))||texto.charAt(fin)=='.'))
					fin++;
				indice=LITERAL;
			}else if(c=='"'){
				while(fin<n&&texto.charAt(fin)!='"'&&texto.charAt(fin)!='\n')
					fin+=texto.charAt(fin)=='\\'&&fin+1<n?2:1;
				if(fin<n&&texto.charAt(fin)=='"')
					fin++;
				indice=LITERAL;
			}else{
				indice=indiceDePalabra(String.valueOf(c));/* "?" y "!" son palabras clave. */
				if(indice==NATURAL&&"+-*/%=<>&|^".indexOf(c)>=0)
					indice=OPERADOR;
			}
			piezas.add(new int[]{i,fin,indice});
			i=fin;
		}
		return piezas;
	}

	private int indiceDePalabra(String palabra){
		if(tiposNativos.contains(palabra))
			return TIPO;
		if(palabrasClave.contains(palabra))
			return PALABRA_CLAVE;
		if(constantes.contains(palabra))
			return CONSTANTE;
		if(elaboraciones.contains(palabra))
			return ELABORACION;
		return NATURAL;
	}
}
