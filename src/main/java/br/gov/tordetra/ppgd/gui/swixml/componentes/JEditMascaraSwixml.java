/*
 * A masked single-line editor bound to a text model. The constructor installs an EditAlfaModel and
 * a mouse-motion listener. The listener shows the current text, wrapped by
 * UtilSwixml.quebrarTooltip, as a tooltip unless the field holds only the bare mask. setMascara
 * records that bare-mask text, and setInformacao resets the must-not-fill validator for each new
 * model. The mandatory and must-not-fill validators are created lazily through UtilPpgdEdits and
 * afterwards only toggled. A validator loader can be named by a descriptor string and is then
 * instantiated by reflection.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditAlfaModel;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;

import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditMascaraSwixml extends JEditMascara implements IComponenteSwixml {
	private static final long serialVersionUID = 4900146853743639778L;
	private boolean obrigatorio = false;
	private ValidadorNaoNulo validadorObrigatorio = null;
	private ValidadorNaoDevePreencher validadorNaoPreencher = null;
	private ICarregadorValidadores carregadorValidadores;
	/**
	 * Editor text captured right after a mask is installed, so it holds the mask with no content.
	 * It stays null until setMascara runs, and until then the tooltip check in the constructor
	 * never matches.
	 */
	private String textoApenasMascara = null;

	public JEditMascaraSwixml() {
		EditAlfaModel alfa = new EditAlfaModel();
		setInformacao(alfa);
		componente.setDisabledTextColor(Color.GRAY);
		componente.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				String texto = componente.getText();
				if (texto.equals(textoApenasMascara)) componente.setToolTipText(null);
				else componente.setToolTipText(UtilSwixml.quebrarTooltip(texto, 10));
			}
		});

	}

	@Override
	public void setMascara(String mascara) {
		// Switching masks while a formatter is already present first empties the model and
		// uninstalls the old formatter, so the new mask starts from blank content.
		if (getFormatador() != null) {
			getInformacao().setConteudo("");
			getFormatador().uninstall();
		}
		super.setMascara(mascara);
		// Read after super.setMascara, so it reflects the new mask rather than the old one.
		textoApenasMascara = componente.getText();
	}

	/**
	 * Copies the model's string into the editor. A blank value such as "   " is still written as
	 * text, but the formatted value is also set to null. In every case the caret returns to
	 * position 0.
	 */
	public void implementacaoPropertyChange(PropertyChangeEvent evt) {
		if (campo == null)
			return;
		String valorSemMascara = campo.asString();
		if (valorSemMascara.trim().equals("")) {
			componente.setText(valorSemMascara);
			componente.setValue(null);
		} else {
			componente.setText(valorSemMascara);
		}
		componente.setCaretPosition(0);
	}

	/**
	 * Parses the descriptor into a class name and parameters, builds the loader with its
	 * no-argument constructor and lets it attach validators to this editor. Any failure, including
	 * a class that is not an ICarregadorValidadores, surfaces as a RuntimeException.
	 */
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
	public void setObrigatorio(String obrigatorio) {
		setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}

	@Override
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		// The validator is registered once, and later calls only switch it on or off, so repeated
		// calls add no duplicates.
		if (validadorObrigatorio == null)
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}

	@Override
	public boolean isObrigatorio() {
		return obrigatorio;
	}

	@Override
	public void setTamanhoCampo(String tamanhoCampo) {
		((Alfa) getInformacao()).setMaximoCaracteres(Integer.parseInt(tamanhoCampo));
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

	@Override
	public void setName(String name) {
		super.setName(name);
		getComponenteEditor().setName(name + "_SPED");
		getInformacao().setNomeCampo(name);
	}

	@Override
	public void setInformacao(Informacao campo) {
		super.setInformacao(campo);
		validadorNaoPreencher = null;
		ativarValidadorNaoPreencher(false);
	}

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

	public ICarregadorValidadores getCarregadorValidadores() {
		return carregadorValidadores;
	}

	public void setCarregadorValidadores(ICarregadorValidadores carregadorValidadores) {
		this.carregadorValidadores = carregadorValidadores;
	}
}
