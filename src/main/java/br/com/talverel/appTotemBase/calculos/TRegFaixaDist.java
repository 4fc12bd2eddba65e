/*
 * Pairs a distance band with its exclusive top in metres and a handled flag. A new instance holds
 * the invalid band, top 0, and not handled.
 */
package br.com.talverel.appTotemBase.calculos;

public class TRegFaixaDist
{
	private EnumFaixaDist opFaixaAssociada = EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA;
	/**
	 * Exclusive: a top of 50 covers distances below 50, so exactly 50 m is outside the band.
	 */
	private int     iTopoDaFaixaExclusive = 0;
	/**
	 * Starts false, and nothing here resets it.
	 */
	private boolean bJahTratado = false;

	public EnumFaixaDist getOpFaixaAssociada() { return opFaixaAssociada; }
	public void setOpFaixaAssociada(EnumFaixaDist op) { opFaixaAssociada = op; }

	public int getiTopoDaFaixaExclusive() { return iTopoDaFaixaExclusive; }
	public void setiTopoDaFaixaExclusive(int i) { iTopoDaFaixaExclusive = i; }

	public boolean isbJahTratado() { return bJahTratado; }
	public void setbJahTratado(boolean b) { bJahTratado = b; }
}
