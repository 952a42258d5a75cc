/*
 * Builds a demo window whose form is first written as a DOM, with one label and one field element
 * for each configured component. These sit in a two-column GridBagLayout, followed by a Validar
 * button on the next free row. UtilSwixml.montarComponente turns the DOM into Swing components
 * through a SwingEngine that ConfiguradorSwixml has prepared first. Each component's numeric code
 * chooses the UtilSwixml helper that builds its element and any loader, validator, size or extra
 * map it gets. The button's listener finds every field again by the same "campo" plus code id and
 * runs its validation.
 */
package br.gov.tordetra.ppgd.exemplo;

import br.gov.tordetra.ppgd.gui.swixml.componentes.EnumComponentesSwixml;
import br.gov.tordetra.ppgd.gui.swixml.componentes.IConfiguradorComponenteSwixml;
import br.gov.tordetra.ppgd.gui.swixml.configuracao.ConfiguradorSwixml;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.swixml.SwingEngine;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Faz a parte do programa que carrega a biblioteca: monta, com os auxiliares de UtilSwixml, um
 * formulário com um campo de cada componente configurado e o exibe na área de painéis.
 */
public class Exemplo {

	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame janela = new JFrame("Campos Swixml");
				janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// The form goes into the same platform panel area that the scroll pane wraps, so a
				// form taller than the 800-pixel window can be scrolled.
				janela.add(new JScrollPane(PlataformaPPGD.getPlataforma().getAreaPaineis()));
				PlataformaPPGD.getPlataforma().getAreaPaineis().add(montarFormulario(new SwingEngine()));
				janela.setSize(720, 800);
				janela.setVisible(true);
			}
		});
	}

	/**
	 * Um rótulo e um campo por componente configurado, numa grade de duas colunas, e o botão que
	 * valida todos os campos.
	 */
	public static Component montarFormulario(final SwingEngine engine) {
		// This must run before montarComponente, so that the engine can build the component tags
		// used in the DOM below.
		ConfiguradorSwixml.configurarSwixml(engine);
		final Document dom;
		try {
			// Checked parser-configuration exceptions are rethrown unchecked, so the method
			// declares no throws clause.
			dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Element painel = dom.createElement("panel");
		painel.setAttribute("layout", "GridBagLayout");
		dom.appendChild(painel);

		// These are shared parameter maps: a minimum of 3 characters for the example validator
		// loader and the "uf" table for the example value loader.
		Map<String, String> minimo = Collections.singletonMap("minimo", "3");
		Map<String, String> tabela = Collections.singletonMap("tabela", "uf");
		// Each component takes one grid row. The button then uses the value left after the loop,
		// so it always lands below the last field.
		int linha = 0;
		for (IConfiguradorComponenteSwixml componente : EnumComponentesSwixml.getComponentesConfigurados()) {
			// The button listener rebuilds this id to look the field up after the form is built,
			// so the two must stay in step.
			String id = "campo" + componente.getCodigo();
			String tag = componente.getTag();
			Element campo;
			switch (componente.getCodigo()) {
			case 104: case 105: case 106: case 118: case 119: case 120: case 121:
				// Code 121 gets 4 decimal places and the rest of this group gets 2. All of them
				// allow 9 integer digits.
				int casas = componente.getCodigo() == 121 ? 4 : 2;
				campo = UtilSwixml.obterElementoEditCampoDecimal(tag, dom, id, null, null, null, null, 9, casas, true, null);
				break;
			case 107: case 114:
				campo = UtilSwixml.obterElementoEditCampoInteiro(dom, id, tag, null, null, null, null, 9, true);
				break;
			case 201:
				// The code combo loads its options from the "uf" table through
				// CarregadorValoresExemplo.
				campo = UtilSwixml.obterElementoComboEditCodigo(dom, id, null, null, CarregadorValoresExemplo.class, tabela, null, null, true, null);
				break;
			case 202: case 204:
				campo = UtilSwixml.obterElementoComboEditColecao(dom, tag, id, null, null, CarregadorValoresExemplo.class, tabela, null, null, true);
				break;
			case 123:
				// This case passes a size of 200 and an extra map whose "altura" entry is 3.
				campo = UtilSwixml.obterElementoEditCampo(dom, id, null, null, null, null, tag, "200", true,
						Collections.singletonMap("altura", new String[] { "3" }));
				break;
			case 301:
				// Attaches CarregadorValidadoresExemplo with minimo 3, so a value with fewer than
				// 3 trimmed characters fails validation and shows that loader's message.
				campo = UtilSwixml.obterElementoEditCampo(dom, id, CarregadorValidadoresExemplo.class, minimo, Boolean.TRUE, null, tag, "20", true);
				break;
			case 303:
				// Unlike every other case, this one gets no size and passes false as the last
				// flag.
				campo = UtilSwixml.obterElementoEditCampo(dom, id, null, null, null, null, tag, null, false);
				break;
			default:
				// Every other code takes its unmasked length from tamanhoCampo. A code with no
				// entry there gets null.
				campo = UtilSwixml.obterElementoEditCampo(dom, id, null, null, null, null, tag, tamanhoCampo(componente.getCodigo()), true);
			}
			Element rotulo = UtilSwixml.obterElementoLabel(dom, id, id, tag, "Campo da tag " + tag);
			// The label sits in grid column 0 with no fill. The field sits in column 1 with
			// horizontal fill and a 1 where the label has 0, so the field stretches across its
			// cell. Both use the same row.
			rotulo.appendChild(UtilSwixml.obterElementoGridBagConstraint(dom, "gbl" + id, "2,4,2,4", "0", String.valueOf(linha), "1", "1", "0", "0", "GridBagConstraints.NONE", "GridBagConstraints.WEST"));
			campo.appendChild(UtilSwixml.obterElementoGridBagConstraint(dom, "gbc" + id, "2,4,2,4", "1", String.valueOf(linha), "1", "1", "1", "0", "GridBagConstraints.HORIZONTAL", "GridBagConstraints.WEST"));
			painel.appendChild(rotulo);
			painel.appendChild(campo);
			linha++;
		}
		Element botao = UtilSwixml.obterElementoBotao(dom, "validar", "validar", "Validar", "Valida todos os campos do formulário", "icones/down_narrow.png");
		// The button goes in column 1 on the row after the last field, anchored east and with
		// larger vertical insets than the fields.
		botao.appendChild(UtilSwixml.obterElementoGridBagConstraint(dom, "gbbotao", "8,4,8,4", "1", String.valueOf(linha), "1", "1", "0", "0", "GridBagConstraints.NONE", "GridBagConstraints.EAST"));
		painel.appendChild(botao);

		// The engine registers the button under UtilSwixml.PREFIXO_BOTAO plus the given id, so the
		// find call must add that prefix. It only works once montarComponente has run.
		Component formulario = UtilSwixml.montarComponente(dom, engine);
		((JButton) engine.find(UtilSwixml.PREFIXO_BOTAO + "validar")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (IConfiguradorComponenteSwixml componente : EnumComponentesSwixml.getComponentesConfigurados()) {
					// The lookup uses the code as text plus the same "campo" id used when the
					// element was built.
					JEditCampo campo = UtilSwixml.obterComponent(engine, String.valueOf(componente.getCodigo()), "campo" + componente.getCodigo());
					campo.chamaValidacao();
				}
			}
		});
		return formulario;
	}

	/**
	 * O tamanho, sem máscara, de cada campo mascarado; null nos demais.
	 */
	private static String tamanhoCampo(int codigo) {
		// Maps a code to the length of its value without mask characters. For example, 101 gives
		// "11".
		switch (codigo) {
		case 101: return "11";
		case 102: return "14";
		case 103: return "8";
		case 108: return "8";
		case 109: return "8";
		case 110: return "6";
		case 111: return "10";
		case 112: return "9";
		case 113: return "44";
		case 116: return "6";
		case 117: return "44";
		case 122: return "7";
		case 124: return "8";
		default: return null;
		}
	}
}
