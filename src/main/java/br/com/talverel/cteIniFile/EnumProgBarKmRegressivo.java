/*
 * Lists whether the regressive km progress bar is shown, each option with a long description and a
 * short summary for a picker, and maps a saved index back to an option. getItems and
 * getItemsSummary fill arrays by ordinal, so list position i matches fromIdx(i).
 */
package br.com.talverel.cteIniFile;

/**
 * Progress bar of the regressive km on the road book. Stored by index.
 */
public enum EnumProgBarKmRegressivo {

		// Acrescentar somente no fim
	CTE_PROGBAR_KMREGRESS_NAOMOSTRAR("Não mostrar", "Não mostrar"),
	CTE_PROGBAR_KMREGRESS_MOSTRAR_TODAS_REFS("Mostrar em todas as referências", "Todas as refs");

	/**
	 * Default for unmatched input: an index other than 0 or 1, such as -1, makes fromIdx show the
	 * bar in all references.
	 */
	public  static final EnumProgBarKmRegressivo CTE_VALOR_SEGURANCA = CTE_PROGBAR_KMREGRESS_MOSTRAR_TODAS_REFS;

	/**
	 * Long text for the list entries; strItemSummary holds the shorter text that getItemsSummary
	 * returns.
	 */
	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumProgBarKmRegressivo (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumProgBarKmRegressivo.values().length];
		for (EnumProgBarKmRegressivo type : EnumProgBarKmRegressivo.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumProgBarKmRegressivo.values().length];
		for (EnumProgBarKmRegressivo type : EnumProgBarKmRegressivo.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumProgBarKmRegressivo fromIdx(int iIdx) {
		for (EnumProgBarKmRegressivo parOrg : EnumProgBarKmRegressivo.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
