/*
 * Stand-in for the serpro.ppgd framework class Codigo: a code picked from a table of valid values.
 * Column 0 of each row is the code, column 1 its description.
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

public class Codigo extends Informacao {

	private List<ElementoTabela> colecaoElementoTabela = new ArrayList<ElementoTabela>();
	private int colunaFiltro;

	public List<ElementoTabela> getColecaoElementoTabela() {
		return colecaoElementoTabela;
	}

	public void setColecaoElementoTabela(List<ElementoTabela> colecaoElementoTabela) {
		this.colecaoElementoTabela = colecaoElementoTabela == null ? new ArrayList<ElementoTabela>()
				: new ArrayList<ElementoTabela>(colecaoElementoTabela);
		getObservadores().firePropertyChange("ComboReiniciado", null, null);
	}

	public boolean existeElementoTabela(int coluna, String valor) {
		for (ElementoTabela elemento : colecaoElementoTabela) {
			String conteudo = elemento.getConteudo(coluna);
			if (conteudo != null && valor != null && conteudo.trim().equals(valor.trim()))
				return true;
		}
		return false;
	}

	public int getColunaExibidaCodigo() {
		return 0;
	}

	public void setColunaFiltro(int colunaFiltro) {
		this.colunaFiltro = colunaFiltro;
	}
}
