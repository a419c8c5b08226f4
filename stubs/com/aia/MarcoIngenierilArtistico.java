// Stand-in for the host program: opens a window with the LMC workframe on a diagram. Arguments: [java|meta] [diagram file].
package com.aia;

import com.admin.Administrador;
import com.aia.logica.componentes.preferencias.DPreferencias;
import com.aia.logica.plataforma.conectables.MetricaDeLMC;
import com.aia.logica.plataforma.conectables.MotorDeJava;
import com.componentes.central.Album;
import com.gui.MarcoDeTrabajo;
import com.gui.repositorio.entidades.TMarcoGrafico;
import com.telrivik.MarcoDeTrabajoLMC;
import com.telrivik.logica.core.kernel.MarcoConceptual;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class MarcoIngenierilArtistico{
	public static final DPreferencias preferencias = new DPreferencias();
	public static final Administrador admin = new Administrador();
	static{
		admin.registrar("Metrica de LMC", new MetricaDeLMC());
		admin.registrar("Motor de Java", new MotorDeJava());
	}
	public static final Album album = (Album)Album.situarseEnElUltimoPadre(new String[]{"AIA", "GaleriaGrafica", "AIA"});
	public static final String RUTA_BASE_AIA = "AIA_GaleriaGrafica_AIA/";

	public static void main(String[] args) throws Exception{
		Shell shell = abrir(args);
		while(!shell.isDisposed())
			if(!shell.getDisplay().readAndDispatch())
				shell.getDisplay().sleep();
	}
	/** Opens the window on the diagram the arguments name and returns it. */
	public static Shell abrir(String[] args) throws Exception{
		String tipo = args.length > 0?args[0]:MarcoConceptual.JAVA;
		String archivo = args.length > 1?args[1]:"diagrama." + (MarcoConceptual.META.equals(tipo)?"emm":"emo");
		TMarcoGrafico marco = new File(archivo).isFile()?TMarcoGrafico.leer(archivo):new TMarcoGrafico(tipo);
		Shell shell = new Shell(Display.getDefault());
		shell.setText("LMC - " + archivo);
		shell.setLayout(new FillLayout());
		Menu barra = new Menu(shell, SWT.BAR);
		MenuItem item = new MenuItem(barra, SWT.PUSH);
		item.setText("Preferencias");
		item.addListener(SWT.Selection, e -> {
			preferencias.abrir(shell);
			for(MarcoDeTrabajo mt:MarcoDeTrabajo.getListaMarcoDeTrabajos())
				mt.getMarcoGrafico().pizarra.presentar();
		});
		shell.setMenuBar(barra);
		new MarcoDeTrabajoLMC(marco, shell, archivo, null);
		shell.setBounds(shell.getDisplay().getPrimaryMonitor().getClientArea());
		shell.open();
		return shell;
	}
}
