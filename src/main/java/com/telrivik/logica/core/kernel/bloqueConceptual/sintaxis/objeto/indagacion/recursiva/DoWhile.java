/*
 * Models a do-while loop. The constructor gives it a south cyclic separator and places the body
 * north of the criterion, so the body comes before the test. Source generation writes "do{", then
 * the body indented one tab, then "}while(criterion);". The line count is passed into the body and
 * resumed afterwards.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.recursiva;

import com.gui.logica.api.lmc.TDoWhile;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.indagacion.IndagacionRecursiva;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.CiclicaSur;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class DoWhile extends IndagacionRecursiva implements TDoWhile
{
	static final long serialVersionUID = 1705197208L;

	public DoWhile(AReglaDeAdicion reglaDeLegitimidadDeLosMarcosAIncluir, IJunta[] juntas)
	{
		super(new CiclicaSur(), reglaDeLegitimidadDeLosMarcosAIncluir, juntas);
		posicionDelCuerpo = POSICION_NORTE_DEL_CUERPO;
	}
	
	@Override	
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulaciones,int lineaDeUbicacion) 
	{
		StringBuffer cod = new StringBuffer();
		
		cod.append(tabulaciones+"do{");
		
		String enteresAdicionales = "\n";
		cod.append(enteresAdicionales);
		
		// Body numbering starts after the "do{" header line.
		acumuladoDeLineas = lineaDeUbicacion+contarLineasOcupadasPorLaCadena(cod.toString());
		
		cod.append(
				cuerpo
				.convertirDeMarcoACodigoFuente(tabulaciones+"\t", acumuladoDeLineas)
				.toString()
				);
		
		// The criterion's meta-language value is converted, as the if/else block does.
		cod.append(tabulaciones+"}while("+convertirValorDeMetaLenguajeALenguaje(criterio.toString(), false)+");");		
		
		// lineaDeUbicacion is reset to the line where the body ended, which is where the while
		// clause sits. The final count adds the criterion's counted lines plus 1 for the newline.
		this.lineaDeUbicacion = cuerpo.getAcumuladoDeLineas();
		
		enteresAdicionales = "\n";
		cod.append(enteresAdicionales);
		
		acumuladoDeLineas = this.lineaDeUbicacion+contarLineasOcupadasPorLaCadena(criterio.toString())+enteresAdicionales.length();		
		
        return cod;
	}
	
	@Override
	public String getNombre() 
	{
		return isEspanol()? "hacer mientras" : nombre;
	}
	
	@Override
	protected void ubicarBotonDeDespliegueContraccion() 
	{
		// The button sits 2 units right of the left edge and 10 above the bottom edge. For
		// example, posicionY 100 and alto 60 give y 150.
		botonDespliegueContraccion.setPosicionX(posicionX+2);
		botonDespliegueContraccion.setPosicionY(posicionY+alto-10);
	}
}
