// Stand-in for the host's type of an element that becomes a Java class.
package fGrafico;

public interface IClaseable{
}
