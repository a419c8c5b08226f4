// Stand-in for the host's TFinally type (a marker).
package com.gui.logica.api.lmc;

public interface TFinally{
}
