// Stand-in for the host's TCatch type (a marker).
package com.gui.logica.api.lmc;

public interface TCatch{
}
