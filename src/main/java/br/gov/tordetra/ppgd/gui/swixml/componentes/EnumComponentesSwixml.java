/*
 * Registry of swixml edit components. Each built-in constant pairs a numeric code and a tag with a
 * component class and its own Informacao instance used for formatting. A static map holds
 * components registered at run time. Lookup by code checks the constants first, so a custom
 * component registered under a constant's code is never returned by getComponenteSwixml, although
 * getComponentesConfigurados still lists it. Every formatting call goes through the constant's
 * single Informacao, so each call overwrites that instance's content and its mask or decimal
 * places.
 */
package br.gov.tordetra.ppgd.gui.swixml.componentes;

import br.gov.tordetra.ppgd.gui.swixml.model.EditAlfaModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditCEPModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditCNPJBaseModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditCNPJModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditCPFModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditCestModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditChaveCFeModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditChaveNFeModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditCodigoModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditDataModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditDecimalModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditHoraModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditInteiroModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditInteiroModelSemFormatacao;
import br.gov.tordetra.ppgd.gui.swixml.model.EditMascaraModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditMesAnoModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditMoedaModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditNCMModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditNIModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditPorcentagemModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditSuframaModel;
import br.gov.tordetra.ppgd.gui.swixml.model.EditTelefoneModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import serpro.ppgd.negocio.Informacao;

public enum EnumComponentesSwixml  implements IConfiguradorComponenteSwixml{

	/**
	 * The codes used are 101–124, 201, 202, 204 and 301–303. Each constant builds its own
	 * Informacao even where the model class repeats, as with the five DECIMAL variants. The two
	 * collection combos pass null, so formatarCampo returns their input unchanged.
	 */
	CPF(101, "jEditCpfSwixml", JEditCpfSwixml.class, EditCPFModel.class)
	, CNPJ(102, "jEditCnpjSwixml", JEditCnpjSwixml.class, EditCNPJModel.class)
	, DATA(103, "jEditDataSwixml", JEditDataSwixml.class, EditDataModel.class)
	, MOEDA(104, "jEditMoedaSwixml", JEditMoedaSwixml.class, EditMoedaModel.class)
	, PORCENTAGEM(105, "jEditPorcentagemSwixml", JEditPorcentagemSwixml.class, EditPorcentagemModel.class)
	, DECIMAL(106, "jEditDecimalSwixml", JEditDecimalSwixml.class, EditDecimalModel.class)
	, INTEIRO(107, "jEditInteiroSwixml", JEditInteiroSwixml.class, EditInteiroModel.class)
	, NCM(108, "jEditNcmSwixml", JEditNCMSwixml.class, EditNCMModel.class)
	, CEP(109, "jEditCepSwixml", JEditCepSwixml.class, EditCEPModel.class)
	, HORA(110, "jEditHoraSwixml", JEditHoraSwixml.class, EditHoraModel.class)
	, TELEFONE(111, "jEditTelefoneSwixml", JEditTelefoneSwixml.class, EditTelefoneModel.class)
	, SUFRAMA(112, "jEditSuframaSwixml", JEditSuframaSwixml.class, EditSuframaModel.class)
	, CHAVENFE(113, "jEditChaveNfeSwixml", JEditChaveNfeSwixml.class, EditChaveNFeModel.class)
	, INTEIRO_SEM_FORMATADOR(114, "jEditInteiroSemFormatadorSwixml", JEditInteiroSemFormatacaoSwixml.class, EditInteiroModelSemFormatacao.class)
	, NI(115, "jEditNiSwixml", JEditNiSwixml.class, EditNIModel.class)
	, MES_ANO(116, "jEditMesAnoSwixml", JEditMesAnoSwixml.class, EditMesAnoModel.class)
	, CHAVECFE(117, "jEditChaveCfeSwixml", JEditChaveCfeSwixml.class, EditChaveCFeModel.class)
	, DECIMAL_COM_SINAL(118, "jEditDecimalComSinalSwixml", JEditDecimalComSinalSwixml.class, EditDecimalModel.class)
	, DECIMAL_SEM_WINDOW(119, "jEditDecimalSwixmlSemWindow", JEditDecimalSwixmlSemWindow.class, EditDecimalModel.class)
	, DECIMAL_COM_SINAL_SEM_WINDOW(120, "jEditDecimalComSinalSwixmlSemWindow", JEditDecimalComSinalSwixmlSemWindow.class, EditDecimalModel.class)
	, DECIMAL_SEM_WINDOW_FIXO(121, "jEditDecimalSwixmlSemWindowFixo", JEditDecimalSwixmlSemWindowFixo.class, EditDecimalModel.class)
	, CEST(122, "jEditCestSwixml", JEditCestSwixml.class, EditCestModel.class)
	, MEMO(123, "jEditMemoSwixml", JEditMemoSwixml.class, EditAlfaModel.class)
	, CNPJ_BASE(124, "jEditCnpjBaseSwixml", JEditCnpjBaseSwixml.class, EditCNPJBaseModel.class)
	, COMBO_EDIT_CODIGO(201, "jEditCodigoSwixml", JEditCodigoSwixml.class, EditCodigoModel.class)
	, COMBO_EDIT_COLECAO(202, "jEditColecaoSwixml", JEditColecaoTabularSwixml.class, null)
	, COMBO_EDIT_COLECAO_CODIGO(204, "jEditColecaoCodigoSwixml", JEditColecaoCodigoTabularSwixml.class, null)
	, TEXTO(301, "jEditAlfaSwixml", JEditAlfaSwixml.class, EditAlfaModel.class)
	, FILE_CHOOSER_RTF(302, "JEditFileChooserSwixml", JEditFileChooserSwixml.class, EditAlfaModel.class)
	, MASCARA(303, "jEditMascaraSwixml", JEditMascaraSwixml.class, EditMascaraModel.class)
	;
	
