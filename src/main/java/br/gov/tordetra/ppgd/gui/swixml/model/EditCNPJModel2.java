package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditCNPJModel2 extends EditCNPJModel {
	public EditCNPJModel2() {
		// The mask is split only on "#", so "AA.AAA.AAA/AAAA-" counts as a single literal piece.
		setMascara("AA.AAA.AAA/AAAA-##");
	}

	@Override
	protected boolean limparConteudoInvalido(String conteudo) {
		// Short content is never cleared for this model.
		return false;
	}

}
