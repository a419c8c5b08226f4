// Stand-in for the host's TDoWhile type (a marker).
package com.gui.logica.api.lmc;

public interface TDoWhile{
}
