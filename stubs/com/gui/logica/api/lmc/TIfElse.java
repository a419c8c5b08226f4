// Stand-in for the host's TIfElse type (a marker).
package com.gui.logica.api.lmc;

public interface TIfElse{
}
