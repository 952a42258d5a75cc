package br.gov.tordetra.comum.swing.dialogs.padrao;

import java.awt.Component;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Janela que exibe os componentes dados, um abaixo do outro, no tamanho de cada um. Abre junto ao
 * componente que a chamou.
 */
public class JanelaPopUp extends JDialog {

	private static final long serialVersionUID = 1L;

	public JanelaPopUp(JFrame janelaPai, List<? extends Component> componentes, Component componenteChamador, String titulo) {
		super(janelaPai, titulo);
		montar(componentes, componenteChamador);
	}

	public JanelaPopUp(JDialog janelaPai, List<? extends Component> componentes, Component componenteChamador, String titulo) {
		super(janelaPai, titulo);
		montar(componentes, componenteChamador);
	}

	private void montar(List<? extends Component> componentes, Component componenteChamador) {
		// BoxLayout on the Y axis stacks the components top to bottom in list order.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		for (Component componente : componentes) {
			// Quem chama dimensiona o componente com setSize; a janela respeita esse tamanho.
			if (componente.getWidth() > 0 && componente.getHeight() > 0) {
				componente.setPreferredSize(componente.getSize());
			}
			getContentPane().add(componente);
		}
		// pack must come before setLocationRelativeTo, which places the window by its size; before
		// pack that size is zero.
		pack();
		setLocationRelativeTo(componenteChamador);
	}
}
