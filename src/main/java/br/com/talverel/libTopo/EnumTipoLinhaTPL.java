/*
 * Kind of a parsed .tpl line: undefined, ordinary reference or extra drawing.
 */
package br.com.talverel.libTopo;

public enum EnumTipoLinhaTPL
{
	CTE_LINHA_INDEFINIDO,
	CTE_LINHA_REF_COMUM,
	CTE_LINHA_REF_DESENHO_EXTRA
}
