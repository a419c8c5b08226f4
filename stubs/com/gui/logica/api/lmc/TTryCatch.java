// Stand-in for the host's TTryCatch type (a marker).
package com.gui.logica.api.lmc;

public interface TTryCatch{
}
