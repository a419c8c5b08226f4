package com.telrivik.logica.core.kernel.bloqueConceptual;

import com.gui.logica.componentes.Boton;
import com.telrivik.logica.componentes.junta.IJunta;
import com.telrivik.logica.core.kernel.MarcoConceptual;
import com.telrivik.logica.core.kernel.elementoConceptual.lexico.frontera.FronteraDeBloque;
import com.telrivik.logica.core.reglas.AReglaDeAdicion;

/**
 * La Clase BloqueConceptual.
 */
public abstract class BloqueConceptual extends MarcoConceptual {

	static final long serialVersionUID = 1705197205;

	/**
	 * Every block gets a FronteraDeBloque as its boundary; subclasses supply only the addition
	 * rule and the joints.
	 */
	public BloqueConceptual(AReglaDeAdicion reglaDeAdicion, IJunta[] juntasLocal) {
		super( new FronteraDeBloque(), reglaDeAdicion, juntasLocal );
	}

	public void borrarMarcosEscogidos() {}

	public Boton getBotonDespliegueContraccion() {

		return botonDespliegueContraccion;
	}

	public boolean hayCuerpoSobrepasado() {

		return cuerpo.isSobrepasado();
	}

	/**
	 * Presiono el boton de despliegue o contraccion del BloqueConceptual.
	 *
	 * @param xParametro
	 *            : posicion x
	 * @param yParametro
	 *            : posicion y
	 * @return True si pico dentro del area del bloque; false en otro caso.
	 */
	protected boolean presionoBotonRetractil(int xParametro, int yParametro) {

		// Inclusive on all four edges, and it tests the whole block rectangle (ancho by alto from
		// posicionX, posicionY), not just the button's own area.
		if ( posicionX <= xParametro && xParametro <= posicionX + ancho && posicionY <= yParametro && yParametro <= posicionY + alto ) {
			return true;
		}
		return false;
	}

	protected void ubicarBotonDeDespliegueContraccion() {

		// Keeps the button 2 pixels inside the block's top-left corner. Call it after the block
		// moves so the button follows.
		botonDespliegueContraccion.setPosicionX( posicionX + 2 );
		botonDespliegueContraccion.setPosicionY( posicionY + 2 );
	}
}
