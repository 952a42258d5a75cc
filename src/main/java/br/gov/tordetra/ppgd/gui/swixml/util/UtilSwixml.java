package br.gov.tordetra.ppgd.gui.swixml.util;

import br.gov.tordetra.ppgd.gui.swixml.componentes.EnumComponentesSwixml;
import br.gov.tordetra.ppgd.gui.swixml.componentes.IConfiguradorComponenteSwixml;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JLabel;

import org.jdom.input.DOMBuilder;
import org.swixml.SwingEngine;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Builds DOM elements that SwingEngine renders, and encodes and decodes the "key=value;" parameter
 * strings stored in their attributes.
 */
public class UtilSwixml {

	/**
	 * These prefixes must match the ones used when looking components up, as obterLabelDoCampo
	 * does with PREFIXO_LABEL.
	 */
	public static String PREFIXO_LABEL = "LBL_"; //$NON-NLS-1$
	public static String PREFIXO_BOTAO = "BTN_"; //$NON-NLS-1$
	
	public static Element obterElementoLabel(Document dom, String id, String name, String text, String tooltip){
		Element elementLabel = dom.createElement("label"); //$NON-NLS-1$					
		elementLabel.setAttribute("id", PREFIXO_LABEL+id); //$NON-NLS-1$
		elementLabel.setAttribute("name", name); //$NON-NLS-1$
		elementLabel.setAttribute("text", text); //$NON-NLS-1$
		if(tooltip!=null && tooltip.length()>0){
			elementLabel.setAttribute("tooltiptext", quebrarTooltip(tooltip,20)); //$NON-NLS-1$
		}
		return elementLabel;
	}	
	
	public static Element obterElementoBotao(Document dom, String id, String name, String text, String tooltip, String caminhoIcone){
		Element elementBtn = dom.createElement("button"); //$NON-NLS-1$					
		elementBtn.setAttribute("id", PREFIXO_BOTAO+id); //$NON-NLS-1$
		elementBtn.setAttribute("name", name); //$NON-NLS-1$
		elementBtn.setAttribute("text", text); //$NON-NLS-1$
		// Unlike the label version, tooltip is not checked, so a null tooltip throws inside
		// StringTokenizer.
		elementBtn.setAttribute("tooltiptext", quebrarTooltip(tooltip,20)); //$NON-NLS-1$
		elementBtn.setAttribute("icon", caminhoIcone); //$NON-NLS-1$
		return elementBtn;
	}
	
	public static Element obterElementoEditCampo(Document dom, String id
			, Class carregadorValidadores, Map<String, String> parametrosCarregadorValidadores
			, Boolean obrigatorio
			, String informacao
			, String nomeTag, String tamanhoCampo, boolean isHabilitadoParaEdicao){
		
		Element elemento = dom.createElement(nomeTag);
		// The id is the tag plus "_" plus id; obterComponent rebuilds the same string to find the
		// field, so both must change together.
		elemento.setAttribute("id", nomeTag+"_"+id); //$NON-NLS-1$
		elemento.setAttribute("name", id); //$NON-NLS-1$
		
		if (carregadorValidadores != null) {
			String parametros = getParametros(parametrosCarregadorValidadores);
			// Written as "Class(k=v;...)", which getDadosCarregador later splits on "(". A ")"
			// inside a value is stripped there, and a "(" inside a value breaks the parse.
			elemento.setAttribute("carregadorValidadores", carregadorValidadores.getCanonicalName() + "(" + parametros + ")");
		}
		
		if(informacao != null){
			elemento.setAttribute("informacao", informacao); //$NON-NLS-1$
		}
		
		if(tamanhoCampo != null){
			elemento.setAttribute("tamanhoCampo", tamanhoCampo); //$NON-NLS-1$
		}
		
		if(obrigatorio != null) {
			elemento.setAttribute("obrigatorio", obrigatorio.toString());
		}
		
		// Always written, unlike the optional attributes, so the rendered field always receives an
		// explicit editing state.
		elemento.setAttribute("habilitadoParaEdicao", String.valueOf(isHabilitadoParaEdicao));
		return elemento;	
	}
	
