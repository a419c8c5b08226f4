// Stand-in for the host's TWhile type (a marker).
package com.gui.logica.api.lmc;

public interface TWhile{
}
