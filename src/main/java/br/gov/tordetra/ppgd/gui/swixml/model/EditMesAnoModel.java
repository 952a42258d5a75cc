/*
 * Month/year model masked "##/####"; asString drops the slash.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditMesAnoModel extends EditAlfaModel {

	public EditMesAnoModel() {
		setMascara("##/####");
	}

}
