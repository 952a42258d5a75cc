/*
 * Empties the platform's panel area of all its components.
 */
package br.gov.tordetra.ppgd.util;

import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class UtilPpgd {

    public static void limparAreaPaineis() {

        ((JPanel) PlataformaPPGD.getPlataforma().getAreaPaineis()).removeAll();
        // Repaints at once so the removed panels stop showing on screen.
        PlataformaPPGD.getPlataforma().getAreaPaineis().update(
                PlataformaPPGD.getPlataforma().getAreaPaineis().getGraphics());
    }

}
