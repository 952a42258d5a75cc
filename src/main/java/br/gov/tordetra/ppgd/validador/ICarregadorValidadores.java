package br.gov.tordetra.ppgd.validador;

import java.util.Map;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Interface utilizada para carregar validador de acordo com a crítica.
 *
 */
public interface ICarregadorValidadores {
    /**
     * Método chamado para carregar o(s) validador(es) do campo de acordo com a crítica.
     * 
     * @param campo a ser carregado o(s) validador(es).
     * @param param objetos usados para pegar valores necessários.
     */
    public void carregarValidadores(JEditCampo campo, Map<String, Object> param);
}
