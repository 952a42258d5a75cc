/*
 * Date field model masked as "##/##/####" that clears any content that is not a real calendar
 * date.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class EditDataModel extends EditAlfaModel {

	public EditDataModel() {
		super();
		setMascara("##/##/####");
	}

	@Override
	public void setConteudo(String conteudo) {
		super.setConteudo(conteudo);
		if (!super.asString().trim().equals("") && !validarData(super.asString()))
			super.clear();
	}

	private boolean validarData(String data) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
			// Non-lenient parsing makes "31022023" fail instead of rolling over into March.
			format.setLenient(false);
			format.parse(data);
		} catch (ParseException e) {
			return false;
		}
		return true;
	}

}
