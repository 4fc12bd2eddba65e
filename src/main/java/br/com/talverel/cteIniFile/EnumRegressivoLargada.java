/*
 * Maps a saved integer index to one of two countdown-warning choices and back. It also supplies
 * the long and short labels as arrays whose positions equal those indexes. A settings list can
 * show getItems(), save getIdx() of the pick and later rebuild it with fromIdx(), where any index
 * outside the constants falls back to the ten-to-thirty-second warning.
 */
package br.com.talverel.cteIniFile;

/**
 * Countdown warnings before the start time. Stored by index.
 */
public enum EnumRegressivoLargada {

		// Acrescentar somente no fim
	opReglarg_NaoAvisa("Não avisar", "Não avisar"),
	/**
	 * Inserting a constant before this one would shift its ordinal from 1, so a saved 1 would come
	 * back as a different choice.
	 */
	opReglarg_10_5_3_1min_30Seg("10, 5, 3, 1 min e 30 seg", "10,5,3,1min,30s");

	public  static final EnumRegressivoLargada CTE_VALOR_SEGURANCA = opReglarg_10_5_3_1min_30Seg;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumRegressivoLargada (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumRegressivoLargada.values().length];
		for (EnumRegressivoLargada type : EnumRegressivoLargada.values()) {
		    // The slot is the ordinal, so items[i] always labels the constant that fromIdx(i)
		    // returns.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumRegressivoLargada.values().length];
		for (EnumRegressivoLargada type : EnumRegressivoLargada.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumRegressivoLargada fromIdx(int iIdx) {
		for (EnumRegressivoLargada parOrg : EnumRegressivoLargada.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
