// Stand-in for the host's runner of a diagram's code (a type only).
package fTextual;

public interface IEjecutador{
}
