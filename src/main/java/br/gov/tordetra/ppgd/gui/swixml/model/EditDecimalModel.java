package br.gov.tordetra.ppgd.gui.swixml.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import serpro.ppgd.negocio.Valor;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Decimal
 */
public class EditDecimalModel extends Valor {

	private String cont = "";
	private String contAntigo = "";
	private DecimalFormat df;
	private String formatador;
	private String caracteresFormatadorDireita = "";
	private int maximoDigitosParteInteira = 0;
	private int tratamentoCasasDecimais;

	public EditDecimalModel() {
		df = new DecimalFormat();
		// The Brazilian locale makes "," the decimal separator and "." the grouping separator in
		// the patterns used here.
		df.setDecimalFormatSymbols(new DecimalFormatSymbols(new Locale("pt", "BR")));
		setFormatador("###.###.##0,00#######################");
	}

	@Override
	public void setCasasDecimais(int casasDecimais) {
		super.setCasasDecimais(casasDecimais);
		// This keeps the integer part of the pattern and rebuilds the fraction. For example, 2
		// places gives "###.###.##0,00#" plus any right-side suffix.
		String esquerdaFormatador = formatador.split(",")[0] + ",";
		for (int i = 0; i < casasDecimais; i++) {
			esquerdaFormatador += "0";
		}
		esquerdaFormatador += "#";
		// A space separates the number from the right-side suffix, when there is one.
		if (caracteresFormatadorDireita != null && !caracteresFormatadorDireita.isEmpty()) {
			esquerdaFormatador += " " + caracteresFormatadorDireita;
		}
		setFormatador(esquerdaFormatador);
	}

	@Override
	public String getConteudoFormatado() {
		return formatar(cont);
	}

	public String formatar(String conteudo) {
		if (conteudo == null || conteudo.trim().equals(""))
			return "";
		return df.format(new BigDecimal(this.asStringBigDecimal()));

	}

	public void setFormatador(String formatador) {
		this.formatador = formatador;
		// The pattern is read with localized symbols, so "," here means the decimal point.
		df.applyLocalizedPattern(formatador);
	}

	public void setFormatadorCaracteresDireitaNumero(String caracteresFormatadorDireita) {
		this.caracteresFormatadorDireita = caracteresFormatadorDireita;
	}

	public String getFormatadorCaracteresDireitaNumero() {
		return this.caracteresFormatadorDireita;
	}

	@Override
	public void setConteudo(String conteudo) {

		try {
			// Brazilian text such as "1.234,5" becomes 1234.5, and is then rounded to
			// casasDecimais places with HALF_UP, or cut to them under TRUNCA. Input that does not
			// parse is kept as typed.
			BigDecimal num = new BigDecimal(conteudo.replace(".", "").replace(",", "."));
			num = num.setScale(casasDecimais, tratamentoCasasDecimais == TRUNCA ? RoundingMode.DOWN : RoundingMode.HALF_UP);
			conteudo = num.toString().replace(".", ",");
		} catch (Exception e) {
		}
		// Only the digits before the comma count against the integer-digit limit.
		if (conteudo != null && maximoDigitosParteInteira > 0 && conteudo.split(",", -1)[0].replace("-", "").length() > maximoDigitosParteInteira) {
			conteudo = conteudo.substring(0, maximoDigitosParteInteira);
		}

		// The old value is captured before cont changes, for the listeners and for rollback.
		contAntigo = asString();
		if (conteudo == null || conteudo.trim().equals(""))
			cont = "";
		else {
			cont = conteudo;
			try {
				// This is a probe only. If formatting fails, the previous value is restored and no
				// event is fired.
				formatar(conteudo);
			} catch (Exception e) {
				cont = contAntigo;
				return;
			}
		}
		disparaObservadores();
	}

	public String asStringBigDecimal() {
		// The result is a BigDecimal-parsable string: "1.234,50" becomes "1234.50".
		return cont.replace(".", "").replace(",", ".");
	}

	@Override
	public String asString() {
		return cont.replace(".", "");
	}

	public String asTxt() {
		return cont;
	}

	@Override
	public boolean isVazio() {
		return (cont == null || cont.trim().equals(""));
	}

	@Override
	public void clear() {
		// setConteudo("") fires a change event before the parent clears its own state.
		setConteudo("");
		super.clear();
	}

	public void disparaObservadores() {
		getObservadores().firePropertyChange(this.getNomeCampo(), contAntigo, this.asString());
	}

	@Override
	public void setMaximoDigitosParteInteira(int maximoParteInteira) {
		super.setMaximoDigitosParteInteira(maximoParteInteira);
		// The integer-digit limit is checked again in setConteudo.
		maximoDigitosParteInteira = maximoParteInteira;

	}

	@Override
	public void setTratamentocasasDecimais(int tratamentoCasasDecimais) {
		super.setTratamentocasasDecimais(tratamentoCasasDecimais);
		// Kept for setConteudo, which rounds or truncates by it.
		this.tratamentoCasasDecimais = tratamentoCasasDecimais;
	}

}
