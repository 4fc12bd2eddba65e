/*
 * Holds the flags of one recalculation, plus the index of a neutral section to warn about and the
 * distance and time bands just entered. The constructor calls LimpaTodos, so a new instance looks
 * the same as a cleared one. A handler reads the getters and then clears everything at once, not
 * field by field.
 */
package br.com.talverel.appTotemBase.calculos;

/**
 * Eventos levantados por um recalculo da navegacao; quem trata le e chama LimpaTodos.
 */
public class TRegEventos
{
	private boolean bMudouRef;
	private boolean bMudouTrcNaveg_Ou_Comparado;
	private boolean bMudouRegrProxRefx;
	private boolean bTrechoAfericao_Entrou;
	private boolean bTrechoAfericao_Saiu;
	private boolean bRefTransicao_Iniciada;
	private boolean bRefTransicao_Finalizada;
	private boolean bFaixa_Menor_Do_Que_Minima_Dispara_Urgente;
	/**
	 * Holds TCalculoUtils.CTE_TRECHO_AVISAR_NEUTRO_INVALIDO when there is no section to warn
	 * about. Compare against that constant rather than a literal.
	 */
	private int     iIndTrechoAvisarNeutro;
	private EnumFaixaDist  opFaixaDistAcabouDeEntrar;
	private EnumFaixaTempo opFaixaTempoAcabouDeEntrar;

	/**
	 * Starts cleared, so no event reads as raised before the first recalculation sets one.
	 */
	public TRegEventos() { LimpaTodos(); }

	/**
	 * Resets every flag to false and the three other fields to their invalid markers. Without this
	 * between recalculations, an event already handled would be seen again.
	 */
	public void LimpaTodos()
	{
		bMudouRef = false;
		bMudouTrcNaveg_Ou_Comparado = false;
		bMudouRegrProxRefx = false;
		bTrechoAfericao_Entrou = false;
		bTrechoAfericao_Saiu = false;
		bRefTransicao_Iniciada = false;
		bRefTransicao_Finalizada = false;
		bFaixa_Menor_Do_Que_Minima_Dispara_Urgente = false;
		iIndTrechoAvisarNeutro = TCalculoUtils.CTE_TRECHO_AVISAR_NEUTRO_INVALIDO;
		// CTE_FAIXA_ABAIXO_DE_INVALIDA has limit -1, so isbValida returns false for the cleared
		// band.
		opFaixaDistAcabouDeEntrar = EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA;
		// The time band is cleared the same way, and its invalid constant also fails isbValida.
		opFaixaTempoAcabouDeEntrar = EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA;
	}

	public boolean isbMudouRef() { return bMudouRef; }
	public void setbMudouRef(boolean b) { bMudouRef = b; }

	public boolean isbMudouTrcNaveg_Ou_Comparado() { return bMudouTrcNaveg_Ou_Comparado; }
	public void setbMudouTrcNaveg_Ou_Comparado(boolean b) { bMudouTrcNaveg_Ou_Comparado = b; }

	public boolean isbMudouRegrProxRefx() { return bMudouRegrProxRefx; }
	public void setbMudouRegrProxRefx(boolean b) { bMudouRegrProxRefx = b; }

	public void setbTrechoAfericao_Entrou(boolean b) { bTrechoAfericao_Entrou = b; }

	public void setbTrechoAfericao_Saiu(boolean b) { bTrechoAfericao_Saiu = b; }

	public boolean isbRefTransicao_Iniciada() { return bRefTransicao_Iniciada; }
	public void setbRefTransicao_Iniciada(boolean b) { bRefTransicao_Iniciada = b; }

	public boolean isbRefTransicao_Finalizada() { return bRefTransicao_Finalizada; }
	public void setbRefTransicao_Finalizada(boolean b) { bRefTransicao_Finalizada = b; }

	public boolean isbFaixa_Menor_Do_Que_Minima_Dispara_Urgente() { return bFaixa_Menor_Do_Que_Minima_Dispara_Urgente; }
	public void setbFaixa_Menor_Do_Que_Minima_Dispara_Urgente(boolean b) { bFaixa_Menor_Do_Que_Minima_Dispara_Urgente = b; }

	public int getiIndTrechoAvisarNeutro() { return iIndTrechoAvisarNeutro; }
	public void setiIndTrechoAvisarNeutro(int i) { iIndTrechoAvisarNeutro = i; }

	public EnumFaixaDist getOpFaixaDistAcabouDeEntrar() { return opFaixaDistAcabouDeEntrar; }
	public void setOpFaixaDistAcabouDeEntrar(EnumFaixaDist op) { opFaixaDistAcabouDeEntrar = op; }

	public EnumFaixaTempo getOpFaixaTempoAcabouDeEntrar() { return opFaixaTempoAcabouDeEntrar; }
	public void setOpFaixaTempoAcabouDeEntrar(EnumFaixaTempo op) { opFaixaTempoAcabouDeEntrar = op; }
}
