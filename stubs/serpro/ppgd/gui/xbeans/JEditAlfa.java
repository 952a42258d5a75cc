/*
 * Stand-in for the serpro.ppgd framework class JEditAlfa: an Alfa edited in a text field that takes
 * at most the Alfa's maximum of characters. On focus lost the text goes to the Alfa and is
 * validated.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.util.function.IntSupplier;

import javax.swing.JComponent;
import javax.swing.JTextField;

import serpro.ppgd.negocio.Alfa;

public class JEditAlfa extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private JTextField componente;

	public JEditAlfa() {
		super(new Alfa());
	}

	@Override
	protected void buildComponente() {
		componente = new JTextField();
		limitarCaracteres(componente, new IntSupplier() {
			public int getAsInt() {
				return getInformacao() instanceof Alfa ? ((Alfa) getInformacao()).getMaximoCaracteres() : 0;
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
