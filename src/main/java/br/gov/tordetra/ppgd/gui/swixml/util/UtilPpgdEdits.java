package br.gov.tordetra.ppgd.gui.swixml.util;

import br.gov.tordetra.ppgd.gui.swixml.componentes.IComponenteSwixml;
import br.gov.tordetra.ppgd.validador.ValidadorNaoDevePreencher;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditColecao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Static helpers that add validators to JEditCampo fields, paint the mandatory-field hint, and
 * read, write, focus and enable fields whatever their concrete Swing type.
 */
public class UtilPpgdEdits {

	/**
	 * Not final, so any caller can reassign it for every user of this class.
	 */
	public static String SEPARADOR_VALIDADORES=";";
	
	public static ValidadorNaoNulo setValidadorObrigatorio(JEditCampo edit) {
		// The new validator is added to the field's informacao, so each call adds one more;
		// calling twice on the same field leaves two validators.
		ValidadorNaoNulo validadorObrigatorio = new ValidadorNaoNulo((byte) 3);
		validadorObrigatorio.setMensagemValidacao("Campo Obrigatório Não Preenchido."); //$NON-NLS-1$
		edit.getInformacao().addValidador(validadorObrigatorio);
		edit.setValidar(true);
		// Validation runs straight away, so an empty field shows as invalid before the user types
		// anything.
		edit.chamaValidacao();
		return validadorObrigatorio;
	}

	public static ValidadorNaoDevePreencher setValidadorNaoDevePreencher(JEditCampo edit) {
		return setValidadorNaoDevePreencher(edit, true);
	}
	
	/**
	 * Pass false to attach the validator without running validation now, for example while a form
	 * is still being filled in code.
	 */
	public static ValidadorNaoDevePreencher setValidadorNaoDevePreencher(JEditCampo edit, boolean chamarValidacao){
		ValidadorNaoDevePreencher validadorNaoDevePreencher = new ValidadorNaoDevePreencher();
		
		edit.getInformacao().addValidador(validadorNaoDevePreencher);
		edit.setValidar(true);
		if (chamarValidacao) {
			edit.chamaValidacao();
		}
		
		return validadorNaoDevePreencher;
	}
	
	/**
	 * Pinta o simbolo de obrigatório nos controles marcados como isObrigatorio
	 * */
	public static void pintarSimboloDeObrigatorio(Graphics g, JEditCampo edit) {
		// Only text-field editors get the painted hint; for combos and other editors this stays
		// null and the hint branch is skipped.
		JTextField campoTextField = edit.getComponenteEditor() instanceof JTextField ? (JTextField) edit.getComponenteEditor() : null;				
		// A null asString() counts as "not mandatory" and falls to the else branch, which restores
		// opacity.
		if (((IComponenteSwixml)edit).isObrigatorio() && edit.getInformacao().isHabilitado() 
				&& edit.getInformacao().asString() != null) {
			/**
			 * Controle é obrigatório e está habilitado para edição.
			 * Se o conteúdo estiver vazio, pinta o background e o texto
			 * */
			if (edit.getInformacao().asString().trim().length() > 0) {
				// Restores opacity so a field that once showed the hint paints its own background
				// again after being filled.
				edit.getComponenteEditor().setOpaque(true);
				g.setColor(Color.DARK_GRAY);
			} else if (campoTextField != null && campoTextField.isEditable() && campoTextField.isEnabled()) {
				// Made transparent so the hint painted on g below shows through the editor. An editor
				// that is transparent already still holds the key listener added below.
				boolean semKeyListener = edit.getComponenteEditor().isOpaque();
				edit.getComponenteEditor().setOpaque(false);
				if (edit.getInformacao().isHabilitado()) {
					g.setColor(Color.WHITE);
				} else {
					g.setColor(edit.getCorBackgroundComponenteReadOnly());
				}
				g.fillRect(0, 0, edit.getComponenteEditor().getWidth(), edit.getComponenteEditor().getHeight());
				g.setColor(Color.LIGHT_GRAY); /*cor a ser pintada*/
				// The text baseline is one font height down, so the first line of text fits inside
				// the top of the field.
				g.drawString("Campo Obrigatório", 10, edit.getFontMetrics(edit.getFont()).getHeight()); /*desenha o texto.*/
				/**
				 * Coloca um KeyListener no componente do editor para quando a primeira tecla for pressionada retore a cor e remova o KeyListener
				 * */
				if (semKeyListener) {
					edit.getComponenteEditor().addKeyListener(new KeyListener() {
						public void keyPressed(KeyEvent e) {	/*Nada a fazer neste caso*/}					
						public void keyReleased(KeyEvent e) {	/*Nada a fazer neste caso*/}					
						public void keyTyped(KeyEvent e) {
							((JComponent) e.getComponent()).setOpaque(true);
							e.getComponent().removeKeyListener(this);
						}
					});
				}
			}			
		} else {			
			edit.getComponenteEditor().setOpaque(true);
		}
	}
	
	
	/**
	 * Gives the text content of a JEditCampo, JTextField or JComboBox and null for any other
	 * component. A combo with nothing selected gives "", as an empty field does.
	 */
	public static String getInformacao(Component component){
		if(component instanceof JEditCampo){
			return ((JEditCampo)component).getInformacao().asString();
		}else if(component instanceof JTextField){
			return ((JTextField)component).getText();
		}else if(component instanceof JComboBox){
			return Objects.toString(((JComboBox)component).getModel().getSelectedItem(), "");
		}
		return null;
	}
	
