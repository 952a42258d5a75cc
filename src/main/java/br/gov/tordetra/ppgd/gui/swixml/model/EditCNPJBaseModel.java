package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditCNPJBaseModel extends EditAlfaModel {

	public EditCNPJBaseModel() {
		// "#" does not appear in this mask, so the whole mask is one piece and no characters are
		// stripped from the content.
		setMascara("AA.AAA.AAA");
	}
}
