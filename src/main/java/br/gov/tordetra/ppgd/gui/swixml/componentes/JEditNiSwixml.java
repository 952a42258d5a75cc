/*
 * An identification-number editor that replaces JEditNI's accepted characters and binds an
 * EditNIModel. It reruns the focus-lost handling whenever that model notifies a change. It shares
 * several features with the other editors: the wrapped-text tooltip, the lazily created mandatory
 * and must-not-fill validators that are reset per model, the reflective validator loader, and the
 * mandatory marker painted after the component. setTamanhoCampo is ignored.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditNIModel;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.lang.reflect.Field;

import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditNiSwixml extends JEditNI implements IComponenteSwixml {
	private static final long serialVersionUID = 4733761708436254190L;
	private boolean obrigatorio = false;
	private ValidadorNaoNulo validadorObrigatorio = null;
	private ValidadorNaoDevePreencher validadorNaoPreencher = null;
	private ICarregadorValidadores carregadorValidadores = null;

	public JEditNiSwixml() {
		// Uppercase letters, digits, '.', '/', '-' and space become the accepted characters.
		alterarCaracteresValidos("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789./- ");
		EditNIModel ni = new EditNIModel();
		setInformacao(ni);
		ni.addObservador(new Observador() { // NOSONAR

			@Override
			public void notifica(Object origem, String nomeCampo, Object valorAnterior, Object novoValor) {
				// Every model change, including ones made from code, runs the focus-lost handling
				// with a null event, so that handler is reached without a real focus event.
				focusLost(null);
			}
		});
		componente.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				String texto = componente.getText();
				if (texto.length() == 0)
					componente.setToolTipText(null);
				else
					componente.setToolTipText(UtilSwixml.quebrarTooltip(texto, 10));
			}
		});
	}
	/**
	 * Overwrites JEditNI's private static caracteresValidos through reflection. Being static, the
	 * change applies to every JEditNI, not just this instance. If the field is missing or
	 * inaccessible, the stack trace is printed and the existing set stays.
	 */
	private void alterarCaracteresValidos(String novoValor) { // NOSONAR
		try { //NOSONAR
			Field field = JEditNI.class.getDeclaredField("caracteresValidos");
			field.setAccessible(true);
			field.set(null, novoValor);
		} catch (NoSuchFieldException | IllegalAccessException e) { //NOSONAR

			e.printStackTrace(); //NOSONAR
		}
	}

	@Override
	public void setInformacao(Informacao campo) {
		// The validator reference is dropped so the new model gets its own must-not-fill
		// validator, which starts disabled.
		super.setInformacao(campo);
		validadorNaoPreencher = null;
		ativarValidadorNaoPreencher(false);
	}

	@Override
	public void setObrigatorio(String obrigatorio) {
		setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}

	@Override
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		// Created once, then only toggled on later calls.
		if (validadorObrigatorio == null)
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}

	@Override
	public boolean isObrigatorio() {
		return obrigatorio;
	}

	@Override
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
	public void setInformacao(String informacao) {
		getInformacao().setConteudo(informacao);
	}

	@Override
	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		boolean habilitado = Boolean.parseBoolean(habilitadoParaEdicao);
		UtilPpgdEdits.habilitar(this, habilitado);
	}

	/**
	 * The inner editor gets the name plus "_SPED", while the model keeps the bare name.
	 */
	@Override
	public void setName(String name) {
		super.setName(name);
		getComponenteEditor().setName(name + "_SPED");
		getInformacao().setNomeCampo(name);
	}

	/**
	 * Opacity is reasserted on every paint before the mandatory marker is drawn over the painted
	 * editor.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		setOpaque(true);
		UtilPpgdEdits.pintarSimboloDeObrigatorio(g, this);
	}

	@Override
	public void ativarValidadorNaoPreencher(boolean preencher) {
		if (validadorNaoPreencher == null)
			validadorNaoPreencher = UtilPpgdEdits.setValidadorNaoDevePreencher(this);
		validadorNaoPreencher.setValidadorAtivo(preencher);
	}

	@Override
	public void setTamanhoCampo(String tamanhoCampo) {
		// Nao faz nada
	}

	public ICarregadorValidadores getCarregadorValidadores() {
		return carregadorValidadores;
	}

	public void setCarregadorValidadores(ICarregadorValidadores carregadorValidadores) {
		this.carregadorValidadores = carregadorValidadores;
	}
}