	/**
	 * Método análogo ao 
	 * {@link UtilSwixml#obterElementoEditCampo(Document, String, Class, Map, Boolean, String, String, String, boolean)}
	 * adicionando o parâmetro <code>outros</code>
	 * */
	public static Element obterElementoEditCampo(Document dom, String id
			, Class carregadorValidadores, Map<String, String> parametrosCarregadorValidadores
			, Boolean obrigatorio
			, String informacao
			, String nomeTag, String tamanhoCampo
			, boolean isHabilitadoParaEdicao, Map<String, String[]> outros){

		Element e = obterElementoEditCampo(dom, id, carregadorValidadores, parametrosCarregadorValidadores, obrigatorio, 
				informacao, nomeTag, tamanhoCampo, isHabilitadoParaEdicao);
		
		if(outros!=null){
			e.setAttribute("outros", getParametros(outros));
		}
		return e;
	}
	
	/**
	 * Gera um elemento de um xml definindo um Swixml de uma JEdit Campo.
	 * */
	public static Element obterElementoEditCampoDecimal(String nomeTag
			, Document dom, String id
			, Class carregadorValidadores
			, Map<String, String> parametrosCarregadorValidadores
			, Boolean obrigatorio
			, String informacao
			, int maximoParteInteira, int quantidadeCasasDecimais
			, boolean isHabilitadoParaEdicao
			, Map<String, String[]> outros){
		
		//PARAMETROS INSTANCIACAO COMPONENTE
		Element elemento = obterElementoEditCampo(dom, id
				, carregadorValidadores, parametrosCarregadorValidadores
				, obrigatorio
				, informacao
				, nomeTag, null, isHabilitadoParaEdicao);
		
		//PARAMETROS DE INICIALIZACAO
		elemento.setAttribute("quantidadeCasasDecimais", String.valueOf(quantidadeCasasDecimais)); //$NON-NLS-1$
		elemento.setAttribute("maximoParteInteira", String.valueOf(maximoParteInteira));
		
		if(outros!=null){
			elemento.setAttribute("outros", getParametros(outros));
		}

		return elemento;			
	}
	
	/**
	 * Gera um elemento de um xml definindo um Swixml de uma JEdit Campo.
	 * */
	public static Element obterElementoEditCampoDecimal(Document dom, String id
			, Class carregadorValidadores, Map<String, String> parametrosCarregadorValidadores
			, Boolean obrigatorio
			, String informacao
			, int maximoParteInteira, int quantidadeCasasDecimais
			, boolean isHabilitadoParaEdicao, Map<String, String[]> outros){
	
		// Uses the DECIMAL tag; call the overload that takes nomeTag to use some other decimal
		// tag.
		return obterElementoEditCampoDecimal(EnumComponentesSwixml.DECIMAL.getTag()
				, dom, id, carregadorValidadores, parametrosCarregadorValidadores, obrigatorio, informacao
				, maximoParteInteira, quantidadeCasasDecimais, isHabilitadoParaEdicao
				, outros);
	}

	
	/**
	 * Gera um elemento de um xml definindo um Swixml de uma JEdit Campo.
	 * */
	public static Element obterElementoEditCampoInteiro(Document dom, String id
			, String nomeTag
			, Class carregadorValidadores
			, Map<String, String> parametrosCarregadorValidadores
			, Boolean obrigatorio
			, String informacao
			, int maximoParteInteira
			, boolean isHabilitadoParaEdicao){
		
		Element elemento = obterElementoEditCampo(dom, id, 
				carregadorValidadores, parametrosCarregadorValidadores, obrigatorio, 
				informacao, nomeTag, null, isHabilitadoParaEdicao); 
		elemento.setAttribute("maximoParteInteira", String.valueOf(maximoParteInteira));
		return elemento;
	}
		
	
	public static Element obterElementoGridBagConstraint(Document dom, String id,
			String insets, String gridx, String gridy, String gridWidth,
			String gridHeight, String weightx, String weighty, String fill, String anchor){
		Element elementGridBagConstraints = dom.createElement("gridbagconstraints"); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("id", id); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("insets", insets); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("gridx", gridx); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("gridy", gridy); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("gridheight", gridHeight); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("gridwidth", gridWidth); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("weightx", weightx); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("weighty", weighty); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("fill", fill); //$NON-NLS-1$
		elementGridBagConstraints.setAttribute("anchor", anchor); //$NON-NLS-1$		
		return elementGridBagConstraints;
	}
	
