/*
 * Links each button a configurable menu can hold to an EnumFuncaoID, from which it takes its
 * number, label and summary. Two keys exist: the function number, used by getiFuncaoID and
 * from_FuncaoID, and the ordinal, used by getIdx and fromIdx. getItems and getItemsSummary build
 * the picker lists in ordinal order. A picker position becomes a constant through fromIdx and a
 * number to save through getiFuncaoID, and a saved number comes back through from_FuncaoID. Both
 * lookups fall back to the ESC item when nothing matches.
 */
package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;

/**
 * Function of one button of a configurable menu (personal, floating, navigation, auxiliary).
 * The settings file stores the EnumFuncaoID number (getiFuncaoID/from_FuncaoID); the picker
 * works by list index (getIdx/fromIdx).
 */
public enum EnumMenuConfiguravelItem {

		// Acrescentar somente no fim
	CTE_MENU_ITEM_ESC(EnumFuncaoID.CTE_FUNCAO_ID_ESC),
	CTE_MENU_ITEM_KM_REGRESSIVO(EnumFuncaoID.CTE_FUNCAO_ID_KM_REGRESSIVO),
	CTE_MENU_ITEM_HORA_DIA(EnumFuncaoID.CTE_FUNCAO_ID_RELOGIO),
	CTE_MENU_ITEM_ABRIR_ARQUIVO(EnumFuncaoID.CTE_FUNCAO_ID_ABRIR_ARQUIVO),
	CTE_MENU_ITEM_HORA_LARGADA(EnumFuncaoID.CTE_FUNCAO_ID_HORA_LARGADA),
	CTE_MENU_ITEM_LARGADA_MANUAL(EnumFuncaoID.CTE_FUNCAO_ID_LARGADA_MANUAL),
	CTE_MENU_ITEM_OUTRAS_FUNCOES(EnumFuncaoID.CTE_FUNCAO_ID_OUTRAS_FUNCOES),
	CTE_MENU_ITEM_WIFI_OBSOLETO(EnumFuncaoID.CTE_FUNCAO_ID_WIFITOTEM_NAO_EXISTE_MAIS),
	CTE_MENU_ITEM_AFERIR(EnumFuncaoID.CTE_FUNCAO_ID_AFERE),
	CTE_MENU_ITEM_MENU_NAVEGACAO(EnumFuncaoID.CTE_FUNCAO_ID_MENU_NAVEGACAO),
	CTE_MENU_ITEM_WFINO(EnumFuncaoID.CTE_FUNCAO_ID_WFINO),
	CTE_MENU_ITEM_TRECHO(EnumFuncaoID.CTE_FUNCAO_ID_TRECHO),
	CTE_MENU_ITEM_IR_REF(EnumFuncaoID.CTE_FUNCAO_ID_IR_PARA_REF),
	CTE_MENU_ITEM_ZERAR_KM_CLICK(EnumFuncaoID.CTE_FUNCAO_ID_ZERAR_KM_CLICK),
	CTE_MENU_ITEM_ESTATISTICA(EnumFuncaoID.CTE_FUNCAO_ID_ESTATISTICA),
	CTE_MENU_ITEM_ONDE_ESTOU(EnumFuncaoID.CTE_FUNCAO_ID_REF_ONDE_ESTOU_VIDRO),
	CTE_MENU_ITEM_MENU_AUXILIAR(EnumFuncaoID.CTE_FUNCAO_ID_MENU_AUXILIAR),
	CTE_MENU_ITEM_LAP_COMUM(EnumFuncaoID.CTE_FUNCAO_ID_LAP_COMUMx),
	CTE_MENU_ITEM_W_MAGICO(EnumFuncaoID.CTE_FUNCAO_ID_MENU_W_MAGICO),
	CTE_MENU_ITEM_AUTOLAP_INICIAR(EnumFuncaoID.CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_TIPO_EDI_WAIT_NORMAL),
	CTE_MENU_ITEM_CONFIGURACAO(EnumFuncaoID.CTE_FUNCAO_ID_CONFIGURACAO_NEW),
	CTE_MENU_ITEM_FECHAR(EnumFuncaoID.CTE_FUNCAO_ID_FECHAR_APP),
	CTE_MENU_ITEM_CONSULTA_BATERIA(EnumFuncaoID.CTE_FUNCAO_ID_BATERIA_CONSULTA),
	CTE_MENU_ITEM_AFERE_VISUAL_VIDRO(EnumFuncaoID.CTE_FUNCAO_ID_AFERE_VISUAL_VIDROx),
	CTE_MENU_ITEM_ENTRA_ORG_MENU(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ENTRA_MENU_ORG),
	CTE_MENU_ITEM_LISTA_TRECHOS(EnumFuncaoID.CTE_FUNCAO_ID_LISTA_TRCS_CONFERENCIA),
	CTE_MENU_ITEM_TRUX_RECEBER_EVENTOS(EnumFuncaoID.CTE_FUNCAO_ID_SYNC_COM_TRUX_PARA_DOWNLOADx),
	CTE_MENU_ITEM_TRUX_TX_WPTS(EnumFuncaoID.CTE_FUNCAO_ID_TX_ARQUIVO_WPTS_TWD_PARA_TRUX),
	CTE_MENU_ITEM_COMPARTILHAR_ARQUIVO(EnumFuncaoID.CTE_FUNCAO_ID_SHARE_ROADBOOKxxxx),
	CTE_MENU_ITEM_TESTE_CONEXAO_NET(EnumFuncaoID.CTE_FUNCAO_ID_WEBTOTEM_TESTE_CONEXAO),
	CTE_MENU_ITEM_IMPORTAR_CONFIG_TOTEM_ANTIGO(EnumFuncaoID.CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC),
	CTE_MENU_ITEM_EXPORTAR_CONFIG(EnumFuncaoID.CTE_FUNCAO_ID_EXPORTAR_CONFIG_TELAS_NAV_TOTEM_RCCx);

