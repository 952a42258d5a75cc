package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditChaveNFeModel;

/**
 * Masked edit for the NF-e access key, bound to an EditChaveNFeModel.
 */
public class JEditChaveNfeSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	public JEditChaveNfeSwixml() {
		super();
		EditChaveNFeModel nfe = new EditChaveNFeModel(); 
		// Chave de acesso da NF-e (44 posicoes); o trecho do CNPJ aceita letras, como no modelo.
		setMascara("##-####-AA.AAA.AAA/AAAA-##-##-###-###.###.###-###.###.###-#");
		setInformacao(nfe);
	}
	
}
