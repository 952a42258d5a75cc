package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Texto Alfa, CPF e CNPJ
 */
public class EditCPFModel extends EditAlfaModel {

	public EditCPFModel() {
		// The separators "." and "-" are removed when the value is read.
		setMascara("###.###.###-##");
	}

}
