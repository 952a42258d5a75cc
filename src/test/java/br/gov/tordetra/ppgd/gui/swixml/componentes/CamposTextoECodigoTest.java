/*
 * Checks the text, memo, code-combo, collection and file-chooser fields. The tests cover limits on
 * stored text length, the memo height from the extra map, combo options from markup or from the
 * example loader, and how the collection handles codes outside its table. The file-chooser test
 * also checks its title and RTF filter without opening a window. The achar helper searches a
 * component tree for the first instance of a class.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import static br.gov.tordetra.ppgd.gui.swixml.Formulario.campo;
import static br.gov.tordetra.ppgd.gui.swixml.Formulario.sair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.tordetra.ppgd.exemplo.CarregadorValoresExemplo;
import br.gov.tordetra.ppgd.gui.swixml.Formulario;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Codigo;

public class CamposTextoECodigoTest {

	/**
	 * The same loader parameters are used by every test that loads the "uf" table.
	 */
	private static final Map<String, String> TABELA_UF = Collections.singletonMap("tabela", "uf");

	/**
	 * Depth-first search: each child is tested before its descendants, the first match is
	 * returned, and null means none was found.
	 */
	private static <T extends Component> T achar(Container raiz, Class<T> classe) {
		for (Component filho : raiz.getComponents()) {
			if (classe.isInstance(filho))
				return classe.cast(filho);
			if (filho instanceof Container && achar((Container) filho, classe) != null)
				return achar((Container) filho, classe);
		}
		return null;
	}

	@Test
	public void textoRespeitaOTamanhoDoCampo() {
		// With size 5, text set directly and then left through focus loss is cut to its first five
		// characters.
		JEditCampo texto = campo(EnumComponentesSwixml.TEXTO, "5");
		((JTextComponent) texto.getComponenteEditor()).setText("abcdefgh");
		sair(texto.getComponenteEditor());
		assertEquals("abcde", texto.getInformacao().asString());
	}

	@Test
	public void memoRespeitaOTamanhoEAAlturaDeOutros() {
		Formulario formulario = new Formulario();
		// An "altura" entry of 4 gives the memo's scroll pane a preferred height of 120, and size
		// 5 cuts "linha longa" to "linha".
		formulario.com(UtilSwixml.obterElementoEditCampo(formulario.dom, "campo", null, null, null, null,
				EnumComponentesSwixml.MEMO.getTag(), "5", true, Collections.singletonMap("altura", new String[] { "4" })));
		JEditCampo memo = formulario.montarCampo(EnumComponentesSwixml.MEMO);
		JScrollPane rolagem = (JScrollPane) memo.getComponenteEditor();
		assertEquals(120, rolagem.getPreferredSize().height);
		JTextArea area = (JTextArea) rolagem.getViewport().getView();
		area.setText("linha longa");
		sair(area);
		assertEquals("linha", memo.getInformacao().asString());
	}

	@Test
	public void comboDeCodigoTomaOpcoesDeOutrosOuDoCarregadorEGuardaOCodigo() {
		Formulario formulario = new Formulario();
		// The first combo takes its only option from the extra map, code "1" with label "Sim". The
		// second loads the six states and is found by code "201" and id "uf".
		formulario.com(UtilSwixml.obterElementoComboEditCodigo(formulario.dom, "campo", null, null, null, null, null, null, true,
				Collections.singletonMap("1", new String[] { "Sim" })));
		formulario.com(UtilSwixml.obterElementoComboEditCodigo(formulario.dom, "uf", null, null, CarregadorValoresExemplo.class, TABELA_UF,
				null, null, true, null));
		JEditCampo simNao = formulario.montarCampo(EnumComponentesSwixml.COMBO_EDIT_CODIGO);
		JEditCampo uf = UtilSwixml.obterComponent(formulario.engine, "201", "uf");

		JComboBox<?> combo = (JComboBox<?>) simNao.getComponenteEditor();
		assertEquals(1, combo.getItemCount());
		// Selecting an option stores its code, not its label.
		combo.setSelectedIndex(0);
		assertEquals("1", simNao.getInformacao().asString());

		combo = (JComboBox<?>) uf.getComponenteEditor();
		assertEquals(6, combo.getItemCount());
		// Index 2 is MG, in the loader's order. Setting SP from the information side moves the
		// selection to index 5.
		combo.setSelectedIndex(2);
		assertEquals("MG", uf.getInformacao().asString());
		uf.getInformacao().setConteudo("SP");
		assertEquals(5, combo.getSelectedIndex());
	}

	@Test
	public void colecaoMostraCodigoForaDaTabelaComoInvalidoELimpaAoSair() {
		// Built directly, without markup. The loader is named by class with its parameters in
		// parentheses, as in "(tabela=uf;)".
		JEditColecaoSwixml colecao = new JEditColecaoSwixml();
		colecao.setCarregadorValores(CarregadorValoresExemplo.class.getName() + "(tabela=uf;)");
		Codigo codigo = (Codigo) colecao.getInformacao();

		// Codes are trimmed and uppercased on the way in, and the label shows the matching name.
		colecao.setInformacao(" DF");
		assertEquals("DF", codigo.asString());
		assertEquals("Distrito Federal", achar(colecao, JLabel.class).getText());

		// An unknown code is kept and added as a seventh element so it can be shown. Its label
		// reads "Código Inválido" without the period the tabular field uses.
		colecao.setInformacao("xx ");
		assertEquals("XX", codigo.asString());
		assertEquals("Código Inválido", achar(colecao, JLabel.class).getText());
		assertEquals(7, codigo.getColecaoElementoTabela().size());

		((JTextComponent) colecao.getComponenteEditor()).setText("zz");
		// An unknown typed code is cleared on focus loss, and the extra element is removed,
		// leaving six.
		sair(colecao.getComponenteEditor());
		assertEquals("", codigo.asString());
		assertEquals(6, codigo.getColecaoElementoTabela().size());

		// Setting a valid code after an invalid one removes the extra element, and GO survives
		// focus loss.
		colecao.setInformacao("XX");
		colecao.setInformacao("GO");
		assertEquals(6, codigo.getColecaoElementoTabela().size());
		sair(colecao.getComponenteEditor());
		assertEquals("GO", codigo.asString());

		((JTextComponent) colecao.getComponenteEditor()).setText("sp");
		// Lowercase typing is stored uppercase and resolves to its name.
		sair(colecao.getComponenteEditor());
		assertEquals("SP", codigo.asString());
		assertEquals("São Paulo", achar(colecao, JLabel.class).getText());
	}

	@Test
	public void arquivoRtfAbreSeletorDeRtf() throws Exception {
		JEditCampo arquivo = campo(EnumComponentesSwixml.FILE_CHOOSER_RTF, null);
		// The path can only be chosen through the button, not typed.
		assertFalse(((JTextField) arquivo.getComponenteEditor()).isEditable());
		// Sem tela, o seletor é criado e a janela dele não abre.
		achar(arquivo, JButton.class).doClick();
		// The chooser sits in the private field "popUp" and is read by reflection. Its filter
		// accepts an uppercase ".RTF" extension and refuses ".txt".
		Field campoSeletor = JEditFileChooserSwixml.class.getDeclaredField("popUp");
		campoSeletor.setAccessible(true);
		JFileChooser seletor = (JFileChooser) campoSeletor.get(arquivo);
		assertEquals("Selecione o arquivo RTF", seletor.getDialogTitle());
		assertTrue(seletor.getFileFilter().accept(new File("carta.RTF")));
		assertFalse(seletor.getFileFilter().accept(new File("carta.txt")));
	}
}
