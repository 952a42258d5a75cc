/*
 * CEP edit: sets the #####-### mask first, then attaches a new EditCEPModel.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditCEPModel;

public class JEditCepSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	public JEditCepSwixml() {
		super();
		EditCEPModel cep = new EditCEPModel(); 
		setMascara("#####-###");
		setInformacao(cep);
	}
	
}
