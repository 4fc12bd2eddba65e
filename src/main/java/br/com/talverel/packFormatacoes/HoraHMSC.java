/*
 * A plain holder for a time's four parts. The setters accept any int, so nothing here keeps
 * minutes or seconds below 60 or hundredths below 100.
 */
package br.com.talverel.packFormatacoes;

/** A time split into hours, minutes, seconds and hundredths (EvoUtils.CentToHMSC). */
public class HoraHMSC
{
	private int iHor;
	private int iMin;
	private int iSec;
	private int iCent;

	public int getiHor() { return iHor; }
	public void setiHor(int iHor) { this.iHor = iHor; }

	public int getiMin() { return iMin; }
	public void setiMin(int iMin) { this.iMin = iMin; }

	public int getiSec() { return iSec; }
	public void setiSec(int iSec) { this.iSec = iSec; }

	public int getiCent() { return iCent; }
	public void setiCent(int iCent) { this.iCent = iCent; }
}
