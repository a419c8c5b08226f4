// Stand-in for the host's metric element "Metrica de LMC": its item in a method's menu measures the method for the balance and density views.
package com.aia.logica.plataforma.conectables;

import com.aia.logica.api.IConectable;
import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.logica.patrones.proximity.separador.IMedible;
import com.fGrafico.logica.patrones.proximity.separador.IMedidor;
import com.gui.logica.api.IMedicion;
import com.gui.logica.api.lmc.IAdicionadorDeMarcos;
import com.gui.logica.api.lmc.ICuerpable;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.librerias.Preferencias;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Comprobacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Elaboracion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Indagacion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Interaccion;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class MetricaDeLMC implements IConectable, IMedidor{
	static final Class<?>[] FAMILIAS = {Definicion.class, Interaccion.class, Indagacion.class, Elaboracion.class, Comprobacion.class};

	public void montarItem(Menu menu){
		Nodo nodo = (Nodo)menu.getData("nodo");
		Pizarra pizarra = (Pizarra)menu.getData("pizarra");
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(Preferencias.isEspanol()?"Medir":"Measure");
		item.addListener(SWT.Selection, e -> {
			MetodoConceptual metodo = (MetodoConceptual)nodo.getGrafo();
			metodo.setMedidor(this);
			metodo.medir();
			pizarra.setNodoDeLaMetricaActual(nodo);
			pizarra.cambiado(4);
			pizarra.cambiado(8);
		});
	}
	/** Questions (Indagacion) and answers (Elaboracion) first, then the count of each family with its colour. */
	public void realizarMedicion(IMedible medible){
		int[] cuenta = new int[FAMILIAS.length];
		RGB[] colores = new RGB[FAMILIAS.length];
		contar(((MetodoConceptual)medible).getCuerpo().getMarcos(), cuenta, colores);
		List<IMedicion> mediciones = new ArrayList<IMedicion>();
		mediciones.add(medicion(2, cuenta, null));
		mediciones.add(medicion(3, cuenta, null));
		for(int i = 0;i < FAMILIAS.length;i++)
			mediciones.add(medicion(i, cuenta, colores[i]));
		((MetodoConceptual)medible).setMediciones(mediciones);
	}
	void contar(List<Nodo> marcos,int[] cuenta,RGB[] colores){
		for(Nodo nodo:marcos){
			for(int i = 0;i < FAMILIAS.length;i++)
				if(FAMILIAS[i].isInstance(nodo.getGrafo())){
					cuenta[i]++;
					Color color = ((MarcoConceptual)nodo.getGrafo()).getColorDelFondo();
					colores[i] = color.getRGB();
					color.dispose();
				}
			if(nodo.getGrafo() instanceof ICuerpable)
				for(IAdicionadorDeMarcos cuerpo:((ICuerpable)nodo.getGrafo()).getCuerpos())
					contar(cuerpo.getMarcos(), cuenta, colores);
		}
	}
	static IMedicion medicion(int familia,int[] cuenta,RGB color){
		String medida = MarcoDeTrabajoLMC.etiquetas.getString(FAMILIAS[familia].getSimpleName()) + " = " + cuenta[familia];
		return new IMedicion(){
			public String getMedida(){
				return medida;
			}
			public Object getDatoExtra(){
				return color;
			}
		};
	}
}
