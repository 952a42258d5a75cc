/*
 * Stand-in for the serpro.ppgd framework class JEditMemo: an Alfa edited in a text area inside a
 * scroll pane, limited to maxChars characters when set. On focus lost the text goes to the Alfa and
 * is validated.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.util.function.IntSupplier;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import serpro.ppgd.negocio.Alfa;

public class JEditMemo extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private JTextArea area;
	private JScrollPane scroll;
	private int maxChars;

	public JEditMemo() {
		super(new Alfa());
	}

	@Override
	protected void buildComponente() {
		area = new JTextArea(3, 20);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		limitarCaracteres(area, new IntSupplier() {
			public int getAsInt() {
				return maxChars;
			}
		});
		area.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				focoPerdido(area.getText());
			}
		});
		scroll = new JScrollPane(area);
		montarEditor(scroll);
	}

	public void setMaxChars(int maxChars) {
		this.maxChars = maxChars;
	}

	@Override
	public JComponent getComponenteEditor() {
		return scroll;
	}

	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		area.setText(getInformacao().getConteudoFormatado());
	}

	@Override
	protected void habilitadoPropertyChange(boolean habilitado) {
		area.setEnabled(habilitado);
	}

	@Override
	protected void readOnlyPropertyChange(boolean readOnly) {
		area.setEditable(!readOnly);
	}

	@Override
	protected void informacaoModificada() {
		implementacaoPropertyChange(null);
	}
}
