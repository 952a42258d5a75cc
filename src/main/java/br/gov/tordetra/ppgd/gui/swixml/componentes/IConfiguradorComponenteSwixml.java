/*
 * Configuration contract for a component: its code, tag and component class, plus formatting a
 * value by decimal places or by mask.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

public interface IConfiguradorComponenteSwixml {

	public int getCodigo();
	
	public String getTag();           
	
	public Class getClasseComponente();
	
	public String formatarCampo(String valor, int casasDecimais);
	
	public String formatarCampo(String valor, String mascara);
	
}
