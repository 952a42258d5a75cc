/*
 * Stand-in for the serpro.ppgd framework class ValidadorNaoNulo: fails with its severity when the
 * content is blank.
 */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNaoNulo extends ValidadorDefault {

	public ValidadorNaoNulo(byte severidade) {
		super(severidade);
		setVerificaVazio(false);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		return new RetornoValidacao(getInformacao().isVazio() ? severidade : 0);
	}
}
