// Stand-in for the host's TComprobacion type (a marker).
package com.gui.logica.api.lmc;

public interface TComprobacion{
}
