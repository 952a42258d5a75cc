/*
 * Masked text model for "##.###.##"; asString returns it without the dots.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditCestModel extends EditAlfaModel {

	public EditCestModel() {
		setMascara("##.###.##");
	}

}
