/*
 * Lists the two choices for the average a new PMM starts with, each with a long description and a
 * short summary for a picker, and maps a saved index back to a choice. Both arrays follow
 * declaration order, so position i in the list is the constant fromIdx(i) returns.
 */
package br.com.talverel.cteIniFile;

/**
 * Average given to a new PMM (organiser). Stored by index.
 */
public enum EnumOrgPmmMaisQualVel {

		// Acrescentar somente no fim
	CTE_ORG_PMM_QUAL_MEDIA_A_DEFINIR("Média a definir", "A definir"),
	CTE_ORG_PMM_QUAL_MEDIA_ANTERIOR("Repetir a média anterior", "Anterior");

	/**
	 * Returned by fromIdx for any index other than 0 or 1, so fromIdx(5) leaves the average to be
	 * defined.
	 */
	public  static final EnumOrgPmmMaisQualVel CTE_VALOR_SEGURANCA = CTE_ORG_PMM_QUAL_MEDIA_A_DEFINIR;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumOrgPmmMaisQualVel (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumOrgPmmMaisQualVel.values().length];
		for (EnumOrgPmmMaisQualVel type : EnumOrgPmmMaisQualVel.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumOrgPmmMaisQualVel.values().length];
		for (EnumOrgPmmMaisQualVel type : EnumOrgPmmMaisQualVel.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	/**
	 * The stored value is the ordinal, so inserting a constant before another shifts what saved
	 * indexes mean.
	 */
	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumOrgPmmMaisQualVel fromIdx(int iIdx) {
		for (EnumOrgPmmMaisQualVel parOrg : EnumOrgPmmMaisQualVel.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
