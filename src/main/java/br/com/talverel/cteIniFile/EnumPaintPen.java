package br.com.talverel.cteIniFile;

/**
 * Pen of the free hand tulip editor. Stored by index.
 */
public enum EnumPaintPen {

		// Acrescentar somente no fim
	PAINT_PEN_CANETA_FINAx,
	PAINT_PEN_CANETA_MEDIAx,
	PAINT_PEN_MARCADORx;

	public  static final EnumPaintPen CTE_VALOR_SEGURANCA = PAINT_PEN_CANETA_MEDIAx;

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	public static EnumPaintPen fromInt(int iIdx) {
		for (EnumPaintPen parOrg : EnumPaintPen.values()) {
			if (parOrg.getIdx() == iIdx) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
