/*
 * Sets how long "Onde estou" and the menus stay open before closing themselves: off, 10 s or 20 s.
 * Each option carries a long label, a short summary and the timeout in seconds. The ordinal is
 * what is stored and fromIdx restores it. The two getItems methods give label lists in ordinal
 * order.
 */
package br.com.talverel.cteIniFile;

/**
 * Automatic exit of "Onde estou" and of the menus. Stored by index; iTimeOutSec 0 means
 * disabled.
 */
public enum EnumExitAutoEstouAqui {

		// Acrescentar somente no fim
	CTE_ExitAuto_Desabilitado("Não sair automaticamente", "Desabilitado", 0),
	CTE_ExitAuto_10Seg("Sair após 10 segundos", "10 seg", 10),
	CTE_ExitAuto_20Seg("Sair após 20 segundos", "20 seg", 20);

	/**
	 * An unknown index turns automatic exit off instead of picking a timeout.
	 */
	public  static final EnumExitAutoEstouAqui CTE_VALOR_SEGURANCA = CTE_ExitAuto_Desabilitado;

	private final String strItemDescricao;
	private final String strItemSummary;
	/**
	 * Seconds before exit: 0, 10 or 20. This is not the ordinal: ordinal 1 gives 10 and ordinal 2
	 * gives 20, so the time must come from this getter, not from getIdx.
	 */
	private final int iTimeOutSec;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumExitAutoEstouAqui (String strItemDescricao, String strItemSummary, int iTimeOutSec) {
		this.strItemDescricao = strItemDescricao;
		this.strItemSummary = strItemSummary;
		this.iTimeOutSec = iTimeOutSec;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public int getiTimeOutSec() {
		return iTimeOutSec;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumExitAutoEstouAqui.values().length];
		for (EnumExitAutoEstouAqui type : EnumExitAutoEstouAqui.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumExitAutoEstouAqui.values().length];
		for (EnumExitAutoEstouAqui type : EnumExitAutoEstouAqui.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumExitAutoEstouAqui fromIdx(int iIdx) {
		for (EnumExitAutoEstouAqui parOrg : EnumExitAutoEstouAqui.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
