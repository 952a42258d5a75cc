package br.gov.tordetra.ppgd.gui.swixml;

import br.gov.tordetra.ppgd.gui.swixml.componentes.IConfiguradorComponenteSwixml;
import br.gov.tordetra.ppgd.gui.swixml.configuracao.ConfiguradorSwixml;
import br.gov.tordetra.ppgd.gui.swixml.util.UtilSwixml;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.swixml.SwingEngine;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Monta formulários como o programa que usa a biblioteca: um SwingEngine configurado, o DOM feito
 * com os auxiliares de UtilSwixml e os campos achados por obterComponent. Também digita e sai dos
 * editores como o usuário faria.
 */
public class Formulario {

	/**
	 * The engine is configured in the constructor, before any element is rendered with it.
	 */
	public final SwingEngine engine = new SwingEngine();
	public final Document dom;
	private final Element painel;

	public Formulario() {
		ConfiguradorSwixml.configurarSwixml(engine);
		try {
			dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		painel = dom.createElement("panel");
		dom.appendChild(painel);
	}

	public Formulario com(Element elemento) {
		painel.appendChild(elemento);
		return this;
	}

	/** O elemento de um campo da tag, de id "campo", habilitado. */
	public Element elemento(IConfiguradorComponenteSwixml tipo, String tamanhoCampo) {
		// The id is always "campo", which is the id montarCampo looks up.
		return UtilSwixml.obterElementoEditCampo(dom, "campo", null, null, null, null, tipo.getTag(), tamanhoCampo, true);
	}

	public Container montar() {
		return (Container) UtilSwixml.montarComponente(dom, engine);
	}

	/** Monta o formulário e devolve o campo de id "campo" da tag. */
	public JEditCampo montarCampo(IConfiguradorComponenteSwixml tipo) {
		montar();
		// obterComponent finds the field by its component code, as text, and by its id.
		return UtilSwixml.obterComponent(engine, String.valueOf(tipo.getCodigo()), "campo");
	}

	/** Um formulário de um só campo da tag. */
	public static JEditCampo campo(IConfiguradorComponenteSwixml tipo, String tamanhoCampo) {
		Formulario formulario = new Formulario();
		return formulario.com(formulario.elemento(tipo, tamanhoCampo)).montarCampo(tipo);
	}

	public static void digitarESair(Component editor, String texto) {
		((JTextComponent) editor).setText(texto);
		sair(editor);
	}

	public static void sair(Component editor) {
		// Listeners are called directly, so no real focus or display is needed.
		for (FocusListener ouvinte : editor.getFocusListeners())
			ouvinte.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
	}

	public static void entrar(Component editor) {
		for (FocusListener ouvinte : editor.getFocusListeners())
			ouvinte.focusGained(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
	}

	/** Tecla o caractere no editor e diz se ele o aceitou. */
	public static boolean aceitaTecla(Component editor, char tecla) {
		// KEY_TYPED carries the character; a listener rejects a key by consuming the event.
		KeyEvent evento = new KeyEvent(editor, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, tecla);
		for (KeyListener ouvinte : editor.getKeyListeners())
			ouvinte.keyTyped(evento);
		return !evento.isConsumed();
	}
}
