/*
 * Checks the edit models. Text models drop vertical bars. A model with a mask gives an empty value
 * when its content has fewer characters than its maximum. The decimal model rounds halves up, and
 * it keeps its previous value when the text is not a number.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModelosTest {

	@Test
	public void alfaTiraBarrasVerticaisESoLimpaOCurtoComMascara() {
		EditAlfaModel livre = new EditAlfaModel();
		livre.setMaximoCaracteres(10);
		livre.setConteudo("a|b");
		// The bar is removed, so "a|b" is stored as "ab".
		assertEquals("ab", livre.asString());
		livre.setConteudo(null);
		assertEquals("", livre.asString());

		EditCEPModel cep = new EditCEPModel();
		cep.setMaximoCaracteres(8);
		cep.setConteudo("70040-900");
		assertEquals("70040900", cep.asString());
		// Four characters are fewer than the CEP's eight, so the value becomes empty.
		cep.setConteudo("7004");
		assertEquals("", cep.asString());

		EditCNPJModel2 cnpj = new EditCNPJModel2();
		cnpj.setMaximoCaracteres(14);
		cnpj.setConteudo("12.ABC");
		// The CNPJ model keeps letters and drops only the dot.
		assertEquals("12ABC", cnpj.asString());
	}

	@Test
	public void decimalArredondaParaCimaNaMetadeEGuardaOAnteriorSeNaoForNumero() {
		EditDecimalModel valor = new EditDecimalModel();
		valor.setConteudo("0,125");
		// Two places by default: 0,125 rounds half up to 0,13.
		assertEquals("0,13", valor.asString());
		valor.setConteudo("abc");
		// "abc" is not a number, so 0,13 is kept.
		assertEquals("0,13", valor.asString());
		valor.setCasasDecimais(0);
		valor.setConteudo("2,5");
		// With zero places, 2,5 rounds up to 3.
		assertEquals("3", valor.asString());
		valor.clear();
		assertTrue(valor.isVazio());
		assertEquals("", valor.getConteudoFormatado());
	}
}
