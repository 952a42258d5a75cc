/*
 * Stand-in for the serpro.ppgd framework class JEditCodigo: a Codigo picked in a combo of its table
 * rows. Picking a row stores its code (column 0); the combo is rebuilt when the table is replaced
 * ("ComboReiniciado") and follows every change of the content.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

public class JEditCodigo extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private JComboBox<ElementoTabela> combo;
	private boolean atualizando;

	public JEditCodigo() {
		super(new Codigo());
	}

	@Override
	protected void buildComponente() {
		combo = new JComboBox<ElementoTabela>();
		combo.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> lista, Object valor, int indice, boolean selecionado, boolean foco) {
				ElementoTabela elemento = (ElementoTabela) valor;
				String texto = elemento == null ? " " : elemento.getConteudo(0) + " - " + elemento.getConteudo(1).trim();
				return super.getListCellRendererComponent(lista, texto, indice, selecionado, foco);
			}
		});
		combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (!atualizando && e.getStateChange() == ItemEvent.SELECTED) {
					getInformacao().setConteudo(((ElementoTabela) e.getItem()).getConteudo(0));
					chamaValidacao();
				}
			}
		});
		montarEditor(combo);
	}

	@Override
	public JComponent getComponenteEditor() {
		return combo;
	}

	/**
	 * Remonta as opções a partir da tabela do Codigo e seleciona a linha do código guardado.
	 */
	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		Codigo codigo = (Codigo) getInformacao();
		atualizando = true;
		try {
			if (evt == null || "ComboReiniciado".equals(evt.getPropertyName()))
				combo.setModel(new DefaultComboBoxModel<ElementoTabela>(codigo.getColecaoElementoTabela().toArray(new ElementoTabela[0])));
			ElementoTabela selecionado = null;
			for (ElementoTabela elemento : codigo.getColecaoElementoTabela())
				if (elemento.getConteudo(0).trim().equals(codigo.asString().trim()))
					selecionado = elemento;
			combo.setSelectedItem(selecionado);
		} finally {
			atualizando = false;
		}
	}

	protected void desfazModificacao() {
		implementacaoPropertyChange(null);
	}

	@Override
	protected void habilitadoPropertyChange(boolean habilitado) {
		combo.setEnabled(habilitado);
	}

	@Override
	protected void readOnlyPropertyChange(boolean readOnly) {
		combo.setEnabled(!readOnly);
	}

	@Override
	protected void informacaoModificada() {
		implementacaoPropertyChange(null);
	}
}
