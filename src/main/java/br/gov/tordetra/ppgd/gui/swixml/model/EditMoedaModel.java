package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Decimal, Moeda, Porcentagem e Inteiro
 */
public class EditMoedaModel extends EditDecimalModel {

	public EditMoedaModel() {
		setFormatador("R$ ###.###.###.##0,00######");
	}

	@Override
	public String asString() {
		// The currency prefix is removed along with the surrounding spaces.
		return super.asString().replace("R$", "").trim();
	}

}
