package br.com.talverel.cteIniFile;

/**
 * Distance step of the km warning. Stored by index.
 */
public enum EnumPassoKm {

		// Acrescentar somente no fim
	PassoKm_50m,
	PassoKm_100m;

	public  static final EnumPassoKm CTE_VALOR_SEGURANCA = PassoKm_50m;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumPassoKm fromInt(int iIdx) {
		for (EnumPassoKm parOrg : EnumPassoKm.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
