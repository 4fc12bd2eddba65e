package br.com.talverel.cteIniFile;

/**
 * Frame thickness. Stored by index.
 */
public enum EnumMolduraEspessura {

		// Acrescentar somente no fim
	CTE_MOLDURA_1,
	CTE_MOLDURA_2,
	CTE_MOLDURA_3;

	public  static final EnumMolduraEspessura CTE_VALOR_SEGURANCA = CTE_MOLDURA_1;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumMolduraEspessura fromIdx(int iIdx) {
		for (EnumMolduraEspessura parOrg : EnumMolduraEspessura.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
