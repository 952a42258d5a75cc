/*
 * A multi-line editor that adds to JEditMemo the same mandatory and must-not-fill validator
 * handling and reflective validator loading as the masked editor. Its tooltip shows the wrapped
 * text whenever the editor is a JTextComponent with non-empty text. setTamanhoCampo limits both
 * the model and the editor. setOutros parses a semicolon-separated key=value string whose altura
 * key fixes the editor's preferred height.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditMemoSwixml extends JEditMemo implements IComponenteSwixml {
	private static final long serialVersionUID = -3855606509175254971L;
	/**
	 * Pixels of preferred height per unit of the altura value read in setOutros.
	 */
	private static final int MULTIPLICADOR = 30;
	private ICarregadorValidadores carregadorValidadores;
	protected boolean obrigatorio = false;
	private ValidadorNaoNulo validadorObrigatorio = null;
	private ValidadorNaoDevePreencher validadorNaoPreencher = null;
	protected String outros = null;

	public JEditMemoSwixml() {
		getComponenteEditor().addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				// The editor is typed only as a component, so the tooltip is updated only when it
				// really is a text component.
				if (getComponenteEditor() instanceof JTextComponent) {
					JTextComponent componente = (JTextComponent) getComponenteEditor();
					String texto = componente.getText();
					if (texto.length() == 0) componente.setToolTipText(null);
					else componente.setToolTipText(UtilSwixml.quebrarTooltip(texto, 10));
				}
			}
		});
	}

	@Override
	public void setCarregadorValidadores(String carregadorValidador) {
		try {
			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValidador);
			carregadorValidadores = (ICarregadorValidadores) Class.forName(dados.getNomeClasse()).newInstance();
			carregadorValidadores.carregarValidadores(this, dados.getParametros());
		} catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador", e);
		}
	}

	@Override
	public void setObrigatorio(String obrigatorio) {
		setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}

	@Override
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		if (validadorObrigatorio == null)
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}

	@Override
	public boolean isObrigatorio() {
		return obrigatorio;
	}

	@Override
	public void ativarValidadorNaoPreencher(boolean preencher) {
		if (validadorNaoPreencher == null)
			validadorNaoPreencher = UtilPpgdEdits.setValidadorNaoDevePreencher(this);
		validadorNaoPreencher.setValidadorAtivo(preencher);
	}

	/**
	 * Applies the same limit twice, to the Alfa model and to the editor through setMaxChars. A
	 * non-numeric value throws NumberFormatException.
	 */
	@Override
	public void setTamanhoCampo(String tamanhoCampo) {
		((Alfa) getInformacao()).setMaximoCaracteres(Integer.parseInt(tamanhoCampo));
		setMaxChars(Integer.parseInt(tamanhoCampo));
	}

	@Override
	public void setInformacao(String informacao) {
		getInformacao().setConteudo(informacao);
	}

	@Override
	public void setName(String name) {
		super.setName(name);
		getComponenteEditor().setName(name + "_SPED");
		getInformacao().setNomeCampo(name);
	}

	public String getOutros() {
		return outros;
	}

	/**
	 * The raw string is stored before parsing, so it remains even when parsing fails. Example:
	 * "altura=4;cor=x" yields two key/value entries and sets a preferred size of width 0 and
	 * height 30 * 4 = 120. An item without '=', a non-numeric altura or a null string raises an
	 * exception, which is rethrown naming this field.
	 */
	public void setOutros(String outros) {
		this.outros = outros;
		List<ElementoTabela> parametros = new ArrayList<>();
		String[] itens;
		ElementoTabela elemento;
		try {
			String[] chaveValor;
			itens = outros.split(";");
			for (String item : itens) {
				elemento = new ElementoTabela();
				chaveValor = item.split("=");
				elemento.setConteudo(0, chaveValor[0]);
				elemento.setConteudo(1, chaveValor[1]);
				parametros.add(elemento);
				if (elemento.getConteudo(0).equals("altura")) {
					super.getComponenteEditor().setPreferredSize(new Dimension(0, MULTIPLICADOR * Integer.parseInt(elemento.getConteudo(1))));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Erro na montagem do atributo outros da tag <edicao> , campo = '" + getName() + "'", e);
		}
	}

	@Override
	public void setInformacao(Informacao campo) {
		// Dropping the old reference makes the next call register a fresh must-not-fill validator
		// for the new model, which starts disabled.
		super.setInformacao(campo);
		validadorNaoPreencher = null;
		ativarValidadorNaoPreencher(false);
	}

	@Override
	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		boolean habilitado = Boolean.parseBoolean(habilitadoParaEdicao);
		UtilPpgdEdits.habilitar(this, habilitado);
	}
}
