// Stand-in for the host's type of a workframe with a logo.
package fGT;

import org.eclipse.swt.graphics.Image;

public interface ILogueable{
	Image getLogo(int tipo);
}
