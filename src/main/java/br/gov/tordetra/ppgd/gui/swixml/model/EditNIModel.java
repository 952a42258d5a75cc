/*
 * Model that hands null content to its parent as an empty string.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

import serpro.ppgd.negocio.NI;

public class EditNIModel extends NI {

	@Override
	public void setConteudo(String conteudo) {
		if (conteudo == null)
			conteudo = "";
		super.setConteudo(conteudo);
	}
}
