/*
 * Stand-in for the serpro.ppgd framework class JEditCampo: the panel of an editor bound to an
 * Informacao. It listens to the Informacao's property events and hands them to the editor, and
 * shows the worst validation message on its JButtonMensagem.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.function.IntSupplier;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;

public abstract class JEditCampo extends JPanel {

	private static final long serialVersionUID = 1L;

	protected int incrementoTamanhoFonte;
	protected float tamanhoOriginal = -1;

	private final JButtonMensagem buttonMensagem = new JButtonMensagem();
	private final PropertyChangeListener ouvinte = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("habilitado".equals(evt.getPropertyName()))
				habilitadoPropertyChange(((Boolean) evt.getNewValue()).booleanValue());
			else if ("ReadOnly".equals(evt.getPropertyName()))
				readOnlyPropertyChange(((Boolean) evt.getNewValue()).booleanValue());
			implementacaoPropertyChange(evt);
		}
	};
	private Informacao informacao;
	private boolean validar;
	private boolean focusLostAtivo = true;

	public JEditCampo(Informacao campo) {
		buildComponente();
		setInformacao(campo);
	}

	protected abstract void buildComponente();

	public abstract JComponent getComponenteEditor();

	public abstract void implementacaoPropertyChange(PropertyChangeEvent evt);

	protected abstract void habilitadoPropertyChange(boolean habilitado);

	protected abstract void readOnlyPropertyChange(boolean readOnly);

	protected abstract void informacaoModificada();

	public void setInformacao(Informacao campo) {
		if (informacao != null)
			informacao.getObservadores().removePropertyChangeListener(ouvinte);
		informacao = campo;
		campo.getObservadores().addPropertyChangeListener(ouvinte);
		informacaoModificada();
	}

	public Informacao getInformacao() {
		return informacao;
	}

	public void setValidar(boolean validar) {
		this.validar = validar;
	}

	public void chamaValidacao() {
		if (!validar)
			return;
		RetornoValidacao retorno = informacao.validar();
		buttonMensagem.setToolTipText(retorno.getMensagem());
		buttonMensagem.setVisible(retorno.getSeveridade() > 0);
	}

	public JButtonMensagem getButtonMensagem() {
		return buttonMensagem;
	}

	public void setFocusLostAtivo(boolean focusLostAtivo) {
		this.focusLostAtivo = focusLostAtivo;
	}

	/**
	 * Põe o editor no painel, com o botão de mensagem à direita.
	 */
	protected void montarEditor(JComponent editor) {
		setLayout(new BorderLayout());
		add(editor, BorderLayout.CENTER);
		add(new PainelBotao(getButtonMensagem()), BorderLayout.EAST);
	}

	/**
	 * Ao perder o foco, o editor guarda o seu texto na Informacao e valida, se a perda de foco
	 * estiver ativa.
	 */
	protected void focoPerdido(String texto) {
		if (focusLostAtivo) {
			informacao.setConteudo(texto);
			chamaValidacao();
		}
	}

	/**
	 * Limita o texto do editor a tantos caracteres quanto o limite der, quando acima de zero.
	 */
	protected static void limitarCaracteres(JTextComponent editor, final IntSupplier limite) {
		((AbstractDocument) editor.getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
				replace(fb, offset, 0, texto, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int tamanho, String texto, AttributeSet attrs) throws BadLocationException {
				int maximo = limite.getAsInt();
				int livre = maximo - (fb.getDocument().getLength() - tamanho);
				if (texto != null && maximo > 0 && texto.length() > livre)
					texto = texto.substring(0, Math.max(livre, 0));
				super.replace(fb, offset, tamanho, texto, attrs);
			}
		});
	}

	public Color getCorBackgroundComponenteReadOnly() {
		return new Color(238, 238, 238);
	}
}
