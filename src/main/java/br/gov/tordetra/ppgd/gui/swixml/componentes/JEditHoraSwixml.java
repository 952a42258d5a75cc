/*
 * A masked time field. It uses the "##:##:##" mask and an EditHoraModel that carries a validator.
 * The validator accepts an empty value and otherwise requires a real clock time in strict HH:mm:ss
 * form.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditHoraModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class JEditHoraSwixml extends JEditMascaraSwixml implements IComponenteSwixml {

	
	public JEditHoraSwixml() {
		EditHoraModel hora = new EditHoraModel();
		this.setMascara("##:##:##");
		hora.addValidador(new ValidadorHora());
		setInformacao(hora);
	}

	private class ValidadorHora extends ValidadorDefault {
		public ValidadorHora() {
			super((byte) 3);
			setMensagemValidacao("O formato da hora está incorreto.");
		}

		public RetornoValidacao validarImplementado() {
			// A null or empty value passes, so an unfilled field is not flagged by this check.
			if (getInformacao().asString() != null && !getInformacao().asString().equals("")) {
				if (!validarHora(getInformacao().getConteudoFormatado())) {
					// On failure the result is built with 3, the same value given to the
					// superclass constructor. Success returns a result built with 0.
					return new RetornoValidacao((byte) 3);
				} else {
					return new RetornoValidacao((byte) 0);
				}
			} else {
				return new RetornoValidacao((byte) 0);
			}
		}

		private boolean validarHora(String hora) {
			try {
				SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
				// Strict parsing rejects out-of-range parts such as "25:00:00" or "12:60:00"
				// instead of rolling them over.
				format.setLenient(false);
				format.parse(hora);
				return true;
			} catch (ParseException e) {
				return false;
			}
		}
	}
}
