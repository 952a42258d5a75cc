/*
 * A composite editor that pairs a code field and a description field with a button that opens a
 * popup table of valid code and description pairs. Typing in either field shows the popup and
 * schedules a delayed filter on a java.util.Timer. That filter narrows the table by prefix on the
 * field's column and autocompletes the field from the selected or first row. Picking a row with
 * the mouse or Enter copies both columns into the fields and stores the code as the bound value.
 * When focus leaves a changed field, the value is committed through atualizarInformacao.
 * implementacaoPropertyChange rebuilds both fields from the bound value. The popup, the flag
 * isPopUpExibindo and the pending timer task are shared by every listener, so closes go through
 * fecharPopUp to keep them consistent.
 */
package br.gov.tordetra.ppgd.gui.componentes;

import br.gov.tordetra.comum.swing.dialogs.padrao.JanelaPopUp;
import br.gov.tordetra.ppgd.gui.model.colecaotabular.ITableModelColecaoTabular;
import br.gov.tordetra.ppgd.gui.model.colecaotabular.ITableModelColecaoTabularFiltravel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditAlfaModel;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.FocusManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.PatternFilter;
import org.jdesktop.swingx.search.PatternModel;

import serpro.ppgd.gui.xbeans.JButtonMensagem;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.PainelBotao;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Column 0 of the options table is read as the code and column 1 as the description everywhere in
 * this class.
 */
public class JEditColecaoTabular extends JEditCampo {

	private static final long serialVersionUID = -1980586525909307837L;

	/**
	 * Code field. It is the editor and focus component reported to the framework, and its text
	 * becomes the stored content when a row is picked.
	 */
	protected JFormattedTextField txtCodigo;

	/**
	 * Description field. It filters on column 1, but a commit from it still stores column 0 of the
	 * matched row.
	 */
	protected JFormattedTextField txtDescricao;

	/**
	 * Also installed as tblValores' model, so the table must exist before setTableModelOpcoes
	 * runs.
	 */
	protected transient ITableModelColecaoTabular tableModelOpcoes;

	protected JButton btnPopUp;
	/**
	 * True from exibirPopUpOpcoes until fecharPopUp. Button, key and focus handlers test it to
	 * choose between showing and closing, and the delayed filter does nothing while it is false.
	 */
	protected boolean isPopUpExibindo = false;

	/**
	 * The same object passed to super.setInformacao, kept with the EditAlfaModel type.
	 */
	protected transient EditAlfaModel informacao;

	/**
	 * Set by each key that schedules a filter. focusLost commits only when it is set and then
	 * clears it, so leaving a field without typing keeps the stored value.
	 */
	protected boolean campoAlterado;

	/**
	 * Created only when the model can't filter itself: the first works on column 0, the second on
	 * column 1.
	 */
	protected transient PatternFilter filtroColunaCodigo;
	protected transient PatternFilter filtroColunaDescricao;
	protected transient FilterPipeline filtros;
	/**
	 * Turns raw text into the regex given to the filters, using the startsWith rule.
	 */
	protected transient PatternModel patternModel;

	protected JXTable tblValores;

	/**
	 * Created on the first show and reused afterwards. fecharPopUp and tornarPopUpFocusable
	 * dereference it, so they presume a show has already happened.
	 */
	protected JanelaPopUp popUp;
	/**
	 * Size of the scroll pane inside the popup.
	 */
	protected int largura = 400;
	protected int altura = 150;

	// atualizar tabela com X ms após o último caracter digitado
	protected int intervaloMaxFiltroTeclado = 500;
	/**
	 * Time of the last key release in either field. The timer task reads it to tell whether typing
	 * has paused.
	 */
	protected long milisUltimaDigitacao;
	/**
	 * One timer shared by both fields. Its tasks only post work to the event thread.
	 */
	protected transient Timer timerAtualizacaoFiltro = new Timer();

	/**
	 * Most recently scheduled filter task. It is cancelled by a newer keystroke or when the popup
	 * closes.
	 */
	protected transient TimerTask ultimaTask;

