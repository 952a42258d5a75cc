package br.gov.tordetra.ppgd.gui.swixml.componentes;

/**
 * Decimal edit without a window of its own; the signed and the fixed four-place variants extend
 * it.
 */
public class JEditDecimalSwixmlSemWindow extends JEditDecimalSwixml {

	/**
	 * The serial id is fixed; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -2314409521386754290L;

}
