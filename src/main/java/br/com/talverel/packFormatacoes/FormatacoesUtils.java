/*
 * Turns integer counts into display text: durations in hundredths of a second, speeds and voltages
 * in tenths, distances, hexadecimal and zero-padded numbers, and booleans as short words. strHMSC,
 * the largest piece, splits a duration into hour, minute, second and hundredth fields through
 * EvoUtils.CentToHMSC. It then assembles those fields according to an EnumHMSC option, and several
 * options drop leading fields or change separators as the duration shrinks. Decimal outputs
 * replace commas with dots, so locales that use a decimal comma still produce a dot.
 */
package br.com.talverel.packFormatacoes;

import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packUtilsTotem.EvoUtils;

import java.text.DecimalFormat;
import java.util.Arrays;

public class FormatacoesUtils
{
	static public int ArredondaDeFato(int iCentesimoSegundo, EnumHMSC arredondamento)
	{
		int iRet = iCentesimoSegundo;

		switch(arredondamento)
		{
			case opHMS:
				// Adding half a second before the integer division rounds to the nearest whole
				// second: 149 gives 100, and 150 gives 200.
				iRet = ((iCentesimoSegundo + 50)/100) * 100;
				break;
			case opHMSD:
				// Same rounding at tenth-of-a-second granularity: 1234 gives 1230, and 1235 gives
				// 1240.
				iRet = ((iCentesimoSegundo + 5)/10) * 10;
				break;
			case opHMSC:
			// opHMSC and every other option return the value unchanged.
			default: 
				iRet = iCentesimoSegundo;
		}
		
		return iRet;
	}
	
	
	
	
	/** converte centesimos de segundo para texto no formato escolhido em tipoRetorno */
	static public String strHMSC(long iCentesimoSegundo, EnumHMSC tipoRetorno)
	{
		String sRet = "";

		// Each case calls CentToHMSC with either true or false as its flag, and some cases with
		// the same layout differ only in that flag, so keep the flag when copying a case.
		switch(tipoRetorno)
		{
		case opHMS_Arred:
			{
				HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, true);
			
				sRet =  String.format("%02d", hor.getiHor()) + ":" +
						String.format("%02d", hor.getiMin()) + ":" +
						String.format("%02d", hor.getiSec())
						;
			}
			break;

		case opMS_Arred:
		{
			HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, true);

			{
			 	sRet =  String.format("%02d", hor.getiMin()) + ":" +
						String.format("%02d", hor.getiSec())
						;
			}
		}
		break;

