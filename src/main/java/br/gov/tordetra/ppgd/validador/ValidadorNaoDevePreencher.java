/*
 * Validator that rejects any non-empty field value with a message saying the field must not be
 * filled, and accepts an empty one.
 */
package br.gov.tordetra.ppgd.validador;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ValidadorNaoDevePreencher extends ValidadorDefault {

    public ValidadorNaoDevePreencher() {
        super((byte) 3);
        setVerificaVazio(false);
    }

    @Override
    public RetornoValidacao validarImplementado() {

        String informacao = getInformacao().asString();
        if (!informacao.equals("")) {
            setMensagemValidacao("Campo n\u00e3o deve ser preenchido.");
            // The failure code matches the one given to the constructor.
            return new RetornoValidacao((byte) 3);
        }

        return new RetornoValidacao((byte) 0);
    }

}
