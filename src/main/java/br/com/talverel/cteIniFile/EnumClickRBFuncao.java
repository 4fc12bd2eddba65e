package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;

/**
 * Function run by a click on the road book or on the Droid menu button. Stored by tag, the
 * EnumFuncaoID number, like EnumBotAuxFuncao; a picker hands the tag back through fromTag.
 */
public enum EnumClickRBFuncao {

		// Acrescentar somente no fim
	CTE_BOTAUX_NADA(EnumFuncaoID.CTE_FUNCAO_ID_SEM_FUNCAO),
	CTE_BOTAUX_MENU_NAVEGACAO(EnumFuncaoID.CTE_FUNCAO_ID_MENU_NAVEGACAO),
	CTE_BOTAUX_MENU_OUTRAS_FUNCOES(EnumFuncaoID.CTE_FUNCAO_ID_OUTRAS_FUNCOES),
	CTE_BOTAUX_MENU_AUXILIAR(EnumFuncaoID.CTE_FUNCAO_ID_MENU_AUXILIAR),
	CTE_BOTAUX_MENU_PERSONALISADO(EnumFuncaoID.CTE_FUNCAO_ID_MENU_PERSONALIZADO);

	public  static final EnumClickRBFuncao CTE_VALOR_SEGURANCA = CTE_BOTAUX_MENU_NAVEGACAO;

	private final EnumFuncaoID opFuncaoID;

	private EnumClickRBFuncao (EnumFuncaoID opFuncaoID) {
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
		String[] items = new String[EnumClickRBFuncao.values().length];
		for (EnumClickRBFuncao type : EnumClickRBFuncao.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumClickRBFuncao.values().length];
		for (EnumClickRBFuncao type : EnumClickRBFuncao.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}

	// A tag e' o numero da EnumFuncaoID
	public int getiTag() {
		return opFuncaoID.getiFuncaoID();
		}

	public int getTag() {
		return opFuncaoID.getiFuncaoID();
		}

	// Tags na mesma ordem de getItems(): tags[i] e' a tag do item i
	public static int[] getTags() {
		int[] tags = new int[EnumClickRBFuncao.values().length];
		for (EnumClickRBFuncao type : EnumClickRBFuncao.values()) {
		    tags[type.ordinal()] =  type.getiTag();
			}
		return tags;
		}

	public static EnumClickRBFuncao fromTag(int iTag) {
		for (EnumClickRBFuncao parOrg : EnumClickRBFuncao.values()) {
			if (parOrg.getiTag() == iTag) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
