package com.telrivik.logica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivik.Tablero;
import com.telrivik.logica.core.kernel.bloqueConceptual.sintaxis.meta.definicion.Variable;
import com.telrivik.logica.core.kernel.metodoConceptual.MetodoConceptual;
import com.telrivik.logica.core.kernel.metodoConceptual.semantica.abierto.Proceso;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PizarraTest{
	@TempDir
	Path carpeta;
	Tablero t;

	@AfterEach
	void cerrar(){
		t.shell.dispose();
	}

	@Test
	void unProcesoRecibeUnaVariable() throws Exception{
		t = new Tablero("java", carpeta.resolve("d.emo"));
		Tablero.aceptarElProximo();
		t.pulsar("proceso");
		t.clic(100, 50);
		assertEquals(1, t.nodos().size());
		MetodoConceptual m = (MetodoConceptual)t.nodos().get(0).getGrafo();
		assertTrue(m instanceof Proceso && m.isCreado());
		Tablero.aceptarElProximo();
		t.pulsar("variable");
		t.clic(m.getCuerpo().getPosicionX() + 10, m.getCuerpo().getPosicionY() + 5);
		assertEquals(1, m.getCuerpo().getMarcos().size());
		assertTrue(m.getCuerpo().getMarcos().get(0).getGrafo() instanceof Variable);
	}
}
