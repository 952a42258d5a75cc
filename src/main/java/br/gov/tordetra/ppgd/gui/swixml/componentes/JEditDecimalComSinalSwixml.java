/*
 * Decimal edit field that differs from JEditDecimalSwixml only by accepting negative numbers,
 * enabled in its constructor.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

public class JEditDecimalComSinalSwixml extends JEditDecimalSwixml {

	private static final long serialVersionUID = 3553467612366940139L;

	public JEditDecimalComSinalSwixml() {
		this.setAceitaNumerosNegativos(true);
	}
}
