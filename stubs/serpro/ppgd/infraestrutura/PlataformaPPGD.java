/*
 * Stand-in for the serpro.ppgd framework class PlataformaPPGD, the desktop host that loads this
 * library. Here it only holds the one panel area where the host shows its panels.
 */
package serpro.ppgd.infraestrutura;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PlataformaPPGD {

	private static final PlataformaPPGD PLATAFORMA = new PlataformaPPGD();

	private final JPanel areaPaineis = new JPanel(new BorderLayout());

	public static PlataformaPPGD getPlataforma() {
		return PLATAFORMA;
	}

	public JPanel getAreaPaineis() {
		return areaPaineis;
	}
}