	/**
	 * Character count of the longest code. Zero leaves the table's column widths alone.
	 */
	protected int tamanhoMaiorCodigo = 0;

	public JEditColecaoTabular() {
		super(new EditAlfaModel());

	}

	public JEditColecaoTabular(ITableModelColecaoTabular tblModelOpcoes) {
		super(new EditAlfaModel());
		setTableModelOpcoes(tblModelOpcoes);
	}

	/**
	 * The proportion is the code field's share of spare width; 0.3 gives weights 0.3 and 0.7. A
	 * value outside 0..1 skips buildComponente here.
	 */
	public JEditColecaoTabular(ITableModelColecaoTabular tblModelOpcoes, double proporcaoTxtCodigo) {
		super(new EditAlfaModel());
		if (proporcaoTxtCodigo >= 0 && proporcaoTxtCodigo <= 1) {
			buildComponente(proporcaoTxtCodigo);
		}
		setTableModelOpcoes(tblModelOpcoes);
	}

	protected void buildComponente(double proporcaoTxtCodigo) {

		// Grid columns 0 to 3 hold the code field, button, description field and message button.
		this.removeAll();
		this.setLayout(new GridBagLayout());

		GridBagConstraints constraintsTxtCodigo = new GridBagConstraints();
		constraintsTxtCodigo.weightx = proporcaoTxtCodigo;
		constraintsTxtCodigo.gridx = 0;
		constraintsTxtCodigo.insets = new Insets(0, 0, 0, 2);
		// Only the two text fields get weight and fill, so extra width is split between them by
		// the proportion while the button keeps its preferred size.
		constraintsTxtCodigo.fill = GridBagConstraints.BOTH;

		GridBagConstraints constraintsTxtDescricao = new GridBagConstraints();
		constraintsTxtDescricao.weightx = (1-proporcaoTxtCodigo);
		constraintsTxtDescricao.gridx = 2;
		constraintsTxtDescricao.fill = GridBagConstraints.BOTH;
		constraintsTxtDescricao.insets = new Insets(0, 2, 0, 0);
		
		GridBagConstraints constraintsBtnPopUp = new GridBagConstraints();
		constraintsBtnPopUp.insets = new Insets(0, 2, 0, 2);
		constraintsBtnPopUp.gridx = 1;
		
		GridBagConstraints constraintsBtnErro = new GridBagConstraints();
		constraintsBtnErro.gridx = 3;

		this.add(getTxtCodigo(), constraintsTxtCodigo);
		this.add(getBtnPopUp(), constraintsBtnPopUp);
		this.add(getTxtDescricao(), constraintsTxtDescricao);

		// The message button panel is added only when the superclass supplies a button.
		JButtonMensagem btnMsg = getButtonMensagem();
		if (btnMsg != null) {
			this.add(new PainelBotao(btnMsg), constraintsBtnErro);
		}

		this.setFocusLostAtivo(true);
		// getTxtCodigo and getTxtDescricao above created both fields, so the fields can be used
		// directly from here on.
		txtCodigo.setDisabledTextColor(Color.GRAY);
		txtDescricao.setDisabledTextColor(Color.GRAY);

		// Both calls need the text fields already built. The table must also exist before
		// setTableModelOpcoes.
		inicializarListeners();
		inicializarTabelaValores();

	}

	protected void buildComponente() {
		// Default split is 40% code and 60% description.
		buildComponente(0.4);
	}

	protected void inicializarListeners() {

		txtDescricao.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
			}

