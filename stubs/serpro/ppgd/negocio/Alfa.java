/*
 * Stand-in for the serpro.ppgd framework class Alfa: a text Informacao with a maximum number of
 * characters, which the editors use as their limit.
 */
package serpro.ppgd.negocio;

public class Alfa extends Informacao {

	private int maximoCaracteres;

	public void setMaximoCaracteres(int maximoCaracteres) {
		this.maximoCaracteres = maximoCaracteres;
	}

	public int getMaximoCaracteres() {
		return maximoCaracteres;
	}
}
