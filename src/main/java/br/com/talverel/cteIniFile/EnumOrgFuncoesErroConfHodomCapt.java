package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;

/**
 * Function of a click or long click on the captured conference odometer or on its error
 * (organiser). Stored by EnumFuncaoID number; the picker works by list index.
 */
public enum EnumOrgFuncoesErroConfHodomCapt {

		// Acrescentar somente no fim
	CTE_MENU_ITEM_ORG_SEM_FUNCAO(EnumFuncaoID.CTE_FUNCAO_ID_SEM_FUNCAO),
	CTE_MENU_ITEM_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO),
	CTE_MENU_ITEM_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO(EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO),
	CTE_MENU_ITEM_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO(EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO),
	CTE_MENU_ITEM_ORG_APAGA_HODOM_CONFERENCIA_DIRETO(EnumFuncaoID.CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_DIRETO),
	CTE_MENU_ITEM_ORG_APAGA_HODOM_CONFERENCIA_COM_CONFIRMACAO(EnumFuncaoID.CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_COM_CONFIRMACAO);

	public  static final EnumOrgFuncoesErroConfHodomCapt CTE_VALOR_SEGURANCA = CTE_MENU_ITEM_ORG_SEM_FUNCAO;

	private final EnumFuncaoID opFuncaoID;

	private EnumOrgFuncoesErroConfHodomCapt (EnumFuncaoID opFuncaoID) {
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
		String[] items = new String[EnumOrgFuncoesErroConfHodomCapt.values().length];
		for (EnumOrgFuncoesErroConfHodomCapt type : EnumOrgFuncoesErroConfHodomCapt.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumOrgFuncoesErroConfHodomCapt.values().length];
		for (EnumOrgFuncoesErroConfHodomCapt type : EnumOrgFuncoesErroConfHodomCapt.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}

	// O arquivo de configuracao guarda o numero da funcao (getiFuncaoID), a lista usa o indice
	public int getiFuncaoID() {
		return opFuncaoID.getiFuncaoID();
		}

	public static EnumOrgFuncoesErroConfHodomCapt from_FuncaoID(int iFuncaoID) {
		for (EnumOrgFuncoesErroConfHodomCapt parOrg : EnumOrgFuncoesErroConfHodomCapt.values()) {
			if (parOrg.getiFuncaoID() == iFuncaoID) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	public static EnumOrgFuncoesErroConfHodomCapt fromIdx(int iIdx) {
		for (EnumOrgFuncoesErroConfHodomCapt parOrg : EnumOrgFuncoesErroConfHodomCapt.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
