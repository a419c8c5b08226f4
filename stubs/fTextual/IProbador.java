// Stand-in for the host's tester: runs the test files it is given and tells whether a run is going on.
package fTextual;

import java.util.List;

public interface IProbador{
	boolean isProbando();
	void probar(List<Object[]> info,List<String> librerias);
	void pararPrueba();
}