	/**
	 * Keyed by each component's own code. Registering the same code again replaces the earlier
	 * entry. As a plain HashMap, its iteration order is unspecified.
	 */
	protected static Map<Integer, IConfiguradorComponenteSwixml> componentesCustomizados = new HashMap<Integer, IConfiguradorComponenteSwixml>();
    
	private int codigo;
	private String tag;
	private Class classeComponente;
	private Informacao informacao;
	
	/**
	 * Runs once per constant when the enum class is initialized. If the no-argument instantiation
	 * fails, the stack trace is printed and informacao stays null, so formatting for that constant
	 * falls back to returning the raw value.
	 */
	private EnumComponentesSwixml(int codigo, String tag, Class classeComponente, Class classeInformacao) {
		this.codigo = codigo;
        this.tag = tag;
		this.classeComponente = classeComponente;
		if (classeInformacao != null) {
			try {
				this.informacao = (Informacao) classeInformacao.newInstance();
			} catch (InstantiationException e) {
				// Para que o programa não pare aqui
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				// Para que o programa não pare aqui
				e.printStackTrace();
			}
		}
    }

	@Override
	public int getCodigo() {
		return codigo;
	}
	
	@Override
    public Class getClasseComponente() {
		return classeComponente;
	}

	/**
	 * Linear scan of the constants by code. Returns null when none matches.
	 */
	@Deprecated
	private static EnumComponentesSwixml getEnumComponenteSwixml(int codigo) {
		
		for (EnumComponentesSwixml componente : EnumComponentesSwixml.values()) {
			if (componente.getCodigo() == codigo)
				return componente;
		}		
		
		return null;
	}
	
	/**
	 * Resolves a code to its configurator, with constants taking precedence over custom
	 * registrations, and returns null when neither holds the code. Example: after registering a
	 * custom component with code 101, this method still returns CPF.
	 */
	public static IConfiguradorComponenteSwixml getComponenteSwixml(int codigo) {
		EnumComponentesSwixml componente = getEnumComponenteSwixml(codigo);
		if(componente != null)
			return componente;
		
		// Compares the unboxed keys, then fetches with get(codigo). The int is autoboxed there, so
		// the lookup finds the same entry.
		for(Integer codigoComponente : componentesCustomizados.keySet()) {
			if(codigoComponente.intValue() == codigo) 
				return componentesCustomizados.get(codigo);
		}
		return null;
	}
	
	/**
	 * Builds a new list: every constant in declaration order, followed by the custom components in
	 * map iteration order. Adding to or removing from the returned list leaves the registry
	 * untouched.
	 */
	public static List<IConfiguradorComponenteSwixml> getComponentesConfigurados() {
		List<IConfiguradorComponenteSwixml> componentes = new ArrayList<IConfiguradorComponenteSwixml>();
		for (EnumComponentesSwixml componente : EnumComponentesSwixml.values()) {
			componentes.add(componente);
		}
		for(IConfiguradorComponenteSwixml componenteCustomizado : componentesCustomizados.values()) {
			componentes.add(componenteCustomizado);
		}
		return componentes;
	}
	
	@Override
	public String getTag() {
	    return this.tag;
	}
	
	/**
	 * Stores the configurator under its own getCodigo(). A null argument throws
	 * NullPointerException when getCodigo is called.
	 */
	public static void registrarComponenteCustomizado(IConfiguradorComponenteSwixml dadosComponente) {
		componentesCustomizados.put(dadosComponente.getCodigo(), dadosComponente);
	}
	
	/**
	 * Removing a code that isn't registered does nothing. Constants can't be removed this way.
	 */
	public static void removerComponenteCustomizado(int codigo) {
		componentesCustomizados.remove(Integer.valueOf(codigo));
	}

	/**
	 * Without an Informacao the value is returned as is. The mask is set only on an
	 * EditMascaraModel, which MASCARA uses, and is ignored for other models.
	 */
	@Override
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
	 * Decimal places take effect when the constant's Informacao is an EditDecimalModel, as it is
	 * for the five DECIMAL constants. The shared instance is reconfigured on each call.
	 */
	@Override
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
