/*
 * Decides whether to ask before applying an odometer correction. The pick is kept as its ordinal,
 * rebuilt with fromInt, and the labels are listed in index order.
 */
package br.com.talverel.cteIniFile;

/**
 * Confirmation before applying an odometer correction. Stored by index.
 */
public enum EnumTipoConfirmarCorrecao {

		// Acrescentar somente no fim
	CTE_CONFIRMAR_NAO_NONE("Não pedir confirmação"),
	CTE_CONFIRMAR_SIM("Pedir confirmação");

	/**
	 * Any unknown index, such as 2, reads back as not asking, which is the choice at index 0.
	 */
	public  static final EnumTipoConfirmarCorrecao CTE_VALOR_SEGURANCA = CTE_CONFIRMAR_NAO_NONE;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTipoConfirmarCorrecao (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTipoConfirmarCorrecao.values().length];
		for (EnumTipoConfirmarCorrecao type : EnumTipoConfirmarCorrecao.values()) {
		    // Labels are placed by ordinal, so list position i is saved index i.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoConfirmarCorrecao fromInt(int iIdx) {
		// Only 0 and 1 match, and the loop returns on the first.
		for (EnumTipoConfirmarCorrecao parOrg : EnumTipoConfirmarCorrecao.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
