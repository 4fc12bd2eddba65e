/*
 * Selects seconds or tenths as the TNav unit. fromInt turns a saved index back into the constant,
 * and the labels are listed in the same index order.
 */
package br.com.talverel.cteIniFile;

/**
 * Unit of the TNav. Stored by index.
 */
public enum EnumTNavUnidade {

		// Acrescentar somente no fim
	CTE_TNAV_SEGUNDO("TNav em segundos"),
	CTE_TNAV_DECIMOS("TNav em décimos");

	/**
	 * fromInt returns seconds for any unknown index, for example 2.
	 */
	public  static final EnumTNavUnidade CTE_VALOR_SEGURANCA = CTE_TNAV_SEGUNDO;

	private final String strItemDescricao;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumTNavUnidade (String strItemDescricao) {
		this.strItemDescricao = strItemDescricao;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumTNavUnidade.values().length];
		for (EnumTNavUnidade type : EnumTNavUnidade.values()) {
		    // Indexing by ordinal lets a list position be used directly as the saved value.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTNavUnidade fromInt(int iIdx) {
		for (EnumTNavUnidade parOrg : EnumTNavUnidade.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
