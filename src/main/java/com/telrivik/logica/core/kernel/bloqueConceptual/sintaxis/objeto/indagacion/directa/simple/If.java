/*
 * Models an if block with only a true branch. The constructor gives it a centred horizontal
 * separator and the name "if". Source generation is the inherited true-body routine called with
 * the keyword "if". getNombre returns "si" when the Spanish flag is set.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.simple;

import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.IndagacionSimple;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalCentral;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class If extends IndagacionSimple
{
	static final long serialVersionUID = 1705197209L;

	public If(AReglaDeAdicion reglaDeLegitimidadDeLosMarcosAIncluir, IJunta[] juntas)
    {
		super(new HorizontalCentral(), reglaDeLegitimidadDeLosMarcosAIncluir, juntas);    	
		nombre = "if";    	
    }
	
    @Override	
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulaciones,int lineaDeUbicacion) 
	{		
    	return convertirDeMarcoACodigoFuenteCuandoElMarcoEsPreguntaAlInicioYSoloTieneCuerpoTrue(tabulaciones, lineaDeUbicacion, "if");
	}

	
	@Override
	public String getNombre() 
	{
		return isEspanol()? "si" : nombre;
	}
}
