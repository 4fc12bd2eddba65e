/*
 * Converts between calendars and a compact integer date, which counts days from a fixed base day
 * set in the code, and formats that integer for display. DataIntTotem_2_Calendar and
 * Calendar_2_DataIntTotem are inverses for days after the base. The license controller uses these
 * methods to store and read back the day a warning was recorded.
 */
package br.com.talverel.libProtecao.Licenca;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;

import java.util.Calendar;

public class LicencaDroidUtils {

	public LicencaDroidUtils() {
	}
	
	/**
	 * Packs version and revision into one number, so version 2, revision 5 gives 205; revisions of
	 * 100 or more overlap the next version.
	 */
	public static int VerRev_To_IntVersaoUnica(int iVersao, int iRevisao) {
		return ((iVersao*100)+iRevisao);
	}
	
	
	public static Calendar DataIntTotem_2_Calendar(int iData) {

		  Calendar calBase = Calendar.getInstance();
		  // Month index 5 is counted from zero by Calendar; milliseconds keep the current value,
		  // since set does not touch them.
		  calBase.set(2014,5,1,0,0,0);

	      Calendar calOut = (Calendar)calBase.clone();		  
		  // Adding the integer as days gives the matching day, so 30 yields the day 30 days after
		  // the base.
		  calOut.add(Calendar.DAY_OF_MONTH, iData);
		  
		 return calOut;
	} //DataIntTotem_2_Calendar

	public static String strData(Calendar  cal) {
		return FormatCalendar.CalendarToStr(cal, EnumCalFormat.opCAL_DataHMS);
		}

	public static String DataIntTotem_2_String(int iData) {
		// Shows the raw integer in parentheses before the formatted date and time.
		return ("(" + iData + ")" 	+
		 strData( DataIntTotem_2_Calendar(iData)));
	} //DataIntTotem_2_String


	public static int Calendar_2_DataIntTotem(Calendar calIn) { 
		
		if (calIn==null)
			return 0;
		
	    Calendar calBase = Calendar.getInstance();
	    calBase.set(2014,5,1,0,0,0);
		 
		 Calendar calHoje = (Calendar) calIn.clone(); 
		 CalendarUtilTotem.ZeraTime(calHoje);
		
		 // Null input, days on or before the base, and the base day itself all map to 0.
		 if (calHoje.compareTo(calBase) > 0)
			 return CalendarUtilTotem.getDaysDifference(calBase, calHoje);
		 
		 return 0;
	
	} //Calendar_2_DataIntTotem
    
	      
} //class
