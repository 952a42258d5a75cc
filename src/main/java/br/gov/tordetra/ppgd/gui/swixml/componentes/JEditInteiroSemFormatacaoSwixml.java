/*
 * A decimal field that uses an unformatted integer model and always keeps zero decimal places.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditDecimalModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditInteiroModelSemFormatacao;

public class JEditInteiroSemFormatacaoSwixml extends JEditDecimalSwixml {
		
	public JEditInteiroSemFormatacaoSwixml() {
		// Replaces the decimal model set by the superclass constructor. The cast in
		// setQuantidadeCasasDecimais requires this model to be an EditDecimalModel.
		EditInteiroModelSemFormatacao inteiro = new EditInteiroModelSemFormatacao();
		setInformacao(inteiro);
	}
	

	/**
	 * The argument is ignored and the field stays at zero places. The superclass field read by the
	 * comma check also keeps its default of 0.
	 */
	public void setQuantidadeCasasDecimais(String casasDecimais) {
		((EditDecimalModel) this.getInformacao()).setCasasDecimais(0);
	}
	
}
