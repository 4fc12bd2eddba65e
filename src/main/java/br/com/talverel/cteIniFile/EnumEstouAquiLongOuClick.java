/*
 * Picks whether a plain click or a long click opens "Onde estou", with a long label and a short
 * summary per option. The stored value is the ordinal, and fromIdx restores it with plain click as
 * the fallback. getItems and getItemsSummary give the two label lists in ordinal order, so index 1
 * means long click in both.
 */
package br.com.talverel.cteIniFile;

/**
 * Touch that opens "Onde estou" on the road book. Stored by index.
 */
public enum EnumEstouAquiLongOuClick {

		// Acrescentar somente no fim
	CTE_ESTOU_AQUI_SOH_CLICK("Somente click", "Click"),
	CTE_ESTOU_AQUI_SOH_LONG("Somente click longo", "Click longo");

	/**
	 * Used by fromIdx when the index matches neither constant, for example 2 or -1.
	 */
	public  static final EnumEstouAquiLongOuClick CTE_VALOR_SEGURANCA = CTE_ESTOU_AQUI_SOH_CLICK;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumEstouAquiLongOuClick (String strItemDescricao, String strItemSummary) {
		this.strItemDescricao = strItemDescricao;
		this.strItemSummary = strItemSummary;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumEstouAquiLongOuClick.values().length];
		for (EnumEstouAquiLongOuClick type : EnumEstouAquiLongOuClick.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumEstouAquiLongOuClick.values().length];
		for (EnumEstouAquiLongOuClick type : EnumEstouAquiLongOuClick.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumEstouAquiLongOuClick fromIdx(int iIdx) {
		// Linear search; with only two constants, any index other than 0 or 1 ends at the
		// fallback.
		for (EnumEstouAquiLongOuClick parOrg : EnumEstouAquiLongOuClick.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
