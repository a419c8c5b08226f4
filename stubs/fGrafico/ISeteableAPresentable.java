// Stand-in for the host's type of an element whose nested drawings are marked not presented before each paint.
package fGrafico;

public interface ISeteableAPresentable{
	void setearANoPresentable();
}
