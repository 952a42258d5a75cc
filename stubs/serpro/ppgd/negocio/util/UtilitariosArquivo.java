/*
 * Stand-in for the serpro.ppgd framework class UtilitariosArquivo: finds resources on the
 * classpath.
 */
package serpro.ppgd.negocio.util;

import java.net.URL;

public class UtilitariosArquivo {

	public static URL localizaArquivoEmClasspath(String caminho) {
		return UtilitariosArquivo.class.getResource(caminho);
	}
}
