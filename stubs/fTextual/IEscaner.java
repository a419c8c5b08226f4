// Stand-in for the host's textual editor: the word lists of the code scanner.
package fTextual;

/**
 * Las listas de palabras con las que se colorea el codigo. Cualquiera puede ser null.
 */
public interface IEscaner{
	void setTipoDeDatoNativo(String[] tiposNativos);
	void setPalabrasClave(String[] palabrasClave);
	void setElaboraciones(String[] elaboraciones);
	void setConstantes(String[] constantes);
}
