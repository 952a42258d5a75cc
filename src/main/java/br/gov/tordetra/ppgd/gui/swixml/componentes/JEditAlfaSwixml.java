/*
 * Text edit for swixml layouts built on JEditAlfa. It gets its own EditAlfaModel, shows its text
 * as a wrapped tooltip on mouse movement, and maps string attributes onto the Informacao and
 * validators. The mandatory and must-not-fill validators are created lazily through UtilPpgdEdits
 * and afterwards only switched on or off.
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

import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditAlfaSwixml extends JEditAlfa implements IComponenteSwixml {

	private static final long serialVersionUID = -187498577316328961L;
	private boolean obrigatorio = false;
	private ValidadorNaoNulo validadorObrigatorio = null;
	private ValidadorNaoDevePreencher validadorNaoPreencher = null;
	private ICarregadorValidadores carregadorValidadores = null;
	
	public JEditAlfaSwixml() {
		super();
		EditAlfaModel alfa = new EditAlfaModel(); 
		setInformacao(alfa);
		final JTextField componente = (JTextField) getComponenteEditor();
		componente.setDisabledTextColor(Color.GRAY);
		// The tooltip is rebuilt on every mouse move from the current text. Empty text sets null,
		// which removes the tooltip.
		componente.addMouseMotionListener(new MouseMotionAdapter() { 
			@Override
		    public void mouseMoved(MouseEvent e) {
				String texto = componente.getText();
				texto = texto.length() > 0 ? UtilSwixml.quebrarTooltip(texto, 10) : null;
				componente.setToolTipText(texto);
		    }   
		});
	}

	/**
	 * Clears the must-not-fill validator and creates a fresh, inactive one, so replacing the field
	 * resets that check to off.
	 */
	@Override
	public void setInformacao(Informacao campo) {
		super.setInformacao(campo);
		validadorNaoPreencher = null;
		ativarValidadorNaoPreencher(false);
	}

	/**
	 * Splits the attribute with UtilSwixml.getDadosCarregador into a class name and parameters,
	 * then instantiates that class through its no-argument constructor. The new loader then adds
	 * its validators to this component. Any failure, including a failed cast, is rethrown as
	 * RuntimeException.
	 */
	public void setCarregadorValidadores(String carregadorValidadores) {
        try {
            UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValidadores);

            this.carregadorValidadores = (ICarregadorValidadores) Class.forName(dados.getNomeClasse()).newInstance();
            this.carregadorValidadores.carregarValidadores(this,dados.getParametros());
        } catch (Exception e) {
            throw new RuntimeException("Erro instanciando carregador de validador", e);
        }
    }
	
	/**
	 * parseBoolean gives true only for "true" in any case. Null, "sim" or "1" all give false.
	 */
	public void setObrigatorio(String obrigatorio) {
		setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}
	
	/**
	 * The first call attaches the validator through UtilPpgdEdits. Later calls only toggle it.
	 */
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		if (validadorObrigatorio == null)
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}
	
    public boolean isObrigatorio() {
    	return obrigatorio;
		
	}
	
	/**
	 * Non-numeric text throws NumberFormatException. The cast requires the Informacao to be an
	 * Alfa.
	 */
	public void setTamanhoCampo(String tamanhoCampo) {
		((Alfa) getInformacao()).setMaximoCaracteres(Integer.parseInt(tamanhoCampo));
	}
	
	public void setInformacao(String informacao) {
		getInformacao().setConteudo(informacao);
	}
	
	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		boolean habilitado = Boolean.parseBoolean(habilitadoParaEdicao);
		UtilPpgdEdits.habilitar(this, habilitado);
	}
	
	/**
	 * The inner editor gets the suffix _SPED, so "nome" becomes "nome_SPED". The field name
	 * follows the component name.
	 */
	public void setName(String name) {
		super.setName(name);
		getComponenteEditor().setName(name + "_SPED");
		getInformacao().setNomeCampo(name);
	}
	
	/**
	 * Opacity is set after the superclass paints. The mandatory marker is drawn last.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		setOpaque(true);
		UtilPpgdEdits.pintarSimboloDeObrigatorio(g, this);
	}
	
	/**
	 * Created on first use. true activates the validator and false deactivates it.
	 */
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
