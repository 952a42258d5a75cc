/*
 * Masked text model for "####.##.##"; asString returns it without the dots.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditNCMModel extends EditAlfaModel {

	public EditNCMModel() {
		setMascara("####.##.##");
	}

}
