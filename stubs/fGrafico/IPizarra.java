// Stand-in for the host's whiteboard type as the drawings see it: a redraw request and the grid step.
package fGrafico;

public interface IPizarra{
	void presentar();
	int getGrilla();
}
