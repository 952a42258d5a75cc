/*
 * Combo-box code editor that is set up from XML attribute strings. The constructor binds a new
 * Codigo, and hovering over the editor shows column 1 of the selected element as a tooltip. The
 * string setters parse attribute values into a required validator, a "must not fill" validator,
 * the enabled state, and loaders that are created by class name through reflection. The validators
 * are created lazily through UtilPpgdEdits and afterwards only switched on or off. setOutros fills
 * the combo from a "code=text;..." string.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;
import br.gov.tordetra.ppgd.valoresvalidos.ICarregadorValores;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditCodigoSwixml extends JEditCodigo implements IComponenteSwixml {

	/**
	 * The Codigo created by the constructor. montaListaValoresCombo writes the combo entries here,
	 * even if setInformacao later binds a different Informacao.
	 */
	private Codigo codigo;

	/**
	 * Only recorded and reported by isObrigatorio; the actual check is done by
	 * validadorObrigatorio.
	 */
	private boolean obrigatorio = false;

	/**
	 * Created on the first setObrigatorio call and reused afterwards, so later calls only toggle
	 * it.
	 */
	private ValidadorNaoNulo validadorObrigatorio = null;

	/**
	 * Reset to null by setInformacao, so the next ativarValidadorNaoPreencher call builds a
	 * validator for the newly bound field.
	 */
	private ValidadorNaoDevePreencher validadorNaoPreencher = null;

	private ICarregadorValidadores carregadorValidadores = null;
	
	private ICarregadorValores carregadorValores = null;
	/**
	 * The raw "code=text;..." string last given to setOutros.
	 */
	protected String outros = null;

	@SuppressWarnings("serial")
	public JEditCodigoSwixml() {
		codigo = new Codigo();
		codigo.setColunaFiltro(1); // Coluna a ser usada pra mostrar no tooltip.
		setInformacao(codigo);

		getComponenteEditor().addMouseMotionListener(new MouseMotionListener() {

			public void mouseDragged(MouseEvent e) {
			}

			public void mouseMoved(MouseEvent e) {
				// Column 1 is the same column that setColunaFiltro chose. A null selection leaves
				// the previous tooltip in place.
				ElementoTabela elementoTabela = (ElementoTabela) ((JComboBox) getComponenteEditor()).getModel().getSelectedItem();
				if (elementoTabela != null) {
					getComponenteEditor().setToolTipText(elementoTabela.getConteudo(1));
				}
			}
		});
	}

	@Override
	public void setInformacao(Informacao campo) {
		super.setInformacao(campo);
		validadorNaoPreencher = null; // novo campo, novo validador de nao preencher
		// Builds the replacement validator for the new field and leaves it inactive.
		ativarValidadorNaoPreencher(false);
	}

	public void setObrigatorio(String obrigatorio) {
		// Boolean.parseBoolean returns true only for "true", ignoring case, so null or any other
		// text turns the requirement off.
		setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}

	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		if (validadorObrigatorio == null) {
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		}
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}

	public boolean isObrigatorio() {
		return obrigatorio;
	}

	public void setCarregadorValores(String carregadorValores) {
		
		try {
			// getDadosCarregador takes the attribute string apart into a class name and its
			// parameters.
			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValores);

			// The class needs a public no-argument constructor. Any failure, including a class
			// that does not implement ICarregadorValores, is rethrown as a RuntimeException.
			this.carregadorValores = (ICarregadorValores) Class.forName(dados.getNomeClasse()).newInstance();
			this.carregadorValores.carregarValores(this, dados.getParametros());
		} catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador", e);
		}

		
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

	public void setInformacao(String informacao) {

		// Writes to whatever Informacao is currently bound, which is not necessarily the
		// constructor's codigo.
		getInformacao().setConteudo(informacao);
	}

	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		boolean habilitado = Boolean.parseBoolean(habilitadoParaEdicao);
		// UtilPpgdEdits.habilitar does the enabling; the foreground colour set below only gives
		// the visual cue, gray for disabled.
		UtilPpgdEdits.habilitar(this, habilitado);
		if (habilitado) {
			super.getComponenteEditor().setForeground(Color.BLACK);
		} else {
			super.getComponenteEditor().setForeground(Color.GRAY);
		}
	}

	public void habilita(boolean habilita) {
		// Goes through the string setter so that both paths share the same enabling and colouring.
		setHabilitadoParaEdicao(String.valueOf(habilita));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			super.getComponenteEditor().setForeground(Color.BLACK);
		} else {
			super.getComponenteEditor().setForeground(Color.GRAY);
		}
	}

	@Override
	public void setName(String name) {
		super.setName(name);
		// The inner editor gets the "_SPED" suffix, while the Informacao keeps the plain name.
		getComponenteEditor().setName(name + "_SPED");
		getInformacao().setNomeCampo(name);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		setOpaque(true);
		// No obrigatorio check is made here; the symbol is drawn through UtilPpgdEdits on every
		// paint.
		UtilPpgdEdits.pintarSimboloDeObrigatorio(g, this);
	}

	/**
	 * true activates the validator and false deactivates it. The validator is created on the first
	 * call, and again after each setInformacao.
	 */
	public void ativarValidadorNaoPreencher(boolean preencher) {
		if (validadorNaoPreencher == null)
			validadorNaoPreencher = UtilPpgdEdits.setValidadorNaoDevePreencher(this);
		validadorNaoPreencher.setValidadorAtivo(preencher);
	}

	public void setTamanhoCampo(String tamanhoCampo) {
	  // metodo vazio: o tamanho informado e ignorado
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

	@Override
	protected void desfazModificacao() {
		super.desfazModificacao();
	}
	
	public String getOutros() {
		return outros;
	}

	public void setOutros(String outros) {
		this.outros = outros;
		// A null value keeps the entries that are already in the combo.
		if (outros != null)
			montaListaValoresCombo(outros);
	}
	
	private void montaListaValoresCombo(String valores) {
		List<ElementoTabela> elementos = new ArrayList<ElementoTabela>();
		try {
			// Example: "1=Sim;2=Não" gives two elements, column 0 "1" with column 1 "Sim  ", and
			// "2" with "Não  ". An item without "=", including an empty string, fails on index 1
			// and is rethrown together with the field name. Any text after a second "=" is
			// dropped.
			String[] itens = valores.split(";");		
			for (String item : itens) {
				ElementoTabela elemento = new ElementoTabela();
				String[] codigoTexto = item.split("=");
				elemento.setConteudo(0, codigoTexto[0]);
				elemento.setConteudo(1, codigoTexto[1] + "  ");
				elementos.add(elemento);
			}
			// The collection is replaced only after every item has parsed, so a malformed string
			// leaves the previous entries.
			codigo.setColecaoElementoTabela(elementos);
		} catch (Exception e) {
			throw new RuntimeException("Erro na montagem do atributo outros da tag <edicao> , campo = '" + getName() + "'", e);
		}	
	}
}
