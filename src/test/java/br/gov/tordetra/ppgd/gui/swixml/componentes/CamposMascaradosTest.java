/*
 * Checks masked fields built by Formulario.campo with a given unmasked size. Text typed with its
 * mask and then left through focus loss must be stored without mask characters and shown with
 * them. Other tests cover clearing short values, the two phone masks, a mask taken from markup, an
 * impossible date, an hour out of range, and the NI field accepting either CPF or CNPJ layouts.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import static br.gov.tordetra.ppgd.gui.swixml.Formulario.aceitaTecla;
import static br.gov.tordetra.ppgd.gui.swixml.Formulario.campo;
import static br.gov.tordetra.ppgd.gui.swixml.Formulario.digitarESair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.tordetra.ppgd.gui.swixml.Formulario;

import javax.swing.text.JTextComponent;

import org.junit.Test;
import org.w3c.dom.Element;

import serpro.ppgd.gui.xbeans.JEditCampo;

public class CamposMascaradosTest {

	/**
	 * The same 44 digits serve both key types, which differ only in how the digits are grouped for
	 * display.
	 */
	private static final String CHAVE = "12345678901234567890123456789012345678901234";

	@Test
	public void campoMascaradoGuardaSemMascaraEExibeComMascara() {
		// Each row holds the component, its size, the stored value and the displayed text. The
		// displayed text is both what is typed and what must come back.
		Object[][] casos = {
				{ EnumComponentesSwixml.CPF, "11", "12345678909", "123.456.789-09" },
				{ EnumComponentesSwixml.CNPJ, "14", "11222333000181", "11.222.333/0001-81" },
				{ EnumComponentesSwixml.CNPJ_BASE, "8", "12ABC345", "12.ABC.345" },
				{ EnumComponentesSwixml.CEP, "8", "70040900", "70040-900" },
				{ EnumComponentesSwixml.NCM, "8", "12345678", "1234.56.78" },
				{ EnumComponentesSwixml.CEST, "7", "1234567", "12.345.67" },
				{ EnumComponentesSwixml.SUFRAMA, "9", "123456789", "12.3456.78-9" },
				{ EnumComponentesSwixml.MES_ANO, "6", "122024", "12/2024" },
				{ EnumComponentesSwixml.TELEFONE, "10", "6133334444", "(61) 3333-4444" },
				{ EnumComponentesSwixml.CHAVENFE, "44", CHAVE, "12-3456-78.901.234/5678-90-12-345-678.901.234-567.890.123-4" },
				{ EnumComponentesSwixml.CHAVECFE, "44", CHAVE, "12-3456-78.901.234/5678-90-12-345.678.901-234.567-890.123-4" } };
		for (Object[] caso : casos) {
			JEditCampo campo = campo((EnumComponentesSwixml) caso[0], (String) caso[1]);
			JTextComponent editor = (JTextComponent) campo.getComponenteEditor();
			digitarESair(editor, (String) caso[3]);
			// The component name is the assertion message, so a failure names its row.
			assertEquals(caso[0].toString(), caso[2], campo.getInformacao().asString());
			assertEquals(caso[0].toString(), caso[3], editor.getText());
		}
	}

	@Test
	public void valorMenorQueOTamanhoDoCampoELimpo() {
		// Three digits in an 11-digit CPF clear the stored value, and the editor falls back to the
		// empty mask with placeholders.
		JEditCampo cpf = campo(EnumComponentesSwixml.CPF, "11");
		digitarESair(cpf.getComponenteEditor(), "123");
		assertEquals("", cpf.getInformacao().asString());
		assertEquals("___.___.___-__", ((JTextComponent) cpf.getComponenteEditor()).getText());
	}

	@Test
	public void telefoneTomaAMascaraDe10OuDe11Digitos() {
		// With size 11, the editor shows the typed digits without a hyphen. The information's own
		// formatting picks the 11-digit or the 10-digit phone mask from the length of the content.
		JEditCampo telefone = campo(EnumComponentesSwixml.TELEFONE, "11");
		digitarESair(telefone.getComponenteEditor(), "61988887777");
		assertEquals("61988887777", telefone.getInformacao().asString());
		assertEquals("(61) 988887777", ((JTextComponent) telefone.getComponenteEditor()).getText());
		telefone.getInformacao().setConteudo("61988887777");
		assertEquals("(61) 98888-7777", telefone.getInformacao().getConteudoFormatado());
		telefone.getInformacao().setConteudo("6133334444");
		assertEquals("(61) 3333-4444", telefone.getInformacao().getConteudoFormatado());
	}

	@Test
	public void mascaraLivreVemDaMarcacao() {
		Formulario formulario = new Formulario();
		Element elemento = formulario.elemento(EnumComponentesSwixml.MASCARA, null);
		// The attribute is set before building. The "U" positions turn lowercase letters into
		// uppercase, so "ab1234" shows as "AB-1234".
		elemento.setAttribute("mascara", "UU-####");
		JEditCampo campo = formulario.com(elemento).montarCampo(EnumComponentesSwixml.MASCARA);
		digitarESair(campo.getComponenteEditor(), "ab1234");
		assertEquals("AB-1234", ((JTextComponent) campo.getComponenteEditor()).getText());
	}

	@Test
	public void dataImpossivelELimpa() {
		JEditCampo data = campo(EnumComponentesSwixml.DATA, "8");
		// Input is day, month, year. 29 February 2024 is kept because 2024 is a leap year, while
		// 31 February is cleared.
		digitarESair(data.getComponenteEditor(), "29022024");
		assertEquals("29022024", data.getInformacao().asString());
		digitarESair(data.getComponenteEditor(), "31022024");
		assertEquals("", data.getInformacao().asString());
	}

	@Test
	public void horaBemFormadaPassaEForaDoRelogioERecusada() {
		// 14:30:00 leaves the message button hidden. 25:00:00 fits the format but has no valid
		// hour, so the button appears with the format message as its tooltip.
		JEditCampo hora = campo(EnumComponentesSwixml.HORA, "6");
		digitarESair(hora.getComponenteEditor(), "143000");
		assertFalse(hora.getButtonMensagem().isVisible());
		digitarESair(hora.getComponenteEditor(), "250000");
		assertTrue(hora.getButtonMensagem().isVisible());
		assertEquals("O formato da hora está incorreto.", hora.getButtonMensagem().getToolTipText());
	}

	@Test
	public void niTomaCpfOuCnpjNosCaracteresPermitidos() {
		// With a null size, uppercase 'A' is accepted and lowercase 'a' is refused, a refused key
		// being one whose KEY_TYPED event is consumed. A 14-character value with letters is shown
		// in the CNPJ layout, and a formatted CPF is stored as its 11 digits.
		JEditCampo ni = campo(EnumComponentesSwixml.NI, null);
		assertTrue(aceitaTecla(ni.getComponenteEditor(), 'A'));
		assertFalse(aceitaTecla(ni.getComponenteEditor(), 'a'));
		digitarESair(ni.getComponenteEditor(), "12ABC345000190");
		assertEquals("12ABC345000190", ni.getInformacao().asString());
		assertEquals("12.ABC.345/0001-90", ((JTextComponent) ni.getComponenteEditor()).getText());
		digitarESair(ni.getComponenteEditor(), "123.456.789-09");
		assertEquals("12345678909", ni.getInformacao().asString());
	}
}
