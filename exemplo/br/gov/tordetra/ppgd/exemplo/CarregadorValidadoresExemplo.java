package br.gov.tordetra.ppgd.exemplo;

import br.gov.tordetra.ppgd.validador.ICarregadorValidadores;

import java.util.Map;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Carregador de validadores do programa que usa a biblioteca: recusa o texto com menos caracteres
 * do que o parâmetro "minimo".
 */
public class CarregadorValidadoresExemplo implements ICarregadorValidadores {

	public void carregarValidadores(final JEditCampo campo, Map<String, Object> param) {
		// "minimo" must be a String holding an integer; if it is absent or not numeric, parseInt
		// throws and no validator is added.
		final int minimo = Integer.parseInt((String) param.get("minimo"));
		ValidadorDefault validador = new ValidadorDefault((byte) 3) {
			@Override
			public RetornoValidacao validarImplementado() {
				// The length is counted after trim, so "  ab  " fails a minimo of 3.
				return new RetornoValidacao((byte) (getInformacao().asString().trim().length() < minimo ? 3 : 0));
			}
		};
		validador.setMensagemValidacao("Informe ao menos " + minimo + " caracteres.");
		campo.getInformacao().addValidador(validador);
		campo.setValidar(true);
	}
}
