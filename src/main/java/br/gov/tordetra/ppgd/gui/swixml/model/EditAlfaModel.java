package br.gov.tordetra.ppgd.gui.swixml.model;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import serpro.ppgd.negocio.Alfa;

public class EditAlfaModel extends Alfa {

	private String[] caracteresMascara;
	private String mascara;
	private JFormattedTextField formattedTextField;

	public EditAlfaModel() {
		super();
	}

	public void setMascara(String mascara) {
		this.mascara = mascara;
		// Splitting on the mask's placeholders ("#", "A" and the others of MaskFormatter) leaves the
		// literal mask characters. For "#####-###" this leaves "-", which asString later strips from
		// the content.
		caracteresMascara = mascara.split("[#UAL?*H]");
		// A new text field is created on every call, so changing the mask also replaces the
		// formatter used by getConteudoFormatado.
		formattedTextField = new JFormattedTextField();
		try {
			MaskFormatter formatador = new MaskFormatter(this.mascara);
			formattedTextField.setFormatterFactory(new DefaultFormatterFactory(formatador));
		} catch (ParseException e) {
			// With an invalid mask the field keeps no formatter, and getConteudoFormatado returns
			// the raw stripped text.
			e.printStackTrace();
		}
	}

	@Override
	public void setConteudo(String conteudo) {
		if (conteudo == null)
			conteudo = "";
		if (limparConteudoInvalido(conteudo))
			return;
		// A "|" is never stored. It is removed before the value reaches the parent.
		if (conteudo.contains("|"))
			conteudo = conteudo.replaceAll("\\|", "");
		super.setConteudo(conteudo);
	}

	/**
	 * Limpa a modelo de contéudo se este preenchido com uma mascara menor do que o de um valor valido.
	 * 
	 * @param conteudo
	 *            - String com o valor do tela.
	 * @return - <code>true</code> Se o valor nao foi preenchido. <code>false</code> Se o contéudo tamanho e valido.
	 */
	protected boolean limparConteudoInvalido(String conteudo) {
		// This only applies when a mask is set. Nonblank content is cleared when, after the mask
		// characters are stripped, it is shorter than getMaximoCaracteres().
		if (mascara != null && !conteudo.trim().equals("") && asString(conteudo).length() < getMaximoCaracteres()) {
			super.clear();
			return true;
		}
		return false;
	}

	@Override
	public String asString() {
		return asString(super.asString());
	}

	public String asString(String conteudo) {
		if (caracteresMascara != null) {
			for (String caracterMascara : caracteresMascara) {
				conteudo = conteudo.replace(caracterMascara, "");
			}
		}
		return conteudo;
	}

	@Override
	public String getConteudoFormatado() {
		if (formattedTextField != null) {
			// The stripped value is passed through the mask formatter so the displayed text gets
			// the mask punctuation again.
			formattedTextField.setText(this.asString());
			return formattedTextField.getText();
		}
		return asString();
	}

}
