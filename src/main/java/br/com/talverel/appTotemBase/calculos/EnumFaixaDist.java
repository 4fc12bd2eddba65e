package br.com.talverel.appTotemBase.calculos;

/**
 * Faixas de distancia ate a proxima referencia, da menor para a maior (a lista de faixas ativas
 * segue esta ordem; a primeira eh a menor). O topo eh exclusivo, em metros.
 */
public enum EnumFaixaDist
{
	CTE_FAIXA_ABAIXO_DE_010m (10),
	CTE_FAIXA_ABAIXO_DE_020m (20),
	CTE_FAIXA_ABAIXO_DE_030m (30),
	CTE_FAIXA_ABAIXO_DE_050m (50),
	CTE_FAIXA_ABAIXO_DE_100m (100),
	CTE_FAIXA_ABAIXO_DE_200m (200),
	CTE_FAIXA_ABAIXO_DE_300m (300),
	CTE_FAIXA_ABAIXO_DE_500m (500),

	CTE_FAIXA_ABAIXO_DE_INVALIDA (-1),
	CTE_FAIXA_MUDOU_REF_REINITx  (-1);

	private final int iMaximoDaFaixaExclusive;

	EnumFaixaDist(int iMaximo) { this.iMaximoDaFaixaExclusive = iMaximo; }

	public int getiMaximoDaFaixaExclusive() { return iMaximoDaFaixaExclusive; }

	/** So as faixas de verdade; a invalida e o reinit nao. */
	public boolean isbValida() { return iMaximoDaFaixaExclusive > 0; }
}
