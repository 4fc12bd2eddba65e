/*
 * Chooses how the organiser matches a receptive reference: it is rejected when a conference
 * already exists, or it is matched by km alone. The pick is saved as its ordinal and restored by
 * fromIdx. Full and short labels come as arrays in that index order.
 */
package br.com.talverel.cteIniFile;

/**
 * How a receptive reference is matched (organiser). Stored by index.
 */
public enum EnumTipoRefReceptiva {

		// Acrescentar somente no fim
	CTE_RECEPTIVA_SE_TEM_CONF_NAO_VALEx("Se já tem conferência, não vale", "Conf. não vale"),
	CTE_RECEPTIVA_SOMENTE_KM("Somente pelo km", "Somente km");

	/**
	 * fromIdx gives the conference rule for any index other than 0 or 1.
	 */
	public  static final EnumTipoRefReceptiva CTE_VALOR_SEGURANCA = CTE_RECEPTIVA_SE_TEM_CONF_NAO_VALEx;

	private final String strItemDescricao;
	private final String strItemSummary;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTipoRefReceptiva (String strItemDescricao, String strItemSummary) {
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
		String[] items = new String[EnumTipoRefReceptiva.values().length];
		for (EnumTipoRefReceptiva type : EnumTipoRefReceptiva.values()) {
		    // Ordinal slots keep items[i] aligned with fromIdx(i).
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumTipoRefReceptiva.values().length];
		for (EnumTipoRefReceptiva type : EnumTipoRefReceptiva.values()) {
		    // This follows the same order as getItems(), so index 1 holds the short km-only label.
		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoRefReceptiva fromIdx(int iIdx) {
		// The loop returns on the first equal ordinal.
		for (EnumTipoRefReceptiva parOrg : EnumTipoRefReceptiva.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
