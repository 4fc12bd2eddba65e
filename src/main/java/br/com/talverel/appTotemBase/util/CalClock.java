/*
 * Keeps a clock drift correction in hundredths of a second. The correction is proportional to the
 * time elapsed since a stored offset timestamp and to a per-hour drift rate, both read from Model
 * preferences. The resync method stamps the offset and raises a force flag.
 * RecalculaCalibracaoSePrecisar, given a Calendar by the caller, then decides whether to run the
 * real computation, which refreshes the public static elapsed and correction fields shared by all
 * callers.
 */
package br.com.talverel.appTotemBase.util;

import android.content.Context;

import br.com.talverel.appTotemBase.inifile.Model;

import java.util.Calendar;

public class CalClock
{
	/**
	 * Set by ForcaCalibracao and cleared on the next recalculation, so a single forced call
	 * bypasses the one-minute throttle once.
	 */
	static private boolean bForcaRecalcCalibracao = false;
	static public long lElapsedMiliDesdeOffSet = 0;
	static public long lDeltaCalibracaoCentAplicarNoRelogio = 0; 
	
	static private final long CTE_CNT_TIME_RECALC_MILI = 1000 * 60 * 1; // 1 MINUTO 
	/**
	 * Starts at 0, so the first call with a real clock time exceeds the one-minute interval and
	 * recalculates.
	 */
	static public long lOffSetMiliUltimoRecalcCalib = 0;
	/**
	 * Raised on each recalculation and lowered only through the setter, letting a caller notice
	 * and acknowledge a new value.
	 */
	static private boolean bRecalculoCalibracaoRealizado = false;
	
	final static public boolean DEBUG_CRIA_OFF_SET_CALIB = false;
	
	static public void Forca10HorasDeCalibracao( Context ctx )
	{
	} // Forca10HorasDeCalibracao
	
	static public void ResincronizouRelocio_SetaOffSetaCalibClock_SalvaHD_RecalcCalibx()
	{
		Calendar calClock = Calendar.getInstance();
		long lMilisFromJan01_1970 = calClock.getTimeInMillis();
		
		// Makes now the zero point of elapsed time, so the correction restarts from 0 and grows
		// again as time passes.
		Model.getPreferences().setlMiliCalendarOffSetCalClock( lMilisFromJan01_1970 );

		Model.savePreferencesToHD("set clock");
		ForcaCalibracao();
	} // ResincronizouRelocio_SetaOffSetaCalibClock_SalvaHD_RecalcCalibx
	
	static public void ForcaCalibracao()
	{
		bForcaRecalcCalibracao = true;
	} // ForcaCalibracao
	
	static public void RecalculaCalibracaoSePrecisar( Calendar cldTmpClock )
	{
		long lCntDELTA_funcao = cldTmpClock.getTimeInMillis() - lOffSetMiliUltimoRecalcCalib; 
		// The inner if belongs to this one, so the early return happens only when not forced, the
		// gap is at most one minute and the gap is not exactly zero; a negative gap also returns
		// here.
		if ( ( bForcaRecalcCalibracao == false ) && ( lCntDELTA_funcao <= CTE_CNT_TIME_RECALC_MILI) )
		if ( lCntDELTA_funcao != 0 )
			return;
		
		bRecalculoCalibracaoRealizado = true;
		bForcaRecalcCalibracao = false; 
		
		RecalculaCalibracao_DeFato(	cldTmpClock );
	} // RecalculaCalibracaoSePrecisar
	
	static public void RecalculaCalibracao_DeFato( Calendar cldTmpClock )
	{
		lOffSetMiliUltimoRecalcCalib = cldTmpClock.getTimeInMillis(); 
			
		long lMilisFromJan01_1970_Agora = cldTmpClock.getTimeInMillis();

		long lOffSetCal = Model.getPreferences().getlMiliCalendarOffSetCalClock(); 
		
		int iMiliSegPorHora = Model.getPreferences().getiCalMiliSegPorHora();
		
		lDeltaCalibracaoCentAplicarNoRelogio = 0; 
		
		// An unset offset (0) or one later than now gives zero elapsed time and zero correction.
		if ( ( lOffSetCal > lMilisFromJan01_1970_Agora ) || ( lOffSetCal == 0 ) )
		{
			lDeltaCalibracaoCentAplicarNoRelogio = 0;
			lElapsedMiliDesdeOffSet = 0;
			return;
		} // if 

		lElapsedMiliDesdeOffSet = ( lMilisFromJan01_1970_Agora - lOffSetCal );
		
		if ( iMiliSegPorHora == 0 )
		{
			lDeltaCalibracaoCentAplicarNoRelogio = 0;
			return;
		} // não tem parametro ou erro nele

		// desvio em milisegundos no tempo decorrido, convertido em centesimos em passos de 5
		long lCalc = ( lElapsedMiliDesdeOffSet * (long)iMiliSegPorHora ) / ( 1000L * 60L * 60L * 50L ); 
		
		lDeltaCalibracaoCentAplicarNoRelogio = (int)lCalc * 5;
		return;
	} // RecalculaCalibracao_DeFato

	static public int getlDeltaCalibracaoCentAplicarNoRelogio()
	{
		return (int)lDeltaCalibracaoCentAplicarNoRelogio;
	} // getlDeltaCalibracaoCentAplicarNoRelogio

	static public long getlElapsedMiliDesdeOffSet()
	{
		return lElapsedMiliDesdeOffSet;
	} // getlElapsedMiliDesdeOffSet

	static public boolean isbRecalculoCalibracaoRealizado()
	{
		return bRecalculoCalibracaoRealizado;
	} // isbRecalculoCalibracaoRealizado

	static public void setbRecalculoCalibracaoRealizado( boolean bCalc )
	{
		bRecalculoCalibracaoRealizado = bCalc;
	} // setbRecalculoCalibracaoRealizado

} // CalClock
