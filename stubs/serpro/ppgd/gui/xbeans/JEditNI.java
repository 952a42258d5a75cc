/*
 * Stand-in for the serpro.ppgd framework class JEditNI: a CPF or CNPJ (NI) edited in a text field
 * that takes only the characters of caracteresValidos. On focus lost the text goes to the NI and is
 * validated; the NI is shown punctuated.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import serpro.ppgd.negocio.NI;

public class JEditNI extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private static String caracteresValidos = "0123456789./-";

	protected JTextField componente;

	public JEditNI() {
		super(new NI());
	}

	@Override
	protected void buildComponente() {
		componente = new JTextField();
		componente.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (!Character.isISOControl(c) && caracteresValidos.indexOf(c) < 0)
					e.consume();
			}
		});
		componente.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				JEditNI.this.focusLost(e);
			}
		});
		montarEditor(componente);
	}

	public void focusLost(FocusEvent e) {
		focoPerdido(componente.getText());
	}

	@Override
	public JComponent getComponenteEditor() {
		return componente;
	}

	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		componente.setText(getInformacao().getConteudoFormatado());
	}

	@Override
	protected void habilitadoPropertyChange(boolean habilitado) {
		componente.setEnabled(habilitado);
	}

	@Override
	protected void readOnlyPropertyChange(boolean readOnly) {
		componente.setEditable(!readOnly);
	}

	@Override
	protected void informacaoModificada() {
		implementacaoPropertyChange(null);
	}
}
