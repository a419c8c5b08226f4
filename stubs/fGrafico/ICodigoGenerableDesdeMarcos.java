// Stand-in for the host's type of a whiteboard that generates the Java code of its frames.
package fGrafico;

public interface ICodigoGenerableDesdeMarcos{
	void generarCodigoAlaOperacion();
}
