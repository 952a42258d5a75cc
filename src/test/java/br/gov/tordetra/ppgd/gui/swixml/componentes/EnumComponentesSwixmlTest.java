/*
 * Checks the component registry EnumComponentesSwixml. A numeric code looks up a configurator
 * whose formatarCampo applies that component's mask or number of decimal places, and an unknown
 * code gives null. Configurators registered at runtime join the lookup, but a code already held by
 * an enum constant keeps returning the constant. The registry is static and shared, so the custom
 * test removes its entries in a finally block, which keeps the size check in
 * codigoDesconhecidoNaoTemComponente true whatever order the tests run in.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.gov.tordetra.ppgd.gui.swixml.Formulario;
import br.gov.tordetra.ppgd.gui.swixml.model.EditCEPModel;

import java.util.List;

import org.junit.Test;

public class EnumComponentesSwixmlTest {

	@Test
	public void formataPeloCodigoDoComponente() {
		// With a null mask, code 101 lays the eleven digits out as 123.456.789-09.
		assertEquals("123.456.789-09", EnumComponentesSwixml.getComponenteSwixml(101).formatarCampo("12345678909", (String) null));
		// With two places, "1234,5" is padded to 1.234,50 and given the currency prefix, and trim
		// ignores any spaces around the result.
		assertEquals("R$ 1.234,50", EnumComponentesSwixml.getComponenteSwixml(104).formatarCampo("1234,5", 2).trim());
		// With three places, the fourth digit of 1,2345 is a 5 and rounds the third up, giving
		// 1,235.
		assertEquals("1,235", EnumComponentesSwixml.getComponenteSwixml(106).formatarCampo("1,2345", 3).trim());
		// Each U in the mask takes one letter and each # one digit, and the dash is inserted:
		// AB1234 becomes AB-1234.
		assertEquals("AB-1234", EnumComponentesSwixml.getComponenteSwixml(303).formatarCampo("AB1234", "UU-####"));
		// Code 202 returns the text unchanged when it is given a number of places.
		assertEquals("sem modelo", EnumComponentesSwixml.getComponenteSwixml(202).formatarCampo("sem modelo", 2));
	}

	@Test
	public void codigoDesconhecidoNaoTemComponente() {
		assertNull(EnumComponentesSwixml.getComponenteSwixml(999));
		List<IConfiguradorComponenteSwixml> componentes = EnumComponentesSwixml.getComponentesConfigurados();
		// The list holds one entry per enum constant, in declaration order starting with CPF, so
		// it only matches while no custom entry is left registered.
		assertEquals(EnumComponentesSwixml.values().length, componentes.size());
		assertSame(EnumComponentesSwixml.CPF, componentes.get(0));
	}

	@Test
	public void componenteCustomizadoEntraNoRegistroENasTags() {
		ConfiguradorComponenteSwixml cep = new ConfiguradorComponenteSwixml();
		cep.setCodigo(901);
		cep.setTag("jEditCepCustomizadoSwixml");
		cep.setClasseComponente(JEditCepSwixml.class);
		cep.setInformacao(new EditCEPModel());
		ConfiguradorComponenteSwixml repetido = new ConfiguradorComponenteSwixml();
		repetido.setCodigo(101);
		repetido.setTag("jEditRepetidoSwixml");
		repetido.setClasseComponente(JEditAlfaSwixml.class);
		EnumComponentesSwixml.registrarComponenteCustomizado(cep);
		// This entry reuses code 101, which belongs to CPF.
		EnumComponentesSwixml.registrarComponenteCustomizado(repetido);
		try {
			assertSame(cep, EnumComponentesSwixml.getComponenteSwixml(901));
			// The duplicate does not displace the enum constant for code 101.
			assertSame(EnumComponentesSwixml.CPF, EnumComponentesSwixml.getComponenteSwixml(101));
			// The custom entry formats eight digits as a CEP, with a dash after the fifth.
			assertEquals("70040-900", EnumComponentesSwixml.getComponenteSwixml(901).formatarCampo("70040900", (String) null));
			// Formulario.campo builds an instance of the class set on the configurator.
			assertTrue(Formulario.campo(cep, "8") instanceof JEditCepSwixml);
		} finally {
			EnumComponentesSwixml.removerComponenteCustomizado(901);
			EnumComponentesSwixml.removerComponenteCustomizado(101);
		}
		// After removal, code 901 is unknown again.
		assertNull(EnumComponentesSwixml.getComponenteSwixml(901));
	}
}
