package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditCNPJBaseModel extends EditAlfaModel {

	public EditCNPJBaseModel() {
		// The 'A' slots take letters as well as digits; the dots are stripped from the content.
		setMascara("AA.AAA.AAA");
	}
}
