/*
 * Masked month/year editor using mask "##/####", with an EditCNPJModel bound after the mask is
 * installed.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditCNPJModel;

public class JEditMesAnoSwixml extends JEditMascaraSwixml implements IComponenteSwixml {
	public JEditMesAnoSwixml() {
		EditCNPJModel cnpj = new EditCNPJModel();
		setMascara("##/####");
		setInformacao(cnpj);
	}
}
