/*
 * Date edit field: the constructor applies the ##/##/#### mask, then binds a new EditDataModel as
 * its Informacao.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditDataModel;

public class JEditDataSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	public JEditDataSwixml() {
		
		EditDataModel data = new EditDataModel();
		this.setMascara("##/##/####");
		this.setInformacao(data);
	}
}
