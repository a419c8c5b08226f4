// Stand-in for the host's IMetodo type (a marker).
package com.gui.logica.api.lmc;

public interface IMetodo{
}
