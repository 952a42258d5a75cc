/*
 * Stand-in for the serpro.ppgd framework class Informacao, which that framework does not publish
 * in any registry: a field's text content with its name, enabled and read-only flags, validators
 * and observers. Only the members this library calls or overrides are here.
 */
package serpro.ppgd.negocio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class Informacao {

	private String conteudo = "";
	private String nomeCampo;
	private boolean habilitado = true;
	private boolean readOnly = false;
	private boolean observadoresAtivos = true;
	private final List<ValidadorDefault> validadores = new ArrayList<ValidadorDefault>();
	private final List<Observador> listaObservadores = new ArrayList<Observador>();

	/**
	 * Dispara cada evento a todos os ouvintes, mesmo sem mudança de valor, para que o editor volte
	 * a exibir o conteúdo; os Observadores só recebem eventos do próprio campo cujo valor mudou.
	 */
	private final PropertyChangeSupport observadores = new PropertyChangeSupport(this) {
		private static final long serialVersionUID = 1L;

		@Override
		public void firePropertyChange(String nome, Object anterior, Object novo) {
			if (!observadoresAtivos)
				return;
			PropertyChangeEvent evento = new PropertyChangeEvent(Informacao.this, nome, anterior, novo);
			for (PropertyChangeListener ouvinte : getPropertyChangeListeners())
				ouvinte.propertyChange(evento);
			if (Objects.equals(nome, nomeCampo) && !Objects.equals(anterior, novo))
				for (Observador observador : new ArrayList<Observador>(listaObservadores))
					observador.notifica(Informacao.this, nome, anterior, novo);
		}
	};

	public PropertyChangeSupport getObservadores() {
		return observadores;
	}

	public void addObservador(Observador observador) {
		listaObservadores.add(observador);
	}

	public void setConteudo(String conteudo) {
		String anterior = asString();
		this.conteudo = conteudo == null ? "" : conteudo;
		observadores.firePropertyChange(nomeCampo, anterior, asString());
	}

	public String asString() {
		return conteudo;
	}

	public String getConteudoFormatado() {
		return asString();
	}

	public boolean isVazio() {
		return asString() == null || asString().trim().equals("");
	}

	public void clear() {
		String anterior = asString();
		conteudo = "";
		observadores.firePropertyChange(nomeCampo, anterior, asString());
	}

	public void setNomeCampo(String nomeCampo) {
		this.nomeCampo = nomeCampo;
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public void setHabilitado(boolean habilitado) {
		boolean anterior = this.habilitado;
		this.habilitado = habilitado;
		observadores.firePropertyChange("habilitado", Boolean.valueOf(anterior), Boolean.valueOf(habilitado));
	}

	public boolean isHabilitado() {
		return habilitado;
	}

	public void setReadOnly(boolean readOnly) {
		boolean anterior = this.readOnly;
		this.readOnly = readOnly;
		observadores.firePropertyChange("ReadOnly", Boolean.valueOf(anterior), Boolean.valueOf(readOnly));
	}

	public void setObservadoresAtivos(boolean observadoresAtivos) {
		this.observadoresAtivos = observadoresAtivos;
	}

	public boolean isObservadoresAtivos() {
		return observadoresAtivos;
	}

	public void addValidador(ValidadorDefault validador) {
		validador.setInformacao(this);
		validadores.add(validador);
	}

	/**
	 * Roda os validadores ativos e devolve o pior resultado, com a mensagem do validador que o deu.
	 */
	public RetornoValidacao validar() {
		RetornoValidacao pior = new RetornoValidacao((byte) 0);
		for (ValidadorDefault validador : validadores) {
			RetornoValidacao retorno = validador.validar();
			if (retorno.getSeveridade() > pior.getSeveridade())
				pior = retorno;
		}
		return pior;
	}
}
