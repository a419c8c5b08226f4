package com.telrivik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aia.MarcoIngenierilArtistico;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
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
		Shell shell = MarcoIngenierilArtistico.abrir(new String[]{"java", carpeta.resolve("d.emo").toString()});
		assertEquals(Set.of("Método Conceptual", "Definición", "Interacción", "Indagación", "Comprobación", "Elaboración"), grupos(shell));
		assertEquals(24, botonesConTexto(buscar(shell, ExpandBar.class).get(0)));
		assertEquals(3, buscar(shell, CTabFolder.class).get(0).getItemCount());
		shell.dispose();

		shell = MarcoIngenierilArtistico.abrir(new String[]{"meta", carpeta.resolve("d.emm").toString()});
		assertEquals(Set.of("Método Conceptual", "Bloque Conceptual"), grupos(shell));
		assertEquals(11, botonesConTexto(buscar(shell, ExpandBar.class).get(0)));
		shell.dispose();
	}

	static Set<String> grupos(Shell shell){
		Set<String> grupos = new TreeSet<String>();
		for(ExpandItem item:buscar(shell, ExpandBar.class).get(0).getItems())
			grupos.add(item.getText());
		return grupos;
	}

	static int botonesConTexto(ExpandBar paleta){
		int n = 0;
		for(ExpandItem grupo:paleta.getItems())
			for(ToolBar barra:buscar(grupo.getControl(), ToolBar.class))
				for(ToolItem item:barra.getItems())
					if(!item.getText().isEmpty())
						n++;
		return n;
	}

	static <T> List<T> buscar(Control control,Class<T> clase){
		List<T> encontrados = new ArrayList<T>();
		if(clase.isInstance(control))
			encontrados.add(clase.cast(control));
		if(control instanceof Composite)
			for(Control hijo:((Composite)control).getChildren())
				encontrados.addAll(buscar(hijo, clase));
		return encontrados;
	}
}
