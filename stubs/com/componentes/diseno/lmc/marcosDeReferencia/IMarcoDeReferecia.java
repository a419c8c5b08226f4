// Stand-in for the host's frame of reference (a library offered in the dialogs): its name, icon, packages and keywords.
package com.componentes.diseno.lmc.marcosDeReferencia;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Image;

public interface IMarcoDeReferecia{
	boolean isDeObjetos();
	Image getIcono();
	String getNombre();
	Paquete[] getPaquetes(StyledText[] textos);
	String[] getPalabrasClaves();
}
