/*
 * Starts the program through its launcher twice and checks the first palette each window builds.
 * The first start uses the "java" editor on a .emo file, and the second uses the "meta" editor on
 * a .emm file. For each window it checks the group captions and the number of captioned buttons,
 * and for the first window also its tab count. Each shell is disposed once it has been checked.
 */
package com.telrivik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aia.MarcoIngenierilArtistico;

import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArranqueTest{
	@TempDir
	Path carpeta;

	@Test
	void elArranqueConstruyeElMarcoDeTrabajoConSuPaleta() throws Exception{
		// The array is an editor kind followed by a diagram file. The file sits in a fresh
		// temporary folder, so it does not exist before the start.
		Shell shell = MarcoIngenierilArtistico.abrir(new String[]{"java", carpeta.resolve("d.emo").toString()});
		assertEquals(Set.of("Método Conceptual", "Definición", "Interacción", "Indagación", "Comprobación", "Elaboración"), grupos(shell));
		// Only tool items with a non-empty caption are counted.
		assertEquals(24, botonesConTexto(Tablero.buscar(shell, ExpandBar.class).get(0)));
		assertEquals(3, Tablero.buscar(shell, CTabFolder.class).get(0).getItemCount());
		shell.dispose();

		shell = MarcoIngenierilArtistico.abrir(new String[]{"meta", carpeta.resolve("d.emm").toString()});
		assertEquals(Set.of("Método Conceptual", "Bloque Conceptual"), grupos(shell));
		assertEquals(11, botonesConTexto(Tablero.buscar(shell, ExpandBar.class).get(0)));
		shell.dispose();
	}

	/**
	 * A TreeSet collapses repeated captions, so the equality with Set.of ignores both order and
	 * duplicates.
	 */
	static Set<String> grupos(Shell shell){
		Set<String> grupos = new TreeSet<String>();
		for(ExpandItem item:Tablero.buscar(shell, ExpandBar.class).get(0).getItems())
			grupos.add(item.getText());
		return grupos;
	}

	static int botonesConTexto(ExpandBar paleta){
		int n = 0;
		// buscar also returns the group's control itself when that control is a ToolBar, so bars
		// at any depth under each group are counted.
		for(ExpandItem grupo:paleta.getItems())
			for(ToolBar barra:Tablero.buscar(grupo.getControl(), ToolBar.class))
				for(ToolItem item:barra.getItems())
					if(!item.getText().isEmpty())
						n++;
		return n;
	}
}
