// Stand-in for the host's TFabricaDeMarco type (a marker).
package com.gui.logica.api.lmc;

public interface TFabricaDeMarco{
}
