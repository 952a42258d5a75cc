/*
 * Checks that UtilPpgd.limparAreaPaineis empties the platform's shared panel area: two components
 * are added to it, and none remain afterwards.
 */
package br.gov.tordetra.ppgd.util;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class UtilPpgdTest {

	@Test
	public void limparAreaPaineisEsvaziaAArea() {
		JPanel area = PlataformaPPGD.getPlataforma().getAreaPaineis();
		area.add(new JPanel());
		area.add(new JLabel("painel"));
		UtilPpgd.limparAreaPaineis();
		assertEquals(0, area.getComponentCount());
	}
}
