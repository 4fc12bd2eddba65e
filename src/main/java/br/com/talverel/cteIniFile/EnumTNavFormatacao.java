/*
 * Picks optimized or full formatting for the TNav time. It resolves a saved index to the constant
 * and exposes the labels in index order for a list.
 */
package br.com.talverel.cteIniFile;

/**
 * How much of the TNav time is shown. Stored by index.
 */
public enum EnumTNavFormatacao {

		// Acrescentar somente no fim
	CTE_TNAV_FORMATACAO_OTIMIZADA("Formatação otimizada"),
	CTE_TNAV_FORMATACAO_COMPLETAx("Formatação completa");

	/**
	 * Any index other than 0 or 1 reads back as optimized formatting.
	 */
	public  static final EnumTNavFormatacao CTE_VALOR_SEGURANCA = CTE_TNAV_FORMATACAO_OTIMIZADA;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTNavFormatacao (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTNavFormatacao.values().length];
		for (EnumTNavFormatacao type : EnumTNavFormatacao.values()) {
		    // Placing each label by ordinal keeps label i matched to fromIdx(i).
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTNavFormatacao fromIdx(int iIdx) {
		// The loop returns on the first matching ordinal; ordinals are unique, so at most one
		// constant matches.
		for (EnumTNavFormatacao parOrg : EnumTNavFormatacao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
