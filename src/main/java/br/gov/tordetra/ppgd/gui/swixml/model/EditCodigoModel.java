/*
 * Code model that finds a table element by matching the text in one column.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

import java.util.List;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

public class EditCodigoModel extends Codigo {

	public ElementoTabela getElementoTabela(int col, String id) {
		List<ElementoTabela> listaElemento = this.getColecaoElementoTabela();
		String idComTrim = id.trim();
		for (ElementoTabela elementoTabela : listaElemento) {
			// Both sides are trimmed, so " 12" matches "12"; the first match is returned.
			if (elementoTabela.getConteudo(col).trim().equals(idComTrim))
				return elementoTabela;
		}
		return null;
	}
}
