package br.gov.tordetra.ppgd.gui.swixml.model;

/**
 * Classe de modelo utilizado pela tela - Componentes de edição de domínio: Texto Alfa e Máscara
 */
public class EditMascaraModel extends EditAlfaModel {

}
