/*
 * Main symbol kind of a reference; TRegRef defaults to CTE_WPT_TIPO_REF_COMUM and tests four of
 * these values in its isbTemSmb getters.
 */
package br.com.talverel.liberoad;

/**
 * Simbolo principal de uma referencia (waypoint).
 */
public enum EnumTipoSimbolo
{
	CTE_WPT_TIPO_REF_COMUM,
	CTE_WPT_TIPO_3_CURECASxx,
	CTE_WPT_TIPO_SAFETY_PERIGOxx,
	CTE_WPT_TIPO_ITE,
	CTE_WPT_TIPO_FTE,
	CTE_WPT_TIPO_ROTEIROx,
	CTE_WPT_TIPO_FOTO,
	CTE_WPT_TIPO_CARIMBOxx,
	CTE_WPT_TIPO_IZRxx,
	CTE_WPT_TIPO_MUDANCA_VEL_ZONA_RADARxx,
	CTE_WPT_TIPO_FZRx
}
