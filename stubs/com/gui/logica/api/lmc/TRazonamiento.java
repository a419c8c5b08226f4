// Stand-in for the host's TRazonamiento type (a marker).
package com.gui.logica.api.lmc;

public interface TRazonamiento{
}
