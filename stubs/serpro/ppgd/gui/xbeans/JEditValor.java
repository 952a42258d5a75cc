/*
 * Stand-in for the serpro.ppgd framework class JEditValor: a Valor edited in a text field that
 * takes digits and separators, and '-' only where negative numbers are accepted. On focus lost the
 * text goes to the Valor and is validated; the Valor is shown formatted.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import serpro.ppgd.negocio.Valor;

public class JEditValor extends JEditCampo {

	private static final long serialVersionUID = 1L;

	protected JTextField componente;
	private boolean aceitaNumerosNegativos;

	public JEditValor() {
		super(new Valor());
	}

	@Override
	protected void buildComponente() {
		componente = new JTextField();
		componente.setHorizontalAlignment(JTextField.RIGHT);
		componente.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				boolean aceito = Character.isDigit(c) || c == ',' || c == '.' || Character.isISOControl(c)
						|| (c == '-' && aceitaNumerosNegativos);
				if (!aceito)
					e.consume();
			}
		});
		componente.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				focoPerdido(componente.getText());
			}
		});
		montarEditor(componente);
	}

	public void setAceitaNumerosNegativos(boolean aceitaNumerosNegativos) {
		this.aceitaNumerosNegativos = aceitaNumerosNegativos;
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
