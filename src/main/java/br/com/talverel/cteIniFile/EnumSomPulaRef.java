/*
 * Holds the on/off choice for a beep when the current reference changes. Full and short labels are
 * laid out by ordinal, so list position, saved index and constant all agree.
 */
package br.com.talverel.cteIniFile;

/**
 * Sound when the current reference changes. Stored by index.
 */
public enum EnumSomPulaRef {

		// Acrescentar somente no fim
	CTE_SOM_PULA_REF_SEM_SOM("Sem som", "Sem som"),
	CTE_SOM_PULA_REF_BEEP("Bipe ao mudar de referência", "Bipe");

	/**
	 * The fallback is the beep at index 1, not the first constant, so a bad saved index such as 7
	 * turns the sound on.
	 */
	public  static final EnumSomPulaRef CTE_VALOR_SEGURANCA = CTE_SOM_PULA_REF_BEEP;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumSomPulaRef (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumSomPulaRef.values().length];
		for (EnumSomPulaRef type : EnumSomPulaRef.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumSomPulaRef.values().length];
		for (EnumSomPulaRef type : EnumSomPulaRef.values()) {
		    // This follows the same slot rule as getItems(), so the summary array can stand beside
		    // the full one.
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumSomPulaRef fromIdx(int iIdx) {
		// Ordinals run 0 and 1 here, so any other value reaches the fallback below.
		for (EnumSomPulaRef parOrg : EnumSomPulaRef.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