	public static Element obterElementoEdit(Document dom, String id){
		Element elementEditAlfa = dom.createElement("textfield"); //$NON-NLS-1$					
		elementEditAlfa.setAttribute("id", "TXT_"+id); //$NON-NLS-1$ //$NON-NLS-2$
		elementEditAlfa.setAttribute("name", id); //$NON-NLS-1$
		return elementEditAlfa;
	}
	
	public static Element obterElementoEdit(Document dom, String nomeTag, String id){
		Element elementEditAlfa = dom.createElement(nomeTag);					
		elementEditAlfa.setAttribute("id", nomeTag+"_"+id); //$NON-NLS-1$ //$NON-NLS-2$
		elementEditAlfa.setAttribute("name", id); //$NON-NLS-1$
		return elementEditAlfa;
	}
	
	public static Element obterElementoComboEditCodigo(Document dom, String id
			, Class carregadorValidadores, Map<String, String> parametrosCarregadorValidadores
			, Class carregadorValores, Map<String, String> parametrosCarregadorValores
			, Boolean obrigatorio
			, String nomeClasseAcao
			, boolean isHabilitadoParaEdicao
			, Map<String, String[]> outros){
		
		EnumComponentesSwixml tipoComponente = EnumComponentesSwixml.COMBO_EDIT_CODIGO;		    
		Element elementCodigo = dom.createElement(tipoComponente.getTag());					
		elementCodigo.setAttribute("id", tipoComponente.getTag()+"_"+id); //$NON-NLS-1$ //$NON-NLS-2$
		elementCodigo.setAttribute("name", id); //$NON-NLS-1$
		
		if(carregadorValores != null){
			String parametros = getParametros(parametrosCarregadorValores);
			elementCodigo.setAttribute("carregadorValores", carregadorValores.getCanonicalName() + "(" + parametros + ")");
		}
		
		if(nomeClasseAcao != null){
			elementCodigo.setAttribute("Action", nomeClasseAcao); //$NON-NLS-1$
		}
		
		if(carregadorValidadores != null) {
			String parametros = getParametros(parametrosCarregadorValidadores);
			elementCodigo.setAttribute("carregadorValidadores", carregadorValidadores.getCanonicalName() + "(" + parametros + ")");
		}
		
		if(obrigatorio != null) {
			elementCodigo.setAttribute("obrigatorio", obrigatorio.toString());
		}
		
		if(outros!=null){
			elementCodigo.setAttribute("outros", getParametros(outros));
		}
		
		elementCodigo.setAttribute("habilitadoParaEdicao", String.valueOf(isHabilitadoParaEdicao));
				
		return elementCodigo;
	}
	
	
	/**
	 * Método análogo o 
	 * {@link #obterElementoComboEditColecao(Document, String, String, Class, Map, Class, Map, Boolean, String, boolean) obterElementoComboEditColecao(Document, String, String, Class, Map, Class, Map, Boolean, String, boolean)}
	 * porém incluí o parâmetro outros
	 * */
	public static Element obterElementoComboEditColecao(Document dom
			, String nomeTag, String id
			, Class carregadorValidadores, Map<String, String> parametrosCarregadorValidadores
			, Class carregadorValores, Map<String, String> parametrosCarregadorValores
			, Boolean obrigatorio
			, String nomeClasseAcao
			, boolean isHabilitadoParaEdicao
			, Map<String, String[]> outros){
		
		Element elementColecao = dom.createElement(nomeTag);					
		elementColecao.setAttribute("id", nomeTag+"_"+id); //$NON-NLS-1$ //$NON-NLS-2$
		elementColecao.setAttribute("name", id); //$NON-NLS-1$
		
		if(carregadorValores != null){
			String parametros = getParametros(parametrosCarregadorValores);
			elementColecao.setAttribute("carregadorValores", carregadorValores.getCanonicalName() + "(" + parametros + ")");
		}
		
		if(nomeClasseAcao != null){
			elementColecao.setAttribute("Action", nomeClasseAcao); //$NON-NLS-1$
		}
		
		if(carregadorValidadores != null){
			elementColecao.setAttribute("carregadorValidadores", carregadorValidadores.getCanonicalName() + "(" + getParametros(parametrosCarregadorValidadores) + ")");
		}
		
		if(obrigatorio != null) {
			elementColecao.setAttribute("obrigatorio", obrigatorio.toString());
		}
		
		if(outros!=null){
			elementColecao.setAttribute("outros", getParametros(outros));
		}
		
		elementColecao.setAttribute("habilitadoParaEdicao", String.valueOf(isHabilitadoParaEdicao));
				
		return elementColecao;	
	}
	
	
	public static Element obterElementoComboEditColecao(Document dom
			, String nomeTag, String id
			, Class carregadorValidadores, Map<String, String> parametrosCarregadorValidadores
			, Class carregadorValores, Map<String, String> parametrosCarregadorValores
			, Boolean obrigatorio
			, String nomeClasseAcao
			, boolean isHabilitadoParaEdicao){
		return obterElementoComboEditColecao(dom, nomeTag, id, carregadorValidadores, parametrosCarregadorValidadores, carregadorValores, parametrosCarregadorValores, obrigatorio, nomeClasseAcao, isHabilitadoParaEdicao, null);
	}

	
	public static Element obterElementoGridBagUse(Document doc, String nomeGridReferenciado, String constraintsAdicionais){
		Element gridBagFilho = doc.createElement("gridbagconstraints"); //$NON-NLS-1$
		gridBagFilho.setAttribute("use", nomeGridReferenciado); //$NON-NLS-1$
		// Each entry must have the form attr=value. An entry without "=" throws
		// ArrayIndexOutOfBoundsException, and a null constraintsAdicionais throws
		// NullPointerException.
		String[] vetorConstraintsAdicionais = constraintsAdicionais.split(";");		 //$NON-NLS-1$
		for (int i = 0; i < vetorConstraintsAdicionais.length; i++) {
			String[] atributoValor = vetorConstraintsAdicionais[i].split("=");  //$NON-NLS-1$
			gridBagFilho.setAttribute(atributoValor[0], atributoValor[1]);
		}
		return gridBagFilho;
	}
	
	
	public static Element criaNodoRaizDaArvore(Document doc, String idDoNo, String label, boolean habilitado, Class classeRenderer, 
			Class classeSelectionListener,
			String iconeExpandidoRaiz, String iconeContraidoRaiz,
			String iconeExpandido, String iconeContraido,
			Map<String, String> outros) {
		Element nodo = doc.createElement("arvoreregistro"); //$NON-NLS-1$
		nodo.setAttribute("labelRaiz", label); //$NON-NLS-1$
		// classeRenderer and classeSelectionListener must not be null, since their names are read
		// here with no check.
		nodo.setAttribute("cellRenderer", classeRenderer.getCanonicalName()); //$NON-NLS-1$
		nodo.setAttribute("treeSelectionListener", classeSelectionListener.getCanonicalName()); //$NON-NLS-1$
		nodo.setAttribute("iconeExpandidoRaiz", iconeExpandidoRaiz); //$NON-NLS-1$
		nodo.setAttribute("iconeContraidoRaiz", iconeContraidoRaiz); //$NON-NLS-1$
		nodo.setAttribute("iconeExpandido", iconeExpandido); //$NON-NLS-1$
		nodo.setAttribute("iconeContraido", iconeContraido); //$NON-NLS-1$
		nodo.setAttribute("name", idDoNo); //$NON-NLS-1$
		if(outros!=null){
			nodo.setAttribute("outros", getParametros(outros)); //$NON-NLS-1$
		}
		
		if(!habilitado){
			nodo.setAttribute("actionHabilitado", "false"); //$NON-NLS-1$
		}
		
		return nodo;
	}
	
	

