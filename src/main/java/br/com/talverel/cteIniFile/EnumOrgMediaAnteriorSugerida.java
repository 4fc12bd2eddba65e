/*
 * Lists the two ways of choosing the average suggested for the previous section, with long and
 * short texts for a picker, and maps a saved index back to a choice. Both text arrays are built in
 * declaration order, so list position equals getIdx. Its reverse lookup is named fromInt.
 */
package br.com.talverel.cteIniFile;

/**
 * Average suggested for the previous section (organiser). Stored by index.
 */
public enum EnumOrgMediaAnteriorSugerida {

		// Acrescentar somente no fim
	CTE_MEDIA_ANT_SUG_DIGITADA("Sugerir a última média digitada", "Digitada"),
	CTE_MEDIA_ANT_SUG_MEDIDA("Sugerir a média medida", "Medida");

	/**
	 * Used by fromInt for anything but 0 or 1, so fromInt(2) gives the last typed average.
	 */
	public  static final EnumOrgMediaAnteriorSugerida CTE_VALOR_SEGURANCA = CTE_MEDIA_ANT_SUG_DIGITADA;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumOrgMediaAnteriorSugerida (String strItemDescricao, String strItemSummary) {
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
		// One slot per constant, written at its ordinal, so the returned array has no empty slot.
		String[] items = new String[EnumOrgMediaAnteriorSugerida.values().length];
		for (EnumOrgMediaAnteriorSugerida type : EnumOrgMediaAnteriorSugerida.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumOrgMediaAnteriorSugerida.values().length];
		for (EnumOrgMediaAnteriorSugerida type : EnumOrgMediaAnteriorSugerida.values()) {
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumOrgMediaAnteriorSugerida fromInt(int iIdx) {
		for (EnumOrgMediaAnteriorSugerida parOrg : EnumOrgMediaAnteriorSugerida.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
