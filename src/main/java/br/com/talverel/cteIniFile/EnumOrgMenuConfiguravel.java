/*
 * Lists the actions that can be tied to a click or long click on an organiser road book row field,
 * each wrapping one EnumFuncaoID that supplies its texts and number. A constant is reached two
 * ways: by function number, which is what gets saved, and by declaration position, which is what
 * the picker lists from getItems and getItemsSummary show. A picker choice i goes to fromIdx(i),
 * then getiFuncaoID gives the number to save; reading back uses from_FuncaoID.
 */
package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;

/**
 * Function of a click or long click on a field of an organiser road book row. The settings file
 * stores the EnumFuncaoID number (getiFuncaoID/from_FuncaoID); the picker works by list index.
 */
public enum EnumOrgMenuConfiguravel {

		// Acrescentar somente no fim
	CTE_MENU_ITEM_ORG_SEM_FUNCAO(EnumFuncaoID.CTE_FUNCAO_ID_SEM_FUNCAO),
	CTE_MENU_ITEM_ORG_ABRIR_SELETOR_TULIPA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_SELETOR_TULIPA),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_COMPLETO_NA_EDICAO_TULIPA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NA_EDICAO_TULIPA),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_COMPLETO_NO_SELETOR_TULIPA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NO_SELETOR_TULIPA),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_CURECA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_CURECA),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_OBS_SIGLA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_OBS_SIGLA),
	CTE_MENU_ITEM_ORG_ZERA_MEDIA_MEDIDA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA),
	CTE_MENU_ITEM_ORG_INIAR_SEQUENCIA_AUTOMATICA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_INICAR_SEQUENCIA_AUTO);

	/**
	 * Fallback of both lookups, so an unknown function number or an index outside 0 to 10 leaves
	 * the field with no action.
	 */
	public  static final EnumOrgMenuConfiguravel CTE_VALOR_SEGURANCA = CTE_MENU_ITEM_ORG_SEM_FUNCAO;

	private final EnumFuncaoID opFuncaoID;

	private EnumOrgMenuConfiguravel (EnumFuncaoID opFuncaoID) {
		this.opFuncaoID = opFuncaoID;
		}

	// Descricao e resumo sao os da funcao executada
	public String getItemDescricao() {
		return opFuncaoID.getStrItemDescricao();
		}

	public String getItemSummary() {
		return opFuncaoID.getStrItemSummary();
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumOrgMenuConfiguravel.values().length];
		for (EnumOrgMenuConfiguravel type : EnumOrgMenuConfiguravel.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumOrgMenuConfiguravel.values().length];
		for (EnumOrgMenuConfiguravel type : EnumOrgMenuConfiguravel.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}

	// O arquivo de configuracao guarda o numero da funcao (getiFuncaoID), a lista usa o indice
	public int getiFuncaoID() {
		return opFuncaoID.getiFuncaoID();
		}

	public static EnumOrgMenuConfiguravel from_FuncaoID(int iFuncaoID) {
		// Scans in declaration order and stops at the first match, so if two constants carried the
		// same function number the earlier one would win.
		for (EnumOrgMenuConfiguravel parOrg : EnumOrgMenuConfiguravel.values()) {
			if (parOrg.getiFuncaoID() == iFuncaoID) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}

	/**
	 * Because saved values are function numbers, moving a constant changes only its list position,
	 * not what a saved setting means.
	 */
	public int getIdx() {
		return (this.ordinal());
		}

	public static EnumOrgMenuConfiguravel fromIdx(int iIdx) {
		for (EnumOrgMenuConfiguravel parOrg : EnumOrgMenuConfiguravel.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