	/**
	 * idCriadorNos is accepted but never used.
	 */
	public static Element criaNodoDaArvore(Document doc, String idDoNo, String label, boolean habilitado, Class classeAction, 
			String iconeExpandido, String iconeContraido, Map<String, String> outros, String idCriadorNos) {
		Element nodo = criaNodoDaArvore(doc, idDoNo, label, habilitado, classeAction, iconeExpandido, iconeContraido);
		if(outros!=null){
			nodo.setAttribute("outros", getParametros(outros)); //$NON-NLS-1$
		}
		return nodo;
	}
	
		
	public static Element criaNodoDaArvore(Document doc, String idDoNo, String label, boolean habilitado, Class classeAction, String iconeExpandido, String iconeContraido) {
		Element nodo = doc.createElement("nodoregistro");
		nodo.setAttribute("label", label);
		if(classeAction != null){
			nodo.setAttribute("action", classeAction.getCanonicalName());
		}
		nodo.setAttribute("iconeExpandido", iconeExpandido);
		nodo.setAttribute("iconeContraido", iconeContraido);
		nodo.setAttribute("registro", idDoNo);
		
		if(idDoNo != null){
			// A split giving more than two parts means "id=" occurs at least twice, so the plural
			// form is used. For "id=1;id=2" the tooltip is "Registros 1;2".
			String tooltip = idDoNo.split("id=").length>2?"Registros ":"Registro ";
			nodo.setAttribute("toolTipText", tooltip+(idDoNo.replace("id=", "")));
		}
		
		if(!habilitado){
			nodo.setAttribute("actionHabilitado", "false");
		}
		
		return nodo;
	}
	
	
	public static Component montarComponente(Document dom, SwingEngine sw){
		try {
			// SwingEngine renders JDOM, so the W3C DOM is converted first; any failure is rethrown
			// as an unchecked exception.
			org.jdom.Document domJdom = new DOMBuilder().build(dom);
			return sw.render(domJdom);
		} catch (Exception e) {
			throw new RuntimeException("Erro montando tela.", e); //$NON-NLS-1$
		}
	}
	
