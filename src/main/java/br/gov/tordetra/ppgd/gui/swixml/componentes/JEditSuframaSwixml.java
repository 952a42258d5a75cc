/*
 * Masked editor with mask "##.####.##-#" over an EditSuframaModel, which is bound after the mask
 * is installed.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditSuframaModel;

public class JEditSuframaSwixml extends JEditMascaraSwixml implements IComponenteSwixml {
	public JEditSuframaSwixml() {
		EditSuframaModel suframa = new EditSuframaModel();
		setMascara("##.####.##-#");
		setInformacao(suframa);
	}
}
