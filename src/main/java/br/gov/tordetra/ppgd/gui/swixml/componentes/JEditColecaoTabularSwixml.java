/*
 * Combines a code field, a description field and a popup table into a value picker whose settings
 * arrive as Swixml text attributes. The string setters parse their text and hand it to typed
 * setters. Those setters create the required and must-not-fill validators on first use and only
 * toggle them after that. The validator and value loaders are named by class in text, created by
 * reflection, and given this component. setOutros parses layout settings into configurador, which
 * sizes the fields at once and is read again each time the popup opens, so it must be set before
 * opening to take effect.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.componentes.JEditColecaoTabular;
import br.gov.tordetra.ppgd.gui.model.colecaotabular.ITableModelColecaoTabular;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;
import br.gov.tordetra.ppgd.valoresvalidos.ICarregadorValores;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFormattedTextField;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditColecaoTabularSwixml extends
		JEditColecaoTabular implements IComponenteSwixml {

	private static final long serialVersionUID = -546971037479879274L;
	protected boolean obrigatorio = false;
	protected ValidadorNaoNulo validadorObrigatorio = null;
	protected ValidadorNaoDevePreencher validadorNaoPreencher = null;
	protected ICarregadorValidadores carregadorValidadores = null;
	protected ICarregadorValores carregadorValores = null;
	protected boolean habilitadoParaEdicao = false;
	protected String outros = null;
	/**
	 * Stays null until setOutros gets a non-null text; while null, exibirPopUpOpcoes and the field
	 * sizes use only what the superclass provides.
	 */
	protected ConfiguradorJEditColecaoTabularSwixml configurador = null;

	public JEditColecaoTabularSwixml() {
		super();
		revalidate();
		this.update(getGraphics());
	    this.repaint();
	}
	
	@Override
	public void setInformacao(Informacao campo) {
		super.setInformacao(campo);
		// Names the new Informacao after this component, as setName does, so the name holds
		// whichever of the two calls comes first.
		campo.setNomeCampo(getName());
		// Dropping the old validator makes the next call build a new one instead of reusing the
		// one made before this Informacao was set; it starts inactive.
		this.validadorNaoPreencher = null;
		this.ativarValidadorNaoPreencher(false);
	}

	public void setObrigatorio(String obrigatorio) {
		// Boolean.parseBoolean gives true only for "true" in any letter case, so null or any other
		// text makes the field not required.
		this.setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}

	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		
		// The validator is built once, on the first call, and later calls only switch it on or
		// off; a first call with false still builds it, inactive.
		if (this.validadorObrigatorio == null) {
			this.validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		}
		
		this.validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}

	public boolean isObrigatorio() {
		return this.obrigatorio;
	}
	
	public void setTamanhoCampo(String tamanhoCampo) {
		// Non-numeric text throws NumberFormatException from Integer.parseInt.
		setTamanhoCampo(Integer.parseInt(tamanhoCampo));
	}

	/**
	 * Define a m&aacute;scara do c&oacute;digo com um '*' por posi&ccedil;&atilde;o.
	 */
	public void setTamanhoCampo(int tamanho) {
		String mascara = "";
		// For example, tamanho 3 gives "***", and zero or a negative size gives an empty mask.
		for (int i = 0; i < tamanho; i++) {
			mascara += "*";
		}
		this.setMascara(txtCodigo, mascara);
	}
	
	public void setInformacao(String informacao) {
		// Needs an Informacao already set; this writes the text as content of the current one.
		this.getInformacao().setConteudo(informacao);
	}
	
	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		this.habilitadoParaEdicao = Boolean.parseBoolean(habilitadoParaEdicao);
		this.getInformacao().setHabilitado(this.habilitadoParaEdicao);
	}

    /**
     * @see java.awt.Component#setName(java.lang.String)
     */
    @Override
    public void setName(String name) {
    
        super.setName(name);

        // For a name "cpf", the editor becomes "cpf_SPED" while the Informacao keeps "cpf".
        this.getComponenteEditor().setName(name + "_SPED");
        this.getInformacao().setNomeCampo(name);
    }

    @Override
    protected void paintComponent(Graphics g) {
    
        super.paintComponent(g);

        // Drawn after the superclass paints, so the required-field mark sits on top.
        UtilPpgdEdits.pintarSimboloDeObrigatorio(g, this);
    	
		if(!this.isEnabled()) {
			txtCodigo.setOpaque(true);
		}
    }
    
    public void ativarValidadorNaoPreencher(boolean ativar) {
		
		// Same lazy pattern as the required validator: the ativar flag is passed when building and
		// then set again on every call.
		if (this.validadorNaoPreencher == null) {
			this.validadorNaoPreencher = UtilPpgdEdits.setValidadorNaoDevePreencher(this, ativar);
		}
		
		this.validadorNaoPreencher.setValidadorAtivo(ativar);
	}
    
	/**
	 * @return o carregadorValidadores
	 */
	public ICarregadorValidadores getCarregadorValidadores() {
		return this.carregadorValidadores;
	}

	/**
	 * @param carregadorValidadores o carregadorValidadores a ser setado
	 */
	public void setCarregadorValidadores(ICarregadorValidadores carregadorValidadores) {
		this.carregadorValidadores = carregadorValidadores;
	}
	
	/**
	 * @return o carregadorValores
	 */
	public ICarregadorValores getCarregadorValores() {
		return this.carregadorValores;
	}
	
	/**
	 * @param carregadorValores o carregadorValores a ser setado
	 */
	public void setCarregadorValores(ICarregadorValores carregadorValores) {
		this.carregadorValores = carregadorValores;

	}
	
	public void setCarregadorValidadores(String carregadorValidadores) {
		try {

			// The attribute text is split into a class name and parameters; the class needs a
			// public no-argument constructor, and any failure in loading, casting or loading
			// validators comes out as a RuntimeException with the cause kept.
			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValidadores);
			this.carregadorValidadores = (ICarregadorValidadores) Class.forName(dados.getNomeClasse()).newInstance();

			this.carregadorValidadores.carregarValidadores(this, dados.getParametros());
		}
		catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador", e);
		}
	}
	
	public void setCarregadorValores(String carregadorValores) {
		try {

			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValores);
			this.carregadorValores = (ICarregadorValores) Class.forName(dados.getNomeClasse()).newInstance();

			// Values are loaded into this component right after the loader is created, so it must
			// already be usable when this attribute is applied.
			this.carregadorValores.carregarValores(this, dados.getParametros());
		}
		catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador", e);
		}
	}
 
	/**
	 * @param tableModelOpcoes
	 */
	public void setTableModelOpcoes(ITableModelColecaoTabular tableModelOpcoes) {
		super.setTableModelOpcoes(tableModelOpcoes);
		// An empty model disables the whole component; one or more rows enables it.
		this.setEnabled(tableModelOpcoes.getRowCount() > 0);
	}

	public String getOutros() {
		return outros;
	}

	public void setOutros(String parametros) {
		this.outros = parametros;
		// A null text clears outros but leaves any earlier configurador and field heights in
		// place.
		if (parametros != null) {
			configurador = new ConfiguradorJEditColecaoTabularSwixml(outros);
			this.ajustaAlturaCampos();
		}
	}

	@Override
	public void exibirPopUpOpcoes() {
		if (configurador != null) {
			// Set before the superclass call so that call sees the configured width; without
			// larguraTabela it is 400.
			largura = configurador.getLarguraTabela();
		}
		super.exibirPopUpOpcoes();
		if (configurador != null) {
			
			JFormattedTextField txtField = txtCodigo;
			
			// With the code field hidden, the popup anchors under the description field instead.
			if (!txtCodigo.isVisible()) {
				txtField = txtDescricao;
			}
			
			// Example: a field at screen (100, 200), 20 high, with deslocamentoX 5 and
			// deslocamentoY 3 puts the popup at (105, 223).
			this.popUp.setLocation(txtField.getLocationOnScreen().x + configurador.getDeslocamentoX(), txtField.getLocationOnScreen().y + txtField.getHeight() + configurador.getDeslocamentoY());
			// Column widths that were not configured stay 0.
			this.tblValores.getColumn(0).setPreferredWidth(configurador.getLarguraColunaCodigo());
			this.tblValores.getColumn(1).setPreferredWidth(configurador.getLarguraColunaDescricao());
		}
	}
	
	private void ajustaAlturaCampos() {
		// Only the height comes from configurador; the button keeps a width of 26 and the text
		// fields a preferred width of 1.
		this.btnPopUp.setPreferredSize(new Dimension(26, configurador.getAlturaCampos()));
		this.txtCodigo.setPreferredSize(new Dimension(1, configurador.getAlturaCampos()));
		this.txtDescricao.setPreferredSize(new Dimension(1, configurador.getAlturaCampos()));
	}

	/**
	 * L&ecirc; par&acirc;metros no formato "nome=valor;nome=valor".
	 */
	private class ConfiguradorJEditColecaoTabularSwixml {
		
		private int larguraTabela =  400;
		private int larguraColunaCodigo;
		private int larguraColunaDescricao;
		private int deslocamentoX;
		private int deslocamentoY;
		// Without alturaCampos, the fields keep the height of the popup button.
		private int alturaCampos = btnPopUp.getPreferredSize().height;
		
		
		public int getLarguraTabela() {
			return larguraTabela;
		}
		public int getLarguraColunaCodigo() {
			return larguraColunaCodigo;
		}
		public int getLarguraColunaDescricao() {
			return larguraColunaDescricao;
		}
		public int getDeslocamentoX() {
			return deslocamentoX;
		}
		public int getDeslocamentoY() {
			return deslocamentoY;
		}
		public int getAlturaCampos() {
			return alturaCampos;
		}
		
		
		public ConfiguradorJEditColecaoTabularSwixml(String parametros) {
			// Example: "larguraTabela=500;alturaCampos=22" sets those two values and leaves the
			// others at their defaults. Unknown names are ignored, and a repeated name keeps its
			// last value. A known name with no "=" throws ArrayIndexOutOfBoundsException, and a
			// non-numeric value throws NumberFormatException.
			String[] params = parametros.split(";");
			for (int i = 0; i < params.length; i++) {
				String[] param = params[i].split("=");
				if (param[0].equals("deslocamentoX")) {
					this.deslocamentoX = Integer.parseInt(param[1]);
				} else if (param[0].equals("deslocamentoY")) {
					this.deslocamentoY = Integer.parseInt(param[1]);
				} else if (param[0].equals("larguraColunaDescricao")) {
					this.larguraColunaDescricao = Integer.parseInt(param[1]);
				} else if (param[0].equals("larguraColunaCodigo")) {
					this.larguraColunaCodigo = Integer.parseInt(param[1]);
				} else if (param[0].equals("larguraTabela")) {
					this.larguraTabela = Integer.parseInt(param[1]);
				} else if (param[0].equals("alturaCampos")) {
					this.alturaCampos = Integer.parseInt(param[1]);
				}
			}
			
		}
	}

}