			public void mouseMoved(MouseEvent e) {
				// Rebuilt on every move so the tooltip follows the current text, wrapped by
				// UtilSwixml with the value 10.
				String tooltip = UtilSwixml.quebrarTooltip(txtDescricao.getText(), 10);
				txtDescricao.setToolTipText(tooltip);
			}
		});

		txtCodigo.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
			}

			public void mouseMoved(MouseEvent e) {
				txtCodigo.setToolTipText(txtCodigo.getText());
			}
		});

	}

	/**
	 * Sorting is off and selection is single, so the selected view row is the user's pick.
	 */
	protected void inicializarTabelaValores() {
		tblValores = new JXTable();
		tblValores.setSortable(false);
		tblValores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblValores.getTableHeader().setReorderingAllowed(false);
		tblValores.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent mouse) {
				// With no selected row the stored content is cleared and the fields keep their
				// text. Otherwise both columns are copied and the code becomes the content. Either
				// way the popup closes.
				int linha = tblValores.getSelectedRow();
				if (linha == -1) {
					getInformacao().setConteudo("");
				} else {
					txtCodigo.setText(tblValores.getValueAt(linha, 0).toString());
					txtDescricao.setText(tblValores.getValueAt(linha, 1).toString());
					getInformacao().setConteudo(txtCodigo.getText());
				}
				fecharPopUp();
			}
		});
		tblValores.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
				// Consuming Enter on press keeps JTable's own Enter action from moving the
				// selection, so the release below reads the row the user was on.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
				}
			}

			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE && isPopUpExibindo) {
					fecharPopUp();
					e.consume();
				}
				// Same pick logic as a mouse press.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					int linha = tblValores.getSelectedRow();

					if (linha == -1) {
						getInformacao().setConteudo("");
					} else {

						txtCodigo.setText(tblValores.getValueAt(linha, 0).toString());
						txtDescricao.setText(tblValores.getValueAt(linha, 1).toString());
						getInformacao().setConteudo(txtCodigo.getText());
					}
					fecharPopUp();
				}
			}

			public void keyTyped(KeyEvent e) {
			}
		});
		tblValores.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent evento) {
				// The popup goes back to being a non-focusable window whenever the table loses
				// focus. It is shown again only if still flagged as showing.
				tornarPopUpFocusable(false);
				// Closes only when focus moves outside this editor and not into a dialog. A null
				// opposite, as when focus goes to another application, keeps it open.
				if (evento.getOppositeComponent() != txtCodigo && evento.getOppositeComponent() != txtDescricao
						&& evento.getOppositeComponent() != btnPopUp && !(evento.getOppositeComponent() instanceof JDialog)
						&& evento.getOppositeComponent() != null) {
					fecharPopUp();
				}
			}
		});

		// exibe o conteúdo da célula sob o mouse como tooltip
		tblValores.addMouseMotionListener(new MouseMotionAdapter() {

			public void mouseMoved(MouseEvent evt) {
				int linha = tblValores.rowAtPoint(evt.getPoint());
				int coluna = tblValores.columnAtPoint(evt.getPoint());
				if (linha > -1 && coluna > -1) {
					// Cells are cast to String, so both columns must hold strings.
					tblValores.setToolTipText((String) tblValores.getValueAt(linha, coluna));
				}
			}
		});
	}

	public void setInformacao(Informacao campo) {
		this.informacao = (EditAlfaModel) campo;
		super.setInformacao(campo);
	}

	public void setTableModelOpcoes(ITableModelColecaoTabular tableModelOpcoes) {
		this.tableModelOpcoes = tableModelOpcoes;
		tblValores.setModel(tableModelOpcoes);

		// A filterable model narrows its own rows in atualizarDadosPesquisar. Any other model gets
		// a SwingX filter pipeline on the view.
		if (!(tableModelOpcoes instanceof ITableModelColecaoTabularFiltravel)) {
			patternModel = new PatternModel();
			// Arguments are no pattern yet, match flags 0, and the column index.
			filtroColunaCodigo = new PatternFilter(null, 0, 0);
			filtroColunaDescricao = new PatternFilter(null, 0, 1);
			filtros = new FilterPipeline(new Filter[] { filtroColunaCodigo, filtroColunaDescricao });
			tblValores.setFilters(filtros);
		}

	}

	/**
	 * Acts as a toggle: calling it while the popup is shown closes it.
	 */
	public void exibirPopUpOpcoes() {

		if (!isPopUpExibindo) {
			// inicializador do popUp
			if (popUp == null) {
				// The component holding focus at the first show becomes the popup's reference
				// component.
				Component componentePai = FocusManager.getCurrentManager().getFocusOwner();
				JScrollPane scroll = new JScrollPane();
				scroll.getViewport().add(tblValores);
				scroll.setSize(largura, altura);
				Window janelaPai = SwingUtilities.getWindowAncestor(this);
				if (janelaPai instanceof JFrame) {
					popUp = new JanelaPopUp((JFrame) janelaPai, Collections.singletonList(scroll),
							componentePai, "Valores Válidos");
				} else {
					popUp = new JanelaPopUp((JDialog) janelaPai, Collections.singletonList(scroll),
							componentePai, "Valores Válidos");
				}

				popUp.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
				// Created non-focusable so showing it while typing leaves focus in the text field.
				// tornarPopUpFocusable(true) is used when moving into the table.
				popUp.setFocusableWindowState(false);

				popUp.addFocusListener(new FocusListener() {

					public void focusGained(FocusEvent e) {

					}

					public void focusLost(FocusEvent evento) {

						if (evento.getOppositeComponent() != txtCodigo && evento.getOppositeComponent() != txtDescricao
								&& evento.getOppositeComponent() != btnPopUp) {
							fecharPopUp();
						}
					}
				});

				popUp.addWindowListener(new WindowAdapter() {
					public void windowDeactivated(WindowEvent evento) {
						// Activation going back to the parent window keeps the popup. Activation
						// going to any other window closes it.
						if (evento.getOppositeWindow() != janelaPai) {
							fecharPopUp();
						}
					}
				});

				// Same window as janelaPai. This block runs only while popUp is null, so the
				// listener is added once.
				Window janelaPrincipal = SwingUtilities.getWindowAncestor(this);

				WindowListener listenerJanelaPrincipal = new WindowAdapter() {
					public void windowDeactivated(WindowEvent evento) {
						// The parent window losing activation closes the popup unless activation
						// moves to the popup itself.
						if (evento.getOppositeWindow() == null || evento.getOppositeWindow() != popUp) {
							fecharPopUp();
						}
					}

				};

				janelaPrincipal.addWindowListener(listenerJanelaPrincipal);
			}
			// fim do inicializador do popUp

			JFormattedTextField txtField = txtCodigo;
			// A hidden code field makes the popup anchor to the description field.
			if (!txtCodigo.isVisible()) {
				txtField = txtDescricao;
			}
			// Placed 50 px to the right of, and 10 px below, whichever text field is visible, where
			// the field is now.
			popUp.setLocation(txtField.getLocationOnScreen().x + 50, txtField.getLocationOnScreen().y + txtField.getHeight()
					+ 10);

			isPopUpExibindo = true;
			// Column widths are set before showing, using the popup's current width.
			redimensionarColunaCodigo();
			popUp.setVisible(true);
			// With no selection, getValorDoFiltro falls back to row 0 until the user picks a row.
			tblValores.getSelectionModel().clearSelection();
			tblValores.scrollRowToVisible(0);
		} else {
			fecharPopUp();
		}

	}

	protected void tornarPopUpFocusable(boolean focusable) {
		popUp.setFocusableWindowState(focusable);
		// Passing the current flag re-shows a popup that is open after its focusable state
		// changes, and keeps a closed one hidden.
		popUp.setVisible(isPopUpExibindo);
	}

	protected void fecharPopUp() {
		isPopUpExibindo = false;
		popUp.setVisible(false);
		// Cancelling the pending filter keeps an autocomplete from running after the close. purge
		// then drops cancelled tasks from the timer.
		if (ultimaTask != null) {
			ultimaTask.cancel();
		}
		timerAtualizacaoFiltro.purge();
	}

	/**
	 * Null text does nothing. The code field filters column 0 and any other field filters column
	 * 1.
	 */
	public synchronized void atualizarDadosPesquisar(JFormattedTextField txtField, String stringPesquisar) {

		if (null == stringPesquisar) {
			return;
		}

		if (tableModelOpcoes instanceof ITableModelColecaoTabularFiltravel) {

			if (txtField == txtCodigo) {
				((ITableModelColecaoTabularFiltravel) tableModelOpcoes).filtrarTableModel(stringPesquisar, 0);
			} else {
				((ITableModelColecaoTabularFiltravel) tableModelOpcoes).filtrarTableModel(stringPesquisar, 1);
			}
		} else {
			// startsWith builds a prefix match: raw text "12" matches codes "12" and "123" but not
			// "312".
			patternModel.setMatchRule("startsWith");
			patternModel.setRawText(stringPesquisar);
			if (txtField == txtCodigo) {
				filtroColunaCodigo.setPattern(patternModel.getPattern());
				// The other column's pattern is rebuilt from empty raw text, so only the typed
				// column restricts rows.
				patternModel.setRawText("");
				filtroColunaDescricao.setPattern(patternModel.getPattern());
			} else {
				filtroColunaDescricao.setPattern(patternModel.getPattern());
				patternModel.setRawText("");
				filtroColunaCodigo.setPattern(patternModel.getPattern());
			}
		}

		if (popUp != null) {
			// Repaints the popup at once with the new rows.
			popUp.update(popUp.getGraphics());
		}
	}

	public JButton getBtnPopUp() {
		if (btnPopUp == null) {

			Icon icon = new ImageIcon(UtilitariosArquivo.localizaArquivoEmClasspath("/icones/down_narrow.png"));
			btnPopUp = new JButton(icon);
			// Not focusable, so clicking it doesn't pull focus from a text field and trigger that
			// field's focusLost commit.
			btnPopUp.setFocusable(false);

			// Width is 26 and height is three pixels over the button's own preferred height.
			btnPopUp.setPreferredSize(new Dimension(26, btnPopUp.getPreferredSize().height + 3));

			btnPopUp.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {

					if (!isPopUpExibindo) {
						// Clears any filter so every option shows before opening.
						atualizarDadosPesquisar(txtCodigo, "");
						exibirPopUpOpcoes();
						tornarPopUpFocusable(true);
						// Moves focus into the popup, now focusable, and then to the table so
						// arrow keys and Enter reach it.
						FocusManager.getCurrentManager().focusNextComponent(popUp);
						tblValores.requestFocusInWindow();
					} else {
						fecharPopUp();
					}
				}

			});
			btnPopUp.getAccessibleContext().setAccessibleName("Procura Código");

		}

		return btnPopUp;
	}

	public JFormattedTextField getTxtCodigo() {

		if (txtCodigo == null) {
			txtCodigo = new JFormattedTextField();
			inicializarTextField(txtCodigo);
		}

		return txtCodigo;
	}

	public JFormattedTextField getTxtDescricao() {

		if (txtDescricao == null) {
			txtDescricao = new JFormattedTextField();
			inicializarTextField(txtDescricao);
		}
		return txtDescricao;
	}

	protected void inicializarTextField(final JFormattedTextField txtField) {
		txtField.setHorizontalAlignment(SwingConstants.LEFT);

		// A 1x1 preferred size lets GridBagLayout size the fields by weight alone, not by text
		// length.
		txtField.setPreferredSize(new Dimension(1, 1));

		txtField.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {

				// campo vazio: remove o filtro da tabela
				if (txtField.getText().trim().equals("")) {
					atualizarDadosPesquisar(txtField, "");
				}
			}

			public void focusLost(FocusEvent e) {

				// Focus moving into the table or popup is part of picking, so there is no commit
				// here. The table's own handlers store the pick.
				if (e.getOppositeComponent() != tblValores && e.getOppositeComponent() != popUp) {
					if (campoAlterado) {
						atualizarInformacao(txtField);
					}
					campoAlterado = false;
					if (isPopUpExibindo) {
						fecharPopUp();
					}
				}
			}
		});

		txtField.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {

				// Recorded for every key, including Esc, Tab, Enter and arrows.
				milisUltimaDigitacao = System.currentTimeMillis();

				// All three close the popup, but only Escape is consumed, so Tab and Enter still
				// do their usual work.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_TAB
						|| e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (isPopUpExibindo) {
						fecharPopUp();
						if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
							e.consume();
						}
					}
				} else {

					if (!isPopUpExibindo) {
						// Focus is asked back because showing the popup may move it.
						exibirPopUpOpcoes();
						txtField.requestFocusInWindow();
					}

					// Down arrow moves into the table instead of filtering.
					if (e.getKeyCode() == KeyEvent.VK_DOWN) {
						tornarPopUpFocusable(true);
						FocusManager.getCurrentManager().focusNextComponent(popUp);
						tblValores.requestFocusInWindow();
					} else if (e.getKeyCode() == KeyEvent.VK_HOME || e.getKeyCode() == KeyEvent.VK_END
							|| e.getKeyCode() == KeyEvent.VK_SHIFT) {
						// não faz nada
					} else {
						// Every other key, including Backspace and left or right arrows, schedules
						// a filter and marks the field as changed.
						atualizarFiltro(e, txtField);
						campoAlterado = true;
					}
				}

			}

			public void keyTyped(KeyEvent e) {
			}
		});
	}

	/**
	 * Debounce: a keystroke that arrives within the interval replaces the pending task. With 500
	 * ms, only the task of the last key in a burst runs.
	 */
	protected synchronized void atualizarFiltro(final KeyEvent evento, final JFormattedTextField txt) {
		// keyReleased sets milisUltimaDigitacao just before this call, so the difference here is
		// about 0 and any pending task is cancelled whenever the interval is positive.
		if (ultimaTask != null && System.currentTimeMillis() - milisUltimaDigitacao < intervaloMaxFiltroTeclado) {
			ultimaTask.cancel();
			timerAtualizacaoFiltro.purge();
		}

		TimerTask novaTask = new TimerTask() {
			@Override
			public void run() {

				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						// Runs on the event thread. It is skipped when the popup has closed in the
						// meantime or the pause check fails.
						if (isPopUpExibindo && ultrapassouOIntervaloDeDigitacao()) {

							// Filters by the text left of the caret. With "1234" and the caret at
							// 2 it filters by "12"; Backspace takes one character fewer.
							int posicaoCursor = evento.getKeyCode() == KeyEvent.VK_BACK_SPACE ? txt.getCaretPosition() - 1 : txt
									.getCaretPosition();
							// Clamped at 0 so substring never gets a negative end.
							posicaoCursor = posicaoCursor < 0 ? 0 : posicaoCursor;

							String textoFiltrar = txt.getText().substring(0, posicaoCursor);
							atualizarDadosPesquisar(txt, textoFiltrar);

							int coluna = (txt == txtDescricao ? 1 : 0);
							// Comes from the selected row or, failing that, the first filtered
							// row.
							String descricaoDoFiltro = getValorDoFiltro(coluna);

							// On a match in a non-blank field, the text becomes the full value
							// with the caret at its end. moveCaretPosition then selects back to
							// where the user was typing, so typing "12" against "12345" shows
							// "12345" with "345" selected and the next key overwrites it.
							if (descricaoDoFiltro != null && !txt.getText().trim().equals("")) {
								txt.setText(descricaoDoFiltro.trim());
								txt.setCaretPosition(descricaoDoFiltro.trim().length());

								// Clamped so the selection never starts past the end of the new
								// text.
								if (posicaoCursor > txt.getText().length()) {
									posicaoCursor = txt.getText().length();
								}

								txt.moveCaretPosition(posicaoCursor);
							}
						}
					}
				});

			}
		};
		// Delay equals the interval, and the task runs once.
		timerAtualizacaoFiltro.schedule(novaTask, intervaloMaxFiltroTeclado);
		this.ultimaTask = novaTask;
	}

	protected boolean ultrapassouOIntervaloDeDigitacao() {
		long milisAtual = System.currentTimeMillis();
		return (milisAtual * 1.2) - milisUltimaDigitacao > intervaloMaxFiltroTeclado;
	}

	/**
	 * A blank field clears the content and both fields. Otherwise the field filters by its full
	 * text and stores column 0 of the selected or first row, even for the description field. No
	 * match clears everything. Validation runs in every case.
	 */
	protected void atualizarInformacao(JFormattedTextField txtField) {

		String codigoDoFiltro = null;
		if (!txtField.getText().trim().equals("")) {
			atualizarDadosPesquisar(txtField, txtField.getText());
			codigoDoFiltro = getValorDoFiltro(0);
		}

		if (codigoDoFiltro != null && !codigoDoFiltro.trim().equals("")) {
			getInformacao().setConteudo(codigoDoFiltro);
		} else if (tblValores != null) {
			getInformacao().setConteudo(null);
			txtCodigo.setText("");
			txtDescricao.setText("");
		}
		chamaValidacao();

	}

	protected String getValorDoFiltro(int coluna) {
		if (tblValores != null && tblValores.getRowCount() > 0) {
			// With no selection it reads row 0, the first row left after filtering. Indexes are
			// view rows.
			int linha = (tblValores.getSelectedRow() > -1 ? tblValores.getSelectedRow() : 0);
			return tblValores.getStringAt(linha, coluna);
		} else {
			return null;
		}
	}

	public boolean isTxtCodigoEditavel() {
		return txtCodigo.isEditable();
	}

	public void setTxtCodigoEditavel(boolean editavel) {
		txtCodigo.setEditable(editavel);
	}

	public boolean isTxtCodigoHabilitado() {
		return txtCodigo.isEnabled();
	}

	public void setTxtCodigoHabilitado(boolean habilitado) {
		txtCodigo.setEnabled(habilitado);
	}

	/**
	 * Only the code field is reported as editor and focus component.
	 */
	public JComponent getComponenteEditor() {
		return txtCodigo;
	}

	public JComponent getComponenteFoco() {
		return txtCodigo;
	}

	/**
	 * Applies the style to both fields and keeps their size.
	 */
	public void setEstiloFonte(int estilo) {
		Font f = txtCodigo.getFont();
		f = f.deriveFont(estilo);
		txtCodigo.setFont(f);

		f = txtDescricao.getFont();
		f = f.deriveFont(estilo);
		txtDescricao.setFont(f);
	}

	/**
	 * Increments don't add up. With a base of 12, calls with 2 and then 3 give sizes 14 and 15.
	 */
	public void setIncrementoTamanhoFonte(int incremento) {
		incrementoTamanhoFonte = incremento;

		Font f = txtCodigo.getFont();
		// The first call records the code field's size. The description check below then finds it
		// already set, so both fields share that base.
		if (tamanhoOriginal == -1) {
			tamanhoOriginal = f.getSize2D();
		}
		f = f.deriveFont(tamanhoOriginal + incremento);
		txtCodigo.setFont(f);

		f = txtDescricao.getFont();
		if (tamanhoOriginal == -1) {
			tamanhoOriginal = f.getSize2D();
		}
		f = f.deriveFont(tamanhoOriginal + incremento);
		txtDescricao.setFont(f);
	}

	public int getIncrementoTamanhoFonte() {

		return incrementoTamanhoFonte;

	}

	protected void setMascara(JFormattedTextField formattedText, String mascara) {
		MaskFormatter formatador;
		try {
			formatador = new MaskFormatter(mascara);
		} catch (ParseException e) {
			// An invalid mask is rethrown unchecked.
			throw new RuntimeException(e);
		}
		formattedText.setFormatterFactory(new DefaultFormatterFactory(formatador));
	}

	public int getIntervaloMaxFiltroTeclado() {
		return intervaloMaxFiltroTeclado;
	}

	/**
	 * Only tasks scheduled after the call use the new delay.
	 */
	public void setDelayMaxFiltroTeclado(int intervaloMaxFiltroTeclado) {
		this.intervaloMaxFiltroTeclado = intervaloMaxFiltroTeclado;
	}

	protected void informacaoModificada() {
		// A null event passes the name check, so the fields are always refreshed.
		this.implementacaoPropertyChange(null);
	}

	protected void habilitadoPropertyChange(boolean habilitado) {
		this.setEnabled(habilitado);
	}

	public void implementacaoPropertyChange(PropertyChangeEvent evt) {

		// ignora os eventos de reinício do combo e de habilitação
		if (evt != null && evt.getPropertyName() != null
				&& (evt.getPropertyName().equals("ComboReiniciado") || evt.getPropertyName().equals("habilitado"))) {
			return;
		}

		// An empty value blanks both fields.
		if (getInformacao().isVazio()) {
			txtCodigo.setText("");
			txtDescricao.setText("");
		} else {

			// informacao holds what setInformacao stored. While it is unset the fields are
			// blanked.
			if (informacao == null) {
				txtCodigo.setText("");
				txtDescricao.setText("");
				return;
			}

			// The code is shown formatted, but lookups use the plain asString value.
			txtCodigo.setText(informacao.getConteudoFormatado());

			// An unknown code keeps its text and shows the invalid-code message as the
			// description.
			if (tableModelOpcoes.existe(informacao.asString(), 1)) {
				final ElementoTabela linha;

				// A selected row left from an earlier pick counts only while it holds this code.
				if (tblValores.getSelectedRow() == -1
						|| !tblValores.getStringAt(tblValores.getSelectedRow(), 0).trim().equals(informacao.asString().trim())) {
					linha = tableModelOpcoes.getRow(informacao.asString(), 1);
				} else {
					// Converted to a model index because filtering changes the order of view rows.
					linha = tableModelOpcoes.getRow(tblValores.convertRowIndexToModel(tblValores.getSelectedRow()));
				}

				txtDescricao.setText(linha.getConteudo(1).trim());

			} else {
				txtDescricao.setText("Código Inválido.");
			}
		}

		// Caret moved to the start so long text shows its beginning.
		txtCodigo.getCaret().setDot(0);
		txtDescricao.getCaret().setDot(0);

	}

	protected void readOnlyPropertyChange(boolean readOnly) {

	}

	/**
	 * A timer cancelled by removeNotify can't schedule again, so each add starts a new one.
	 */
	public void addNotify() {
		super.addNotify();
		timerAtualizacaoFiltro.cancel();
		timerAtualizacaoFiltro = new Timer();
	}

	public void removeNotify() {
		super.removeNotify();
		// Timer.cancel is final: scheduling on this timer afterwards throws IllegalStateException,
		// until addNotify starts a new one.
		timerAtualizacaoFiltro.purge();
		timerAtualizacaoFiltro.cancel();
	}

	/**
	 * Both fields change editable and enabled together, and the label is updated through
	 * UtilPpgdEdits.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.txtCodigo.setEditable(enabled);
		this.txtCodigo.setEnabled(enabled);
		this.txtDescricao.setEditable(enabled);
		this.txtDescricao.setEnabled(enabled);
		this.btnPopUp.setEnabled(enabled);
		UtilPpgdEdits.habilitarLabel(this, enabled);
	}

	public void setTamanhoMaiorCodigo(int tamanhoMaiorCodigo) {
		this.tamanhoMaiorCodigo = tamanhoMaiorCodigo;
	}

	/**
	 * Example: a code length of 4 is raised to 6. With an "A" of 7 px, column 0 gets (6+4)*7 = 70,
	 * and a popup 390 wide gives column 1 320.
	 */
	protected void redimensionarColunaCodigo() {
		if (tamanhoMaiorCodigo > 0) {
			int tamanhoDeUmCaracter = this.getFontMetrics(this.getFont()).stringWidth("A");
			// The floor is written back to the field, so later calls also see 6.
			if (tamanhoMaiorCodigo < 6) {
				tamanhoMaiorCodigo = 6;
			}
			int larguraPrimeiraColuna = (tamanhoMaiorCodigo + 4) * tamanhoDeUmCaracter;
			tblValores.getColumnModel().getColumn(0).setPreferredWidth(larguraPrimeiraColuna);
			tblValores.getColumnModel().getColumn(1).setPreferredWidth(popUp.getWidth() - larguraPrimeiraColuna);
		}
	}

}
