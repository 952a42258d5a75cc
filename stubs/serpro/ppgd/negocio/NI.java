/*
 * Stand-in for the serpro.ppgd framework class NI: the number of a person (CPF, 11 characters) or
 * of a company (CNPJ, 14 characters), kept without punctuation and punctuated by its length.
 */
package serpro.ppgd.negocio;

public class NI extends Informacao {

	@Override
	public void setConteudo(String conteudo) {
		super.setConteudo(conteudo.replaceAll("[./\\-\\s]", ""));
	}

	@Override
	public String getConteudoFormatado() {
		String ni = asString();
		if (ni.length() == 11)
			return ni.substring(0, 3) + "." + ni.substring(3, 6) + "." + ni.substring(6, 9) + "-" + ni.substring(9);
		if (ni.length() == 14)
			return ni.substring(0, 2) + "." + ni.substring(2, 5) + "." + ni.substring(5, 8) + "/" + ni.substring(8, 12)
					+ "-" + ni.substring(12);
		return ni;
	}
}
