// Stand-in for the host's type of an element with a signature that lists compare.
package fGrafico;

public interface IFirmable{
	String getTexto();
}
