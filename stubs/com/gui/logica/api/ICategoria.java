// Stand-in for the host's ICategoria type (a marker).
package com.gui.logica.api;

public interface ICategoria{
}
