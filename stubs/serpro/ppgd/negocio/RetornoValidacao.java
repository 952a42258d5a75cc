/*
 * Stand-in for the serpro.ppgd framework class RetornoValidacao: the result of a validation, 0 when
 * valid and above 0 an error of that severity, with the message of the validator that failed.
 */
package serpro.ppgd.negocio;

public class RetornoValidacao {

	private final byte severidade;
	private String mensagem;

	public RetornoValidacao(byte severidade) {
		this.severidade = severidade;
	}

	public byte getSeveridade() {
		return severidade;
	}

	public String getMensagem() {
		return mensagem;
	}

	void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
