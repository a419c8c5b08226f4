// Stand-in for the host's type of anything that draws itself on the whiteboard.
package fGrafico;

import org.eclipse.swt.graphics.GC;

public interface IDibujante{
	void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token);
}
