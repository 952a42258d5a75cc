/*
 * Stand-in for the serpro.ppgd framework class ElementoTabela: one row of a table of valid values,
 * made of string columns.
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

public class ElementoTabela {

	private final List<String> colunas = new ArrayList<String>();

	public void setConteudo(int coluna, String conteudo) {
		while (colunas.size() <= coluna)
			colunas.add("");
		colunas.set(coluna, conteudo);
	}

	public String getConteudo(int coluna) {
		return coluna < colunas.size() ? colunas.get(coluna) : "";
	}
}
