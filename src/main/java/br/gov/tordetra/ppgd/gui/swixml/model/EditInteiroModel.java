package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Decimal, Moeda, Porcentagem e Inteiro
 */
public class EditInteiroModel extends EditDecimalModel {

	public EditInteiroModel() {
		setFormatador("###.###.###.###.###");
		setTratamentocasasDecimais(TRUNCA);
		// Setting zero decimal places rebuilds the pattern from its integer part, which replaces
		// the one set just above.
		setCasasDecimais(0);
	}

}
