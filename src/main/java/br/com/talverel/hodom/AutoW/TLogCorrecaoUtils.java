/*
 * Joins a whole part and a fraction into one double: (5, 1, 4) gives 5.25.
 */
package br.com.talverel.hodom.AutoW;

public class TLogCorrecaoUtils
{
	public static double CapturaBlackBoxToHodomDecimal(int iHD, int iNum, int iDen)
	{
		return (double) iHD + ((double) iNum / (double) iDen);
	}
		
}
