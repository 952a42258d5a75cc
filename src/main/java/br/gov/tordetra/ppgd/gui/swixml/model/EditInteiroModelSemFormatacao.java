/*
 * Integer model shown without grouping separators; setConteudo truncates any decimals.
 */
package br.gov.tordetra.ppgd.gui.swixml.model;

public class EditInteiroModelSemFormatacao extends EditDecimalModel {

	public EditInteiroModelSemFormatacao() {
		setFormatador("#");
		setTratamentocasasDecimais(TRUNCA);
		setCasasDecimais(0);
	}

}
