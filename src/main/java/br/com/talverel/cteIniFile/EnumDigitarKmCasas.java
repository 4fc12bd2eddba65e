/*
 * Chooses whether km values are typed with three decimals (1 m steps) or two (10 m steps). The
 * setting is kept as the ordinal and read back with fromInt. getItems lists the labels in ordinal
 * order for a picker.
 */
package br.com.talverel.cteIniFile;

/**
 * Decimal places typed for a km value. Stored by index.
 */
public enum EnumDigitarKmCasas {

		// Acrescentar somente no fim
	DigitarKms_1m("Digitar km com 3 casas (1 m)"),
	DigitarKms_10m("Digitar km com 2 casas (10 m)");

	/**
	 * A missing or out-of-range index, such as 5, falls back to two decimal places.
	 */
	public  static final EnumDigitarKmCasas CTE_VALOR_SEGURANCA = DigitarKms_10m;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumDigitarKmCasas (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumDigitarKmCasas.values().length];
		for (EnumDigitarKmCasas type : EnumDigitarKmCasas.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumDigitarKmCasas fromInt(int iIdx) {
		for (EnumDigitarKmCasas parOrg : EnumDigitarKmCasas.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
