// Stand-in for the host's conceptual frame type: its shown criterion, its profile and its conversion to and from Java.
package com.gui.logica.api.lmc;

import com.fGrafico.logica.componentes.cargadorDePerfiles.Perfil;

public interface IMarcoConceptual{
	String getCriterioPresentable();
	StringBuffer convertirDeMarcoACodigoFuente(String tabulacion,int lineaDeUbicacion);
	Object convertirDeCodigoFuenteAMarco(StringBuffer codigo);
	Perfil getPerfil();
}
