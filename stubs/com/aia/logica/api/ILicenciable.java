// Stand-in for the host's type of a plug-in that describes its licence.
package com.aia.logica.api;

import com.aia.logica.componentes.Licencia;

public interface ILicenciable{
	Licencia getLicencia();
}
