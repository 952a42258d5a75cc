package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela para o campo de telefone.
 */
public class EditTelefoneModel extends EditAlfaModel {

	public EditTelefoneModel() {
		// The mask length is adjusted by setConteudo for 10- and 11-character input.
		setMascara("(##) ####-####*");
	}

	@Override
	public void setConteudo(String conteudo) {
		if (conteudo == null)
			conteudo = "";
		// Content of 10 characters gets the landline mask. Content of 11 characters gets an extra
		// digit before the hyphen. Other lengths keep the current mask and limit.
		if (conteudo.length() == 10) {
			super.setMascara("(##) ####-####");
			super.setMaximoCaracteres(10);
		}
		if (conteudo.length() == 11) {
			super.setMascara("(##) #####-####");
			super.setMaximoCaracteres(11);
		}
		super.setConteudo(conteudo);
	}

}
