/*
 * Chooses how a short reference is marked: not at all, by the outer border, by the tulip border,
 * or by the tulip border plus background. The ordinal is what gets stored and fromInt restores it.
 * getItems lists the labels in ordinal order.
 */
package br.com.talverel.cteIniFile;

/**
 * Marking of a short reference. Stored by index.
 */
public enum EnumMarkRefCurta {

		// Acrescentar somente no fim
	CTE_MARCAR_OFF_NONE("Não marcar", false),
	CTE_MARCAR_BORDA_REF_EXTERNA("Borda externa da referência", false),
	CTE_MARCAR_BORDA_TULIPA("Borda da tulipa", false),
	CTE_MARCAR_BORDA_TULIPA_E_FUNDO("Borda e fundo da tulipa", true);

	/**
	 * An unknown index falls back to the outer-border marking, not to no marking.
	 */
	public  static final EnumMarkRefCurta CTE_VALOR_SEGURANCA = CTE_MARCAR_BORDA_REF_EXTERNA;

	private final String strItemDescricao;
	/**
	 * True only for the last option, the one that also fills the tulip background.
	 */
	private final boolean bTemFundo;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumMarkRefCurta (String strItemDescricao, boolean bTemFundo) {
		this.strItemDescricao = strItemDescricao;
		this.bTemFundo = bTemFundo;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public boolean isbTemFundo() {
		return bTemFundo;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumMarkRefCurta.values().length];
		for (EnumMarkRefCurta type : EnumMarkRefCurta.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMarkRefCurta fromInt(int iIdx) {
		for (EnumMarkRefCurta parOrg : EnumMarkRefCurta.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
