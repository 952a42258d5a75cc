package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditCNPJModel2 extends EditCNPJModel {
	public EditCNPJModel2() {
		// The 'A' slots take letters as well as digits; ".", "/" and "-" are stripped.
		setMascara("AA.AAA.AAA/AAAA-##");
	}

	@Override
	protected boolean limparConteudoInvalido(String conteudo) {
		// Short content is never cleared for this model.
		return false;
	}

}
