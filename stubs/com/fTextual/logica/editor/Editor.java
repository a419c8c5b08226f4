// Stand-in for the host's textual editor: measures and colours code text on a GC for the frames, and builds the dialogs' coloured StyledText.
package com.fTextual.logica.editor;

import fTextual.IEditor;
import fTextual.IEscaner;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

public class Editor implements IEditor{
	/* Compartidos: los editores de los dialogos nunca reciben colores y usan los que se dieron para los marcos. */
	private static Color[] colores;

	private Escaner escaner;
	private StyledText pizarra;

	/** Editor sin widget, para medir y colorear sobre un GC. */
	public Editor(Escaner escaner){
		this.escaner=escaner;
	}

	/** Editor con un StyledText iniciado con el texto del buffer; lo que se edita no vuelve al buffer. */
	public Editor(Composite padre,IEscaner escaner,int estilo,StringBuffer codigo){
		this.escaner=(Escaner)escaner;
		pizarra=new StyledText(padre,estilo);
		pizarra.setText(codigo==null?"":codigo.toString());
		colorear();
		pizarra.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				colorear();
			}
		});
	}

	public void setColores(Color[] colores){
		Editor.colores=colores;
	}

	/** Dibuja (transparente) cada pieza en su color, linea por linea. b no se usa: los llamadores pasan false. */
	public void colorearCodigo(StringBuffer codigo,GC pintor,Point posicion,Point desplazamiento,boolean b){
		Color anterior=pintor.getForeground();
		try{
			String[] lineas=codigo.toString().split("\r?\n",-1);
			int alto=pintor.getFontMetrics().getHeight();
			int x=posicion.x+desplazamiento.x,y=posicion.y+desplazamiento.y;
			for(int l=0;l<lineas.length;l++){
				String linea=lineas[l];
				for(int[] pieza:escaner.piezas(linea)){
					Color color=getColor(pieza[2]);
					pintor.setForeground(color==null?anterior:color);
					/* Cada pieza va donde quedaria al dibujar la linea entera, asi el ancho coincide con getLongitud. */
					pintor.drawText(linea.substring(pieza[0],pieza[1]),x+pintor.textExtent(linea.substring(0,pieza[0])).x,y+l*alto,true);
				}
			}
		}finally{
			pintor.setForeground(anterior);
		}
	}

	/** b no se usa: los llamadores pasan false. */
	public int getLongitud(StringBuffer codigo,GC pintor,boolean b){
		return pintor.textExtent(codigo.toString()).x;
	}

	public StyledText getPizarra(){
		return pizarra;
	}

	private void colorear(){
		List<StyleRange> estilos=new ArrayList<StyleRange>();
		for(int[] pieza:escaner.piezas(pizarra.getText())){
			Color color=getColor(pieza[2]);
			if(color!=null)
				estilos.add(new StyleRange(pieza[0],pieza[1]-pieza[0],color,null));
		}
		pizarra.setStyleRanges(estilos.toArray(new StyleRange[estilos.size()]));
	}

	private static Color getColor(int indice){
		return colores!=null&&indice<colores.length?colores[indice]:null;
	}
}
