/*
 * CPF edit field: the constructor applies the ###.###.###-## mask, then binds a new EditCPFModel
 * as its Informacao.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditCPFModel;

public class JEditCpfSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	public JEditCpfSwixml() {
		
		EditCPFModel cpf = new EditCPFModel();
		this.setMascara("###.###.###-##");
		this.setInformacao(cpf);
	}

}
