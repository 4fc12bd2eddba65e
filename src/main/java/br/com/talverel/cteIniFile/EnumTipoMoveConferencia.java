package br.com.talverel.cteIniFile;

/**
 * How the conference moves to the next reference. Stored by index.
 */
public enum EnumTipoMoveConferencia {

		// Acrescentar somente no fim
	CTE_CONF_MOVE_AUTOMATICO,
	CTE_CONF_MOVE_MANUAL;

	public  static final EnumTipoMoveConferencia CTE_VALOR_SEGURANCA = CTE_CONF_MOVE_AUTOMATICO;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumTipoMoveConferencia fromInt(int iIdx) {
		for (EnumTipoMoveConferencia parOrg : EnumTipoMoveConferencia.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
