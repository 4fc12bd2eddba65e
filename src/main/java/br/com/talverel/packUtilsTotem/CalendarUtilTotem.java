/*
 * Time-of-day and day-level arithmetic on java.util.Calendar. It converts the clock part to
 * hundredths or milliseconds since midnight, replaces or zeroes the clock part, compares two
 * calendars by their formatted date and counts whole days between them. Null calendars yield 0 or
 * false instead of an exception, except in ZeraTime.
 */
package br.com.talverel.packUtilsTotem;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;

import java.util.Calendar;

public class CalendarUtilTotem {

    public static int CalendarToHoraCent(Calendar c) {

        if (c==null) return 0;

        // The result is hundredths of a second since midnight, with milliseconds truncated. For
        // example, 01:02:03.456 gives 360000 + 12000 + 300 + 45 = 372345.
        return
            (c.get(Calendar.HOUR_OF_DAY)*EvoUtils.CTE_CENT_1HR) +
            (c.get(Calendar.MINUTE)*EvoUtils.CTE_CENT_1Min) +
            (c.get(Calendar.SECOND)*100) +
            (c.get(Calendar.MILLISECOND)/10);
    }

    public static boolean isMesmoDataDia(Calendar c1, Calendar c2) {

        if( (c1==null) || (c2==null) ) return false;

        // Two dates count as the same day when both render to the same string in FormatCalendar's
        // opCAL_Data format, so the result depends on what that format includes.
        return (
                StringUtilTotem.sameTextTotemCaseInsensitive(
                        FormatCalendar.CalendarToStr(c1, EnumCalFormat.opCAL_Data),
                        FormatCalendar.CalendarToStr(c2, EnumCalFormat.opCAL_Data)
                )
        );
    }


    public static long CalendarSohHoraEmMili(Calendar c) {

        if (c == null) return 0;

        // The result is milliseconds since midnight, from 0 to 86399999 for valid fields.
        return (c.get(Calendar.HOUR_OF_DAY) * 3600000L) +
               (c.get(Calendar.MINUTE) * 60000L) +
               (c.get(Calendar.SECOND) * 1000L) +
               (c.get(Calendar.MILLISECOND));
    }

    public static long SetaTimeHMS_LongMili(long longMili, int iHor, int iMin, int iSeg ) {

        // ------- time hor, min, seg e mili zerando para garantir valores corretos em tudo ----
        Calendar external_calendar = Calendar.getInstance() ;
        // This works in the default time zone and keeps the date part of longMili. The lenient
        // default Calendar rolls out-of-range hours, minutes or seconds into neighbouring days.
        external_calendar.setTimeInMillis(longMili);
        external_calendar.set(Calendar.HOUR_OF_DAY, iHor);
        external_calendar.set(Calendar.MINUTE, iMin);
        external_calendar.set(Calendar.SECOND, iSeg);
        external_calendar.set(Calendar.MILLISECOND,0 );
        return  external_calendar.getTimeInMillis();
    }


    public static void ZeraTime(Calendar pZerarEste) {

        // This changes the caller's calendar in place, and a null argument throws
        // NullPointerException.
        pZerarEste.set(Calendar.HOUR_OF_DAY, 0);
        pZerarEste.set(Calendar.MINUTE, 0);
        pZerarEste.set(Calendar.SECOND, 0);
        pZerarEste.set(Calendar.MILLISECOND, 0);

    }

    public static int getDaysDifference(Calendar c1, Calendar c2) {

        if ( (c1==null) || (c2==null) ) return 0;

        long dif = 0;
        long oneDay = 1000L * 60 * 60 * 24;


        // The calendars are cloned so that zeroing the time does not change the caller's objects.
        Calendar c2Temp = (Calendar) c2.clone();
        Calendar c1Temp = (Calendar) c1.clone();

        ZeraTime(c2Temp);
        ZeraTime(c1Temp);

        long a = c2Temp.getTimeInMillis();
        long b = c1Temp.getTimeInMillis();

        // Rounding instead of truncating absorbs days that are not exactly 24 hours long, such as
        // daylight saving changes. A 23-hour span gives 0.958, which rounds to 1. The result is
        // positive when c2 is the later day.
        double difRet =  (a - b) *1.0 / oneDay;
        dif = Math.round( difRet );

        return (int) dif;
    }
}
