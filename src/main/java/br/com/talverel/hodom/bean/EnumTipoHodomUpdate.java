package br.com.talverel.hodom.bean;

/**
 * How a source updates the odometer: an absolute value (box, Trux) or a distance to add (GPS,
 * simulator).
 */
public enum EnumTipoHodomUpdate
{
	CTE_KM_VALUE_FROM_ABSOLUTO,
	CTE_KM_VALUE_FROM_DELTA_INCREMENTO
}
