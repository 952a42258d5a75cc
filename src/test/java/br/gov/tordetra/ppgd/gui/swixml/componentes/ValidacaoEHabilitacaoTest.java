/*
 * Exercises the behaviour of one text field built from markup. It covers the required-field
 * warning and how the field paints, the validator that refuses any content, a validator loader
 * named in the markup that receives parameters, enabling that reaches both the field and its
 * label, and generic value access through UtilPpgdEdits. Each test builds its field with the
 * helper texto and then drives the editor through Formulario.digitarESair. The tests read the
 * result from the message button's visibility and tooltip.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import static br.gov.tordetra.ppgd.gui.swixml.Formulario.digitarESair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.gov.tordetra.ppgd.exemplo.CarregadorValidadoresExemplo;
import br.gov.tordetra.ppgd.gui.swixml.Formulario;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilPpgdEdits;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import serpro.ppgd.gui.xbeans.JEditCampo;

public class ValidacaoEHabilitacaoTest {

	/**
	 * Builds a form with a label and a TEXTO edit element, both named campo. The edit element has
	 * width 20, the given required flag, enabled flag and loader class, and the parameter
	 * minimo=3.
	 */
	private static JEditCampo texto(Boolean obrigatorio, boolean habilitado, Class<?> carregador) {
		Formulario formulario = new Formulario();
		// The label is added before the field, so it ends up as component 0 of the field's parent
		// panel, which habilitacaoValeParaOCampoEORotulo relies on.
		formulario.com(UtilSwixml.obterElementoLabel(formulario.dom, "campo", "campo", "Nome", null));
		formulario.com(UtilSwixml.obterElementoEditCampo(formulario.dom, "campo", carregador, Collections.singletonMap("minimo", "3"),
				obrigatorio, null, EnumComponentesSwixml.TEXTO.getTag(), "20", habilitado));
		return formulario.montarCampo(EnumComponentesSwixml.TEXTO);
	}

	/**
	 * Paints the field into an offscreen 200x20 image, so paint code runs without a screen. The
	 * field is given the same size first so that it has an area to paint.
	 */
	private static void pintar(JEditCampo campo) {
		campo.setSize(200, 20);
		BufferedImage imagem = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = imagem.getGraphics();
		campo.paint(g);
		g.dispose();
	}

	@Test
	public void obrigatorioAvisaEPintaADicaAteSerPreenchido() {
		JEditCampo campo = texto(Boolean.TRUE, true, null);
		// A required field warns as soon as it is built, before anything is typed.
		assertTrue(campo.getButtonMensagem().isVisible());
		assertEquals("Campo Obrigatório Não Preenchido.", campo.getButtonMensagem().getToolTipText());
		pintar(campo);
		// While the field is empty, painting leaves the editor non-opaque.
		assertFalse(campo.getComponenteEditor().isOpaque());

		digitarESair(campo.getComponenteEditor(), "Ana");
		assertFalse(campo.getButtonMensagem().isVisible());
		pintar(campo);
		// Once a value is entered, the warning goes away and painting makes the editor opaque
		// again.
		assertTrue(campo.getComponenteEditor().isOpaque());
	}

	@Test
	public void naoPreencherRecusaQualquerConteudo() {
		JEditCampo campo = texto(null, true, null);
		((IComponenteSwixml) campo).ativarValidadorNaoPreencher(true);
		digitarESair(campo.getComponenteEditor(), " ");
		assertEquals("Campo não deve ser preenchido.", campo.getButtonMensagem().getToolTipText());
		digitarESair(campo.getComponenteEditor(), "");
		assertFalse(campo.getButtonMensagem().isVisible());
	}

	@Test
	public void carregadorDaMarcacaoRecebeOsParametros() {
		// The loader named in the markup gets minimo=3 from the helper's map: "ab" has two
		// characters and fails, "abc" has three and passes.
		JEditCampo campo = texto(null, true, CarregadorValidadoresExemplo.class);
		digitarESair(campo.getComponenteEditor(), "ab");
		assertEquals("Informe ao menos 3 caracteres.", campo.getButtonMensagem().getToolTipText());
		digitarESair(campo.getComponenteEditor(), "abc");
		assertFalse(campo.getButtonMensagem().isVisible());
	}

	@Test
	public void habilitacaoValeParaOCampoEORotulo() {
		// The field starts disabled, so the editor is disabled from the start.
		JEditCampo campo = texto(null, false, null);
		assertFalse(campo.getComponenteEditor().isEnabled());
		JLabel rotulo = (JLabel) ((JPanel) campo.getParent()).getComponent(0);
		// Enabling also makes the text field editable and turns the label black.
		UtilPpgdEdits.habilitar(campo, true);
		assertTrue(campo.getComponenteEditor().isEnabled());
		assertTrue(((JTextField) campo.getComponenteEditor()).isEditable());
		assertEquals(Color.BLACK, rotulo.getForeground());
		// Disabling turns the label gray.
		UtilPpgdEdits.habilitar(campo, false);
		assertFalse(campo.getComponenteEditor().isEnabled());
		assertEquals(Color.GRAY, rotulo.getForeground());
	}

	@Test
	public void acessoGenericoLeEscreveEAchaOCampo() {
		JEditCampo campo = texto(null, true, null);
		// Through a JEditCampo, the value is stored in its Informacao and shown in the editor's
		// text.
		UtilPpgdEdits.setInformacao(campo, "Maria");
		assertEquals("Maria", UtilPpgdEdits.getInformacao(campo));
		assertEquals("Maria", ((JTextField) campo.getComponenteEditor()).getText());
		// getComponentEditavel maps an editor back to the field that owns it.
		assertSame(campo, UtilPpgdEdits.getComponentEditavel(campo.getComponenteEditor()));

		JEditColecaoSwixml colecao = new JEditColecaoSwixml();
		// The editor of a JEditColecaoSwixml also maps back to its owning field.
		assertSame(colecao, UtilPpgdEdits.getComponentEditavel(colecao.getComponenteEditor()));

		JTextField texto = new JTextField();
		// A plain JTextField is read and written as its text.
		UtilPpgdEdits.setInformacao(texto, "livre");
		assertEquals("livre", UtilPpgdEdits.getInformacao(texto));
		JComboBox<String> combo = new JComboBox<String>(new String[] { "a", "b" });
		// A combo with no selected item reads as an empty string, not null.
		combo.setSelectedItem(null);
		assertEquals("", UtilPpgdEdits.getInformacao(combo));
		UtilPpgdEdits.setInformacao(combo, "b");
		assertEquals("b", UtilPpgdEdits.getInformacao(combo));
		// A component type it does not handle, such as a JLabel, reads as null.
		assertEquals(null, UtilPpgdEdits.getInformacao(new JLabel()));
	}
}
