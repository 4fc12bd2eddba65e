package br.com.talverel.appTotemBase.calculos;

/**
 * Faixas de tempo ate a proxima referencia, da menor para a maior. O topo eh exclusivo, em
 * centesimos.
 */
public enum EnumFaixaTempo
{
	CTE_FAIXA_ABAIXO_DE_02seg (200),
	CTE_FAIXA_ABAIXO_DE_03seg (300),
	CTE_FAIXA_ABAIXO_DE_04seg (400),
	CTE_FAIXA_ABAIXO_DE_05seg (500),
	CTE_FAIXA_ABAIXO_DE_08seg (800),
	CTE_FAIXA_ABAIXO_DE_10seg (1000),
	CTE_FAIXA_ABAIXO_DE_15seg (1500),
	CTE_FAIXA_ABAIXO_DE_20seg (2000),

	CTE_FAIXA_ABAIXO_DE_INVALIDA (-1),
	CTE_FAIXA_MUDOU_REF_REINIT   (-1);

	private final int iMaximoDaFaixaExclusive;

	EnumFaixaTempo(int iMaximo) { this.iMaximoDaFaixaExclusive = iMaximo; }

	public int getiMaximoDaFaixaExclusive() { return iMaximoDaFaixaExclusive; }

	public boolean isbValida() { return iMaximoDaFaixaExclusive > 0; }
}
