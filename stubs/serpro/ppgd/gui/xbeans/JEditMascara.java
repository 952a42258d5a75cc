/*
 * Stand-in for the serpro.ppgd framework class JEditMascara: an Informacao edited in a formatted
 * field under a mask. On focus lost the typed characters, without the mask's unfilled positions,
 * go to the Informacao and are validated.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import serpro.ppgd.gui.editors.PPGDFormattedTextField;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class JEditMascara extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private static final char POSICAO_VAZIA = '_';

	protected PPGDFormattedTextField componente;
	protected Informacao campo;
	private MaskFormatter formatador;

	public JEditMascara() {
		super(new Alfa());
	}

	@Override
	protected void buildComponente() {
		componente = new PPGDFormattedTextField();
		componente.setFocusLostBehavior(PPGDFormattedTextField.COMMIT);
		componente.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				focoPerdido(componente.getText().replace(String.valueOf(POSICAO_VAZIA), ""));
			}
		});
		montarEditor(componente);
	}

	public void setMascara(String mascara) {
		try {
			formatador = new MaskFormatter(mascara);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Máscara inválida: " + mascara, e);
		}
		formatador.setPlaceholderCharacter(POSICAO_VAZIA);
		componente.setFormatterFactory(new DefaultFormatterFactory(formatador));
	}

	public MaskFormatter getFormatador() {
		return formatador;
	}

	@Override
	public void setInformacao(Informacao campo) {
		this.campo = campo;
		super.setInformacao(campo);
	}

	@Override
	public JComponent getComponenteEditor() {
		return componente;
	}

	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		componente.setText(campo.getConteudoFormatado());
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
