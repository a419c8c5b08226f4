// Stand-in for the host's IDiagramaDePrueba type (a marker).
package com.gui.logica.api;

public interface IDiagramaDePrueba{
}
