/*
 * Role of a reference inside a radar zone; TRegRef defaults to undefined.
 */
package br.com.talverel.liberoad;

public enum EnumTipoDeRefDentroDaZonaDeRadar
{
	CTE_ZR_REF_INDEFINIDO,
	CTE_ZR_REF_INICIOx,
	CTE_ZR_REF_CHANGE_VEL,
	CTE_ZR_REF_MEIO,
	CTE_ZR_REF_FIM
}
