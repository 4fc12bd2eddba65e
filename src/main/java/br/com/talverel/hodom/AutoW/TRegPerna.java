/*
 * Holds the log row index where a leg starts and four lengths of that leg. Each is set through its
 * own setter. LimpaDados zeroes all five together, so an instance can be reused for the next leg.
 */
package br.com.talverel.hodom.AutoW;

/**
 * Lengths of a calibration leg (m), filled by TCalculoUtils.CalculaDadosDaPerna, and the log row
 * where it starts.
 */
public class TRegPerna
{
	/**
	 * This is 0 after LimpaDados, which is also the index of the first log row, so 0 alone does
	 * not mean the leg was never set.
	 */
	private int    iIndInicioDaPistaParaEstaPernaxx;
	private double dComprimentoSeco;
	private double dSomaCorrAplicNoTrajetoSeco;
	private double dDistMedidaFinalComCorrecoes;
	private double dComprimentoExato;

	public void LimpaDados()
	{
		iIndInicioDaPistaParaEstaPernaxx = 0;
		dComprimentoSeco = 0;
		dSomaCorrAplicNoTrajetoSeco = 0;
		dDistMedidaFinalComCorrecoes = 0;
		dComprimentoExato = 0;
	}

	public int  getiIndInicioDaPistaParaEstaPernaxx() { return iIndInicioDaPistaParaEstaPernaxx; }
	public void setiIndInicioDaPistaParaEstaPernaxx(int i) { this.iIndInicioDaPistaParaEstaPernaxx = i; }

	public double getdComprimentoSeco() { return dComprimentoSeco; }
	public void   setdComprimentoSeco(double d) { this.dComprimentoSeco = d; }

	public double getdSomaCorrAplicNoTrajetoSeco() { return dSomaCorrAplicNoTrajetoSeco; }
	public void   setdSomaCorrAplicNoTrajetoSecox(double d) { this.dSomaCorrAplicNoTrajetoSeco = d; }

	public double getdDistMedidaFinalComCorrecoes() { return dDistMedidaFinalComCorrecoes; }
	public void   setdDistMedidaFinalComCorrecoes(double d) { this.dDistMedidaFinalComCorrecoes = d; }

	public double getdComprimentoExato() { return dComprimentoExato; }
	public void   setdComprimentoExato(double d) { this.dComprimentoExato = d; }

	public String ToStringTotem()
	{
		// Prints all five fields with no formatting; doubles use Java's default form, so a length
		// of 1000 prints as "1000.0".
		return "Ini=" + iIndInicioDaPistaParaEstaPernaxx + " Seco=" + dComprimentoSeco
				+ " Corr=" + dSomaCorrAplicNoTrajetoSeco + " Final=" + dDistMedidaFinalComCorrecoes
				+ " Exato=" + dComprimentoExato;
	}
}