	public static Component montarComponente(Document dom){		
		return montarComponente(dom, new SwingEngine());
	}
	
	public static JEditCampo obterComponent(SwingEngine sw, String codigoComponente, String idCampo){
		// codigoComponente must be a decimal integer string, otherwise NumberFormatException is
		// thrown.
		IConfiguradorComponenteSwixml componenteEnum = EnumComponentesSwixml.getComponenteSwixml(Integer.parseInt(codigoComponente));
		return (JEditCampo)sw.find(componenteEnum.getTag()+"_"+idCampo);
	}
	
	public static JLabel obterLabelDoCampo(SwingEngine sw, String idCampo){
		return (JLabel) sw.find(PREFIXO_LABEL+idCampo);		
	}	
	
	/**
	 * Itera em torno da lista de parâmetros e cada chave coloca no formato
     * <code>chave=valor;</code> fica guardado em uma instancia da {@link StringBuilder} e depois são
     * retornados como um <code>String</code>.
     * @param parametros {@link Map} a lista de parâmetros serão iterados
     * @return <code>String</code> com a lista de parâmetros concatenados
     * */
	public static String getParametros(final Map<String, ?> parametros){
		StringBuilder sbParametros = new StringBuilder();
		if(parametros != null) {
			// The key order follows the map's iteration order, so a HashMap gives no fixed order.
			// Values are not escaped, so a value that contains ";" or "," cannot be read back
			// correctly.
			for(String key: parametros.keySet()){
				sbParametros.append(key).append("=");
				Object valor = parametros.get(key);
				if(valor instanceof String[]){
					String[] params = (String[]) valor;
					for(int i=0; i < params.length; i++){
						sbParametros.append(params[i]).append(",");
					}
					// Removes the trailing comma: {"a"=["x","y"]} becomes "a=x,y;". An empty array
					// leaves "a=;".
					if(sbParametros.charAt(sbParametros.length()-1) == ','){
						sbParametros.deleteCharAt(sbParametros.length()-1);
					}
				}else{					
					// A null value throws NullPointerException here.
					sbParametros.append(parametros.get(key).toString());
				}
				sbParametros.append(";");
			}
		}
		
		return sbParametros.toString();
	}

