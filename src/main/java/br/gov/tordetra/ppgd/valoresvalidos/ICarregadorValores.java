/*
 * Contract for loading values into an edit field, given a map of named parameters.
 */
package br.gov.tordetra.ppgd.valoresvalidos;

import java.util.Map;

import serpro.ppgd.gui.xbeans.JEditCampo;

public interface ICarregadorValores {
    public void carregarValores(JEditCampo campo, Map<String, Object> param);
}