	/**
	 * Returned by both from_FuncaoID and fromIdx when their search finds nothing, so an unknown
	 * function number or index becomes ESC.
	 */
	public  static final EnumMenuConfiguravelItem CTE_VALOR_SEGURANCA = CTE_MENU_ITEM_ESC;

	/**
	 * Source of every description, summary and number this item reports; nothing else is stored
	 * per constant.
	 */
	private final EnumFuncaoID opFuncaoID;

	private EnumMenuConfiguravelItem (EnumFuncaoID opFuncaoID) {
		this.opFuncaoID = opFuncaoID;
		}

	// Descricao e resumo sao os da funcao executada
	public String getItemDescricao() {
		// Delegates to the linked function, so the label text is changed in EnumFuncaoID, not
		// here.
		return opFuncaoID.getStrItemDescricao();
		}

	public String getItemSummary() {
		return opFuncaoID.getStrItemSummary();
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumMenuConfiguravelItem.values().length];
		for (EnumMenuConfiguravelItem type : EnumMenuConfiguravelItem.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumMenuConfiguravelItem.values().length];
		for (EnumMenuConfiguravelItem type : EnumMenuConfiguravelItem.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}

	// O arquivo de configuracao guarda o numero da funcao (getiFuncaoID), a lista usa o indice
	public int getiFuncaoID() {
		return opFuncaoID.getiFuncaoID();
		}

	/**
	 * Matches on the function number, not the ordinal; if two constants shared a function number,
	 * the first in declaration order would win. An unknown number returns ESC.
	 */
	public static EnumMenuConfiguravelItem from_FuncaoID(int iFuncaoID) {
		for (EnumMenuConfiguravelItem parOrg : EnumMenuConfiguravelItem.values()) {
			if (parOrg.getiFuncaoID() == iFuncaoID) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}

	/**
	 * Position in the declaration, 0 to 31. Inserting a constant shifts every later index but
	 * leaves the function numbers unchanged.
	 */
	public int getIdx() {
		return (this.ordinal());
		}

	/**
	 * Positional lookup for the picker: fromIdx(0) is ESC and fromIdx(1) is the regressive-km
	 * item, whatever their function numbers are.
	 */
	public static EnumMenuConfiguravelItem fromIdx(int iIdx) {
		for (EnumMenuConfiguravelItem parOrg : EnumMenuConfiguravelItem.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
