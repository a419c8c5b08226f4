// Stand-in for the host's IRuteable type (a marker).
package com.gui.logica.api;

public interface IRuteable{
}
