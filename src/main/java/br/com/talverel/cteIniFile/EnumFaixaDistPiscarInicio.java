/*
 * Selects how far before the reference the marking starts blinking: 10, 20, 50 or 100 m. Each
 * option holds only a label, and its position is its ordinal. The distance is not held as a number
 * here, so the meaning of each index is carried by the constant's name and label alone.
 */
package br.com.talverel.cteIniFile;

/**
 * Distance before the reference at which the marking starts to blink. Stored by index.
 */
public enum EnumFaixaDistPiscarInicio {

		// Acrescentar somente no fim
	CTE_PISCA_10m("Piscar a partir de 10 m"),
	CTE_PISCA_20m("Piscar a partir de 20 m"),
	CTE_PISCA_50m("Piscar a partir de 50 m"),
	CTE_PISCA_100m("Piscar a partir de 100 m");

	/**
	 * fromIdx falls back to 20 m for any index outside 0 to 3.
	 */
	public  static final EnumFaixaDistPiscarInicio CTE_VALOR_SEGURANCA = CTE_PISCA_20m;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumFaixaDistPiscarInicio (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumFaixaDistPiscarInicio.values().length];
		// The array size equals the constant count, so each slot is filled exactly once.
		for (EnumFaixaDistPiscarInicio type : EnumFaixaDistPiscarInicio.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumFaixaDistPiscarInicio fromIdx(int iIdx) {
		for (EnumFaixaDistPiscarInicio parOrg : EnumFaixaDistPiscarInicio.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
