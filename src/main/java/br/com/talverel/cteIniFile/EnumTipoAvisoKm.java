package br.com.talverel.cteIniFile;

/**
 * Warning type at each km step. Stored by index.
 */
public enum EnumTipoAvisoKm {

		// Acrescentar somente no fim
	TipoAvisoKm_NaoAvisar,
	TipoAvisoKm_BipeeVoz;

	public  static final EnumTipoAvisoKm CTE_VALOR_SEGURANCA = TipoAvisoKm_BipeeVoz;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoAvisoKm fromInt(int iIdx) {
		for (EnumTipoAvisoKm parOrg : EnumTipoAvisoKm.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
