// Stand-in for the host's TIndagacion type (a marker).
package com.gui.logica.api.lmc;

public interface TIndagacion{
}
