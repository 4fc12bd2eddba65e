package br.com.talverel.liberoad;

/**
 * Posicao da referencia num grupo (laco) de referencias curtas.
 */
public enum EnumTipoLaco
{
	CTE_GRP_NONE,
	CTE_GRP_INICIO,
	CTE_GRP_MEIO,
	CTE_GRP_FIM
}
