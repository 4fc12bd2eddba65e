package br.com.talverel.cteIniFile;

/**
 * Pulse divisor of sensor A, as the box sends and takes it.
 */
public enum EnumSnsADivisor {

		// Acrescentar somente no fim
	CTE_DIVISOR_OFF_1("Divisor 1 (desligado)", (byte) 1),
	CTE_DIVISOR_2("Divisor 2", (byte) 2),
	CTE_DIVISOR_4("Divisor 4", (byte) 4);

	public  static final EnumSnsADivisor CTE_VALOR_SEGURANCA = CTE_DIVISOR_OFF_1;

	private final String strItemSummary;
	private final byte byDivisor;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumSnsADivisor (String strItemSummary, byte byDivisor) {
		this.strItemSummary = strItemSummary;
		this.byDivisor = byDivisor;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public byte getByDivisor() {
		return byDivisor;
		}

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo valor do divisor que a box envia; um valor desconhecido desliga o divisor
	public static EnumSnsADivisor fromDivisorValue(byte byValor) {
		for (EnumSnsADivisor parOrg : EnumSnsADivisor.values()) {
			if (parOrg.byDivisor == byValor) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
