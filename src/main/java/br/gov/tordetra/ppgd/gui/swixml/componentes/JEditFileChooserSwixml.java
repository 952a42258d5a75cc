/*
 * A form field that holds the path of a chosen RTF file. It shows the path in a text field with a
 * "..." button and an optional message button. The button opens a file chooser that lists only
 * folders and .rtf files. An approved choice writes the path to both the text field and the
 * EditAlfaModel. Changes to the model are pushed back to the text field through
 * implementacaoPropertyChange. setEnabled always makes the text field non-editable, so the value
 * comes from the chooser or from setInformacao. Validators for "required" and "must not fill" are
 * created lazily through UtilPpgdEdits and switched on or off.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.comum.swing.dialogs.selecionar.arquivo.FileChooserSelecionarArquivo;
import br.gov.tordetra.ppgd.gui.swixml.model.EditAlfaModel;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import serpro.ppgd.gui.xbeans.JButtonMensagem;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.PainelBotao;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditFileChooserSwixml extends JEditCampo implements IComponenteSwixml {

	private static final long serialVersionUID = -5292009955908480258L;
	protected JTextField txtDescricao;
	protected JButton btnPopUp;
	protected boolean isPopUpExibindo = false;
	protected EditAlfaModel informacao;
	protected boolean campoAlterado;
	private FileChooserSelecionarArquivo popUp;

	// Recurso de instanciacao de validadores
	private ICarregadorValidadores carregadorValidadores;

	// Validadores basicos do swixml
	private boolean obrigatorio;
	private ValidadorNaoNulo validadorObrigatorio;
	private ValidadorNaoDevePreencher validadorNaoPreencher;

	public JEditFileChooserSwixml() {
		super(new EditAlfaModel());
	}

	private void buildComponente(double proporcaoTxtCodigo) {
		// Clearing first keeps a rebuild from adding the children twice.
		removeAll();
		setLayout(new GridBagLayout());

		GridBagConstraints constraintsTxtDescricao = new GridBagConstraints();
		// With the default of 0.4, the text column gets a weight of 0.6. It is the only weighted
		// column, so it takes all the extra width, and the button keeps its preferred size.
		constraintsTxtDescricao.weightx = 1.0 - proporcaoTxtCodigo;
		constraintsTxtDescricao.gridx = 0;
		constraintsTxtDescricao.fill = GridBagConstraints.BOTH;
		constraintsTxtDescricao.insets = new Insets(0, 2, 0, 0);

		GridBagConstraints constraintsBtnPopUp = new GridBagConstraints();
		constraintsBtnPopUp.insets = new Insets(0, 2, 0, 2);
		constraintsBtnPopUp.gridx = 1;

		GridBagConstraints constraintsBtnErro = new GridBagConstraints();
		constraintsBtnErro.gridx = 2;

		add(getBtnPopUp(), constraintsBtnPopUp);
		add(getTxtDescricao(), constraintsTxtDescricao);
		JButtonMensagem btnMsg = getButtonMensagem();
		if (btnMsg != null) {
			this.add(new PainelBotao(btnMsg), constraintsBtnErro);
		}

		setFocusLostAtivo(true);
		txtDescricao.setDisabledTextColor(Color.GRAY);
		// A rebuild reuses the same text field, so each rebuild adds one more tooltip listener.
		inicializarListeners();
	}

	protected void buildComponente() {
		buildComponente(0.4);
	}

	protected void inicializarListeners() {
		this.txtDescricao.addMouseMotionListener(new MouseMotionListener() {

			public void mouseDragged(MouseEvent e) {
			}

			public void mouseMoved(MouseEvent e) {
				// The tooltip shows the full path, which may be wider than the field.
				txtDescricao.setToolTipText(txtDescricao.getText());
			}
		});
	}

	public void setInformacao(Informacao campo) {
		// The typed reference is stored before the superclass call, so any code reached from that
		// call that reads informacao sees the new model. A model that is not an EditAlfaModel
		// throws ClassCastException.
		this.informacao = (EditAlfaModel) campo;
		super.setInformacao(campo);
		// Descarta o validador nao deve preencher anterior e cria um novo para a informacao atual
		validadorNaoPreencher = null;
		ativarValidadorNaoPreencher(false);
	}

	public void exibirPopUpOpcoes() {
		// While the flag is set, calls do nothing.
		if (!this.isPopUpExibindo) {

			// A chooser is built only when none exists. When one is still held, the call closes it
			// instead of opening a second one.
			if (this.popUp == null) {
				try {
					this.popUp = new FileChooserSelecionarArquivo("Selecione o arquivo RTF");
					// Turning off the accept-all filter leaves the RTF filter as the only choice.
					popUp.setAcceptAllFileFilterUsed(false);
					popUp.addChoosableFileFilter(new FileFilter() {
						 
				        @Override
				        public String getDescription() {
				            return "Documentos RTF (*.rtf)";
				        }
				 
				        @Override
				        public boolean accept(File f) {
				            if (f.isDirectory()) {
				                return true;
				            } else {
				                return f.getName().toLowerCase().endsWith(".rtf");
				            }
				        }
				    });
					// Cancelling, or closing with no selection, goes to fecharPopUp. That drops
					// the chooser, so the next click builds a fresh one.
					int btnClicado = this.popUp.showOpenDialog(this);
					// A file counts as chosen only when one is selected and the dialog is approved.
					// The path goes to both the text field and the model.
					if (this.popUp.getSelectedFile() != null && btnClicado == JFileChooser.APPROVE_OPTION) {
						String caminho = this.popUp.getSelectedFile().getPath();
						this.txtDescricao.setText(caminho);
						this.informacao.setConteudo(caminho);
						this.isPopUpExibindo = true;
						this.popUp.setVisible(true);
					} else {
						fecharPopUp();
					}
				} catch (HeadlessException e) {
					// Without a display the dialog cannot open. The error is printed and any
					// chooser is hidden.
					e.printStackTrace();
					if (this.popUp != null) {
						this.popUp.setVisible(false);
					}
				}
			} else {
				fecharPopUp();
			}
		}
	}

	protected void tornarPopUpFocusable(boolean focusable) {
		if (this.popUp != null) {
			// Shows the current chooser, if there is one, whatever value is passed.
			this.popUp.setVisible(true);
		}
	}

	// Esconde e descarta o seletor de arquivos
	protected void fecharPopUp() {
		// Because popUp is set back to null, exibirPopUpOpcoes will build a new chooser on its
		// next call.
		this.isPopUpExibindo = false;
		if (this.popUp != null) {
			this.popUp.setVisible(false);
			this.popUp = null;
		}
	}

	public JButton getBtnPopUp() {
		if (this.btnPopUp == null) {
			this.btnPopUp = new JButton();
			this.btnPopUp.setText("...");
			// Not focusable, so keyboard focus stays on the text field.
			this.btnPopUp.setFocusable(false);
			this.btnPopUp.setPreferredSize(new Dimension(26, 19));
			this.btnPopUp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The button toggles the chooser. It opens it when none is showing and closes
					// it otherwise.
					if (!JEditFileChooserSwixml.this.isPopUpExibindo) {
						exibirPopUpOpcoes();
						tornarPopUpFocusable(true);
						FocusManager.getCurrentManager().focusNextComponent(popUp);
					} else {
						fecharPopUp();
					}
				}
			});

			// Acessibilidade
			this.btnPopUp.getAccessibleContext().setAccessibleName("Procurar arquivo");
		}
		return this.btnPopUp;

	}

	public JTextField getTxtDescricao() {
		if (this.txtDescricao == null) {
			this.txtDescricao = new JTextField();
		}
		return this.txtDescricao;
	}

	protected void atualizarInformacao(JFormattedTextField txtField) {
		// Surrounding spaces are trimmed before the model is updated, and validation runs on the
		// new value.
		this.getInformacao().setConteudo(txtField.getText().trim());
		this.chamaValidacao();
	}

	public JComponent getComponenteEditor() {
		return this.txtDescricao;
	}

	public JComponent getComponenteFoco() {
		return this.txtDescricao;
	}

	public void setEstiloFonte(int estilo) {
		Font f = this.txtDescricao.getFont();
		// deriveFont with an int changes only the style and keeps the size.
		f = f.deriveFont(estilo);
		txtDescricao.setFont(f);
	}

	public void setIncrementoTamanhoFonte(int incremento) {
		this.incrementoTamanhoFonte = incremento;

		Font f = this.txtDescricao.getFont();
		// The base size is captured once, on the first call. Increments are measured from that
		// base and do not add up: base 12 with +2 gives 14, and a later +1 gives 13.
		if (tamanhoOriginal == -1f)
			tamanhoOriginal = f.getSize2D();
		f = f.deriveFont(tamanhoOriginal + incremento);
		txtDescricao.setFont(f);
	}

	public int getIncrementoTamanhoFonte() {
		return incrementoTamanhoFonte;
	}

	protected void informacaoModificada() {
		// Passes a null event, which implementacaoPropertyChange never reads.
		implementacaoPropertyChange(null);
	}

	protected void habilitadoPropertyChange(boolean habilitado) {
		this.setEnabled(habilitado);
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		// An empty model blanks the text. A model with content but no typed reference also blanks
		// it and returns early, without moving the caret.
		if (this.getInformacao().isVazio()) {
			this.txtDescricao.setText("");
		} else {
			if (this.informacao == null) {
				this.txtDescricao.setText("");
				return;
			}
			this.txtDescricao.setText(this.informacao.getConteudoFormatado());
		}
		// Moving the caret to the start shows the beginning of a long path.
		this.txtDescricao.getCaret().setDot(0);
	}

	protected void readOnlyPropertyChange(boolean readOnly) {
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The text field is non-editable whether the component is enabled or disabled.
		this.txtDescricao.setEditable(false);
		this.txtDescricao.setEnabled(enabled);
		this.btnPopUp.setEnabled(enabled);
		UtilPpgdEdits.habilitarLabel(this, enabled);
	}

	public void setCarregadorValidadores(String carregadorValidadores) {
		try {

			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValidadores);
			this.carregadorValidadores = (ICarregadorValidadores) Class.forName(dados.getNomeClasse()).newInstance();
			this.carregadorValidadores.carregarValidadores(this, dados.getParametros());

		} catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador", e);
		}
	}

	@Override
	public void setObrigatorio(String obrigatorio) {
		this.setObrigatorio(Boolean.parseBoolean(obrigatorio));

	}

	@Override
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		if (validadorObrigatorio == null) {
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		}
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}

	@Override
	public boolean isObrigatorio() {
		return this.obrigatorio;
	}

	@Override
	public void ativarValidadorNaoPreencher(boolean preencher) {
		if (this.validadorNaoPreencher == null) {
			validadorNaoPreencher = UtilPpgdEdits.setValidadorNaoDevePreencher(this);
		}
		this.validadorNaoPreencher.setValidadorAtivo(preencher);
	}

	@Override
	public void setTamanhoCampo(String tamanhoCampo) {
		((Alfa) this.getInformacao()).setMaximoCaracteres(Integer.parseInt(tamanhoCampo));
	}

	@Override
	public void setInformacao(String informacao) {
		this.getInformacao().setConteudo(informacao);
	}

	@Override
	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		boolean habilitado = Boolean.parseBoolean(habilitadoParaEdicao);
		UtilPpgdEdits.habilitar(this, habilitado);
	}

	public void setName(String name) {
		super.setName(name);
		// The editor gets the name with "_SPED" added, and the model records the plain name as its
		// field name.
		this.getComponenteEditor().setName(name + "_SPED");
		this.getInformacao().setNomeCampo(name);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		setOpaque(true);
		UtilPpgdEdits.pintarSimboloDeObrigatorio(g, this);
	}

	// Recursos para carregamento de validadores
	public ICarregadorValidadores getCarregadorValidadores() {
		return carregadorValidadores;
	}

	public void setCarregadorValidadores(ICarregadorValidadores carregadorValidadores) {
		this.carregadorValidadores = carregadorValidadores;

	}
}
