// Stand-in for the host's graphical editor: command bar on top, palette (expand bar) at the left, whiteboard filling the rest; the subclass fills the palette.
package com.gui.presentacion.marcoGrafico;

import com.fGrafico.logica.patrones.adaptador.AdaptadorAtable;
import com.fGrafico.logica.patrones.comando.sobrePizarra.Comando;
import com.gui.presentacion.marcoGrafico.partes.Pizarra;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.patrones.gof.mediador.IMediador;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public abstract class MarcoGrafico extends Composite{
	public Pizarra pizarra;
	public Composite barras;
	protected ExpandBar barraDeExpansion;
	protected final TMarcoGrafico marco;
	private final List<ToolItem> botonesDeCreacion = new ArrayList<ToolItem>();

	public MarcoGrafico(IMediador mediador,TMarcoGrafico marco,Composite c){
		super(c, SWT.NONE);
		this.marco = marco;
		setLayout(new GridLayout(2, false));
		pizarra = new Pizarra(this, mediador, marco);
		pizarra.canvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		construirBarraDeHerramientas(this);
		int ancho = 0;
		for(ExpandItem item:barraDeExpansion.getItems()){
			item.setExpanded(true);
			ancho = Math.max(ancho, item.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
		}
		((GridData)barraDeExpansion.getLayoutData()).widthHint = ancho + 20;
	}
	public void construirBarraDeHerramientas(MarcoGrafico marcoGrafico){
		barras = new Composite(this, SWT.NONE);
		barras.setLayout(new RowLayout());
		barras.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
		barras.moveAbove(null);
		barraDeExpansion = new ExpandBar(this, SWT.V_SCROLL);
		barraDeExpansion.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
		barraDeExpansion.moveBelow(barras);
		llenarBarraDeComandosDeDibujo(this);
		llenarBarraGeneral();
	}
	protected abstract ToolBar llenarBarraDeArtefactos(MarcoGrafico marcoGrafico);
	protected abstract ToolBar llenarBarraDeComandosDeDibujo(MarcoGrafico marcoGrafico);
	protected abstract void llenarBarraGeneral();
	protected abstract boolean esUnModeladorSimple();
	protected abstract AdaptadorAtable getRegla();
	public abstract boolean isEspanol();

	public Pizarra getPizarra(){
		return pizarra;
	}
	public String getRutaDelProyecto(){
		return new File(marco.archivo != null?marco.archivo:"diagrama").getAbsoluteFile().getParent();
	}
	public String getRutaDelPaquete(){
		return "";
	}
	/** A palette button: pressing it runs its command; a creation (check) button stays pressed alone until pressed again. */
	public BotonDeBarra ponerBotonEnLaBarra(MarcoGrafico marcoGrafico,ToolBar barra,Object regla,Image imagen,Comando comando,int estilo,String tooltip){
		BotonDeBarra boton = new BotonDeBarra();
		boton.botonItem = new ToolItem(barra, estilo);
		boton.botonItem.setImage(imagen);
		boton.botonItem.setToolTipText(tooltip);
		if((estilo & SWT.CHECK) != 0)
			botonesDeCreacion.add(boton.botonItem);
		boton.botonItem.addListener(SWT.Selection, e -> {
			if((estilo & SWT.CHECK) == 0){
				comando.ejecutar();
				return;
			}
			for(ToolItem otro:botonesDeCreacion)
				if(otro != boton.botonItem)
					otro.setSelection(false);
			if(boton.botonItem.getSelection())
				comando.ejecutar();
			else
				pizarra.setFabrica(null);
		});
		return boton;
	}
	public void ponerLaBarra(ToolBar barra,MarcoGrafico marcoGrafico){
		barra.pack();
	}

	public static class BotonDeBarra{
		public ToolItem botonItem;
	}
}
