/*
 * Decimal place counts from zero to six. Each constant stores its count, read through
 * getiQtdeCasas, and that count equals the constant's ordinal.
 */
package br.com.talverel.appTotemBase.calculos;

public enum EnumCasasDecimais
{
	CTE_ZERO_INTEIRO (0),
	CTE_HUMA_CASA    (1),
	CTE_DOIS_CASA    (2),
	CTE_TRES_CASAS   (3),
	CTE_QUATRO_CASAS (4),
	CTE_CINCO_CASAS  (5),
	CTE_SEIS_CASAS   (6);

	private final int iQtdeCasas;

	EnumCasasDecimais(int iQtdeCasas) { this.iQtdeCasas = iQtdeCasas; }

	public int getiQtdeCasas() { return iQtdeCasas; }
}
