// Stand-in for the host's named-element type.
package fGrafico;

public interface INombrable{
	String getNombre();
}
