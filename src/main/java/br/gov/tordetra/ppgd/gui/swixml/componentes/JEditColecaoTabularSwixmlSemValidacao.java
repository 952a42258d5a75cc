package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.comum.swing.dialogs.padrao.JanelaPopUp;
import br.gov.tordetra.ppgd.gui.model.colecaotabular.ITableModelColecaoTabular;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Collections;

import javax.swing.FocusManager;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Variant that accepts free text: with no options the typed code is stored as is, and no mask is
 * ever applied.
 */
public class JEditColecaoTabularSwixmlSemValidacao extends
		JEditColecaoTabularSwixml implements IComponenteSwixml {

	private static final long serialVersionUID = -5955520297611241751L;

	@Override
	protected void atualizarInformacao(JFormattedTextField txtField) {

		// With an empty table the trimmed text is stored directly and validation is skipped.
		if (tblValores.getRowCount() == 0) {
			this.getInformacao().setConteudo(getTxtCodigo().getText().trim());
			return;
		}

		String codigoDoFiltro = null;

		// se não estiver em branco, chama a pesquisa
		if (!txtField.getText().trim().equals("")) {
			atualizarDadosPesquisar(txtField, txtField.getText().trim());

			// recupera o código da tabela
			codigoDoFiltro = getValorDoFiltro(0);
		}

		// se estiver diferente de nulo, então seta a informação
		if (codigoDoFiltro != null && !codigoDoFiltro.trim().equals("")) {
			this.getInformacao().setConteudo(codigoDoFiltro);
		} else if (this.tblValores != null) {

			// sem código encontrado: limpa a informação e os campos
			this.getInformacao().setConteudo(null);
			this.txtCodigo.setText("");
			this.txtDescricao.setText("");
		}

		// chama validação do componente
		chamaValidacao();
	}

	// se não existirem dados, retorna o texto digitado no código;
	// caso contrário, retorna o valor da coluna na linha selecionada
	// da tabela
	@Override
	protected String getValorDoFiltro(int coluna) {
		if (tblValores.getRowCount() == 0) {
			return txtCodigo.getText().trim();
		} else if (tblValores != null && tblValores.getRowCount() > 0) {
			// se não tiver algo selecionado, então considera a linha
			// zero, pois o código deve estar na primeira coluna
			int linha = tblValores.getSelectedRow() > -1 ? tblValores
					.getSelectedRow() : 0;

			return tblValores.getStringAt(linha, coluna);
		}
		return null;
	}

	/**
	 * Exibe o pop-up com a lista de dados
	 */
	@Override
	public void exibirPopUpOpcoes() {

		// o popup de uma tabela sem itens não abre
		if (tblValores.getRowCount() == 0) {
			return;
		}
		// se o pop-up não está exibindo, então exibe
		if (!isPopUpExibindo) {

			// The popup and its listeners are built only once and reused later; this keeps
			// listeners from being added again on the parent window.
			if (this.popUp == null) {

				Component componentePai = FocusManager.getCurrentManager()
						.getFocusOwner();

				JScrollPane scroll = new JScrollPane();
				scroll.getViewport().add(this.tblValores);
				scroll.setSize(this.largura, this.altura);

				Window janelaPai = SwingUtilities.getWindowAncestor(this);

				// o pop-up pode ser aberto em um JFrame ou em um JDialog
				// logo o constructor correspondente deve ser chamado
				if (janelaPai instanceof JFrame) {
					popUp = new JanelaPopUp((JFrame) janelaPai,
							Collections.singletonList(scroll),
							componentePai, "Valores V\u00e1lidos");
				} else {
					popUp = new JanelaPopUp((JDialog) janelaPai,
							Collections.singletonList(scroll),
							componentePai, "Valores V\u00e1lidos");
				}

				// Closing hides the popup so the cached instance can be shown again.
				this.popUp.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
				// torna a janela não focável, ou seja, não poderá receber o
				// deslocamento do cursor da janela principal para a janela secundária
				this.popUp.setFocusableWindowState(false);
				this.popUp.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent evento) {
						// Focus moving to the code, description or button keeps the popup open, so
						// the button can toggle it.
						if (evento.getOppositeComponent() != JEditColecaoTabularSwixmlSemValidacao.this.txtCodigo
								&& evento.getOppositeComponent() != JEditColecaoTabularSwixmlSemValidacao.this.txtDescricao
								&& evento.getOppositeComponent() != JEditColecaoTabularSwixmlSemValidacao.this.btnPopUp) {
							fecharPopUp();
						}
					}
				});

				// o listener fecha o pop-up quando ele é desativado
				// em favor de outra janela
				this.popUp.addWindowListener(new WindowAdapter() {

					public void windowDeactivated(WindowEvent e) {
						// se o popup deixa de ter prioridade
						// é verificado qual a nova janela em foco
						if (e.getOppositeWindow() != janelaPai) {
							fecharPopUp();
						}
					}
				});

				// listener para tratar foco em outras janelas da tela, como os
				// dialogs
				Window janelaPrincipal = SwingUtilities
						.getWindowAncestor(this);
				WindowListener listenerJanelaPrincipal = new WindowAdapter() {

					public void windowDeactivated(WindowEvent evento) {
						// caso a janela para qual o foco foi alterado seja a
						// janela de pop-up, ela não deve ser fechada;
						// para qualquer outra janela, deve-se fechar o
						// pop-up
						if (evento.getOppositeWindow() == null) {
							fecharPopUp();
						} else if (evento.getOppositeWindow() != JEditColecaoTabularSwixmlSemValidacao.this.popUp) {
							fecharPopUp();
						}
					}
				};
				janelaPrincipal
						.addWindowListener(listenerJanelaPrincipal);

			}

			// Placed under the code field, where it is now.
			this.popUp.setLocation(this.txtCodigo.getLocationOnScreen().x + 50,
					this.txtCodigo.getLocationOnScreen().y
							+ this.txtCodigo.getHeight() + 10);

			this.isPopUpExibindo = true;

			// redimensiona as colunas da tabela de acordo com o texto
			// existente nos valores válidos
			redimensionarColunaCodigo();

			this.popUp.setVisible(true);
			// Clears selection so getValorDoFiltro falls back to row 0 until the user picks a row.
			this.tblValores.getSelectionModel().clearSelection();
			this.tblValores.scrollRowToVisible(0);

			// se o pop-up está exibindo, apenas fecha o pop-up
		} else {
			fecharPopUp();
		}
	}

	@Override
	protected void setMascara(JFormattedTextField formattedText, String mascara) {
		// Nunca deve ter máscara
	}
	
	@Override
	public void setTableModelOpcoes(ITableModelColecaoTabular tableModelOpcoes) {
		super.setTableModelOpcoes(tableModelOpcoes);
		// Always enabled, unlike the parent, so free text can be typed without options.
		this.setEnabled(true);
		if(tableModelOpcoes.getRowCount() > 0) {
			this.txtDescricao.setVisible(true);
			this.btnPopUp.setVisible(true);
		} else {
			this.txtDescricao.setVisible(false);
			this.btnPopUp.setVisible(false);
			// With no options the popup is closed so it does not stay open over an empty list.
			if(this.isPopUpExibindo) {
				this.fecharPopUp();
			}
		}
	}

		
}
