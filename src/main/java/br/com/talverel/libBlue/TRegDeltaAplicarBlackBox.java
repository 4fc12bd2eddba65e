package br.com.talverel.libBlue;

/**
 * Correction the box applies to its odometer: whole meters down or up, pulses up, and whether the
 * pulse remainder is cleared first (filled by TAutoWController).
 */
public class TRegDeltaAplicarBlackBox
{
	private int     iDelta_Negativo_Metro = 0;
	private int     iDelta_Positivo_Metro = 0;
	private int     iPulAcu_Positivo      = 0;
	private boolean bZerarPulAcu          = false;

	public int  getiDelta_Negativo_Metro() { return iDelta_Negativo_Metro; }
	public void setiDelta_Negativo_Metro(int iDelta_Negativo_Metro) { this.iDelta_Negativo_Metro = iDelta_Negativo_Metro; }

	public int  getiDelta_Positivo_Metro() { return iDelta_Positivo_Metro; }
	public void setiDelta_Positivo_Metro(int iDelta_Positivo_Metro) { this.iDelta_Positivo_Metro = iDelta_Positivo_Metro; }

	public int  getiPulAcu_Positivo() { return iPulAcu_Positivo; }
	public void setiPulAcu_Positivo(int iPulAcu_Positivo) { this.iPulAcu_Positivo = iPulAcu_Positivo; }

	public boolean isbZerarPulAcu() { return bZerarPulAcu; }
	public void setbZerarPulAcu(boolean bZerarPulAcu) { this.bZerarPulAcu = bZerarPulAcu; }
}
