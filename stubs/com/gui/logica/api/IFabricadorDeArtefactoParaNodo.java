// Stand-in for the host's IFabricadorDeArtefactoParaNodo type (a marker).
package com.gui.logica.api;

public interface IFabricadorDeArtefactoParaNodo{
}
