package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Texto Alfa, CEP
 */
public class EditCEPModel extends EditAlfaModel {

	public EditCEPModel() {
		// The mask has 8 digit positions plus a hyphen.
		setMascara("#####-###");
	}
}
