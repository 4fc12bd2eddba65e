package br.com.talverel.cteIniFile;

/**
 * Protection against zeroing the odometer by mistake. Stored by index; the load keeps it off.
 */
public enum EnumTipoProtecaoZeramento {

		// Acrescentar somente no fim
	CTE_PROTECAO_ZERAR_NONE_OFF;

	public int getIdx() {
		return (this.ordinal());
		}
}
