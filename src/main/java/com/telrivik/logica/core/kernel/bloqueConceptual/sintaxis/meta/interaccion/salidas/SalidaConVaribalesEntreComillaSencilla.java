package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.interaccion.salidas;

import java.util.StringTokenizer;

public class SalidaConVaribalesEntreComillaSencilla implements ITipoDeSalida{
	
	static final long serialVersionUID = 1705197201;
	
	public SalidaConVaribalesEntreComillaSencilla(){
	}

	/**
	 * Tokens are split on spaces. A token like 'x' becomes String.valueOf(x), and any other token
	 * becomes a quoted literal, joined with +" "+. For example, "sum is 'a'" gives "sum"+"
	 * "+"is"+" "+String.valueOf(a). Null or empty input gives "".
	 */
	@Override
	public String obtenerSalida(String salida) {
			
		if(salida == null || salida.isEmpty())
			return "";
		
		String cadTotal = new String();
		
		StringTokenizer st = new StringTokenizer(salida, " "); 
		String cad = null;
		
		int i, j;
		
		while(st.hasMoreTokens()){
			
			cad = st.nextToken();
			if(cad.startsWith("'") && cad.endsWith("'")){
				
				i = cad.indexOf("'");
				j = cad.lastIndexOf("'");
			
				// A lone ' token is both the first and last quote, so i equals j and it is written
				// as the text "'".
				if (i < j)
					cadTotal += "String.valueOf("+cad.substring(i+1, j)+")";
				else
					cadTotal += "\"'\"";
				
			}
			//no es una variable
			else{
				cadTotal += "\""+cad.replace("\\", "\\\\").replace("\"", "\\\"")+"\"";	
			}
			
			/**
			 * para separar las palabras por un espacio en blanco
			 * no hay necesidad de tener dos variables juntas, ya que estas
			 * estan concatenadas por un espacio
			 */
			cadTotal += st.hasMoreTokens() ? "+\" \"+" : "";	
		}
		return cadTotal;
	}
	
}
