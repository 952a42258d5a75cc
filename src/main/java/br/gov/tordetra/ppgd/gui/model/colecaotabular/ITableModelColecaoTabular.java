/*
 * Extends Swing's TableModel with lookups of ElementoTabela rows by column content or by long
 * code, sorting by a column, and a largest-code-size query.
 */
package br.gov.tordetra.ppgd.gui.model.colecaotabular;

import javax.swing.table.TableModel;

import serpro.ppgd.negocio.ElementoTabela;

public interface ITableModelColecaoTabular extends TableModel  {

	boolean existe(String conteudo, int coluna);

    public ElementoTabela getRow(String conteudo, int coluna);

    public ElementoTabela getRow(long cod);

    public void ordenarPelaColuna(int col);

    public int getTamanhoMaiorCodigo();     
       
}