	/**
     * Obtem os parâmetros no formato <code>chave=valor;</code> de uma instancia de <code>String</code>.
     * @return {@link Map} com os parâmetros (nome e valor)
     * @param string <code>String</code> com os parâmetros no formato de: <code>chave=valor;</code>.
     * */
     public static Map<String, Object> getParametros(final String string){
    	 // Every entry must contain "=", and the value is all that follows the first one, even
    	 // when empty. Empty entries, such as the whole of an empty string, are skipped. Values
    	 // come back as plain strings, so an array written as "x,y" is not split again. A
    	 // duplicate key keeps the last value.
    	 String[] parametros = string.split(";");
    	 Map<String, Object> map = new HashMap<String, Object>();
    	 for (String parametro : parametros) {
			if (parametro.isEmpty()) {
				continue;
			}
			String[] idValor = parametro.split("=", 2);
			map.put(idValor[0], idValor[1]);
		}
    	 return map;
     }
	
     /**
      * A partir de uma instancia do tipo <code>String</code> obtem o nome da classe e
      * seus os parâmetros (nome e valor de cada parâmetro) e retorna os encapsulados em uma instância
      * da classe {@link DadosCarregador} contendo:<br>
      * <ul>
      * <li><code>nomeClasse</code>
      * <li><code>parametros</code>
      * </ul>
	 * */
     public static DadosCarregador getDadosCarregador(String dadosCarregadorString){
    	 // Every ")" is removed, then the text is split on "(". "C(a=1;)" gives "C" and "a=1;",
    	 // and "C()" gives "C" and no parameters. With no "(", stringSplit[1] does not exist and
    	 // the call throws.
    	 String[] stringSplit  = dadosCarregadorString.replace(")", "").split("\\(", -1);
    	 String nomeClasseCarregador = stringSplit[0];
    	 Map<String, Object> parametros =  getParametros(stringSplit[1]);
    	 
    	 DadosCarregador dadosCarregador = new DadosCarregador();    	 
    	 dadosCarregador.setNomeClasse(nomeClasseCarregador);
    	 dadosCarregador.setParametros(parametros);
    	 
    	 return dadosCarregador;
     }
     
     
     /**
      * Classe usada para armazenar o nome da classe que carregada em tempo de execução
      * e seus parâmetros.<br>
      * <ul>
 	  * <li><code>nomeClasse</code> nome completo da classe que será utilizada para construção de uma instância em tempo de execução 
 	  * <li><code>parametros</code> é uma {@link Map} contendo os nomes e valores dos parâmetros necessários para construção do objeto.
 	  * </ul>
      * */
     public static class DadosCarregador{
    	 private String nomeClasse;
    	 /**
    	  * Public, so callers can replace it without going through the setter.
    	  */
    	 public Map<String, Object> parametros;
    	 
    	 public String getNomeClasse() {
			return nomeClasse;
		}
    	 public void setNomeClasse(String nomeClasse) {
			this.nomeClasse = nomeClasse;
		}
    	 public Map<String, Object> getParametros() {
			return parametros;
		}
    	 public void setParametros(Map<String, Object> parametros) {
			this.parametros = parametros;
		}   	 
     }
     
	/**
	 * Formata os tooltips, para que não saiam da tela
	 */
	public static String quebrarTooltip(String tooltip, int tamanhoLinha) {
		// Breaks after every tamanhoLinha words, not characters. With tamanhoLinha 20, a 45-word
		// tooltip gets "<br/>" after words 20 and 40. Each word is followed by a space, so a
		// trailing space remains before "</html>".
		int cont = 0;
		StringBuilder buffer = new StringBuilder();
		StringTokenizer tk = new StringTokenizer(tooltip);
		buffer.append("<html>");
		while (tk.hasMoreTokens()) {
			buffer.append(tk.nextToken()).append(' ');
			if (++cont >= tamanhoLinha) {
				buffer.append("<br/>");
				cont = 0;
			}
		}
		buffer.append("</html>");
		return buffer.toString();
	}
}
