// Stand-in for the host's icon set type of a node or workframe.
package fGrafico;

public interface IMultiIcono{
}
