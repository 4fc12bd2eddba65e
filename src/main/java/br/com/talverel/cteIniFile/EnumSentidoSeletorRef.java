/*
 * Translates a saved index into the direction the + key moves the reference selector, and back
 * again. Long and short labels are laid out by the same index for a settings list. An unknown
 * index, such as -1 or 2, resolves to the choice where + advances and moves down.
 */
package br.com.talverel.cteIniFile;

/**
 * Direction in which the + key moves the reference selector. Stored by index.
 */
public enum EnumSentidoSeletorRef {

		// Acrescentar somente no fim
	CTE_SELETOR_BOTMAIS_KMMAIS_DESCE_NO_VIDRO("Botão + avança (desce no vidro)", "+ desce"),
	CTE_SELETOR_BOTMAIS_KMMENOS_SOBE_NO_VIDRO("Botão + recua (sobe no vidro)", "+ sobe");

	/**
	 * This is the fallback for fromIdx, and here it is also the constant at index 0.
	 */
	public  static final EnumSentidoSeletorRef CTE_VALOR_SEGURANCA = CTE_SELETOR_BOTMAIS_KMMAIS_DESCE_NO_VIDRO;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumSentidoSeletorRef (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumSentidoSeletorRef.values().length];
		for (EnumSentidoSeletorRef type : EnumSentidoSeletorRef.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumSentidoSeletorRef.values().length];
		for (EnumSentidoSeletorRef type : EnumSentidoSeletorRef.values()) {
		    // Summary labels share slot positions with getItems(), so both arrays can back the
		    // same list.
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumSentidoSeletorRef fromIdx(int iIdx) {
		// A linear scan over two constants; no match means the saved value lies outside this set.
		for (EnumSentidoSeletorRef parOrg : EnumSentidoSeletorRef.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
