/*
 * A decimal field that uses an integer model and always keeps zero decimal places.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditDecimalModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditInteiroModel;

public class JEditInteiroSwixml extends JEditDecimalSwixml{
	
	public JEditInteiroSwixml() {
		// Replaces the decimal model set by the superclass constructor, so the later setters act
		// on this integer model.
		EditInteiroModel inteiro = new EditInteiroModel();
		setInformacao(inteiro);
	}
	

	/**
	 * The argument is ignored, so any markup value still leaves zero decimal places.
	 */
	public void setQuantidadeCasasDecimais(String casasDecimais) {
		((EditDecimalModel) this.getInformacao()).setCasasDecimais(0);
	}
	
}
