// Stand-in for the host's plug-in component: it holds the description the host fills for LMC (icon, keys of name, conditions and type, provider).
package com.aia.logica.plataforma.conectables.componente;

import com.aia.logica.api.ILicenciable;

public abstract class AComponente implements ILicenciable{
	protected Descripcion descripcion = new Descripcion();

	public Class<?> getClase(){
		return getClass();
	}

	public static class Descripcion{
		public String icono = "AIA_GaleriaGrafica_LMC/logoLMC.png";
		public String nombre = "LMC";
		public String condiciones = "Condiciones_LMC";
		public String tipo = "Tipo_LMC";
		public String proveedor = "com.telrivik";
	}
}
