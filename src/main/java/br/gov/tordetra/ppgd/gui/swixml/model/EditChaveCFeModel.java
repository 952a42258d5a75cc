package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela para o campo Chave Nf-e CFe
 */
public class EditChaveCFeModel extends EditAlfaModel {

	public EditChaveCFeModel() {
		// This mask has 44 "#" digit positions between its separators.
		setMascara("##-####-##.###.###/####-##-##-###.###.###-###.###-###.###-#");
	}
}
