/*
 * Collection editor bound to an inner CodigoColecao. Whenever the stored code is not found in the
 * table, CodigoColecao appends one pseudo-row labelled "Código Inválido". Focus listeners remove
 * that row when the popup gains focus, and clear the content when the code field loses focus while
 * the row exists. implementacaoPropertyChange keeps txtCodigo in step with the content and
 * disables an empty collection when it is enabled. The string setters configure validators, the
 * mask length, the enabled state and reflective loaders.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;
import br.gov.tordetra.ppgd.valoresvalidos.ICarregadorValores;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.JScrollBar;

import serpro.ppgd.gui.xbeans.JEditColecao;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditColecaoSwixml extends JEditColecao implements IComponenteSwixml {
	
	/**
	 * Bound in the constructor. setName writes the field name here rather than into the bound
	 * Informacao.
	 */
	private CodigoColecao codigo;
	
	private boolean obrigatorio = false;
	
	private ValidadorNaoNulo validadorObrigatorio = null;

	private ValidadorNaoDevePreencher validadorNaoPreencher = null;
	
	/**
	 * Parsed from the attribute and pushed into the bound Informacao as its enabled flag.
	 */
	private boolean habilitadoParaEdicao = false;
	
	private ICarregadorValidadores carregadorValidadores = null;
	private ICarregadorValores carregadorValores = null;

	@SuppressWarnings("serial")
	public JEditColecaoSwixml() {
		codigo = new CodigoColecao();
		setFocusLostAtivo(true);
		txtCodigo.setDisabledTextColor(Color.BLACK);
		tabelaPopup.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {	}
			public void focusLost(FocusEvent e) {
				// When the popup loses focus, the content is normalised to its trimmed, upper-case
				// formatted text, and focus then returns to the code field.
				getInformacao().setConteudo(getInformacao().getConteudoFormatado().toUpperCase().trim());
				txtCodigo.requestFocus();
			}
		});

		lblTexto.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {}
			public void mouseMoved(MouseEvent e) {
				lblTexto.setToolTipText(lblTexto.getText());
			}
		});

		tabelaPopup.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				// incluirElementoCodigoInvalido appends the invalid row with add, so removing the
				// last index drops it.
				if (codigo.existeElementoTabela(1, "Código Inválido"))
					codigo.getColecaoElementoTabela().remove(codigo.getColecaoElementoTabela().size() - 1);
			}
			public void focusLost(FocusEvent e) {	}
		});

		txtCodigo.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				// Setting an empty content through CodigoColecao adds no invalid row, so the
				// marker is gone afterwards.
				if (codigo.existeElementoTabela(1, "Código Inválido"))
					getInformacao().setConteudo("");
			}
		});

		setPesoTxtCodigo(0.25);
		revalidate();
		update(getGraphics());
		repaint();

		// The name copied by setInformacao is whatever getName holds at this point; setName
		// updates codigo later.
		setInformacao(codigo);
	}

	@Override
	public void setInformacao(Informacao campo) {
		super.setInformacao(campo);
		// Copies the component name at bind time.
		campo.setNomeCampo(this.getName());
		validadorNaoPreencher = null; // novo campo, novo validador de nao preencher
		ativarValidadorNaoPreencher(false);
	}
	public void setObrigatorio(String obrigatorio) {
		setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}

	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		if(validadorObrigatorio==null){
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		}
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}
	
	public boolean isObrigatorio() {
		return obrigatorio;
	}

	public void setCarregadorValidadores(String carregadorValidadores){
		try {
			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValidadores);

			// The class needs a public no-argument constructor; any failure is rethrown as a
			// RuntimeException.
			this.carregadorValidadores = (ICarregadorValidadores) Class.forName(dados.getNomeClasse()).newInstance();
			this.carregadorValidadores.carregarValidadores(this,dados.getParametros());
		} catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador",e);
		}
	}
	
	public void setTamanhoCampo(String tamanhoCampo) {
		setTamanhoCampo(Integer.parseInt(tamanhoCampo));
	}

	/**
	 * Example: 5 gives the mask "*****", and zero or a negative size gives an empty mask. The
	 * string overload throws NumberFormatException for non-numeric text.
	 */
	public void setTamanhoCampo(int tamanho) {
		String mascara = "";
		for (int i = 0; i < tamanho; i++) 
			mascara += "*";
		setMascaraTxtCodigo(mascara);
	}

	@SuppressWarnings("serial")
	public void configurarPopUp() {
		// Guarantees a popup height of at least 50 pixels.
		if (tabelaPopup.getPreferredSize().height < 50)
			tabelaPopup.setPreferredSize(new Dimension(tabelaPopup.getPreferredSize().width,50));
		// barra de rolagem com incrementos fixos de 17
		JScrollBar bar = new JScrollBar(JScrollBar.VERTICAL) {
			@Override
			public void setBlockIncrement(int blockIncrement) {
				super.setBlockIncrement(17);
			}
			@Override
			public void setUnitIncrement(int unitIncrement) {
				super.setUnitIncrement(17);
			}
		};
		scroll.setVerticalScrollBar(bar);
		setDelayMaxFiltroTeclado(1);
	}

	public void setCarregadorValores(String carregadorValores) {
		
		try {
			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValores);

			this.carregadorValores = (ICarregadorValores) Class.forName(dados.getNomeClasse()).newInstance();
			this.carregadorValores.carregarValores(this, dados.getParametros());
		} catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador", e);
		}
	}
	
	@Override
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		super.implementacaoPropertyChange(evt);
		// After the superclass handles the event, the text field shows the formatted content.
		txtCodigo.setText(getInformacao().getConteudoFormatado());
		
		if(evt!=null && evt.getPropertyName()!=null 
				&& (evt.getPropertyName().equals("habilitado") || evt.getPropertyName().equals("ReadOnly"))){
			// "ReadOnly" is inverted, so habilita means "editable". For example, ReadOnly=false
			// gives habilita=true.
			Boolean habilita = (Boolean)evt.getNewValue();
			if(evt.getPropertyName().equals("ReadOnly")){
				habilita = !habilita;
			}
			
			// Enabling an empty collection forces codigo back to disabled.
			if(habilita && codigo.getColecaoElementoTabela().size()==0){
				boolean observadoresAtivos = codigo.isObservadoresAtivos();
				// Observers are switched on temporarily so that listeners see the disabling; the
				// caller's setting is restored afterwards.
				codigo.setObservadoresAtivos(true);
				codigo.setHabilitado(false);
				codigo.setObservadoresAtivos(observadoresAtivos);
			}
		}
	}
	
	public void setInformacao(String informacao) {
		
		this.getInformacao().setConteudo(informacao);
	}
	
	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		this.habilitadoParaEdicao = Boolean.parseBoolean(habilitadoParaEdicao);
		// Applies to the bound Informacao, not necessarily codigo.
		this.getInformacao().setHabilitado(this.habilitadoParaEdicao);
	}
	
	@Override
	public void setName(String name) {
		super.setName(name);
		getComponenteEditor().setName(name + "_SPED");
		codigo.setNomeCampo(name);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		setOpaque(true);
		// The required symbol is drawn only when obrigatorio is set.
		if (obrigatorio) {
			UtilPpgdEdits.pintarSimboloDeObrigatorio(g, this);
		}
	}
	
	public void ativarValidadorNaoPreencher(boolean preencher) {
		if (validadorNaoPreencher == null)
			validadorNaoPreencher = UtilPpgdEdits.setValidadorNaoDevePreencher(this);
		validadorNaoPreencher.setValidadorAtivo(preencher);
	}
	public ICarregadorValidadores getCarregadorValidadores() {
		return carregadorValidadores;
	}
	public void setCarregadorValidadores(ICarregadorValidadores carregadorValidadores) {
		this.carregadorValidadores = carregadorValidadores;
	}
	public ICarregadorValores getCarregadorValores() {
		return carregadorValores;
	}
	public void setCarregadorValores(ICarregadorValores carregadorValores) {
		this.carregadorValores = carregadorValores;
	}	
	
	/**
	 * Inner Codigo that represents an unknown typed code as an extra table row.
	 */
	public class CodigoColecao extends Codigo {
		
		/**
		 * The same instance is removed and re-added each time, so the method itself adds at most
		 * one copy of it.
		 */
		private ElementoTabela elementoInvalido = new ElementoTabela();

		public void setConteudo(String conteudo) {
			// The invalid element is set before the value is stored, so the table already matches
			// the content when it changes: a code found in the table drops an earlier invalid row.
			if (conteudo != null)
				incluirElementoCodigoInvalido(getColunaExibidaCodigo(), conteudo.trim().toUpperCase());
			if (conteudo == null) {
				super.setConteudo("");
			} else {
				// A null value is stored as an empty string; any other value is trimmed and
				// upper-cased, as the check above looks it up.
				super.setConteudo(conteudo.trim().toUpperCase());
			}
		}

		/**
		 * Example: with codes "A" and "B" in coluna, the code "C" fills the row with "C" in coluna
		 * and the label in column 1, then appends it. A later "A" removes the row and does not add
		 * it back. A blank code adds nothing. When coluna is 1, the label overwrites the code.
		 */
		public void incluirElementoCodigoInvalido(int coluna, String codigo) {
			getColecaoElementoTabela().remove(elementoInvalido);
			if (!super.existeElementoTabela(coluna,codigo.trim()) && (!codigo.trim().equals(""))) {
				elementoInvalido.setConteudo(coluna,codigo);
				elementoInvalido.setConteudo(1, "Código Inválido");
				getColecaoElementoTabela().add(elementoInvalido);
			}
		}

		/**
		 * Linear search that compares both sides trimmed and returns the first match, or null when
		 * no element matches.
		 */
		public ElementoTabela getElementoTabela(int col, String codigo) {
			List<ElementoTabela> listaElemento = getColecaoElementoTabela();
			for (ElementoTabela elementoTabela : listaElemento) {
				if(elementoTabela.getConteudo(col).trim().equals(codigo.trim()))
					return elementoTabela;
			}
			return null;
		}
	}
	
}
