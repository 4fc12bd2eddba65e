/*
 * Plain holder with no defaults, filled field by field through setters: the ints start at 0, the
 * booleans at false, and the divisor at null until set.
 */
package br.com.talverel.appTotemBase.blue;

import br.com.talverel.cteIniFile.EnumSnsADivisor;

/**
 * W settings read back from the box (0xB0 replies 19 and 34).
 */
public class TRegRxConfigW
{
	private int iW_A;
	private int iW_B;
	/**
	 * Null until setOpSnsADivisor runs. TRegAferDoisSns, by contrast, starts at CTE_DIVISOR_OFF_1.
	 */
	private EnumSnsADivisor opSnsADivisor;
	private boolean bSnsBAtivox;
	private boolean bSnsGPSNanoBoxGPS;
	/**
	 * A Java byte is signed, so values above 127 become negative when widened to an int.
	 */
	private byte byVerMinimaDroid;

	public int  getiW_A() { return iW_A; }
	public void setiW_A(int iW_A) { this.iW_A = iW_A; }

	public int  getiW_B() { return iW_B; }
	public void setiW_B(int iW_B) { this.iW_B = iW_B; }

	public EnumSnsADivisor getOpSnsADivisor() { return opSnsADivisor; }
	public void setOpSnsADivisor(EnumSnsADivisor opSnsADivisor) { this.opSnsADivisor = opSnsADivisor; }

	public boolean isbSnsBAtivox() { return bSnsBAtivox; }
	public void setbSnsBAtivox(boolean bSnsBAtivox) { this.bSnsBAtivox = bSnsBAtivox; }

	public void setbSnsGPSNanoBoxGPS(boolean bSnsGPSNanoBoxGPS) { this.bSnsGPSNanoBoxGPS = bSnsGPSNanoBoxGPS; }

	public void setByVerMinimaDroid(byte byVerMinimaDroid) { this.byVerMinimaDroid = byVerMinimaDroid; }
}
