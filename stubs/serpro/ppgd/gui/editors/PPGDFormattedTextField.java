/*
 * Stand-in for the serpro.ppgd framework class PPGDFormattedTextField: the formatted text field of
 * the framework's masked editors.
 */
package serpro.ppgd.gui.editors;

import javax.swing.JFormattedTextField;

public class PPGDFormattedTextField extends JFormattedTextField {

	private static final long serialVersionUID = 1L;
}
