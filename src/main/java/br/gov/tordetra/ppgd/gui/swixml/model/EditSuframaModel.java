/*
 * Masked text model for "##.####.##-#"; asString drops the dots and dash.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditSuframaModel extends EditAlfaModel {

	public EditSuframaModel() {
		setMascara("##.####.##-#");
	}

}
