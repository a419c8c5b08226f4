// Stand-in for the host's ruler adapter of an editor (a type only; LMC's editors have none).
package com.fGrafico.logica.patrones.adaptador;

public class AdaptadorAtable{
}
