// Stand-in for the host's type of a dialog that edits an operation's parameters.
package com.gui.presentacion.marcoGrafico.dialogos;

import java.util.List;

import org.eclipse.swt.widgets.Table;

public interface IArgumentable{
	void setTablaDeArgumentos(Table tabla);
	Table getTablaDeArgumentos();
	List getArgumentos();
	void montarDialogoDeArgumento();
	boolean existeLaCaracteristica();
	AGParametro getgPars();
}
