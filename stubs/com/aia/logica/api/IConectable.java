// Stand-in for the host's type of an admin element that adds its item to a frame's menu.
package com.aia.logica.api;

import org.eclipse.swt.widgets.Menu;

public interface IConectable{
	void montarItem(Menu menu);
}
