package br.com.talverel.cteIniFile;

/**
 * Sliding arrow warning. Stored by index; the load always switches it off.
 */
public enum EnumSetaDeslizante {

		// Acrescentar somente no fim
	Aviso_NaoAvisar,
	Aviso_15seg;

	public  static final EnumSetaDeslizante CTE_VALOR_SEGURANCA = Aviso_NaoAvisar;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumSetaDeslizante fromInt(int iIdx) {
		for (EnumSetaDeslizante parOrg : EnumSetaDeslizante.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
