/*
 * Chooses whether the end-of-section countdown runs in every section or skips neutral ones, each
 * choice carrying a long label and a short summary label. The ordinal is the saved value. Since
 * getItems and getItemsSummary fill their arrays by ordinal, a list position equals getIdx and
 * passes straight to fromIdx.
 */
package br.com.talverel.cteIniFile;

/**
 * Which sections get the end-of-section countdown. Stored by index.
 */
public enum EnumContaRegQualTrc {

		// Acrescentar somente no fim
	opRegQualTrc_TodosTrc("Todos os trechos", "Todos"),
	opRegQualTrc_ExcetoNeutros("Todos, exceto neutros", "Exceto neutros");

	public  static final EnumContaRegQualTrc CTE_VALOR_SEGURANCA = opRegQualTrc_TodosTrc;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumContaRegQualTrc (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumContaRegQualTrc.values().length];
		for (EnumContaRegQualTrc type : EnumContaRegQualTrc.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumContaRegQualTrc.values().length];
		for (EnumContaRegQualTrc type : EnumContaRegQualTrc.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumContaRegQualTrc fromIdx(int iIdx) {
		// Only 0 and 1 find a constant. Anything else, such as 2, returns opRegQualTrc_TodosTrc,
		// so the countdown falls back to all sections.
		for (EnumContaRegQualTrc parOrg : EnumContaRegQualTrc.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
