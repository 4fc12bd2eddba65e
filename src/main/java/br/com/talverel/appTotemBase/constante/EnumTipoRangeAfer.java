package br.com.talverel.appTotemBase.constante;

/**
 * Range an aferition value is checked against: a decimal correction factor, or the integer W of a
 * Sensor Blue (AferUtils.getStrRange / isFatorRangeOk).
 */
public enum EnumTipoRangeAfer {
	CTE_AFER_RANGE_FATOR,
	CTE_AFER_RANGE_W_INTEGER
}
