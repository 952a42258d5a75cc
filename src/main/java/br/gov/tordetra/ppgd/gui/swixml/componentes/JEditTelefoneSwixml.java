/*
 * Phone editor masked as "(##) ####-####" over an EditTelefoneModel. A field size of 11 switches
 * the mask to "(##) ########*", and a size of 10 restores the default.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditTelefoneModel;

public class JEditTelefoneSwixml extends JEditMascaraSwixml {
	public JEditTelefoneSwixml() {
		EditTelefoneModel telefone = new EditTelefoneModel();
		setMascara("(##) ####-####");
		setInformacao(telefone);
	}

	@Override
	public void setTamanhoCampo(String tamanhoCampo) {
		super.setTamanhoCampo(tamanhoCampo);
		// Any other size keeps the current mask.
		if (tamanhoCampo.equalsIgnoreCase("10"))
			setMascara("(##) ####-####");
		if (tamanhoCampo.equalsIgnoreCase("11"))
			setMascara("(##) ########*");
	}
}
