package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Alphanumeric edit model whose mask formats a 44-position NF-e access key.
 */
public class EditChaveNFeModel extends EditAlfaModel {

	public EditChaveNFeModel() {
		super();
		// Chave de acesso da NF-e (44 posicoes); o trecho do CNPJ aceita letras
		this.setMascara("##-####-AA.AAA.AAA/AAAA-##-##-###-###.###.###-###.###.###-#");
	}

}
