/*
 * Stand-in for the serpro.ppgd framework class JButtonMensagem: the small button beside a field
 * that shows, in its tooltip, the message of the field's failed validation. It is hidden while the
 * field is valid.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.Color;

import javax.swing.JButton;

public class JButtonMensagem extends JButton {

	private static final long serialVersionUID = 1L;

	public JButtonMensagem() {
		super("!");
		setForeground(Color.RED);
		setFocusable(false);
		setVisible(false);
	}
}
