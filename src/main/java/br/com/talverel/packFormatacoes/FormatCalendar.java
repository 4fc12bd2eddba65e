/*
 * Formats a point in time as text, using one of several fixed date and time patterns chosen by an
 * EnumCalFormat value. The millisecond entry point wraps an epoch-millisecond count in a Calendar
 * and passes it to CalendarToStr. CalendarToStr picks the pattern and formats in the Calendar's
 * own time zone.
 */
package br.com.talverel.packFormatacoes;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FormatCalendar 
{
	/**
	 *   // Data Minima: 01/01/1970 
	 */
	static public String CalendarMiliToStr(long miliDesde_01_01_1970, EnumCalFormat calFormato)
	{
		try
		{
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(miliDesde_01_01_1970);
			
			return CalendarToStr(time, calFormato);
		}
		catch(Throwable t)
		{
			// Any error during conversion or formatting is caught here as a Throwable and becomes
			// this fixed text instead of propagating.
			return "falha" + " conversao data/hora"; 
		}
	}		

	
	
	/** retorna dado no formato escolhido em calFormato */
	static public String CalendarToStr(Calendar tempo, EnumCalFormat calFormato) 
	{
		String sRet = "falha";
		
		// A null Calendar returns this placeholder before the pattern is chosen.
		if(tempo == null) { return "x-x";}
		
		String sDateFormat = "";
		
		switch(calFormato)
		{
			case opCAL_HMS:
				 sDateFormat = "HH:mm:ss";
				break;
	

			case opCAL_DIA_HMS:
				sDateFormat = "dd)HH:mm:ss";
				break;
				
			case opCAL_HM:
				sDateFormat = "HH:mm";
				break;
			
			case opCAL_HM_hr_meio:
				sDateFormat = "HH'hr'mm'min'";
				break;

			case opCAL_DataHMS:
				sDateFormat = "dd/MM/yyyy HH:mm:ss";
				break;

			case opCAL_Data:
				sDateFormat = "dd/MM/yyyy";
				break;
				
			case opCAL_aYYYYmMMdDDHHhMMmSSs:
				sDateFormat = "yyyy_MM_dd_HH_mm_ss";
				break;
				
			case opCAL_aYYYYmMMdDD:
				sDateFormat = "yyyy_MM_dd";
				break;
				
			case opCAL_DataHMSmili:
				sDateFormat = "dd/MM/yyyy HH:mm:ss.SSS";
				break;
				
			case opCAL_HMSmili:
				sDateFormat = "HH:mm:ss.SSS";
				break;

			default:
				sDateFormat = "falha";
				break;
		}
		
		SimpleDateFormat sdfBR = new SimpleDateFormat(sDateFormat, Locale.US);
		// Formats in the Calendar's zone rather than the JVM default, so the text shows the same
		// wall-clock fields the Calendar holds.
		sdfBR.setTimeZone( tempo.getTimeZone() );

		sRet = sdfBR.format(tempo.getTime());
		
		return sRet;
	}

	
	
}
