/*
 * Holds one battery reading behind getters and setters. CopiaValoresDe lets one holder take
 * another's values.
 */
package br.com.talverel.appTotemBase.batSemSinal;

/**
 * One phone battery reading (level in %, charging), valid once filled from the battery broadcast.
 */
public class TRegBateriaDroid
{
	/**
	 * Starts false, so a level of 0 on a fresh instance does not count as a reading.
	 */
	private boolean bBat_Dado_Valido = false;
	private boolean bBat_Is_Charging = false;
	private int     iBat_BatteryLevel = 0;

	public boolean isbBat_Dado_Valido() { return bBat_Dado_Valido; }
	public void setbBat_Dado_Valido(boolean b) { this.bBat_Dado_Valido = b; }

	public boolean isbBat_Is_Charging() { return bBat_Is_Charging; }
	public void setbBat_Is_Charging(boolean b) { this.bBat_Is_Charging = b; }

	public int  getiBat_BatteryLevel() { return iBat_BatteryLevel; }
	public void setiBat_BatteryLevel(int i) { this.iBat_BatteryLevel = i; }

	/**
	 * Copies all three fields. RegSrc must not be null, because reading its fields would throw a
	 * NullPointerException.
	 */
	public void CopiaValoresDe(TRegBateriaDroid RegSrc)
	{
		bBat_Dado_Valido  = RegSrc.bBat_Dado_Valido;
		bBat_Is_Charging  = RegSrc.bBat_Is_Charging;
		iBat_BatteryLevel = RegSrc.iBat_BatteryLevel;
	}
}
