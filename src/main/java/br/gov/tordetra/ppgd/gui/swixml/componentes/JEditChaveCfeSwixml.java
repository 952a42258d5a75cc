/*
 * Mask edit with a long key pattern of digits, dashes, dots and a slash, followed by an
 * EditChaveNFeModel set after the mask.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditChaveNFeModel;

public class JEditChaveCfeSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	public JEditChaveCfeSwixml() {
		super();
		EditChaveNFeModel nfe = new EditChaveNFeModel(); 
		setMascara("##-####-##.###.###/####-##-##-###.###.###-###.###-###.###-#");
		setInformacao(nfe);
	}
	
}
