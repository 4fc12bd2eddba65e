package br.com.talverel.cteIniFile;

/**
 * Voice alert of the turn direction. Stored by index (getIdx/fromIdx).
 */
public enum EnumAlertaDirecaoVoz {

		// Acrescentar somente no fim
	CTE_ALERTA_DIRECAO_VOZ_DESLIGADO,
	CTE_ALERTA_DIRECAO_VOZ_LIGADO;

	public  static final EnumAlertaDirecaoVoz CTE_VALOR_SEGURANCA = CTE_ALERTA_DIRECAO_VOZ_LIGADO;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumAlertaDirecaoVoz fromIdx(int iIdx) {
		for (EnumAlertaDirecaoVoz parOrg : EnumAlertaDirecaoVoz.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
