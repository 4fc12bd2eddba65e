/*
 * Turns automatic cancelling of a waiting auto lap on or off. The choice is saved as its ordinal,
 * read back through fromIdx and labelled in index order.
 */
package br.com.talverel.cteIniFile;

/**
 * Automatic cancel of a waiting auto lap. Stored by index.
 */
public enum EnumTipoAutoLapAutoCancel {

		// Acrescentar somente no fim
	CTE_AUTOLAP_AUTO_CANCEL_OFF_DESABILITADO("Não cancelar automaticamente"),
	CTE_AUTOLAP_AUTO_CANCEL_ATIVADO("Cancelar automaticamente");

	/**
	 * The fallback is the enabled choice at index 1, so an unreadable value such as -1 turns auto
	 * cancel on.
	 */
	public  static final EnumTipoAutoLapAutoCancel CTE_VALOR_SEGURANCA = CTE_AUTOLAP_AUTO_CANCEL_ATIVADO;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTipoAutoLapAutoCancel (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTipoAutoLapAutoCancel.values().length];
		for (EnumTipoAutoLapAutoCancel type : EnumTipoAutoLapAutoCancel.values()) {
		    // Ordinal slots keep list position and saved index equal.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoAutoLapAutoCancel fromIdx(int iIdx) {
		// The scan stops at the first ordinal equal to the argument.
		for (EnumTipoAutoLapAutoCancel parOrg : EnumTipoAutoLapAutoCancel.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
