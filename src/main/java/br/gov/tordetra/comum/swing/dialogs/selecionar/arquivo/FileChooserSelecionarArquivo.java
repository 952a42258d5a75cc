package br.gov.tordetra.comum.swing.dialogs.selecionar.arquivo;

import javax.swing.JFileChooser;

/**
 * Seletor de arquivos com o título dado.
 */
public class FileChooserSelecionarArquivo extends JFileChooser {

	private static final long serialVersionUID = 1L;

	/**
	 * This sets only the title; file filters and selection mode are left to callers.
	 */
	public FileChooserSelecionarArquivo(String titulo) {
		super();
		setDialogTitle(titulo);
	}
}
