// Stand-in for the host's TIndagacionSimple type (a marker).
package com.gui.logica.api.lmc;

public interface TIndagacionSimple{
}
