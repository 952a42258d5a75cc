/*
 * Stand-in for the serpro.ppgd framework class Valor: a number Informacao with its decimal places,
 * the rounding rule for extra places and the limit of digits in its integer part.
 */
package serpro.ppgd.negocio;

public class Valor extends Informacao {

	public static final int TRUNCA = 1;

	protected int casasDecimais = 2;
	private int tratamentoCasasDecimais;
	private int maximoDigitosParteInteira;

	public void setCasasDecimais(int casasDecimais) {
		this.casasDecimais = casasDecimais;
	}

	public void setTratamentocasasDecimais(int tratamentoCasasDecimais) {
		this.tratamentoCasasDecimais = tratamentoCasasDecimais;
	}

	public void setMaximoDigitosParteInteira(int maximoDigitosParteInteira) {
		this.maximoDigitosParteInteira = maximoDigitosParteInteira;
	}
}
