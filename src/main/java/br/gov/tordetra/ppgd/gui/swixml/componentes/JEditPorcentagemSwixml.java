/*
 * Decimal editor whose value model is replaced by an EditPorcentagemModel for percentages.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditPorcentagemModel;

public class JEditPorcentagemSwixml extends JEditDecimalSwixml {
	public JEditPorcentagemSwixml() {
		EditPorcentagemModel porcentagem = new EditPorcentagemModel();
		setInformacao(porcentagem);
	}
}
