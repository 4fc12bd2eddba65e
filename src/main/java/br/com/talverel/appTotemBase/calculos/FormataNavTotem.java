/*
 * Static helpers that turn navigation, speed, percentage, correction, calibration, time and
 * odometer values into display strings. Several methods read the configured preferences through
 * Model.getPreferences() to pick a unit or layout, while others take the format as an argument.
 * Sentinel inputs such as -10, -7 or -1, and values beyond fixed limits, become short text markers
 * instead of numbers. Decimal output mostly funnels through strDecimal, with
 * strDecimal_ProtegeZeroMenos, the correction and the MPorKm methods built on top of it. Time
 * output delegates to FormatacoesUtils.strHMSC with an EnumHMSC option, and a few methods are
 * synchronized on the class.
 */
package br.com.talverel.appTotemBase.calculos;

import br.com.talverel.appTotemBase.afer.EnumTipoAfer;
import br.com.talverel.appTotemBase.constante.CteNavTotem;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packFormatacoes.ConversoesUtil;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

import java.text.MessageFormat;
import java.util.Calendar;

public class FormataNavTotem
	{
	
	/**
	 * Prints the value as plain digits, or "..." when isVelMediaMedidaValida rejects it; only -1
	 * is rejected, so 0 or other negatives still print, e.g. 45 gives "45".
	 */
	public static String getStrVelMediaMedida( int iVelCorrigida )
		{
		
		if( isVelMediaMedidaValida(iVelCorrigida) ) return "" + iVelCorrigida;
			else return "...";
		
		}

	
	
	public synchronized static String strHoraRelogio_As_Config( int iHoraEmSeg )
		{
		// The -10 sentinel is tested first so it yields "n.e." instead of being passed to strHMSC
		// as a time.
		if( iHoraEmSeg == -10 )							// ---> Hora ainda nao definida
			return( "n.e." );
			
		return( FormatacoesUtils.strHMSC(iHoraEmSeg, EnumHMSC.opHMS) );
		}

	
		public synchronized static String strTipoRegistro( int iTipoRegistro )
			{
			// Any code other than -1, 1 or 2, e.g. 0 or 3, keeps this "-x-" marker.
			String sY = "-x-";
			
			switch( (int)iTipoRegistro )						// Codigo informativo de registro
				{
				case -1:
					sY = "-?-";
					break;

				case 1:
					sY = "REF";
					break;
					
				case 2:
					sY = "PC";
					break;
					
				}

			return sY;
			}
		
	
	// -------------------------------------------------------------------------------------------------
	// Formata a hora de navegacao conforme a unidade e a formatacao configuradas
	//
	public synchronized static String strTNav_As_Config( long lTNav, boolean bPintaSinal )
		{
		String sY = "-";
		
		// The three exact sentinels are tested before the upper limit; any other negative value
		// falls through to normal formatting.
		if( lTNav == -7L )							// ---> Servico de navegacao ainda nao disponivel
			sY = "snav";
		else
		if( lTNav == -6L )							// ---> Fim de servico
			sY = "fim";
		else
		if( lTNav == -5L )							// ---> Hora de navegacao ainda nao definida
			sY = "n.e.";
		else
		if( lTNav >= 2160000L )						// ---> Acima do maximo a mostrar
			sY = "max";
		else {
			// The EnumHMSC options used below are the SemSinal variants, so the sign is prepended
			// here: "+" when bPintaSinal is set, "-" otherwise.
			if( bPintaSinal )
				 sY = "+";
			else sY = "-";
			
			// If the unit or formatting preference matches none of the listed cases, the result is
			// only the sign character.
			switch( Model.getPreferences().getOpTNavUnidade() )
				{
				case CTE_TNAV_DECIMOS:
					switch( Model.getPreferences().getOpTNavFormatacao() )
						{
						case CTE_TNAV_FORMATACAO_COMPLETAx:
							sY += FormatacoesUtils.strHMSC(lTNav, EnumHMSC.opTNav_Decimo_SemSinal);
							break;
							
						case CTE_TNAV_FORMATACAO_OTIMIZADA:
							sY += FormatacoesUtils.strHMSC(lTNav, EnumHMSC.opTNav_Decimo_SemSinal_OTIMIZADO);
							break;
						}
					break;
					
				case CTE_TNAV_SEGUNDO:
					switch( Model.getPreferences().getOpTNavFormatacao() )
						{
						case CTE_TNAV_FORMATACAO_COMPLETAx:
							sY += FormatacoesUtils.strHMSC(lTNav, EnumHMSC.opTNav_Segundo_SemSinal);
							break;
							
						case CTE_TNAV_FORMATACAO_OTIMIZADA:
							sY += FormatacoesUtils.strHMSC(lTNav, EnumHMSC.opTNav_Segundo_SemSinal_OTIMIZADO);
							break;
						}
					break;
				}
			}

		return sY;
		}


	private static boolean isND_MPorKm_NaoDisponivel( double dMPorKmX )
		{
		// Magnitudes above 250 count as not available; 250 itself is still formatted.
		if( Math.abs(dMPorKmX) > 250 ) return true;
		else return false;
		
		}	


	public static String strMPorKmComSinal_TrataNDx( double dMPorKmSigned, EnumCasasDecimais iQtCasas, String sComplemento )
		{
		// E.g. -300.0 gives "ND", while 12.34 with two places and complement "x" goes through
		// strDecimal as "+12.34x".
		if( isND_MPorKm_NaoDisponivel(dMPorKmSigned)) return "ND";
		else return strMPorKmComSinal_SemProttecao(dMPorKmSigned, iQtCasas, sComplemento);
		}


	private static String strMPorKmComSinal_SemProttecao( double dMPorKmSigned, EnumCasasDecimais iQtCasas, String sComplemento )
		{
		// Sign is forced visible, so positive values get "+".
		String sY = strDecimal(dMPorKmSigned, iQtCasas, true);	// Numero completo
		sY += sComplemento;
		return sY;
		}


// PORCENTAGEM CORRENTE - Formatacao de valores para escrita

	public static String strPorcContinua( double dPorcContinua, EnumCasasDecimais iQtCasas )
		{
		String sY = "";
		
		// 999999.99 is the not-available marker, compared with TCalculoUtils.DoubleIguais rather
		// than ==.
		if( TCalculoUtils.DoubleIguais(dPorcContinua, 999999.99) )
			return( "NDx" );	
	
		// The % pattern in MessageFormat multiplies by 100, so a signed value of 0.05 prints "5%"
		// with zero places; the decimal separator follows the default locale.
		double dPercAlinhadaSinal = TCalculoUtils.PorcContinuoToPorcComSinal(dPorcContinua);
		
		switch( iQtCasas )
			{
		// ----------------------------------------------------------------------
			case CTE_ZERO_INTEIRO:
				sY = MessageFormat.format("{0,number,#0%}", dPercAlinhadaSinal);
				break;					

			case CTE_HUMA_CASA:
				sY = MessageFormat.format("{0,number,#0.0%}", dPercAlinhadaSinal);
				break;					

			case CTE_DOIS_CASA:
		 		sY = MessageFormat.format("{0,number,#0.00%}", dPercAlinhadaSinal);
				break;					

			case CTE_TRES_CASAS:
		 		sY = MessageFormat.format("{0,number,#0.000%}", dPercAlinhadaSinal);
				break;					
			
			// Only zero to three places are handled here; larger counts give "??".
			default:
				sY = "??";
				break;
			}

		return sY
		;
		}


	// Valores menores que meia unidade da ultima casa sao escritos como zero (sem sinal de menos)
	public static String strDecimal_ProtegeZeroMenos( double dDecimal, EnumCasasDecimais iQtCasas, boolean bSinalVisivel )
		{
		String sY = "xnx";	// Proposital para verificacao de erros

		// Half a unit of the last place: with two places the scale is 10^2 = 100, so the tolerance
		// is 0.5 / 100 = 0.005.
		double dErroSuportadoMESMO_NO_ZERO = 0.5 / ((int)Math.round(Math.pow(10, iQtCasas.getiQtdeCasas())) * 1.0);
		
		String sSinal = "";
		
		if( bSinalVisivel )
			sSinal = "+";
		
		// Values below the tolerance would round to zero, and strDecimal gives "-" to anything not
		// above zero; e.g. -0.004 with two places and sign visible prints "+0.00" here instead.
		if( TCalculoUtils.Double_A_Menor_B(Math.abs(dDecimal), dErroSuportadoMESMO_NO_ZERO) )
			{
			// Enum constants not listed leave the "xnx" marker.
			switch( iQtCasas )
				{
				case CTE_ZERO_INTEIRO:		sY = sSinal + "0";		break;
				case CTE_HUMA_CASA:			sY = sSinal + "0.0";	break;
				case CTE_DOIS_CASA:			sY = sSinal + "0.00";	break;
				case CTE_TRES_CASAS:		sY = sSinal + "0.000";	break;		
				case CTE_QUATRO_CASAS:		sY = sSinal + "0.0000";	break;
				case CTE_CINCO_CASAS:		sY = sSinal + "0.00000";	break;		
				case CTE_SEIS_CASAS:		sY = sSinal + "0.000000";	break;
				}
			}
		else {
			sY = strDecimal(dDecimal, iQtCasas, bSinalVisivel);
			}

		return sY;
		}


	public static String strNumComSinal( int iNumero )
		{
		String sSinal = "";
		
		// Zero counts as non-negative and gets "+"; negative numbers carry their own "-" when
		// appended.
		if( iNumero >= 0 ) sSinal = "+";

		StringBuilder sY = new StringBuilder(sSinal);
		sY.append(iNumero);

		return sY.toString();
		}


	public static String strDecimal( double dDecimal, EnumCasasDecimais iQtCasasX, boolean bPintaSinal )
		{
		// Builds the text with integer arithmetic: scale by 10^places, round once, then split the
		// rounded value into whole and fraction parts, so rounding can carry into the whole part.
		int iQtCasas = iQtCasasX.getiQtdeCasas();
		
		int iLocalWP = 1;
		String sSinal = "";
		int iDecimal = 0;
		
		// Only values TCalculoUtils reports as greater than 0 may get "+"; zero and negatives get
		// "-", so callers wanting "+0.00" go through strDecimal_ProtegeZeroMenos.
		if( TCalculoUtils.Double_A_Maior_B(dDecimal,0) )
			{	if( bPintaSinal ) sSinal = "+"; else sSinal = ""; }
			else  sSinal = "-";
		
		// With zero places the rounded magnitude follows the sign, e.g. -2.6 gives "-3".
		if( iQtCasas == 0 ) return sSinal + Math.abs((int)Math.round(dDecimal));

		// iQtCasas is reused from here on as the scale factor 10^n, e.g. 100 for two places.
		iQtCasas = (int)Math.round(Math.pow(10, iQtCasas));
		
		// Worked example: -1.237 with two places gives round(-123.7) = -124, whole part 1,
		// fraction 124 - 100 = 24, passed to sp_0ux with the place count 2; the scaled value must
		// fit in an int.
		iDecimal = (int)Math.round(dDecimal*iQtCasas);
		
		iLocalWP = Math.abs(iDecimal / iQtCasas);

		int iPtosDepois = Math.abs(Math.abs(iDecimal )-iLocalWP*iQtCasas);

		StringBuilder sY = new StringBuilder(sSinal);
		sY.append(iLocalWP);
		sY.append(".");
		sY.append(FormatacoesUtils.sp_0ux(iQtCasasX.getiQtdeCasas(), iPtosDepois));

		return sY.toString();
		}


		private static boolean isND_CorrecaoAbsolutaEmMetrosAplicada_NaoDisponivel( double dCorrecaoAplicadaEmMetros )
			{
			// Magnitudes above 99 show "max"; 99 itself is still formatted.
			if( Math.abs(dCorrecaoAplicadaEmMetros) > 99 ) return true;		// max (ND)
			else return false;
			}	

	// Abaixo controlando o max ou nao disponivel
	public static String StrCorrecaoAbsolutaEmMetrosAplicada_TrataMAX( double dCorrecaoAplicada, String sCmdNorte_Sul
    							, EnumCasasDecimais iquantidadeCasasDecimaisDoCorrente )

		{
		if( isND_CorrecaoAbsolutaEmMetrosAplicada_NaoDisponivel(dCorrecaoAplicada) ) return( "max" );
		else return( StrCorrecaoAbsolutaEmMetrosAplicada(dCorrecaoAplicada, sCmdNorte_Sul, iquantidadeCasasDecimaisDoCorrente) );
		}
	

	public static String StrCorrecaoAbsolutaEmMetrosAplicada(double dCorrecaoAplicada, String sCmdNorte_Sul
	    							, EnumCasasDecimais iquantidadeCasasDecimaisDoCorrente)
		{
		String sY = " xcx ";

		// Only zero or one place are accepted, both with the sign visible, so a near-zero
		// correction prints "+0" or "+0.0"; other counts give "?z?" with sCmdNorte_Sul still
		// appended.
		switch( iquantidadeCasasDecimaisDoCorrente )
			{
			case CTE_ZERO_INTEIRO:
				sY = strDecimal_ProtegeZeroMenos(dCorrecaoAplicada, iquantidadeCasasDecimaisDoCorrente, true);
				break;
				
			case CTE_HUMA_CASA:
				sY = strDecimal_ProtegeZeroMenos(dCorrecaoAplicada, iquantidadeCasasDecimaisDoCorrente, true);
				break;					
			
			default:			
				sY = "?z?";
				break;
			}

		sY += sCmdNorte_Sul;
		
		return( sY );
		}


	public static String StrPercDoubleParaPorcNegPos_ERRADO_TIRAR_ISSO( double dPercDoubleNegativo )
		{
		double dLocalWP = ConversoesUtil.LimitaCasasAfer(dPercDoubleNegativo, 2);
		
		if( dLocalWP >= 1 )
			dLocalWP = dLocalWP - 1;
		else
			{	
			dLocalWP = 1 - dLocalWP;
			dLocalWP = dLocalWP * -1;
			}
		
		return "" + dLocalWP;
		}

	
	public static String StrPercDoubleParaPorcNegPos( double dPercDoubleNegativo )
		{
		// The ratio is first limited to two places by ConversoesUtil.LimitaCasasAfer.
		double dLocalExt = ConversoesUtil.LimitaCasasAfer(dPercDoubleNegativo, 2);
		double dLocalWP = dLocalExt;
		
		// Values at or above 1 become the excess over 1 and values below become the negative
		// shortfall, e.g. 1.05 gives 0.05 and 0.97 gives -0.03 after the three-place limit below.
		if( dLocalWP >= 1 )
			dLocalWP = dLocalWP - 1;
		else
			{	
			dLocalWP = 1 - dLocalWP;
			dLocalWP = dLocalWP * -1;
			}

		StringBuilder sY = new StringBuilder("");
		sY.append(ConversoesUtil.LimitaCasasAfer(dLocalWP, 3) );

		return sY.toString();	
		}

	
	public static double LimitaCasasAfer( double dNumero )
		{
		// The place count comes from CteNavTotem.CTE_CASAS_LIMITADAS_FATORx.
		return ConversoesUtil.LimitaCasasAfer(dNumero , CteNavTotem.CTE_CASAS_LIMITADAS_FATORx);
		}
	

	public static String strW_Ou_Fator_As_Config()
		{
		// The two SensorBlue calibration types show the selected W value; any other type shows the
		// GPS calibration factor.
		if( Model.getPreferences().getOpModoTrabalho().getOpTipoAfer().equals(EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A) 
			|| Model.getPreferences().getOpModoTrabalho().getOpTipoAfer().equals(EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_B) )
			return( strW_Ou_Fator( Model.getPreferences().getiWSensorBlue_Selecionado(), EnumTipoAfericao.CTE_AFER_W_SENSORBLUE ) );
		else return( strW_Ou_Fator( Model.getPreferences().getdAferCALGPS(), EnumTipoAfericao.CTE_AFER_CAL_GPS ) );
		}
	
	
	public static String strW_Ou_Fator( double dParametro, EnumTipoAfericao tipoDado )
		{
		String sY = "";
		
		switch( tipoDado )
			{
			case CTE_AFER_INDEFINIDO:
				sY= "xVx";
				break;
			
			case CTE_AFER_CAL_GPS:
				sY = FormataFator( dParametro );
				break;
			case CTE_AFER_W_SENSORBLUE:
				// The double parameter is turned back into an int by
				// TCalculoUtils.Converte_W_Double_To_Int before printing.
				sY = FormataW( TCalculoUtils.Converte_W_Double_To_Int(dParametro) );
				break;
			
			default:
				sY = "xWx";
				break;
			}
		
		return sY;
		}


	public static String FormataFator( double dParametro )
		{
		return "" + LimitaCasasAfer(dParametro);
		}


	public static String FormataW( int iParametro )
		{
		return "" + iParametro;
		}
	
	
	public static String strMiliPorHora( int iParametroDePeso, boolean bPesoParazeroTenhaTexto )
		{
		String sY = "";
        
		// Zero gives "desativado" only when bPesoParazeroTenhaTexto is set; otherwise 0 prints as
		// "0ms/hr".
		if( bPesoParazeroTenhaTexto )
				{
				if( iParametroDePeso == 0 )
					{	sY = "desativado";	}
				else
					 sY = iParametroDePeso + "ms/hr";
				}
        else 
            sY = iParametroDePeso + "ms/hr";
		
		return sY;
		}


	public static String strMiliToDataHMS( long lTempo )
		{
		String sY = "";
		
		// 0 is treated as unset and shown as "nulo" rather than as the epoch date.
		if( lTempo == 0 )
			return( "nulo" );
			else {
	         // Calendar.getInstance uses the default time zone and locale, so the printed date
	         // depends on them.
	         Calendar calMetrificado = Calendar.getInstance();
	         calMetrificado.setTimeInMillis(lTempo);
	         
	         sY = FormatCalendar.CalendarToStr(calMetrificado, EnumCalFormat.opCAL_DataHMS);
	         }
		
		return( sY );
		}

	
	public static String strMiliToMin_HoraDecimal( long lTempoMili )
		{
		String sY = "";
		int iMin = 0;
		
	 	// Integer division truncates to whole minutes, e.g. 150000 ms gives 2, printed as "(2min)
	 	// (0.03hr)" since 2 / 60.0 is limited to two places.
	 	iMin = (int)(lTempoMili / 60000);
        
	 	sY = "(" + iMin + "min)";
	 	sY += " (" + ConversoesUtil.LimitaCasasAfer((iMin / 60.0), 2) + "hr)";
		
		return( sY );
		}


	public static String strCentToCent_SegDuasCasas( long lTempoCent )
		{
		String sY = "";

	 	// E.g. 1234 gives "(1234cent) (12.34seg)".
	 	sY = "(" + lTempoCent + "cent)";
	 	sY += " (" + ConversoesUtil.LimitaCasasAfer((lTempoCent / 100.0), 2) + "seg)";
		
		return( sY );
		}

	
	/**
	 * These three wrappers differ only in the EnumHMSC option passed to FormatacoesUtils.strHMSC.
	 */
	public static String strHMSC( long lHorariox )
		{ return( FormatacoesUtils.strHMSC(lHorariox, EnumHMSC.opHMSC) ); }

	public static String strHMS_Arred( long lHorariox )
		{ return( FormatacoesUtils.strHMSC(lHorariox, EnumHMSC.opHMS_Arred) ); }

	public static String strHMS( long lHorariox )
		{ return( FormatacoesUtils.strHMSC(lHorariox, EnumHMSC.opHMS) ); }


	public static String strHodom( int iHodomCentimetros, EnumKmFormat iKmFormat )
		{
		String sY = "---";

		// A format not listed gives "x-x".
		switch( iKmFormat )
			{
			case op3Casa_1m:
				sY = FormatacoesUtils.IntKmToStr3Casas(iHodomCentimetros);
				break;
				
			case op2Casas_10m:
				sY = FormatacoesUtils.IntKmToStr2Casas(iHodomCentimetros);
				break;
				
			case op1Casa_100m:
				sY = FormatacoesUtils.IntKmToStr1Casa(iHodomCentimetros);
				break;
			
			default:
				sY = "x-x";
				break;
			}
		
		return sY;
		}
	
	
	public static boolean isVelMediaMedidaValida( int iVelCorrigida )
		{
		// -1 is the only value treated as invalid.
		if( iVelCorrigida != -1 ) 
			return true;
		else return false;
		}
}
