/*
 * Exercises the tabular collection field loaded from the example "uf" table, built through
 * Formulario the way a using program would build it. The tests cover filtering by code or
 * description, choosing and typing codes, masks and heights set through setOutros, and repeated
 * attach and detach. They also cover the description-only variant, empty tables, and the popup
 * button without a display. The campo helper writes a single combo-collection element with id
 * "campo" and returns the built field.
 */
package br.gov.tordetra.ppgd.gui.componentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.tordetra.ppgd.exemplo.CarregadorValoresExemplo;
import br.gov.tordetra.ppgd.exemplo.CarregadorValoresExemplo.TabelaValores;
import br.gov.tordetra.ppgd.gui.swixml.Formulario;
import br.gov.tordetra.ppgd.gui.swixml.componentes.EnumComponentesSwixml;
import br.gov.tordetra.ppgd.gui.swixml.componentes.JEditColecaoTabularSwixml;
import br.gov.tordetra.ppgd.gui.swixml.componentes.JEditColecaoTabularSwixmlSemValidacao;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;

import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.text.MaskFormatter;

import org.junit.Test;

import serpro.ppgd.negocio.ElementoTabela;

public class JEditColecaoTabularTest {

	private static JEditColecaoTabularSwixml campo(EnumComponentesSwixml tipo) {
		Formulario formulario = new Formulario();
		// No validator or fixed options are passed. The example value loader and the "uf" table
		// supply the six rows.
		formulario.com(UtilSwixml.obterElementoComboEditColecao(formulario.dom, tipo.getTag(), "campo", null, null,
				CarregadorValoresExemplo.class, Collections.singletonMap("tabela", "uf"), null, null, true));
		return (JEditColecaoTabularSwixml) formulario.montarCampo(tipo);
	}

	@Test
	public void tabelaFiltraPeloInicioEGuardaOCodigoDaLinha() {
		JEditColecaoTabularSwixml campo = campo(EnumComponentesSwixml.COMBO_EDIT_COLECAO);
		// Before any filter, the table shows all six states.
		assertEquals(6, campo.tblValores.getRowCount());

		// The "M" prefix on the code keeps only MG and MT, still in the loaded order, so MT is row
		// 1.
		campo.atualizarDadosPesquisar(campo.txtCodigo, "M");
		assertEquals(2, campo.tblValores.getRowCount());
		assertEquals("MT", campo.tblValores.getStringAt(1, 0));
		campo.atualizarDadosPesquisar(campo.txtDescricao, "Rio");
		assertEquals(1, campo.tblValores.getRowCount());

		// A full typed code becomes the information and fills the description from the matching
		// row.
		campo.txtCodigo.setText("MT");
		campo.atualizarInformacao(campo.txtCodigo);
		assertEquals("MT", campo.getInformacao().asString());
		assertEquals("Mato Grosso", campo.txtDescricao.getText());

		// Setting the information to GO updates the description even while another row is
		// selected, so the value, not the selection, drives the text.
		campo.tblValores.setRowSelectionInterval(0, 0);
		UtilPpgdEdits.setInformacao(campo, "GO");
		assertEquals("Goiás", campo.txtDescricao.getText());

		// An unknown code stays in the code text, and the description shows the invalid-code text
		// with a final period.
		UtilPpgdEdits.setInformacao(campo, "XX");
		assertEquals("XX", campo.txtCodigo.getText());
		assertEquals("Código Inválido.", campo.txtDescricao.getText());

		// A prefix that matches nothing empties both the information and the description.
		campo.txtCodigo.setText("Z");
		campo.atualizarInformacao(campo.txtCodigo);
		assertTrue(campo.getInformacao().isVazio());
		assertEquals("", campo.txtDescricao.getText());
	}

	@Test
	public void mascaraEAlturaVaoParaOsCamposPedidos() {
		JEditColecaoTabularSwixml campo = campo(EnumComponentesSwixml.COMBO_EDIT_COLECAO);
		// The mask goes only to the description field. The code field keeps the very same
		// formatter factory object.
		Object fabricaDoCodigo = campo.txtCodigo.getFormatterFactory();
		campo.setMascara(campo.txtDescricao, "**");
		assertTrue(campo.txtDescricao.getFormatter() instanceof MaskFormatter);
		assertSame(fabricaDoCodigo, campo.txtCodigo.getFormatterFactory());

		// larguraTabela alone leaves the button and code heights unchanged, while alturaCampos=30
		// sets the description height to exactly 30.
		int altura = campo.getBtnPopUp().getPreferredSize().height;
		campo.setOutros("larguraTabela=300;");
		assertEquals(altura, campo.getBtnPopUp().getPreferredSize().height);
		assertEquals(altura, campo.txtCodigo.getPreferredSize().height);
		campo.setOutros("alturaCampos=30;");
		assertEquals(30, campo.txtDescricao.getPreferredSize().height);
	}

	@Test
	public void campoReadicionadoAindaFiltraAoDigitar() {
		JEditColecaoTabularSwixml campo = campo(EnumComponentesSwixml.COMBO_EDIT_COLECAO);
		// Attaching, detaching and reattaching, then filtering on key release, must not throw. The
		// test has no assertion and passes if nothing is thrown.
		campo.addNotify();
		campo.removeNotify();
		campo.addNotify();
		campo.atualizarFiltro(new KeyEvent(campo.txtCodigo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_M, 'M'), campo.txtCodigo);
		campo.removeNotify();
	}

	@Test
	public void variantePelaDescricaoMostraSoADescricao() {
		// The description-only variant hides the code field, yet setting the information still
		// fills the description.
		JEditColecaoTabularSwixml campo = campo(EnumComponentesSwixml.COMBO_EDIT_COLECAO_CODIGO);
		assertFalse(campo.txtCodigo.isVisible());
		campo.getInformacao().setConteudo("GO");
		assertEquals("Goiás", campo.txtDescricao.getText());
	}

	@Test
	public void tabelaVaziaDesabilitaOCampoMenosNoTextoLivre() {
		// An empty table disables the validating field. The field without validation stays enabled
		// and hides its popup button.
		JEditColecaoTabularSwixml campo = campo(EnumComponentesSwixml.COMBO_EDIT_COLECAO);
		campo.setTableModelOpcoes(new TabelaValores(new ArrayList<ElementoTabela>()));
		assertFalse(campo.isEnabled());

		JEditColecaoTabularSwixmlSemValidacao livre = new JEditColecaoTabularSwixmlSemValidacao();
		livre.setTableModelOpcoes(new TabelaValores(new ArrayList<ElementoTabela>()));
		assertTrue(livre.isEnabled());
		assertFalse(livre.getBtnPopUp().isVisible());
		// Free text is stored trimmed, so the surrounding spaces are dropped.
		livre.txtCodigo.setText(" texto livre ");
		((JEditColecaoTabular) livre).atualizarInformacao(livre.txtCodigo);
		assertEquals("texto livre", livre.getInformacao().asString());
	}

	@Test
	public void botaoAbreAJanelaDeValoresValidos() {
		// The test expects a run with no display: the click throws HeadlessException when the
		// window would open, and the table still holds all six rows.
		JEditColecaoTabularSwixml campo = campo(EnumComponentesSwixml.COMBO_EDIT_COLECAO);
		try {
			campo.getBtnPopUp().doClick();
			fail("sem tela, a janela de valores válidos não abre");
		} catch (HeadlessException e) {
			assertEquals(6, campo.tblValores.getRowCount());
		}
	}
}
