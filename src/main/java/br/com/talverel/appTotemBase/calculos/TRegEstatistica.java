/*
 * Adds up time and distance into four totals: overall, navigation, neutral and displacement. Each
 * total is a TRegTempoKm whose CalcVm turns its sums into an average speed. The two section
 * indexes start at -1 until set.
 */
package br.com.talverel.appTotemBase.calculos;

/**
 * Estatistica da planilha por tipo de trecho (TCalculoUtils.CalculaEstatistica).
 */
public class TRegEstatistica
{
	/** Tempo (centesimos) e distancia (metros) somados, e a velocidade media (km/h). */
	public static class TRegTempoKm
	{
		/**
		 * Hundredths of a second. An int holds about 248 days of them before overflowing.
		 */
		private int    iTmpCent = 0;
		/**
		 * AddKm adds metres, so this sum is in metres. The factor 360 in CalcVm converts metres
		 * per hundredth of a second into km/h.
		 */
		private double dKm = 0;
		/**
		 * Changes only in CalcVm, so it goes stale after further Add calls until CalcVm runs
		 * again.
		 */
		private double dVm = 0;

		public void AddTempo(int iCent) { iTmpCent += iCent; }
		public void AddKm(double dMetros) { dKm += dMetros; }

		/** 36000 m em 360000 cent (1 h) dao 36 km/h; tempo 0 da 0. */
		public void CalcVm() { dVm = (iTmpCent == 0) ? 0 : dKm * 360.0 / iTmpCent; }

		public int getiTmpCent() { return iTmpCent; }
		public double getdKm() { return dKm; }
		public double getdVm() { return dVm; }
	}

	/**
	 * These are final and have no setters, so callers add into these same instances and never
	 * replace them.
	 */
	private final TRegTempoKm RegTotal  = new TRegTempoKm();
	private final TRegTempoKm RegNaveg  = new TRegTempoKm();
	private final TRegTempoKm RegNeutro = new TRegTempoKm();
	private final TRegTempoKm RegDesloc = new TRegTempoKm();

	private int iIndTrc_NeutroPrincipal = -1;
	private int iIndTrc_ProxNeutro = -1;

	public TRegTempoKm getRegTotal()  { return RegTotal; }
	public TRegTempoKm getRegNaveg()  { return RegNaveg; }
	public TRegTempoKm getRegNeutro() { return RegNeutro; }
	public TRegTempoKm getRegDesloc() { return RegDesloc; }

	public int getiIndTrc_NeutroPrincipal() { return iIndTrc_NeutroPrincipal; }
	public void setiIndTrc_NeutroPrincipal(int i) { iIndTrc_NeutroPrincipal = i; }

	public int getiIndTrc_ProxNeutro() { return iIndTrc_ProxNeutro; }
	public void setiIndTrc_ProxNeutro(int i) { iIndTrc_ProxNeutro = i; }
}
