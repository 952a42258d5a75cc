/*
 * Setters a swixml-built edit component must offer, most taking string attribute values: validator
 * loader, mandatory flag, field size, content and editability, plus a must-not-fill validator
 * toggle.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

public interface IComponenteSwixml {

    public void setCarregadorValidadores(String carregadorValidadores);

    public void setObrigatorio(String obrigatorio);

    public void setObrigatorio(boolean obrigatorio);

    public boolean isObrigatorio();

    public void ativarValidadorNaoPreencher(boolean preencher);

    public void setTamanhoCampo(String tamanhoCampo);

    public void setInformacao(String informacao);

    public void setHabilitadoParaEdicao(String habilitadoParaEdicao);
    
}
