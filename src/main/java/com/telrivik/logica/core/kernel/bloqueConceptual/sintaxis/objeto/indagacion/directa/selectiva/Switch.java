/*
 * Generates a Java switch header and body from a selective-inquiry frame. Text is built in a
 * StringBuffer while a running line count (acumuladoDeLineas) is passed into the body and read
 * back from it. The tipoNumero flag picks between an int-cast criterion and a lower-cased string
 * criterion. Nodes dropped on the frame are handed to the body.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.selectiva;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.IndagacionSelectiva;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.Estante;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

import org.eclipse.swt.events.MouseEvent;

public class Switch extends IndagacionSelectiva
{
	static final long serialVersionUID = 1705197209L;
	
	/**
	 * When true, which is the default, the criterion is converted from the meta-language and cast
	 * to int. When false, the raw criterion text is emitted with .toLowerCase() appended, so a
	 * string is switched on in lower case.
	 */
	boolean tipoNumero = true;
	
	public Switch(AReglaDeAdicion reglaDeLegitimidadDeLosMarcosAIncluir, IJunta[] juntas)
	{
		super(new Estante(), reglaDeLegitimidadDeLosMarcosAIncluir, juntas);	
		nombre = "switch";
	}	
	
	@Override
	protected StringBuffer convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(String tabulaciones,int lineaDeUbicacion, String palabraClave) 
	{
		// The starting line is recorded on the frame before any text is built, so it is set even
		// though the final count is taken from the body.
		this.lineaDeUbicacion = lineaDeUbicacion;
		
		StringBuffer cod = new StringBuffer();
		
		
		if(isTipoNumero())
		{
			cod.append(tabulaciones+palabraClave+"((int)"+convertirValorDeMetaLenguajeALenguaje(criterio.toString(), false)+"){");			
		}
		else
		{
			cod.append(tabulaciones+palabraClave+"("+criterio.toString()+".toLowerCase()){");		
		}
		
		String enteresAdicionales = "\n";
		cod.append(enteresAdicionales);
		
		// Body numbering starts after the header: the starting line plus the lines counted in the
		// header text just appended.
		acumuladoDeLineas = lineaDeUbicacion+contarLineasOcupadasPorLaCadena(cod.toString());
		
		cod.append(
				cuerpo
				.convertirDeMarcoACodigoFuente(tabulaciones+"\t", acumuladoDeLineas)
				.toString()
				);
		
			cod.append(tabulaciones+"}");
			
			cod.append(enteresAdicionales);
		
			// The count resumes from where the body ended and adds enteresAdicionales.length(),
			// which is 1 for the single newline after the closing brace.
			acumuladoDeLineas = cuerpo.getAcumuladoDeLineas()+enteresAdicionales.length();		
			
        return cod;
	}		
	
	@Override
	public boolean adicionarNodoConMarco(Nodo nodoAIncluir, MouseEvent mouseEvent) 
	{				
		// Added nodes go straight to the body, so whatever the body accepts or rejects decides the
		// result.
		return cuerpo.adicionarNodoConMarco(nodoAIncluir, mouseEvent);				
	}		
	
	@Override
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulaciones, int lineaDeUbicacion) 
	{
		return convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(tabulaciones, lineaDeUbicacion, "switch");
	}	
	
	@Override
	public String getNombre() 
	{
		return isEspanol()? "seleccionar" : nombre;
	}

	public boolean isTipoNumero() {
		return tipoNumero;
	}

	public void setTipoNumero(boolean tipoNumero) {
		this.tipoNumero = tipoNumero;
	}	
}
