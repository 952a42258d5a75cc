package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Decimal, Moeda, Porcentagem e Inteiro
 */
public class EditPorcentagemModel extends EditDecimalModel {

	public EditPorcentagemModel() {
		setFormatador("###.###.###.##0,00######");
		// The quotes make "%" a literal suffix in the pattern instead of the percent multiplier.
		setFormatadorCaracteresDireitaNumero("'%'");
	}

	@Override
	public String asString() {
		return super.asString().replace("%", "").trim();
	}

}
