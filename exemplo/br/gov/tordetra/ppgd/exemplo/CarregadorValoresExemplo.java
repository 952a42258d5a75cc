/*
 * Supplies one fixed table, "uf", of six two-letter codes and their names, in either of two shapes
 * depending on the field that asks. A tabular collection field gets the rows wrapped in
 * TabelaValores. Any other field must hold a Codigo, which receives the row list directly. Each
 * row is an ElementoTabela with the code at content index 0 and the name at index 1. TabelaValores
 * shows those two indexes as table columns 0 and 1, but its searches and sorting take a column
 * number one higher and subtract one.
 */
package br.gov.tordetra.ppgd.exemplo;

import br.gov.tordetra.ppgd.gui.model.colecaotabular.ITableModelColecaoTabular;
import br.gov.tordetra.ppgd.gui.swixml.componentes.JEditColecaoTabularSwixml;
import br.gov.tordetra.ppgd.valoresvalidos.ICarregadorValores;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Carregador de valores do programa que usa a biblioteca: a tabela "uf" vai para o combo de códigos
 * como linhas do Codigo e para os campos de tabela como modelo de tabela.
 */
public class CarregadorValoresExemplo implements ICarregadorValores {

	/**
	 * The codes are already in alphabetical order, so a freshly loaded table is sorted by code
	 * without any sort call.
	 */
	private static final String[][] UFS = { { "DF", "Distrito Federal" }, { "GO", "Goiás" }, { "MG", "Minas Gerais" },
			{ "MT", "Mato Grosso" }, { "RJ", "Rio de Janeiro" }, { "SP", "São Paulo" } };

	public void carregarValores(JEditCampo campo, Map<String, Object> param) {
		// Any other table name, including a missing "tabela" key (null), throws
		// IllegalArgumentException before any row is built.
		if (!"uf".equals(param.get("tabela")))
			throw new IllegalArgumentException("Tabela desconhecida: " + param.get("tabela"));
		// A new list is built on every call, and TabelaValores sorts the list it was given in
		// place, so sorting one field never reorders another field's rows.
		List<ElementoTabela> linhas = new ArrayList<ElementoTabela>();
		for (String[] uf : UFS) {
			ElementoTabela linha = new ElementoTabela();
			linha.setConteudo(0, uf[0]);
			linha.setConteudo(1, uf[1]);
			linhas.add(linha);
		}
		// Any field that is not tabular is cast to Codigo, so a field holding another kind of
		// information throws ClassCastException here.
		if (campo instanceof JEditColecaoTabularSwixml)
			((JEditColecaoTabularSwixml) campo).setTableModelOpcoes(new TabelaValores(linhas));
		else
			((Codigo) campo.getInformacao()).setColecaoElementoTabela(linhas);
	}

	/**
	 * Modelo de tabela das linhas; nas buscas e na ordenação, a coluna conta a partir de 1, a do código.
	 */
	public static class TabelaValores extends AbstractTableModel implements ITableModelColecaoTabular {

		private static final long serialVersionUID = 1L;
		private final List<ElementoTabela> linhas;

		public TabelaValores(List<ElementoTabela> linhas) {
			this.linhas = linhas;
		}

		public int getRowCount() {
			return linhas.size();
		}

		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int coluna) {
			return coluna == 0 ? "Código" : "Descrição";
		}

		public Object getValueAt(int linha, int coluna) {
			return linhas.get(linha).getConteudo(coluna);
		}

		public boolean existe(String conteudo, int coluna) {
			return getRow(conteudo, coluna) != null;
		}

		/**
		 * Column 1 compares content index 0, the code. Both sides are trimmed, so searching "GO "
		 * finds the "GO" row. The first match wins, and null means no row matched; existe relies
		 * on that null.
		 */
		public ElementoTabela getRow(String conteudo, int coluna) {
			for (ElementoTabela linha : linhas)
				if (linha.getConteudo(coluna - 1).trim().equals(conteudo.trim()))
					return linha;
			return null;
		}

		public ElementoTabela getRow(long linha) {
			return linhas.get((int) linha);
		}

		/**
		 * Sorts the shared list in place with the same 1-based column, then fires a data-changed
		 * event so attached tables reread every row.
		 */
		public void ordenarPelaColuna(final int coluna) {
			Collections.sort(linhas, new Comparator<ElementoTabela>() {
				public int compare(ElementoTabela a, ElementoTabela b) {
					return a.getConteudo(coluna - 1).compareTo(b.getConteudo(coluna - 1));
				}
			});
			fireTableDataChanged();
		}

		/**
		 * Returns the longest trimmed code: 0 for an empty table and 2 for the six states.
		 */
		public int getTamanhoMaiorCodigo() {
			int maior = 0;
			for (ElementoTabela linha : linhas)
				maior = Math.max(maior, linha.getConteudo(0).trim().length());
			return maior;
		}
	}
}
