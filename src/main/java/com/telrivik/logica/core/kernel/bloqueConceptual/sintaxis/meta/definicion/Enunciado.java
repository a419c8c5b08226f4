package com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion;

import com.fGrafico.logica.corazon.grafo.Nodo;
import com.fGrafico.presentacion.dialogos.Dialogo;
import com.gui.logica.api.lmc.IMarcoConceptualDepurable;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.Definicion;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.ITipoDeEnunciado;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.enunciados.Sentencia;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;
import com.telrivik.presentacion.dialogos.sintaxis.definicion.DialogoDeEnunciado;

import fGrafico.IPizarra;

import java.awt.Dimension;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Shell;

/**
 * Statement frame. ienunciado turns the criterion into its shown and coded forms. A debug stop
 * point is toggled by double-click.
 */
public class Enunciado extends Definicion implements IMarcoConceptualDepurable{
	static final long serialVersionUID = 1705197207L;
	boolean puntoDeDepuracionActivo;
	/**
	 * tipo de enunciado que da forma al criterio presentable y codificable
	 */
	ITipoDeEnunciado ienunciado;

	public Enunciado(AReglaDeAdicion reglaDeAdicion,IJunta[] juntas) {
		super(reglaDeAdicion,juntas);
		// It starts as a Sentencia and can be replaced through setIenunciado.
		ienunciado=new Sentencia();
	}

	public ITipoDeEnunciado getIenunciado() {
		return ienunciado;
	}

	public void setIenunciado(ITipoDeEnunciado ienunciado) {
		this.ienunciado = ienunciado;
	}

	protected void dibujarElCriterio(GC pintor,IPizarra pizarra, boolean color,Object token){
		if(CON_ICONO){
			int c=centrar(pintor,getCriterioPresentable());
			// The icon comes from the statement type and is drawn at the same spot where Anotacion
			// draws its opening icon.
			pintor.drawImage(ienunciado.getImagen(),posicionX+16,posicionY+1+2);
    		dibujarElCriterioColoreado(pintor,pizarra,color,token,getCriterioPresentable(),c+3+16+1,posicionY+1+1,true);
		}
		else{
    		dibujarElCriterioColoreado(pintor,pizarra,color,token,getCriterioPresentable(),centrar(pintor,getCriterioPresentable()),posicionY+1+1,true);
		}
	}
	/**
	 * dibuja el marco y, si esta activo, su punto de depuracion
	 * 
	 * @param pintor que se encarga del dibujado en la superficie
	 * @param pizarra en la que se dibuja
	 * @param aColor indica si se dibuja a color
	 * @param token considerado
	 */
	public void dibujar(GC pintor,IPizarra pizarra,boolean aColor,Object token) {//dibujar el marco
		// The stop-point image is drawn after the frame so it sits on top, 3 px in from the
		// corner.
		super.dibujar(pintor,pizarra,aColor,token);
		//puntos de depuracion
		if(isPuntoDeDepuracionActivo()){
			pintor.drawImage(imagenDeDepuracion,posicionX+3,posicionY+3);
		}
	}

	public StringBuffer convertirDeMarcoACodigoFuente(String tabulacion, int lineaDeUbicacion) {
		this.lineaDeUbicacion=lineaDeUbicacion;
		StringBuffer cod=new StringBuffer();
		// The coded form comes from the statement type, with ";" and a newline added. The
		// tabulacion argument is not applied.
		String codi=ienunciado.getCriterioCodificable(criterio.toString());
		cod.append(codi+";\n");
		acumuladoDeLineas=lineaDeUbicacion+contarLineasOcupadasPorLaCadena(cod.toString());
		return cod;
	}

	public void presentarDialogo(IPizarra pizarra,Object nodo,int opciones) {
		Dialogo dialogo=new DialogoDeEnunciado(new Shell(),(Nodo)nodo,pizarra);
		dialogo.mostrar();
	}

	public StringBuffer getCodigoEnMetaLenguaje() {
		return new StringBuffer(ienunciado.getCriterioPresentable(criterio.toString()));
	}

	/**
	 * Centers the presentable form of the criterion, not the raw criterio.
	 */
	public int centrar(GC pintor) {
		return centrar(pintor,ienunciado.getCriterioPresentable(criterio.toString()));
	}
	
	/**
	 * Determina las dimensiones del marco
	 * @param pintor de la superficie en el que se determinaran las dimensiones
	 * @return un punto donde se indican las medidas del rectangulo del marco, las dimensiones estan en función del texto que contenga el marco
	 */
	public Dimension determinarDimensionesDelRectangulo(GC pintor){
		Dimension dimension=new Dimension();
		String cad=getCriterioPresentable();
		int offset=CON_ICONO?24:0;
    	dimension.width=	16+determinarLongitudDelTexto(pintor,cad)+offset+16;
        dimension.height=5+15*dterminarLaAlturaDelTexto(pintor,cad)/pintor.getFontMetrics().getHeight();
        ancho=dimension.width;
        alto=dimension.height;
		return dimension;
	}

	public int centrar(GC pintor,String texto){
		int ext=determinarLongitudDelTexto(pintor,texto);
		return posicionX+(centrado?(ancho-(ext+(CON_ICONO?24:0)))/2:16+2);
	}

	public String getCriterioPresentable(){
		return ienunciado.getCriterioPresentable(criterio.toString()).toString();
	}

	public boolean isPuntoDeDepuracionActivo() {
		return puntoDeDepuracionActivo;
	}

	public void setPuntoDeDepuracionActivo(boolean puntoDeDepuracionActivo) {
		this.puntoDeDepuracionActivo = puntoDeDepuracionActivo;
	}

	public void mouseDoubleClick(MouseEvent e) {
		super.mouseDoubleClick(e);
		MetodoConceptual mc=(MetodoConceptual)super.getMetodoConceptualContenedor();
		// Toggles only when the frame is selected and the container is debugging. The cast
		// requires the container to be a MetodoConceptual.
		if(isEscogido() && mc.isDepurando()){
			puntoDeDepuracionActivo=!puntoDeDepuracionActivo;
		}
	}

	/**
	 * Returns the line recorded by the last convertirDeMarcoACodigoFuente call. Before the first
	 * conversion it holds whatever value was set earlier.
	 */
	public int getLineaDeParada() {
		return lineaDeUbicacion;
	}
}
