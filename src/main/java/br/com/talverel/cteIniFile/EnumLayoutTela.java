package br.com.talverel.cteIniFile;

/**
 * Screen layout. Stored by index under "opLayoutEqtoNavegador_Idx".
 */
public enum EnumLayoutTela {

		// Acrescentar somente no fim
	CTE_LYT_NAVEG_TELA_COMPLETA,
	CTE_LYT_TELA_CUSTOM_USER;

	public  static final EnumLayoutTela CTE_VALOR_SEGURANCA = CTE_LYT_TELA_CUSTOM_USER;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumLayoutTela fromIdx(int iIdx) {
		for (EnumLayoutTela parOrg : EnumLayoutTela.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
