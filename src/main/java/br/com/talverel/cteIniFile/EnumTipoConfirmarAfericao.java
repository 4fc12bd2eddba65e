/*
 * Decides whether to ask before applying an aferition. The pick is kept as its ordinal, rebuilt
 * with fromInt, and both options are labelled in index order.
 */
package br.com.talverel.cteIniFile;

/**
 * Confirmation before applying an aferition. Stored by index.
 */
public enum EnumTipoConfirmarAfericao {

		// Acrescentar somente no fim
	CTE_CONFIRMAR_NAO_NONE("Não pedir confirmação"),
	CTE_CONFIRMAR_SIM("Pedir confirmação");

	/**
	 * The fallback asks for confirmation (index 1), unlike the correction setting, whose fallback
	 * skips the question.
	 */
	public  static final EnumTipoConfirmarAfericao CTE_VALOR_SEGURANCA = CTE_CONFIRMAR_SIM;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTipoConfirmarAfericao (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTipoConfirmarAfericao.values().length];
		for (EnumTipoConfirmarAfericao type : EnumTipoConfirmarAfericao.values()) {
		    // Ordinal indexing makes items[1] the ask-for-confirmation label.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoConfirmarAfericao fromInt(int iIdx) {
		// An index other than 0 or 1 finds no constant and gets the fallback.
		for (EnumTipoConfirmarAfericao parOrg : EnumTipoConfirmarAfericao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
