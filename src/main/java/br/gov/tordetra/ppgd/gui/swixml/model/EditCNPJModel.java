package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Texto Alfa, CPF e CNPJ
 */
public class EditCNPJModel extends EditAlfaModel {

	public EditCNPJModel() {
		// The literals ".", "/" and "-" are stripped from the stored content.
		setMascara("##.###.###/####-##");
	}
}
