/*
 * Stand-in for the serpro.ppgd framework class PainelBotao: the panel that holds a field's
 * JButtonMensagem.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PainelBotao extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelBotao(JButtonMensagem botao) {
		super(new BorderLayout());
		add(botao, BorderLayout.CENTER);
	}
}
