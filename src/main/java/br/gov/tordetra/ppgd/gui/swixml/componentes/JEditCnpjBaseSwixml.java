/*
 * Base-CNPJ edit with mask AA.AAA.AAA over an EditCNPJBaseModel. Its key filter lets only digits
 * and uppercase letters through.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditCNPJBaseModel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class JEditCnpjBaseSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	private static final long serialVersionUID = -7134376828312882315L;

	public JEditCnpjBaseSwixml() {
		super();
		EditCNPJBaseModel cnpjBase = new EditCNPJBaseModel(); 
		setMascara("AA.AAA.AAA");
		setInformacao(cnpjBase);
		// componente is inherited from JEditMascaraSwixml. When it is null, no key filter is
		// installed.
		if(componente != null) {
			componente.addKeyListener(new KeyAdapter() {
				@Override
				public void keyTyped(KeyEvent e) {
					char c = e.getKeyChar();
					// Consuming the event drops the key, so typing "a" or "-" never reaches the
					// field, while "7" or "Q" does.
					if(!(Character.isDigit(c) || c >= 'A' && c <= 'Z'))
						e.consume();
				}
			});
		}
	}
	
}
