/*
 * Checks the UtilSwixml helpers that build the XML elements a Formulario turns into Swing
 * components, and the lookups of the built components through the engine. It also checks the
 * key=value;… parameter format, in both directions, and how a loader string "Class(params)" is
 * split. Tooltip wrapping and the attributes written on tree node elements are covered as well.
 * Most tests start from a fresh Formulario, whose dom is used to create the elements and whose
 * engine builds and finds the components.
 */
package br.gov.tordetra.ppgd.gui.swixml.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.gov.tordetra.ppgd.gui.swixml.Formulario;
import br.gov.tordetra.ppgd.gui.swixml.componentes.EnumComponentesSwixml;
import br.gov.tordetra.ppgd.gui.swixml.componentes.IConfiguradorComponenteSwixml;
import br.gov.tordetra.ppgd.gui.swixml.componentes.JEditCpfSwixml;

import java.awt.Container;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;
import org.w3c.dom.Element;

import serpro.ppgd.gui.xbeans.JEditCampo;

public class UtilSwixmlTest {

	@Test
	public void formularioDosAuxiliaresMontaEAchaCamposERotulos() {
		Formulario formulario = new Formulario();
		// Every configured component's tag must be registered in the engine's taglib with that
		// component's class as its template, and the tag is used as the failure message.
		for (IConfiguradorComponenteSwixml componente : EnumComponentesSwixml.getComponentesConfigurados())
			assertSame(componente.getTag(), componente.getClasseComponente(),
					formulario.engine.getTaglib().getFactory(componente.getTag()).getTemplate());
		// The label, the CPF field and the button all share the name cpf or ok, and they are found
		// again by that name after the form is built.
		Element rotulo = UtilSwixml.obterElementoLabel(formulario.dom, "cpf", "cpf", "CPF", "O CPF do titular");
		rotulo.appendChild(UtilSwixml.obterElementoGridBagConstraint(formulario.dom, "gbl", "2,2,2,2", "0", "0", "1", "1", "0", "0",
				"GridBagConstraints.NONE", "GridBagConstraints.WEST"));
		// The field is created with an initial value of 12345678909, the CPF tag, size 11 and
		// enabled.
		Element cpf = UtilSwixml.obterElementoEditCampo(formulario.dom, "cpf", null, null, null, "12345678909",
				EnumComponentesSwixml.CPF.getTag(), "11", true);
		cpf.appendChild(UtilSwixml.obterElementoGridBagUse(formulario.dom, "gbl", "gridx=1;weightx=1"));
		// com appends each element to the form in order, and montar builds the container that
		// becomes the field's direct parent.
		Container painel = formulario.com(rotulo).com(cpf)
				.com(UtilSwixml.obterElementoBotao(formulario.dom, "ok", "ok", "OK", "Confirma", "icones/down_narrow.png")).montar();

		// The field is found from the CPF code 101 together with its name.
		JEditCampo campo = UtilSwixml.obterComponent(formulario.engine, "101", "cpf");
		assertTrue(campo instanceof JEditCpfSwixml);
		assertSame(painel, campo.getParent());
		assertEquals("cpf", campo.getName());
		assertEquals("12345678909", campo.getInformacao().asString());
		JLabel label = UtilSwixml.obterLabelDoCampo(formulario.engine, "cpf");
		assertEquals("CPF", label.getText());
		// The label's tooltip comes back wrapped in html, with a space after each word.
		assertEquals("<html>O CPF do titular </html>", label.getToolTipText());
		// A button is found under PREFIXO_BOTAO followed by its name, and its icon is loaded from
		// the given path.
		assertNotNull(((JButton) formulario.engine.find(UtilSwixml.PREFIXO_BOTAO + "ok")).getIcon());
	}

	@Test
	public void parametrosChaveValorVaoEVoltam() {
		Map<String, Object> parametros = new LinkedHashMap<String, Object>();
		parametros.put("a", "1");
		parametros.put("lista", new String[] { "x", "y" });
		parametros.put("vazia", new String[0]);
		// Each pair ends in ';', an array is joined with ',', and an empty array gives an empty
		// value; a null map gives "".
		assertEquals("a=1;lista=x,y;vazia=;", UtilSwixml.getParametros(parametros));
		assertEquals("", UtilSwixml.getParametros((Map<String, ?>) null));

		// When a key repeats, the later value wins: "a=1;b=2;a=3" gives two keys, with a=3.
		Map<String, Object> lidos = UtilSwixml.getParametros("a=1;b=2;a=3");
		assertEquals(2, lidos.size());
		assertEquals("3", lidos.get("a"));

		// The class name is the text before the parenthesis, and the text inside it is parsed in
		// the same key=value; format.
		UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador("pacote.Classe(k=v;n=2;)");
		assertEquals("pacote.Classe", dados.getNomeClasse());
		assertEquals("v", dados.getParametros().get("k"));
		assertEquals("2", dados.getParametros().get("n"));
	}

	@Test
	public void carregadorSemParametrosELidoComoEscrito() {
		// An empty parameter string inside the parentheses gives an empty map.
		UtilSwixml.DadosCarregador dados = UtilSwixml.getDadosCarregador("pacote.Classe(" + UtilSwixml.getParametros((Map<String, ?>) null) + ")");
		assertEquals("pacote.Classe", dados.getNomeClasse());
		assertTrue(dados.getParametros().isEmpty());
	}

	@Test
	public void tooltipQuebraACadaTantasPalavras() {
		// A <br/> follows every second word, and each word keeps a trailing space: "a b c d e"
		// becomes "a b <br/>c d <br/>e ".
		assertEquals("<html>a b <br/>c d <br/>e </html>", UtilSwixml.quebrarTooltip("a b c d e", 2));
	}

	@Test
	public void nosDaArvoreLevamRegistroEAcoes() {
		Formulario formulario = new Formulario();
		// The two classes are stored by their names, actionHabilitado is written even when false,
		// and the null map adds no outros attribute.
		Element raiz = UtilSwixml.criaNodoRaizDaArvore(formulario.dom, "raiz", "Registros", false, String.class, Integer.class,
				"a.png", "b.png", "c.png", "d.png", null);
		assertEquals("arvoreregistro", raiz.getTagName());
		assertEquals("java.lang.String", raiz.getAttribute("cellRenderer"));
		assertEquals("java.lang.Integer", raiz.getAttribute("treeSelectionListener"));
		assertEquals("false", raiz.getAttribute("actionHabilitado"));
		assertFalse(raiz.hasAttribute("outros"));

		Element um = UtilSwixml.criaNodoDaArvore(formulario.dom, "id=1", "Um", true, null, "e.png", "f.png");
		// A single id=1 gives the tooltip "Registro 1"; a null action leaves out both action and
		// actionHabilitado.
		assertEquals("Registro 1", um.getAttribute("toolTipText"));
		assertFalse(um.hasAttribute("action"));
		assertFalse(um.hasAttribute("actionHabilitado"));

		Map<String, String> outros = new LinkedHashMap<String, String>();
		outros.put("k", "v");
		Element dois = UtilSwixml.criaNodoDaArvore(formulario.dom, "id=1;id=2", "Dois", true, String.class, "e.png", "f.png", outros, null);
		// Two registers give the plural tooltip "Registros 1;2", and the outros map is written in
		// the parameter format "k=v;".
		assertEquals("Registros 1;2", dois.getAttribute("toolTipText"));
		assertEquals("java.lang.String", dois.getAttribute("action"));
		assertEquals("k=v;", dois.getAttribute("outros"));
	}
}
