/*
 * Decimal editor whose value model is replaced by an EditMoedaModel for currency amounts.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditMoedaModel;

public class JEditMoedaSwixml extends JEditDecimalSwixml {
	public JEditMoedaSwixml() {
		EditMoedaModel valor = new EditMoedaModel();
		setInformacao(valor);
	}
}
