// Stand-in for the host's side resizer of a drawing; frames are sized by their own layout, so it never resizes.
package com.fGrafico.logica.patrones.cadenaDeResponsabilidadesCompuesta;

import com.fGrafico.logica.corazon.grafo.dibujo.ADibujo;

public class RedimensionadorLateral extends ARedimensionador{
	public RedimensionadorLateral(ARedimensionador sucesor,ADibujo dibujo){
	}
}
