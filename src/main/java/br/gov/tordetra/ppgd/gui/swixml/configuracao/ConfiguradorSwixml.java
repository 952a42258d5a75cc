/*
 * Registers each configured component with the Swixml engine's tag library, so the engine builds
 * that component's class wherever its tag appears in the XML.
 */
package br.gov.tordetra.ppgd.gui.swixml.configuracao;

import br.gov.tordetra.ppgd.gui.swixml.componentes.EnumComponentesSwixml;
import br.gov.tordetra.ppgd.gui.swixml.componentes.IConfiguradorComponenteSwixml;

import org.swixml.SwingEngine;

public class ConfiguradorSwixml {

	public static void configurarSwixml(SwingEngine swingEngine) {
		for (IConfiguradorComponenteSwixml configComponente : EnumComponentesSwixml.getComponentesConfigurados()) {
			swingEngine.getTaglib().registerTag(configComponente.getTag(), configComponente.getClasseComponente());
		}
	}

}
