package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;

/**
 * One step (screen) of the organiser automatic sequence. Stored by EnumFuncaoID number; the picker
 * works by list index.
 */
public enum EnumOrgPassoTela {

		// Acrescentar somente no fim
	CTE_TELA_ITEM_SEM_FUNCAO(EnumFuncaoID.CTE_FUNCAO_ID_SEM_FUNCAO),
	CTE_TELA_ITEM_ORG_ABRIR_SELETOR_TULIPA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_SELETOR_TULIPA),
	CTE_TELA_ITEM_ORG_ABRIR_EDITOR_CURECA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_CURECA),
	CTE_TELA_ITEM_ORG_ABRIR_EDITOR_OBS_SIGLA(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_OBS_SIGLA),
	CTE_TELA_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC),
	CTE_TELA_ITEM_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR);

	public  static final EnumOrgPassoTela CTE_VALOR_SEGURANCA = CTE_TELA_ITEM_SEM_FUNCAO;

	private final EnumFuncaoID opFuncaoID;

	private EnumOrgPassoTela (EnumFuncaoID opFuncaoID) {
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
		String[] items = new String[EnumOrgPassoTela.values().length];
		for (EnumOrgPassoTela type : EnumOrgPassoTela.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumOrgPassoTela.values().length];
		for (EnumOrgPassoTela type : EnumOrgPassoTela.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}

	// O arquivo de configuracao guarda o numero da funcao (getiFuncaoID), a lista usa o indice
	public int getiFuncaoID() {
		return opFuncaoID.getiFuncaoID();
		}

	public static EnumOrgPassoTela from_FuncaoID(int iFuncaoID) {
		for (EnumOrgPassoTela parOrg : EnumOrgPassoTela.values()) {
			if (parOrg.getiFuncaoID() == iFuncaoID) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	public static EnumOrgPassoTela fromIdx(int iIdx) {
		for (EnumOrgPassoTela parOrg : EnumOrgPassoTela.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
