// Stand-in for the host's textual editor: measures and colours code text, and gives the dialogs their StyledText.
package fTextual;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;

public interface IEditor{
	/** Los colores por indice: 0 tipos de dato, 1 literales, 2 operadores, 3 elaboraciones, 12 palabras clave, 13 constantes, 14 texto natural. */
	void setColores(Color[] colores);
	/** Dibuja el codigo coloreado en el pintor a partir de posicion (mas desplazamiento). */
	void colorearCodigo(StringBuffer codigo,GC pintor,Point posicion,Point desplazamiento,boolean b);
	/** El ancho en pixeles del codigo en el pintor. */
	int getLongitud(StringBuffer codigo,GC pintor,boolean b);
	/** El StyledText del editor creado para un dialogo. */
	StyledText getPizarra();
}
