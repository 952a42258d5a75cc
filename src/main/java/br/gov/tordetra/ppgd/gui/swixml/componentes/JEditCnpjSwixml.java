/*
 * CNPJ edit: sets the ##.###.###/####-## mask, then attaches a new EditCNPJModel.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditCNPJModel;

public class JEditCnpjSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	public JEditCnpjSwixml() {
		super();
		EditCNPJModel cnpj = new EditCNPJModel(); 
		setMascara("##.###.###/####-##");
		setInformacao(cnpj);
	}
	
}
