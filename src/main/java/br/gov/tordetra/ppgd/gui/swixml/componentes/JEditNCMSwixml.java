/*
 * Masked editor for NCM codes, with mask "####.##.##" over an EditNCMModel.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditNCMModel;

public class JEditNCMSwixml extends JEditMascaraSwixml {

	public JEditNCMSwixml() {
		EditNCMModel ncm = new EditNCMModel();
		setMascara("####.##.##");
		setInformacao(ncm);
	}
}
