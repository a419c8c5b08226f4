/*
 * Models an if/else block and renders up to two body frames, with frame 0 in the true branch and
 * frame 1 in the else branch. The constructor seeds the body with one meta false-conclusion frame
 * and sets two-frame multiplicity. convertirDeMarcoACodigoFuente emits Java text and passes the
 * running line count (acumuladoDeLineas) from piece to piece. convertirDeCodigoFuenteAMarco sends
 * parsed code to frame 0 first and then to frame 1, steered by cuerpoTrueYa.
 */
package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.simple;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.gui.logica.api.lmc.TIfElse;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.Conclusion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.elaboracion.conclusion.logica.fabricas.FabricaDeConclusionFalso;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.objeto.indagacion.directa.IndagacionSimple;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.Cuerpo;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.separadorResaltador.HorizontalVertical;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

public class IfElse extends IndagacionSimple implements TIfElse
{
	static final long serialVersionUID = 1705197209L;

	/**
	 * The first convertirDeCodigoFuenteAMarco call sets this flag, and nothing here clears it.
	 * Only that first call reaches frame 0; every later call goes to frame 1.
	 */
	boolean cuerpoTrueYa = false;
	
	public IfElse(AReglaDeAdicion reglaDeLegitimidadDeLosMarcosAIncluir, IJunta[] juntas)
    {
		super(
				new HorizontalVertical(), reglaDeLegitimidadDeLosMarcosAIncluir, juntas);    	
		nombre = "if else";
		
		
		// The seeded conclusion is marked as created, physically grouped, meta, and owned by this
		// block, so the body starts with this single frame.
		Nodo marcoConclusion = (Nodo)new FabricaDeConclusionFalso(null).crear();
		((Conclusion)marcoConclusion.getGrafo()).setCreado(true);				
		((Conclusion)marcoConclusion.getGrafo()).setAgrupacion(Elaboracion.AGRUPACION.FISICA);		
		((Conclusion)marcoConclusion.getGrafo()).setMeta(true);
		((Conclusion)marcoConclusion.getGrafo()).setMarcoConceptualContenedor(this);
		cuerpo.getMarcos().add(marcoConclusion);
		
		cuerpo.setMultiplicidad(Cuerpo.BI_MARCO);		
		
		
    }

	@Override	
	public StringBuffer convertirDeMarcoACodigoFuente(String tabulaciones,int lineaDeUbicacion) 
	{
		this.lineaDeUbicacion = lineaDeUbicacion;
		
		StringBuffer cod = new StringBuffer();
		
		// The criterion is converted from its meta-language value before being placed in the
		// condition.
		cod.append(tabulaciones+"if("+convertirValorDeMetaLenguajeALenguaje(criterio.toString(), false)+"){");
		
		String enteresAdicionales = "\n";
		cod.append(enteresAdicionales);
		
		acumuladoDeLineas = lineaDeUbicacion+contarLineasOcupadasPorLaCadena(cod.toString());
		
		// With two frames, frame 0 fills the true branch and frame 1 fills the else branch. Each
		// frame starts numbering where the previous piece ended, and the newline after "}else{"
		// adds 1.
		if(cuerpo.getMarcos().size()==2)
		{
			cod.append(
					((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo())
					.convertirDeMarcoACodigoFuente(tabulaciones+"\t", acumuladoDeLineas)
					.toString()
					);
			
			acumuladoDeLineas = ((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo()).getAcumuladoDeLineas();					
			cod.append(tabulaciones+"}else{");
			
			cod.append(enteresAdicionales);
			acumuladoDeLineas += enteresAdicionales.length();			
			
			cod.append(
					((MarcoConceptual)cuerpo.getMarcos().get(1).getGrafo())
					.convertirDeMarcoACodigoFuente(tabulaciones+"\t", acumuladoDeLineas)
					.toString()
					);
			
			acumuladoDeLineas = ((MarcoConceptual)cuerpo.getMarcos().get(1).getGrafo()).getAcumuladoDeLineas();
		}
		else if(cuerpo.getMarcos().size()==1)
		{															
			MarcoConceptual marco = ((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo());			
			
			// With one Conclusion frame, its criterion decides the branch. If it equals the
			// localized VERDADERO label, it fills the true branch and the else is left empty.
			// Otherwise the true branch stays empty and the frame fills the else branch.
			if(marco instanceof Conclusion)
			{
				String cad = MarcoDeTrabajoLMC.etiquetas.getString("VERDADERO");
				if(((Conclusion)marco).getCriterio().toString().equals(cad))
				{				
					cod.append(
							((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo())
							.convertirDeMarcoACodigoFuente(tabulaciones+"\t", acumuladoDeLineas)
							.toString()
							);
					
					acumuladoDeLineas = ((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo()).getAcumuladoDeLineas();
					cod.append(tabulaciones+"}else{");
				}
				else
				{
					cod.append(tabulaciones+"}else{");
					cod.append(
							((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo())
							.convertirDeMarcoACodigoFuente(tabulaciones+"\t", acumuladoDeLineas)
							.toString()
							);
					
					acumuladoDeLineas = ((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo()).getAcumuladoDeLineas();
				}					
			}
			else
			{			
				// Any other kind of single frame goes in the true branch, followed by an empty
				// else.
				cod.append(
						((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo())
						.convertirDeMarcoACodigoFuente(tabulaciones+"\t", acumuladoDeLineas)
						.toString()
						);
				
				acumuladoDeLineas = ((MarcoConceptual)cuerpo.getMarcos().get(0).getGrafo()).getAcumuladoDeLineas();
				cod.append(tabulaciones+"}else{");
			}
		}
		
		// With no frames, only the header and this brace are emitted, giving an if with an empty
		// body and no else.
		cod.append(tabulaciones+"}");
		
		cod.append(enteresAdicionales);
		
		// Adds 1 for the final newline.
		acumuladoDeLineas += enteresAdicionales.length();		
		
        return cod;
	}
	
	@Override
	public MarcoConceptual convertirDeCodigoFuenteAMarco(StringBuffer codigo)
	{	
		MarcoConceptual marco = null;
		
		// Frame 0 must be a Conclusion for the first call. By the second call, frame 1 must exist
		// and also be a Conclusion, since each is cast before parsing.
		if(!cuerpoTrueYa)
		{
			marco = ((Conclusion)cuerpo.getMarcos().get(0).getGrafo())
			.convertirDeCodigoFuenteAMarco(codigo);
			
			cuerpoTrueYa = true;
		}
		else
		{
			marco = ((Conclusion)cuerpo.getMarcos().get(1).getGrafo())
			.convertirDeCodigoFuenteAMarco(codigo);	
		}
		return marco;
	}
			
	@Override
	public String getNombre() {
		return isEspanol()? "si otro" : nombre;
	}
}
