/*
 * Stand-in for the serpro.ppgd framework class JEditColecao: a Codigo typed as a code, with its
 * description beside it and a table of its rows shown under the field on demand. Typing filters
 * the table by the code's start; picking a row, or leaving the typed code, stores the code.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

public class JEditColecao extends JEditCampo {

	private static final long serialVersionUID = 1L;

	protected JFormattedTextField txtCodigo;
	protected JLabel lblTexto;
	protected JTable tabelaPopup;
	protected JScrollPane scroll;
	private JButton btnTabela;
	private JPopupMenu popup;
	private AbstractTableModel modelo;
	private TableRowSorter<TableModel> filtro;
	private Timer timerFiltro;
	private GridBagLayout layoutCampo;
	private GridBagConstraints restricoesCodigo;
	private GridBagConstraints restricoesTexto;

	public JEditColecao() {
		super(new Codigo());
	}

	@Override
	protected void buildComponente() {
		txtCodigo = new JFormattedTextField();
		lblTexto = new JLabel();
		btnTabela = new JButton("\u25BC");
		btnTabela.setFocusable(false);
		modelo = new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			public int getRowCount() {
				return getInformacao() == null ? 0 : ((Codigo) getInformacao()).getColecaoElementoTabela().size();
			}

			public int getColumnCount() {
				return 2;
			}

			@Override
			public String getColumnName(int coluna) {
				return coluna == 0 ? "Código" : "Descrição";
			}

			public Object getValueAt(int linha, int coluna) {
				return ((Codigo) getInformacao()).getColecaoElementoTabela().get(linha).getConteudo(coluna);
			}
		};
		tabelaPopup = new JTable(modelo);
		filtro = new TableRowSorter<TableModel>(modelo);
		tabelaPopup.setRowSorter(filtro);
		scroll = new JScrollPane(tabelaPopup);
		popup = new JPopupMenu();
		popup.add(scroll);
		timerFiltro = new Timer(500, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				filtro.setRowFilter(RowFilter.<TableModel, Integer> regexFilter("^" + Pattern.quote(txtCodigo.getText().trim()), 0));
			}
		});
		timerFiltro.setRepeats(false);

		btnTabela.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				filtro.setRowFilter(null);
				popup.show(txtCodigo.getParent(), 0, txtCodigo.getParent().getHeight());
			}
		});
		tabelaPopup.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int linha = tabelaPopup.getSelectedRow();
				if (linha >= 0) {
					getInformacao().setConteudo((String) modelo.getValueAt(tabelaPopup.convertRowIndexToModel(linha), 0));
					chamaValidacao();
				}
				popup.setVisible(false);
			}
		});
		txtCodigo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				timerFiltro.restart();
			}
		});
		txtCodigo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				focoPerdido(txtCodigo.getText().trim());
			}
		});

		layoutCampo = new GridBagLayout();
		JPanel painelCampo = new JPanel(layoutCampo);
		restricoesCodigo = new GridBagConstraints();
		restricoesCodigo.fill = GridBagConstraints.HORIZONTAL;
		restricoesTexto = new GridBagConstraints();
		restricoesTexto.fill = GridBagConstraints.HORIZONTAL;
		restricoesTexto.gridx = 2;
		painelCampo.add(txtCodigo, restricoesCodigo);
		painelCampo.add(btnTabela);
		painelCampo.add(lblTexto, restricoesTexto);
		setPesoTxtCodigo(0.4);

		montarEditor(painelCampo);
	}

	public void setPesoTxtCodigo(double peso) {
		restricoesCodigo.weightx = peso;
		restricoesTexto.weightx = 1 - peso;
		layoutCampo.setConstraints(txtCodigo, restricoesCodigo);
		layoutCampo.setConstraints(lblTexto, restricoesTexto);
	}

	public void setMascaraTxtCodigo(String mascara) {
		try {
			txtCodigo.setFormatterFactory(mascara.isEmpty() ? null : new DefaultFormatterFactory(new MaskFormatter(mascara)));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Máscara inválida: " + mascara, e);
		}
	}

	public void setDelayMaxFiltroTeclado(int delay) {
		timerFiltro.setInitialDelay(delay);
	}

	@Override
	public JComponent getComponenteEditor() {
		return txtCodigo;
	}

	/**
	 * Atualiza a tabela e exibe o código guardado com a descrição da sua linha, sem distinguir
	 * maiúsculas.
	 */
	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		Codigo codigo = (Codigo) getInformacao();
		modelo.fireTableDataChanged();
		txtCodigo.setText(codigo.asString());
		lblTexto.setText("");
		for (ElementoTabela elemento : codigo.getColecaoElementoTabela()) {
			if (elemento.getConteudo(0).trim().equalsIgnoreCase(codigo.asString().trim())) {
				lblTexto.setText(elemento.getConteudo(1));
				break;
			}
		}
	}

	@Override
	protected void habilitadoPropertyChange(boolean habilitado) {
		txtCodigo.setEnabled(habilitado);
		btnTabela.setEnabled(habilitado);
	}

	@Override
	protected void readOnlyPropertyChange(boolean readOnly) {
		txtCodigo.setEditable(!readOnly);
		btnTabela.setEnabled(!readOnly);
	}

	@Override
	protected void informacaoModificada() {
		implementacaoPropertyChange(null);
	}
}
