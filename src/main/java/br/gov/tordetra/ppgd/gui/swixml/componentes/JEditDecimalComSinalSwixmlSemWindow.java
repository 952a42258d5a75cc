/*
 * Version of JEditDecimalSwixmlSemWindow whose constructor turns on acceptance of negative
 * numbers, and nothing else.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

public class JEditDecimalComSinalSwixmlSemWindow extends JEditDecimalSwixmlSemWindow {

	private static final long serialVersionUID = 5765666598891787847L;

	public JEditDecimalComSinalSwixmlSemWindow() {
		this.setAceitaNumerosNegativos(true);
	}

}
