/*
 * Stand-in for the serpro.ppgd framework interface Observador: told of each change of an
 * Informacao's content.
 */
package serpro.ppgd.negocio;

public interface Observador {

	public void notifica(Object origem, String nomeCampo, Object valorAnterior, Object novoValor);
}
