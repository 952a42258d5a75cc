/*
 * A numeric text field for decimal values, set up from markup through string setters. Each setter
 * parses its attribute and passes it to the EditDecimalModel held as the field's information.
 * setMaximoParteInteira also adds key and focus listeners to the editor. The key listener caps the
 * digits before the comma and the decimal places. On focus, the shown text is trimmed to a compact
 * form. Validators for "required" and "must not fill" are created lazily through UtilPpgdEdits and
 * then switched on or off. Subclasses swap the model in their own constructors.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditDecimalModel;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;
import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

public class JEditDecimalSwixml extends JEditValor implements IComponenteSwixml {

	private static final long serialVersionUID = 669102955497325322L;
	private boolean obrigatorio = false;
	private ValidadorNaoNulo validadorObrigatorio = null;
	private ValidadorNaoDevePreencher validadorNaoPreencher = null;
	private int quantidadeCasasDecimais;
	private int quantidadeDigitos;
	private ICarregadorValidadores carregadorValidadores = null;
	protected String outros = null;
	protected ConfiguradorJEditDecimalSwixml configurador = null ;

	public JEditDecimalSwixml() {
		EditDecimalModel valor = new EditDecimalModel();
		setInformacao(valor);
		componente.setDisabledTextColor(Color.GRAY);
		// Only the width is fixed at 100; the height is kept from the current preferred size.
		setPreferredSize(new Dimension(100, (int) getPreferredSize().getHeight()));
		
		componente.addMouseMotionListener(new MouseMotionAdapter() {

			@Override
			public void mouseMoved(MouseEvent e) {
				String texto = componente.getText();
				// An empty field clears the tooltip. Any other text is passed to
				// UtilSwixml.quebrarTooltip with 10, so long values can be read on hover.
				if (texto.length() == 0) {
					componente.setToolTipText(null);
				} else {
					componente.setToolTipText(UtilSwixml.quebrarTooltip(texto, 10));
				}
			}
		});
	}

	public void setInformacao(Informacao campo) {
		super.setInformacao(campo);
		// Descarta o validador nao deve preencher anterior e cria um novo para a informacao atual
		validadorNaoPreencher = null;
		// The call finds validadorNaoPreencher null, so it builds a new validator bound to the
		// current model and leaves it inactive. Subclass constructors call setInformacao again,
		// and this step runs again for their model.
		ativarValidadorNaoPreencher(false);
	}

	public void setObrigatorio(String obrigatorio) {
		// Boolean.parseBoolean gives true only for "true" in any letter case. Null or any other
		// text gives false.
		this.setObrigatorio(Boolean.parseBoolean(obrigatorio));
	}

	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
		// The validator is created once, on the first call. Later calls only turn it on or off.
		if (validadorObrigatorio == null) {
			validadorObrigatorio = UtilPpgdEdits.setValidadorObrigatorio(this);
		}
		validadorObrigatorio.setValidadorAtivo(obrigatorio);
	}

	public boolean isObrigatorio() {
		return this.obrigatorio;
	}

	public void setCarregadorValidadores(String carregadorValidadores) {
		try {

			UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador(carregadorValidadores);
			// The attribute is split into a class name and parameters. That class is created
			// through its no-argument constructor and then registers its validators on this field.
			// Any failure along the way becomes a RuntimeException.
			this.carregadorValidadores = (ICarregadorValidadores) Class.forName(dados.getNomeClasse()).newInstance();
			this.carregadorValidadores.carregarValidadores(this, dados.getParametros());

		} catch (Exception e) {
			throw new RuntimeException("Erro instanciando carregador de validador", e);
		}
	}

	public void setInformacao(String informacao) {
		this.getInformacao().setConteudo(informacao);
	}

	public void setHabilitadoParaEdicao(String habilitadoParaEdicao) {
		boolean habilitado = Boolean.parseBoolean(habilitadoParaEdicao);
		UtilPpgdEdits.habilitar(this, habilitado);
	}

	public void setQuantidadeCasasDecimais(String casasDecimais) {
		// Throws NumberFormatException for non-numeric text. The stored value is also read by the
		// comma check in the key listener.
		this.quantidadeCasasDecimais = Integer.parseInt(casasDecimais);
		((EditDecimalModel) this.getInformacao()).setCasasDecimais(quantidadeCasasDecimais);
	}

	public void setMaximoParteInteira(String maximoParteInteira) {
		this.quantidadeDigitos = Integer.parseInt(maximoParteInteira);
		((EditDecimalModel) this.getInformacao()).setMaximoDigitosParteInteira(quantidadeDigitos);
		// Each call adds another pair of key and focus listeners to the editor.
		adicionarListenerTamanhoMaximoCampoAtingido(quantidadeDigitos);
	}

	protected void adicionarListenerTamanhoMaximoCampoAtingido(int tamanhoMaximoCampo) {
		final JTextField campo = (JTextField) getComponenteEditor();

		campo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				String conteudoCampo = campo.getText();
				int qtdDigitos = 0;

				if (e.getKeyChar() == ',') {
					int posicaoCursor =campo.getCaretPosition();
					// A comma is refused when more characters follow the caret than decimal places
					// allow. With 2 places and "12345" with the caret after "1", four characters
					// follow, so the comma is consumed.
					if (conteudoCampo.length() - posicaoCursor > quantidadeCasasDecimais) {
						e.consume();
					}
				}

				// Only the digits before the comma count toward the limit.
				int posicaoVirgula = conteudoCampo.indexOf(',') < 0 ? conteudoCampo.length() : conteudoCampo.indexOf(',');
				for (int i = 0; i < posicaoVirgula; i++) {
					if (Character.isDigit(conteudoCampo.charAt(i))) {
						qtdDigitos++;
					}
				}
				// With a limit of 5, "12345,6" already counts 5, so another digit is consumed
				// before the comma, and taken after it. If text is selected the key is allowed,
				// because typing replaces the selection.
				if (qtdDigitos + 1 > tamanhoMaximoCampo && campo.getSelectedText() == null && Character.isDigit(e.getKeyChar())
						&& campo.getCaretPosition() <= posicaoVirgula) {
					e.consume();
				}
			}
		});

		campo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				// The value has dots turned into commas. Trailing zeros and spaces are stripped,
				// then a bare trailing comma is dropped. So "12.500" shows as "12,5" and "12.000"
				// as "12".
				String conteudoCampo = getInformacao().asString().replace(".", ",");
				if (conteudoCampo.contains(",")) { 
					if (conteudoCampo.endsWith("0")) {
						while (conteudoCampo.charAt((conteudoCampo.length()-1)) == '0' || conteudoCampo.charAt((conteudoCampo.length()-1)) == ' ') {
							conteudoCampo = conteudoCampo.substring(0, conteudoCampo.length()-1);
						}
					} 
				}
				if(conteudoCampo.endsWith(",")) {
					conteudoCampo = conteudoCampo.replace(",", "");
				}
				campo.setText(conteudoCampo);
			}
		});
	}

	public void setName(String name) {
		super.setName(name);
		// The editor gets the name with "_SPED" added, and the model records the plain name as its
		// field name.
		this.getComponenteEditor().setName(name + "_SPED");
		this.getInformacao().setNomeCampo(name);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		setOpaque(true);
		// The required-field marker is drawn after the normal painting, so it sits on top of it.
		UtilPpgdEdits.pintarSimboloDeObrigatorio(g, this);
	}

	public void ativarValidadorNaoPreencher(boolean preencher) {
		if (this.validadorNaoPreencher == null) {
			validadorNaoPreencher = UtilPpgdEdits.setValidadorNaoDevePreencher(this);
		}
		this.validadorNaoPreencher.setValidadorAtivo(preencher);
	}
	
	public void setTamanhoCampo(String tamanhoCampo) {
	}

	public ICarregadorValidadores getCarregadorValidadores() {
		return carregadorValidadores;
	}

	public void setCarregadorValidadores(ICarregadorValidadores carregadorValidadores) {
		this.carregadorValidadores = carregadorValidadores;
	}

	public String getOutros() {
		return outros;
	}

	public void setOutros(String outros) {
		this.outros = outros;
		if(outros != null)
		{
			// Only the "alturaCampo" key of the "key=value;key=value" text is used.
			// "alturaCampo=30;x=1" gives a height of 30, and other keys are ignored.
			this.configurador=new ConfiguradorJEditDecimalSwixml(outros);
			ajustaAlturaCampo();
		}
	}

	private void ajustaAlturaCampo() {
		setPreferredSize(new Dimension(100,this.configurador.getAlturaCampo()));				
	}

	private class ConfiguradorJEditDecimalSwixml
	{

		/**
		 * This initializer runs before the constructor body. With no alturaCampo key, the height
		 * stays at the component's current preferred height.
		 */
		private int alturaCampo = (int) JEditDecimalSwixml.this.getPreferredSize().getHeight();
		public int getAlturaCampo() {
			return alturaCampo;
		}

		public ConfiguradorJEditDecimalSwixml(String parametros) {
			String params[] = parametros.split(";");

			for(int i = 0; i< params.length;i++)
			{
				String param[] = params[i].split("=");
				if(param[0].equals("alturaCampo"))
				{
					// Throws NumberFormatException when the value is not an integer.
					this.alturaCampo=Integer.parseInt(param[1]);
				}
			}
		}
	}		
		

}