	/**
	 * Any other component type is ignored without notice.
	 */
	public static void setInformacao(Component component, String informacao){
		if(component instanceof JEditCampo){
			((JEditCampo)component).getInformacao().setConteudo(informacao);
		}else if(component instanceof JTextField){
			((JTextField)component).setText(informacao);
		}else if(component instanceof JComboBox){
			((JComboBox)component).getModel().setSelectedItem(informacao);
		}
	}
	
	/**
	 * A JEditCampo is a wrapper, so focus goes to its inner editor, which is the part that takes
	 * keyboard input.
	 */
	public static void requestFocusComponent(Component component){
		if(component instanceof JEditCampo){
			((JEditCampo)component).getComponenteEditor().requestFocus();
		}else{
			component.requestFocus();
		}
	}
	
	/**
	 * Climbs from an inner editor to the component that owns it: first a JEditColecao two levels
	 * up, then a JEditCampo one level up. Throws if component has no parent, or if the parent has
	 * no parent.
	 */
	public static Component getComponentEditavel(Component component) {
		if(component.getParent().getParent() instanceof JEditColecao){
			return component.getParent().getParent();
		}else if(component.getParent() instanceof JEditCampo){
			return component.getParent();
		}
		return component;
	}

	public static void habilitar(Component component, boolean habilita) {
		// For JEditCampo the enabled state is kept in the informacao, not in the Swing component,
		// and read-only is always set to the opposite.
		if(component instanceof JEditCampo){			
			((JEditCampo)component).getInformacao().setHabilitado(habilita);
			((JEditCampo)component).getInformacao().setReadOnly(!habilita);
		}else{
			component.setEnabled(habilita);
		}
		// Only Swixml components have their label greyed out to match.
		if (component instanceof IComponenteSwixml) {
			habilitarLabel(component, habilita);
		}
	}
	
	/**
	 * Altera a cor da label referente ao componente conforme esteja habilitado ou não
	 * */
	public static void habilitarLabel(Component component, boolean habilita) {
		// The label is matched by its component name, ignoring case, and only among siblings in
		// the same parent; the first JLabel that matches wins.
		String nomeLabel = component.getName();
		Container parent = component.getParent();
		if(parent == null || nomeLabel == null) {
			return;
		}
		for(Component filho:parent.getComponents()){
			if(nomeLabel.equalsIgnoreCase(filho.getName()) && filho instanceof JLabel) {
				filho.setForeground(habilita ? Color.BLACK : Color.GRAY);
				break;
			}
		}
	}
	
}
