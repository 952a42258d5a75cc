/*
 * Settable implementation of the component configuration contract, holding a numeric code, a tag,
 * a component class and an optional Informacao used to format values. Formatting writes the raw
 * value into that Informacao and reads its formatted content back, so each call overwrites the
 * Informacao's content.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditDecimalModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditMascaraModel;

import serpro.ppgd.negocio.Informacao;

public class ConfiguradorComponenteSwixml implements IConfiguradorComponenteSwixml {

	protected int codigo;
	protected String tag;
	protected Class classeComponente;
	protected Informacao informacao;
	
	@Override
	public int getCodigo() {
		return codigo;
	}
	
	@Override
	public String getTag() {
		return tag;
	}                           
	
	@Override
	public Class getClasseComponente() {
		return classeComponente;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setClasseComponente(Class classeComponente) {
		this.classeComponente = classeComponente;
	} 
	
	public Informacao getInformacao() {
		return informacao;
	}

	public void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}

	/**
	 * With no Informacao the value comes back unchanged. The mask is set only when the Informacao
	 * is an EditMascaraModel. Otherwise the mask is ignored and the Informacao formats the value
	 * in its own way.
	 */
	public String formatarCampo(String valor, String mascara) {
		if(informacao != null) {
			if(informacao instanceof EditMascaraModel )
				((EditMascaraModel) informacao).setMascara(mascara);
			informacao.setConteudo(valor);
			return informacao.getConteudoFormatado();
		} else {
			return valor;
		}
	}
	
	/**
	 * Same flow as the mask overload. The decimal places are applied only to an EditDecimalModel.
	 */
	public String formatarCampo(String valor, int casasDecimais) {
		if(informacao != null) {
			if(informacao instanceof EditDecimalModel)
				((EditDecimalModel) informacao).setCasasDecimais(casasDecimais);
			informacao.setConteudo(valor);
			return informacao.getConteudoFormatado();
			
		} else {
			return valor;
		}
	}
	
}
