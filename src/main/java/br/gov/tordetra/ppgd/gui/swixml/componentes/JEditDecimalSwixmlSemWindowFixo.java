/*
 * Sets four decimal places as part of construction.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

public class JEditDecimalSwixmlSemWindowFixo extends JEditDecimalSwixmlSemWindow {

	private static final long serialVersionUID = -3005863857396918403L;

	public JEditDecimalSwixmlSemWindowFixo() {
		setQuantidadeCasasDecimais("4");
	}
	
}
