/*
 * Stand-in for the serpro.ppgd framework class ValidadorDefault: a validator bound to one
 * Informacao. An inactive validator passes, and while verificaVazio is on, empty content passes
 * without calling validarImplementado().
 */
package serpro.ppgd.negocio;

public abstract class ValidadorDefault {

	protected final byte severidade;
	private Informacao informacao;
	private String mensagemValidacao;
	private boolean validadorAtivo = true;
	private boolean verificaVazio = true;

	public ValidadorDefault(byte severidade) {
		this.severidade = severidade;
	}

	public abstract RetornoValidacao validarImplementado();

	public Informacao getInformacao() {
		return informacao;
	}

	void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}

	public void setMensagemValidacao(String mensagemValidacao) {
		this.mensagemValidacao = mensagemValidacao;
	}

	public void setValidadorAtivo(boolean validadorAtivo) {
		this.validadorAtivo = validadorAtivo;
	}

	public void setVerificaVazio(boolean verificaVazio) {
		this.verificaVazio = verificaVazio;
	}

	RetornoValidacao validar() {
		if (!validadorAtivo || (verificaVazio && informacao.isVazio()))
			return new RetornoValidacao((byte) 0);
		RetornoValidacao retorno = validarImplementado();
		retorno.setMensagem(mensagemValidacao);
		return retorno;
	}
}