		case opTNav_Decimo_SemSinal:
		{
			HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			// The layout narrows as the duration shrinks: HH:MM for ten hours or more, Hh:MM for
			// one to nine hours, MM:SS above 9990 hundredths, and otherwise seconds with one
			// decimal.
			if(hor.getiHor() > 9)    
			{
				sRet =  String.format("%02d", hor.getiHor()) + ":" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else   if(hor.getiHor() > 0)    
			{
				sRet =  String.format("%01d", hor.getiHor()) + "h:" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else if(iCentesimoSegundo  > 9990)    
			{
			 	sRet =  String.format("%02d", hor.getiMin()) + ":" +
						String.format("%02d", hor.getiSec())
						;
			}
			else
			{
				// Rounds hundredths to tenths and then splits off the last digit: 1234 gives
				// round(123.4) = 123, shown as "12.3", and 9990 gives "99.9".
				int idecimo = (int)Math.round(iCentesimoSegundo * 1f/10f);
				
				int iUnidade = idecimo / 10; 
				int idePuteis = idecimo - (iUnidade * 10);
				sRet = String.format("%d", iUnidade) + "." + String.format("%01d", idePuteis);
			}
		}
		break;
		
		
		case opTNav_Decimo_SemSinal_OTIMIZADO:
		{
			HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			// Same as the previous case except for three things: "h" replaces ":" at ten hours or
			// more, the MM:SS branch calls with a true flag, and values under 1000 hundredths show
			// the tenths count with no point.
			if(hor.getiHor() > 9)    
			{
				sRet =  String.format("%02d", hor.getiHor()) + "h" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else   if(hor.getiHor() > 0)  
			{
				sRet =  String.format("%01d", hor.getiHor()) + "h:" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else if(iCentesimoSegundo  > 9990)    
			{
				hor = EvoUtils.CentToHMSC(iCentesimoSegundo, true);
			 	sRet =  String.format("%02d", hor.getiMin()) + ":" +
						String.format("%02d", hor.getiSec())
						;
			}
			else
			{
				int idecimo = (int)Math.round(iCentesimoSegundo * 1f/10f);
				
				if(iCentesimoSegundo < 1000)    
				{
					// For example, 567 hundredths rounds to 57 tenths and is shown as "57".
					sRet = String.format("%d", idecimo);
				}
				else
				{
					int iUnidade = idecimo / 10; 
					int idePuteis = idecimo - (iUnidade * 10);
					sRet = String.format("%d", iUnidade) + "." + String.format("%01d", idePuteis);
				}
			}
		}
		break;
		
		case opTNav_Segundo_SemSinal:
		{
			HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, true);
			
			// Same narrowing as the tenths variant, except that every duration under one hour is
			// shown as MM:SS.
			if(hor.getiHor() > 9)    
			{
				sRet =  String.format("%02d", hor.getiHor()) + ":" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else   if(hor.getiHor() > 0)    
			{
				sRet =  String.format("%01d", hor.getiHor()) + "h:" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else
			{
			 	sRet =  String.format("%02d", hor.getiMin()) + ":" +
						String.format("%02d", hor.getiSec())
						;
			}
		}
		break;
		
		case opTNav_Segundo_SemSinal_OTIMIZADO:
		{
			HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, true);
			
			// Uses letter separators and drops zero leading fields: "h" between hours and minutes,
			// "m" between minutes and seconds, and bare unpadded seconds below one minute.
			if(hor.getiHor() > 9)    
			{
				sRet =  String.format("%02d", hor.getiHor()) + "h" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else   if(hor.getiHor() > 0)    
			{
				sRet =  String.format("%01d", hor.getiHor()) + "h" +
						String.format("%02d", hor.getiMin()) 
						;
			}
			else if(hor.getiMin() > 9)    
			{
				sRet =  String.format("%02d", hor.getiMin()) + "m" +
						String.format("%02d", hor.getiSec()) 
						;
			}
			else if(hor.getiMin() > 0)    
			{
				sRet =  String.format("%01d", hor.getiMin()) + "m" +
						String.format("%02d", hor.getiSec()) 
						;
			}
			else
			{
				sRet +=  hor.getiSec();
			}
		}
		break;
		
		  // arredondado
		case opHMS_REGRESSIVO_Arred:
		{
			HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, true);
			
			// Hours are reduced modulo 10, so only one hour digit follows the R prefix; 12 hours
			// shows as 2.
			sRet =  "R" + 
					String.format("%01d", hor.getiHor() % 10) + ":" +
					String.format("%02d", hor.getiMin()) + ":" +
					String.format("%02d", hor.getiSec())
					;
		}
		break;
		
		
		case opHMS:
			// This unbraced declaration stays in scope for every later case label, and those cases
			// assign hor rather than declare it, so bracing this case or moving the declaration
			// stops them compiling.
			HoraHMSC hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			sRet =  String.format("%02d", hor.getiHor()) + ":" +
					String.format("%02d", hor.getiMin()) + ":" +
					String.format("%02d", hor.getiSec())
					;
			break;
					
			
		case opHMSD:
			 hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			sRet =  String.format("%02d", hor.getiHor()) + ":" +
					String.format("%02d", hor.getiMin()) + ":" +
					String.format("%02d", hor.getiSec()) + "." +
					String.format("%01d", ((int)(hor.getiCent() / 10D)))   // arredondar abaixo ... 
					;
			break;
		
			
		case opHMSC_SINAL_VARIAVEL:
		{
			String sTexto = "";
			boolean aNegativo = false;
			
			// The sign is stripped first, so the fields are split from a non-negative value, and
			// it is remembered for the prefix.
			if(iCentesimoSegundo < 0) { iCentesimoSegundo *= -1; aNegativo = true;}
			
			hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			
			// Zero leading fields are dropped: HH:MM:SS.CC when hours are present, MM:SS.CC when
			// minutes are present, otherwise S.CC with unpadded seconds.
			if(hor.getiHor() > 0)    
			{
				sTexto =  String.format("%02d", hor.getiHor()) + ":" +
						String.format("%02d", hor.getiMin()) + ":" +
						String.format("%02d", hor.getiSec()) + "." +
						String.format("%02d", hor.getiCent())
						;
			}
			else if(hor.getiMin() > 0)    
			{
				sTexto = 
						String.format("%02d", hor.getiMin()) + ":" +
						String.format("%02d", hor.getiSec()) + "." +
						String.format("%02d", hor.getiCent())
						;
			}
			else
			{
				sTexto = 
						String.format("%d", hor.getiSec()) + "." +
						String.format("%02d", hor.getiCent())
						;
			}
			
			// Zero gets no sign, while any other value is prefixed with "+" or "-".
			if(iCentesimoSegundo != 0)
			{
				if(aNegativo)   sRet = "-" + sTexto;
				else            sRet = "+" + sTexto; 
			}
			else
			{
				sRet = sTexto;
			}
		}
		break;
		
		case opMSD:
			 hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			sRet = 
					String.format("%02d", hor.getiMin()) + ":" +
					String.format("%02d", hor.getiSec()) + "." +
					String.format("%01d", ((int)(hor.getiCent() / 10D)))   // arredondar abaixo ... 
					;
			break;
			
			
				
		case opMSC_LetraM:
			 hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			sRet = 
					String.format("%02d", hor.getiMin()) + "m" +
					String.format("%02d", hor.getiSec()) + "." +
					String.format("%02d", hor.getiCent())
					;
			break;	
				
		case opMSC:
			 hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			sRet = 
					String.format("%02d", hor.getiMin()) + ":" +
					String.format("%02d", hor.getiSec()) + "." +
					String.format("%02d", hor.getiCent())
					;
			break;
			
	
			
		case opHMSC:
			hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			sRet =  String.format("%02d", hor.getiHor()) + ":" +
					String.format("%02d", hor.getiMin()) + ":" +
					String.format("%02d", hor.getiSec()) + "." +
					String.format("%02d", hor.getiCent())
					;
			break;
			
		case opHMSC_SEM_PONTUACAO:
			hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			// The four two-digit fields are joined with no separators, so fields 1, 2, 3 and 4
			// become "01020304".
			sRet =  String.format("%02d", hor.getiHor()) + "" +
					String.format("%02d", hor.getiMin()) + "" +
					String.format("%02d", hor.getiSec()) + "" +
					String.format("%02d", hor.getiCent())
					;
			break;	
			
			
		case opHMSC_EM_SEGUNDOS_HUMA_CASA:
			
			// Works directly on the hundredths value, without CentToHMSC: 4567 rounds to 457
			// tenths and gives "45.7".
			int idecimo = (int)Math.round(iCentesimoSegundo * 1f/10f);
			
			int iUnidade = idecimo / 10; 
			int idePuteis = idecimo - (iUnidade * 10);
			sRet = String.format("%d", iUnidade) + "." + String.format("%01d", idePuteis);
			
			break;
			
		case opHMSC_HH_MM_Ate_1Hr_XisMin_Ou_YplonSeg:
			hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			// Shows hours and minutes when hours are nonzero, else minutes alone, else seconds
			// alone; "%2d" pads single digits with a space, not a zero.
			if(hor.getiHor() > 0)    
			{
				sRet =  String.format("%d", hor.getiHor()) + "hr" +
						String.format("%2d", hor.getiMin());
			}
			else if(hor.getiMin() > 0)    
			{
				sRet =  String.format("%2d", hor.getiMin()) + " min";
			}
			else
			{
				sRet =  String.format("%2d", hor.getiSec()) + " seg";
			}
			break;
		
	
		case opHr_Min_SegTexto:
		{
			hor = EvoUtils.CentToHMSC(iCentesimoSegundo, false);
			
			// Same unit choice as the previous case, but with spaced " hr " and " min " labels.
			if(hor.getiHor() > 0)    
			{
				sRet =  String.format("%2d", hor.getiHor()) + " hr " +
						String.format("%2d", hor.getiMin()) + " min";
			}
			else  if(hor.getiMin() > 0)    
			{
				sRet =  String.format("%2d", hor.getiMin()) + " min";
			}
			else
			{
				sRet =  String.format("%2d", hor.getiSec()) + " seg";
			}
		}
		break;
		
		
		case opHhMM:
			 hor = EvoUtils.CentToHMSC(iCentesimoSegundo, true);
			 
			 // Under ten hours the hour is one digit followed by "h:"; ten hours or more uses
			 // HH:MM.
			 if(hor.getiHor() > 9)    
			 {
					sRet =  String.format("%02d", hor.getiHor()) + ":" +
							String.format("%02d", hor.getiMin());
			 }
			 else
			 {
					sRet =  String.format("%01d", hor.getiHor()) + "h:" +
							String.format("%02d", hor.getiMin());
			 }
			break;	
			
																	
		default:
			// Options not handled above produce this placeholder instead of throwing.
			sRet = "xx-xx";
			break;
		}
		
		return sRet;
	}
	
	
	
	public static String sp_hex(int num)    //  %Int
	{
		// A negative input gives its two's-complement form, so -1 gives "ffffffff".
		return Integer.toHexString(num);
	}

	public static String sp_hex(long num)    //  %lng
	{
		return Long.toHexString(num);
	}
	
	
	public static String sp_0ux(int caracteres, int valor)
	{
		// A negative width throws NegativeArraySizeException here.
		char[] charArray = new char[caracteres];
		
		Arrays.fill(charArray, '0');
		
		String pattern = String.valueOf(charArray);
		
		// A pattern of n zeros sets a minimum of n integer digits: width 4 with 42 gives "0042",
		// while a longer value such as 12345 with width 3 is not cut.
		DecimalFormat myFormatter = new DecimalFormat(pattern);
		
		String output = myFormatter.format(valor);
	
		return output;
	}
	
	

	public static String IntVelToStr1Casa(int iVel)
	{
		String strRet = "";
		
		// The value is in tenths, and whole values drop the decimal: 120 gives "12", and 125 gives
		// "12.5".
		if((iVel % 10) == 0)
		{
			strRet = "" + (iVel / 10);
		}
		else
		{
			strRet = String.format("%.01f", ((float)iVel / 10f)).replace(",", ".");  
		}
		
		return strRet;		
	}


	/** Formata para uma casa com ponto depois do inteiro */
	public static String IntBlueBoxBatVoltsToStr1Casa(int iValorEm_Cents)
	{
		String strRet = "";
		
		// Always shows one decimal, even when it is zero: 120 gives "12.0".
		strRet = String.format("%.01f", ((float)iValorEm_Cents / 10f)).replace(",", ".");  

		return strRet;		
	}
	
	
	


	public static String IntKmToStr(int iDistanciaCentenaDeMetro, EnumKmFormat formato)
	{
		String sRet = "";
		
		// The same argument goes to all three formatters, and a format matching none of the cases
		// returns the empty string.
		switch(formato)
		{
			case op1Casa_100m:
				sRet = IntKmToStr1Casa(iDistanciaCentenaDeMetro);
				break;
			case op2Casas_10m:
				sRet = IntKmToStr2Casas(iDistanciaCentenaDeMetro);
				break;
			case op3Casa_1m:
				sRet = IntKmToStr3Casas(iDistanciaCentenaDeMetro);
				break;
		}
		
		return sRet;		
	}
	
	
	public static String IntKmToStr3Casas(int iDistanciaMetro) 
	{
		// 12345 divided by 1000 gives "12.345".
		return String.format("%.03f", ((float)iDistanciaMetro / 1000f)).replace(",", ".");  
	}
	
	public static String IntKmToStr2Casas(int iDistanciaDeDezenaDeMetro)
	{
		// The integer division by 10 drops the last digit before scaling: 12345 becomes 1234 and
		// then "12.34".
		return String.format("%.02f", (float)(iDistanciaDeDezenaDeMetro / 10) / 100f).replace(",", ".");  
	}
	
	public static String IntKmToStr1Casa(int iDistanciaCentenaDeMetro)
	{
		// The integer division by 100 drops the last two digits before scaling: 12345 becomes 123
		// and then "12.3".
		return String.format("%.01f", ((float)(iDistanciaCentenaDeMetro / 100) / 10f)).replace(",", ".");  
	}
	


	/** SIM, NAO */
	public static String BoolToStrSimNao(boolean verdadeiro)
	{
		if(verdadeiro) return "SIM";
		else           return "NAO";
	}
	


	/** Simples, SIM, n */
	public static String BoolToStr(boolean verdadeiro)
	{
		if(verdadeiro) return "SIM";
		else           return "n";
	}
	

	/** Simples, "Ok", "x" */
	public static String BoolToStr_Ok_Xis(boolean verdadeiro)
	{
		if(verdadeiro) return "Ok";
		else           return "x";
	}
	

	/** COMPLETO, Sim, Nao */
	public static String BoolToStrCompleto(boolean verdadeiro)
	{
		if(verdadeiro) return "Sim";
		else           return "Nao";
	}
	

	
}
