/*
 * Checks the numeric fields: decimals with Brazilian comma input are rounded and shown formatted,
 * and the fixed variant defaults to four decimal places. Integer fields drop decimals, and the
 * limit on integer digits applies both to stored values and to keystrokes. Only signed fields
 * accept a minus sign, and entering a field shows its value without trailing zeros. Fields are
 * built in a Formulario and driven through its typing, focus and key helpers.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import static br.gov.tordetra.ppgd.gui.swixml.Formulario.aceitaTecla;
import static br.gov.tordetra.ppgd.gui.swixml.Formulario.digitarESair;
import static br.gov.tordetra.ppgd.gui.swixml.Formulario.entrar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.tordetra.ppgd.gui.swixml.Formulario;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;

import javax.swing.text.JTextComponent;

import org.junit.Test;

import serpro.ppgd.gui.xbeans.JEditCampo;

public class CamposNumericosTest {

	/**
	 * Builds a decimal element with id "campo", a limit on integer digits and a number of decimal
	 * places, then returns the built field.
	 */
	private static JEditCampo campo(EnumComponentesSwixml tipo, int maximoParteInteira, int casasDecimais) {
		Formulario formulario = new Formulario();
		formulario.com(UtilSwixml.obterElementoEditCampoDecimal(tipo.getTag(), formulario.dom, "campo", null, null, null, null,
				maximoParteInteira, casasDecimais, true, null));
		return formulario.montarCampo(tipo);
	}

	/** O texto do editor. */
	private static String exibido(JEditCampo campo) {
		// Returns the text on screen, which may differ from the stored value.
		return ((JTextComponent) campo.getComponenteEditor()).getText();
	}

	@Test
	public void entradaBrasileiraEArredondadaEExibidaFormatada() {
		// Each row holds the component, the typed text, the stored value and the shown text.
		// "1234,567" becomes "1234,57" because the third decimal, 7, rounds up, and a dot typed as
		// a thousands separator is accepted.
		Object[][] casos = {
				{ EnumComponentesSwixml.DECIMAL, "1234,567", "1234,57", "1.234,57" },
				{ EnumComponentesSwixml.MOEDA, "1234,5", "1234,50", "R$ 1.234,50" },
				{ EnumComponentesSwixml.PORCENTAGEM, "12,5", "12,50", "12,50 %" },
				{ EnumComponentesSwixml.DECIMAL_COM_SINAL, "-12,5", "-12,50", "-12,50" },
				{ EnumComponentesSwixml.DECIMAL_SEM_WINDOW, "1.234,5", "1234,50", "1.234,50" },
				{ EnumComponentesSwixml.DECIMAL_COM_SINAL_SEM_WINDOW, "-0,5", "-0,50", "-0,50" } };
		for (Object[] caso : casos) {
			JEditCampo campo = campo((EnumComponentesSwixml) caso[0], 9, 2);
			digitarESair(campo.getComponenteEditor(), (String) caso[1]);
			assertEquals(caso[0].toString(), caso[2], campo.getInformacao().asString());
			assertEquals(caso[0].toString(), caso[3], exibido(campo));
		}
	}

	@Test
	public void fixoTemQuatroCasasQuandoAMarcacaoNaoDiz() {
		// No size and no decimal places are given, so four places apply: "1,23456" rounds to
		// "1,2346".
		JEditCampo fixo = Formulario.campo(EnumComponentesSwixml.DECIMAL_SEM_WINDOW_FIXO, null);
		digitarESair(fixo.getComponenteEditor(), "1,23456");
		assertEquals("1,2346", exibido(fixo));
	}

	@Test
	public void inteirosIgnoramAsCasasDecimais() {
		Formulario formulario = new Formulario();
		// Two integer fields share one form. The second is found by code "114" and its own id.
		// "1234567,8" shows as 1.234.567, so the decimals are dropped rather than rounded up.
		formulario.com(UtilSwixml.obterElementoEditCampoInteiro(formulario.dom, "campo", EnumComponentesSwixml.INTEIRO.getTag(), null, null, null, null, 9, true));
		formulario.com(UtilSwixml.obterElementoEditCampoInteiro(formulario.dom, "semFormatacao", EnumComponentesSwixml.INTEIRO_SEM_FORMATADOR.getTag(), null, null, null, null, 9, true));
		JEditCampo inteiro = formulario.montarCampo(EnumComponentesSwixml.INTEIRO);
		JEditCampo semFormatacao = UtilSwixml.obterComponent(formulario.engine, "114", "semFormatacao");
		digitarESair(inteiro.getComponenteEditor(), "1234567,8");
		assertEquals("1.234.567", exibido(inteiro));
		digitarESair(semFormatacao.getComponenteEditor(), "1234567");
		assertEquals("1234567", exibido(semFormatacao));
	}

	@Test
	public void maximoParteInteiraLimitaSoAParteInteiraGuardadaEDigitada() {
		// With at most 5 integer digits, "1234567" keeps its first five digits, "12345", and shows
		// as "12.345,00". A full "12345,67" is kept whole.
		JEditCampo campo = campo(EnumComponentesSwixml.DECIMAL, 5, 2);
		digitarESair(campo.getComponenteEditor(), "1234567");
		assertEquals("12345", campo.getInformacao().asString());
		assertEquals("12.345,00", exibido(campo));
		digitarESair(campo.getComponenteEditor(), "12345,67");
		assertEquals("12345,67", campo.getInformacao().asString());

		// With "12345" typed, a sixth integer digit is refused at the end but a comma is accepted.
		// After the comma a digit is accepted, while at caret 0 it would add a sixth integer digit
		// and is refused.
		JTextComponent editor = (JTextComponent) campo.getComponenteEditor();
		editor.setText("12345");
		editor.setCaretPosition(5);
		assertFalse(aceitaTecla(editor, '6'));
		assertTrue(aceitaTecla(editor, ','));
		editor.setText("12345,6");
		editor.setCaretPosition(7);
		assertTrue(aceitaTecla(editor, '7'));
		editor.setCaretPosition(0);
		assertFalse(aceitaTecla(editor, '7'));
	}

	@Test
	public void sinalSoNosCamposComSinal() {
		// A minus key is refused by the plain decimal field and accepted by the signed one.
		assertFalse(aceitaTecla(campo(EnumComponentesSwixml.DECIMAL, 9, 2).getComponenteEditor(), '-'));
		assertTrue(aceitaTecla(campo(EnumComponentesSwixml.DECIMAL_COM_SINAL, 9, 2).getComponenteEditor(), '-'));
	}

	@Test
	public void aoEntrarOCampoMostraOValorSemZerosAEsquerdaDaVirgula() {
		// On focus gained, "12,50" shows as "12,5", and a whole value shows as "12" without ",00".
		JEditCampo campo = campo(EnumComponentesSwixml.DECIMAL, 9, 2);
		digitarESair(campo.getComponenteEditor(), "12,5");
		entrar(campo.getComponenteEditor());
		assertEquals("12,5", ((JTextComponent) campo.getComponenteEditor()).getText());
		digitarESair(campo.getComponenteEditor(), "12");
		entrar(campo.getComponenteEditor());
		assertEquals("12", ((JTextComponent) campo.getComponenteEditor()).getText());
	}
}
