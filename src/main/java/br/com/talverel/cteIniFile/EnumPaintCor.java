package br.com.talverel.cteIniFile;

/**
 * Pen colour of the free hand tulip editor. Stored by index.
 */
public enum EnumPaintCor {

		// Acrescentar somente no fim
	PAINT_COR_VERMELHO,
	PAINT_COR_AZUL,
	PAINT_COR_AMARELO,
	PAINT_COR_VERDE,
	PAINT_COR_PRETO,
	PAINT_COR_BRANCO;

	public  static final EnumPaintCor CTE_VALOR_SEGURANCA = PAINT_COR_VERMELHO;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumPaintCor fromInt(int iIdx) {
		for (EnumPaintCor parOrg : EnumPaintCor.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
