package br.com.talverel.cteIniFile;

/**
 * Step of the +/- keys of the clock adjustment, in hundredths of a second. Stored by index.
 */
public enum EnumPassoIncDecRelogio {

		// Acrescentar somente no fim
	CTE_CLOCK_PASSO_1_CENT(1),
	CTE_CLOCK_PASSO_5_CENT(5);

	public  static final EnumPassoIncDecRelogio CTE_VALOR_SEGURANCA = CTE_CLOCK_PASSO_5_CENT;

	private final int iCentPasso;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumPassoIncDecRelogio (int iCentPasso) {
		this.iCentPasso = iCentPasso;
		}

	public int getiCentPasso() {
		return iCentPasso;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumPassoIncDecRelogio fromIdx(int iIdx) {
		for (EnumPassoIncDecRelogio parOrg : EnumPassoIncDecRelogio.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
