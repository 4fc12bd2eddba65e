/*
 * Static helpers that parse integers with a fallback, round doubles to a set number of decimals,
 * and convert speeds between m/s and km/h, optionally as one-decimal text with a unit suffix.
 */
package br.com.talverel.packFormatacoes;

public class ConversoesUtil 
{
	static public int parseIntProtect(String sZZ, int intSubstituto) 
	{
		int iRet = intSubstituto;
		try {
			iRet = Integer.parseInt(sZZ);
		}
		catch (Exception e) {
			// Any parse failure, including null or non-numeric text such as "12a", yields the
			// fallback.
			iRet = intSubstituto;
		}
		return iRet;
	}
	
	static public double LimitaCasasAfer(double value, int casas) 
	{
		double i10PotCasas = Math.round( Math.pow(10, casas) );
		
		// Scales up, rounds and scales back: 3.14159 with 2 places gives round(314.159)/100 =
		// 3.14.
		return Math.round(value * i10PotCasas) / i10PotCasas;
	}
	
	/** valor arredondado uma casa depois da VIRGULA (casas), consequente mente 10x centesimos */
	static public String strMetroSeg_To_KmHr_1Casa(double value, boolean bComSufixo)
	{
		String sRet = "" + LimitaCasasAfer(MetroSeg_To_KmHr(value), 1);
		
		if(bComSufixo) sRet += " Km/h";

		return sRet; 
	}
	
	static public String strKmHr_To_MetroSeg_1Casa(double value, boolean bComSufixo)
	{
		String sRet = "" + LimitaCasasAfer(KmHr_To_MetroSeg(value), 1);
	
		if(bComSufixo) sRet += " m/s";
	
		return sRet; 
	}
	
	static public double KmHr_To_MetroSeg(double value)
	{
		double dRet = value / 3.6f;
		
		return dRet;
	}
	
	static public double MetroSeg_To_KmHr(double value)
	{
		double dRet = value * 3.6f;
		
		return dRet;
	}
}
