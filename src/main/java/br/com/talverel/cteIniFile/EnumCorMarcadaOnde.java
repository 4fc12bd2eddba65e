/*
 * Converts between a stored integer index and where the marking colour is painted. getIdx gives
 * the ordinal to save and fromInt turns an index read back into a constant. getItems returns the
 * labels in the same order, so a picker built from them lines up with the stored value.
 */
package br.com.talverel.cteIniFile;

/**
 * Where the marking colour is painted. Stored by index.
 */
public enum EnumCorMarcadaOnde {

		// Acrescentar somente no fim
	CTE_MARCAR_TULIPA("Colorir a tulipa"),
	CTE_MARCAR_REF_INTEIRA("Colorir a referência inteira");

	/**
	 * fromInt returns this for any index with no matching constant, such as -1 or 2.
	 */
	public  static final EnumCorMarcadaOnde CTE_VALOR_SEGURANCA = CTE_MARCAR_TULIPA;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumCorMarcadaOnde (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumCorMarcadaOnde.values().length];
		for (EnumCorMarcadaOnde type : EnumCorMarcadaOnde.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumCorMarcadaOnde fromInt(int iIdx) {
		for (EnumCorMarcadaOnde parOrg : EnumCorMarcadaOnde.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
