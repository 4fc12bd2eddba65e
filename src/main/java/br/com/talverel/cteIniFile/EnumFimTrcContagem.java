/*
 * Chooses the countdown sequence shown before a section ends: either 5 to 1, or 15, 10 and then 5
 * to 1. The label and the summary carry the same text for each option. The ordinal is saved and
 * fromIdx restores it. getItems and getItemsSummary return the labels in ordinal order.
 */
package br.com.talverel.cteIniFile;

/**
 * Seconds counted down before the end of a section. Stored by index.
 */
public enum EnumFimTrcContagem {

		// Acrescentar somente no fim
	opFimTrcCont_5_4_3_2_1("5, 4, 3, 2, 1", "5, 4, 3, 2, 1"),
	opFimTrcCont_15_10_5_4_3_2_1("15, 10, 5, 4, 3, 2, 1", "15, 10, 5, 4, 3, 2, 1");

	/**
	 * Any index other than 0 or 1 falls back to the short 5-to-1 sequence.
	 */
	public  static final EnumFimTrcContagem CTE_VALOR_SEGURANCA = opFimTrcCont_5_4_3_2_1;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumFimTrcContagem (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumFimTrcContagem.values().length];
		for (EnumFimTrcContagem type : EnumFimTrcContagem.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	/**
	 * Entry i matches getItems entry i and fromIdx(i); the strings are identical here, so either
	 * list gives the same picker text.
	 */
	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumFimTrcContagem.values().length];
		for (EnumFimTrcContagem type : EnumFimTrcContagem.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumFimTrcContagem fromIdx(int iIdx) {
		for (EnumFimTrcContagem parOrg : EnumFimTrcContagem.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
