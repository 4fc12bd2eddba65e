/*
 * Chooses whether the voice countdown covers all references or only marked ones. The pick is saved
 * as its ordinal and restored through fromIdx. Full and short labels come in two arrays of that
 * index order.
 */
package br.com.talverel.cteIniFile;

/**
 * Which references get the voice countdown. Stored by index.
 */
public enum EnumVozKmRegrQuaisRefs {

		// Acrescentar somente no fim
	CTE_VOZ_REGRESSIVO_QUAIS_TODAS("Todas as referências", "Todas"),
	CTE_VOZ_REGRESSIVO_QUAIS_MARCADAS("Somente referências marcadas", "Marcadas");

	/**
	 * "All references" is both index 0 and the fallback for an unknown index such as 5.
	 */
	public  static final EnumVozKmRegrQuaisRefs CTE_VALOR_SEGURANCA = CTE_VOZ_REGRESSIVO_QUAIS_TODAS;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumVozKmRegrQuaisRefs (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumVozKmRegrQuaisRefs.values().length];
		for (EnumVozKmRegrQuaisRefs type : EnumVozKmRegrQuaisRefs.values()) {
		    // Position i holds the label of the constant that fromIdx(i) returns.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumVozKmRegrQuaisRefs.values().length];
		for (EnumVozKmRegrQuaisRefs type : EnumVozKmRegrQuaisRefs.values()) {
		    // This runs parallel to getItems(), with the short texts Todas and Marcadas at 0 and
		    // 1.
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumVozKmRegrQuaisRefs fromIdx(int iIdx) {
		// A scan over two constants; no match drops through to the fallback.
		for (EnumVozKmRegrQuaisRefs parOrg : EnumVozKmRegrQuaisRefs.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
