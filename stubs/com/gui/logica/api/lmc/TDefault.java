// Stand-in for the host's TDefault type (a marker).
package com.gui.logica.api.lmc;

public interface TDefault{
}
