/*
 * Tabular collection editor that rebuilds its panel as one GridBagLayout row: a text field in
 * column 0, the popup button in column 1, another text field in column 2, and an optional message
 * button in column 3. It then hides txtCodigo and starts the listeners and the value table.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import serpro.ppgd.gui.xbeans.JButtonMensagem;
import serpro.ppgd.gui.xbeans.PainelBotao;

public class JEditColecaoCodigoTabularSwixml extends JEditColecaoTabularSwixml implements IComponenteSwixml {
	private static final long serialVersionUID = 1L;
	
	/**
	 * proporcaoTxtCodigo splits the horizontal weight: 0.25 gives column 0 a weight of 0.25 and
	 * column 2 a weight of 0.75.
	 */
	protected void buildComponente(double proporcaoTxtCodigo) {
		// Clearing the panel first keeps repeated calls from stacking duplicate components.
		removeAll();
		setLayout(new GridBagLayout());

		
		GridBagConstraints constraintsTxtCodigo = new GridBagConstraints();
		constraintsTxtCodigo.weightx = proporcaoTxtCodigo;
		constraintsTxtCodigo.gridx=0;
		constraintsTxtCodigo.insets=new Insets(0,0,0,2);
		constraintsTxtCodigo.fill=GridBagConstraints.BOTH;

		
		GridBagConstraints constraintsTxtDescricao = new GridBagConstraints();
		constraintsTxtDescricao.weightx = 1d-proporcaoTxtCodigo;
		constraintsTxtDescricao.gridx=2;
		constraintsTxtDescricao.fill=GridBagConstraints.BOTH;
		constraintsTxtDescricao.insets=new Insets(0,2,0,0);

		
		GridBagConstraints constraintsBtnPopUp = new GridBagConstraints();
		constraintsBtnPopUp.insets = new Insets(0,2,0,2);
		constraintsBtnPopUp.gridx=1;
		
		GridBagConstraints constraintsBtnErro = new GridBagConstraints();
		constraintsBtnErro.gridx = 3;
		
		// txtCodigo takes the column-2 constraints and txtDescricao the column-0 ones, so
		// txtDescricao receives the proporcaoTxtCodigo weight. txtCodigo is hidden further down.
		add(getTxtCodigo(),constraintsTxtDescricao);
		add(getBtnPopUp(), constraintsBtnPopUp);
		add(getTxtDescricao(),constraintsTxtCodigo);
		
		JButtonMensagem btnMsg = getButtonMensagem();
		if(btnMsg!=null){
			add(new PainelBotao(btnMsg),constraintsBtnErro);
		}
		
		setFocusLostAtivo(true);
		
		txtCodigo.setDisabledTextColor(Color.GRAY);
		txtDescricao.setDisabledTextColor(Color.GRAY);
		
		txtCodigo.setVisible(false);
		// Listeners and the value table are set up only after the components are in the layout.
		inicializarListeners();
		inicializarTabelaValores();
	}
}
