/*
 * Adds to the tabular table model a filter that takes a search string and a column index.
 */
package br.gov.tordetra.ppgd.gui.model.colecaotabular;

public interface ITableModelColecaoTabularFiltravel extends ITableModelColecaoTabular {
    void filtrarTableModel(String pesquisar, int columnIndex);

}
