/*
 * Mask edit with pattern ##.###.##, then attaches a new EditCestModel as its Informacao.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditCestModel;

public class JEditCestSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	public JEditCestSwixml() {
		super();
		EditCestModel cest = new EditCestModel(); 
		setMascara("##.###.##");
		setInformacao(cest);
	}
	
}
