/*
 * Time field model masked "##:##:##"; asString drops the colons.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditHoraModel extends EditAlfaModel {

	public EditHoraModel() {
		setMascara("##:##:##");
	}

}
