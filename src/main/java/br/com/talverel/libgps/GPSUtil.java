/*
 * Static helpers for Android Location fixes: distances and bearings between points, angle
 * conversions, speed unit changes, near-equality tests and several text renderings of a
 * coordinate. The text methods round latitude and longitude to seven decimals with round, then
 * pass them to LatLonToStr, which by default writes degrees, minutes and seconds with hundredths
 * of a second and a hemisphere letter. No state is kept, and many helpers return 0, false or "Wpt
 * Nulo" for a null Location rather than throwing.
 */
package br.com.talverel.libgps;

import android.location.Location;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;

public class GPSUtil
{

    public static final String CTE_ABRE_CONTATO = "[";
    public static final String CTE_FECHA_CONTATO = "]";

    /**
     * Only the first element of distanceBetween's results is used, the distance in metres; null
     * input or any exception gives 0.
     */
    public static float DistBetween(Location alocationA, Location alocationB)
    {
        float[] results = new float[3];
        float fDistancia = 0;

        if ((alocationA == null) || (alocationB == null))
            return fDistancia;

        try
        {
            Location.distanceBetween(alocationA.getLatitude(), alocationA.getLongitude(), alocationB.getLatitude(), alocationB.getLongitude(), results);

            fDistancia = results[0];
        }
        catch (Exception e)
        {
            return 0;
        }

        return fDistancia;
    }

    /**
     * Same as the Location overload but takes raw degrees; any exception gives 0.
     */
    public static float DistBetween(double dLatOrigem, double dLonOrigem, double dLatDestino, double dLonDestino)
    {
        float[] results = new float[3];
        float fDistancia = 0;

        try
        {
            Location.distanceBetween(dLatOrigem, dLonOrigem, dLatDestino, dLonDestino, results);

            fDistancia = results[0];
        }
        catch (Exception e)
        {
            return 0;
        }

        return fDistancia;
    }

    /**
     * Copies position, speed, altitude, accuracy and time, plus the bearing only when the source
     * has one, and leaves the destination's other fields as they were. A null source or
     * destination returns false with nothing copied; a null source clears the local destination
     * reference so that one check covers both cases.
     */
    public static boolean CopyLocation_A_Para_B_Nem_Todos_Dados(Location LctOrigem, Location lctDestino)
    {
        if (LctOrigem == null)
            lctDestino = null;

        if (lctDestino == null)
            return false;

        lctDestino.setLatitude(LctOrigem.getLatitude());
        lctDestino.setLongitude(LctOrigem.getLongitude());
        lctDestino.setSpeed(LctOrigem.getSpeed());

        if (LctOrigem.hasBearing()) lctDestino.setBearing(LctOrigem.getBearing());

        lctDestino.setAltitude(LctOrigem.getAltitude());
        lctDestino.setAccuracy(LctOrigem.getAccuracy());
        lctDestino.setTime(LctOrigem.getTime());

        return true;
    }

    // Pega o sentindo de um angulo onde
    // 90 igual a 0 graus - 270 igual a 270 graus
    // e devolve o grau no sentido azimute
    // 90 igual a 90 graus - 270 igual a 270 graus
    public static float AnguloDegreeToAzimuteDegree(float pfAngulo)
    {
        // Rotates by 90 degrees and reverses the direction: 0 gives 360 - limit(270) = 90, 90
        // gives 360 - limit(360) = 0, and 180 gives 360 - limit(450 → 90) = 270.
        return (360f - limitAngleDegree(pfAngulo + 360f - 90f));
    }

    // 90 igual a 0 graus - 270 igual a 270 graus
    // e devolve o grau no sentido azimute
    // 90 igual a 90 graus - 270 igual a 270 graus
    public static float AzimuteRadToAnguloRad(float pfAzimuteRad)
    {
        // Same mapping as AnguloDegreeToAzimuteDegree, done in degrees between two radian
        // conversions; an azimuth of π/2 (90°) becomes 0 radians.
        return (float) Math.toRadians(360f - limitAngleDegree((float) Math.toDegrees(pfAzimuteRad) + 360f - 90f));
    }


    /**
     * Degrees east of true north from Location.bearingTo, in the range -180..180; null input gives
     * 0 and an exception gives -1.
     */
    public static float BearingBetween_Origem_Destino(Location alocationA, Location alocationB)
    {
        float fDistancia = 0;

        if ((alocationA == null) || (alocationB == null))
            return fDistancia;

        try
        {
            fDistancia = alocationA.bearingTo(alocationB);
        }
        catch (Exception e)
        {
            return -1f;
        }

        return fDistancia;
    }

    public static int VelMs_To_VelInteiraKmHr(Location pLctPosicao)
    {
        double dVelKmHr = 0.0;
        try
        {
            // m/s times 3.6 is km/h, floored, so 11 m/s (39.6 km/h) reports 39; a null location
            // throws inside the try and gives 0.
            dVelKmHr = Math.floor(pLctPosicao.getSpeed() * 3.6);
        }
        catch (Exception e)
        {
            return 0;
        }

        return (int) dVelKmHr;
    }


    public static boolean WptsIguais(Location loc1, Location loc2)
    {
        // Two points match when latitude and longitude each differ by less than 0.000001 degrees,
        // about a tenth of a metre in latitude.
        return (Math.abs(loc1.getLatitude() - loc2.getLatitude()) < 0.000001) && (Math.abs(loc1.getLongitude() - loc2.getLongitude()) < 0.000001);
    }

    public static boolean LatOrLonIguais(double dLatLonLast, double dLatLon)
    {
        return (Math.abs(dLatLonLast - dLatLon) < 0.000001);
    }

    public static double round(double value, int places, int roundingMode)
    {
        // new BigDecimal(double) keeps the exact binary value, and setScale rounds that; with 7
        // places and ROUND_HALF_UP, -23.52719549 becomes -23.5271955.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, roundingMode);
        return bd.doubleValue();
    }

    public static String LocationToString(Location pLocation)
    {

        if (pLocation == null)
            return "Wpt Nulo";

        return "lat=" + LatLonToStr(GPSUtil.round(pLocation.getLatitude(), 7, BigDecimal.ROUND_HALF_UP), true) +
                " / lon=" + LatLonToStr(round(pLocation.getLongitude(), 7, BigDecimal.ROUND_HALF_UP), false);

    }

    public static String LocationToStringCompleto(Location pLocation)
    {

        if (pLocation == null)
            return "Wpt Nulo";

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(pLocation.getTime());

        return "lat=" + LatLonToStr(GPSUtil.round(pLocation.getLatitude(), 7, BigDecimal.ROUND_HALF_UP), true) +
                " / lon=" + LatLonToStr(round(pLocation.getLongitude(), 7, BigDecimal.ROUND_HALF_UP), false) +
                " / " + FormatCalendar.CalendarToStr(c, EnumCalFormat.opCAL_Data) + "," + FormatCalendar.CalendarToStr(c, EnumCalFormat.opCAL_HMS) +
                ", V=" + VelMs_To_VelInteiraKmHr(pLocation) + "km/h V=" + pLocation.getSpeed() + "m/s";

    }

    public static String LocationToTrackMakerSentence(Location pLocation, boolean bTimeZoneSerasaAquiSaoPaulo)
    {
    /*
    0     t
	1     d
	2     lat (decimal)
	3     lon (decimal)
	4     data
	5     hora
	6     altura
	7     1 ou 0
    */
        if (pLocation == null)
            return "Wpt Nulo";

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(pLocation.getTime());

        String strBr_SaoPaulo = (bTimeZoneSerasaAquiSaoPaulo ? "1" : "0");

        // Coordinates go in as the rounded doubles themselves, not as LatLonToStr text, and the
        // altitude is truncated to whole metres.
        return "t,d," + round(pLocation.getLatitude(), 7, BigDecimal.ROUND_HALF_UP) +
                "," + round(pLocation.getLongitude(), 7, BigDecimal.ROUND_HALF_UP) +
                "," + FormatCalendar.CalendarToStr(c, EnumCalFormat.opCAL_Data) +
                "," + FormatCalendar.CalendarToStr(c, EnumCalFormat.opCAL_HMS) +
                "," + (int) pLocation.getAltitude() +
                "," + strBr_SaoPaulo;

    }

    /**
     * A null location gives "Wpt Nulo" even when it is flagged valid; only a valid, non-null
     * location is formatted.
     */
    public static String LocationValidToStringSimples(boolean pbLocationValida, Location pLocation)
    {
        if (pLocation == null)
            return "Wpt Nulo";

        if (pbLocationValida)
            return LocationToStringSimples(pLocation);

        return "Wpt Invalido";
    }

    public static String LocationToStringSimples(Location pLocation)
    {
        if (pLocation == null)
            return "Wpt Nulo";

        return LatLonToStr(GPSUtil.round(pLocation.getLatitude(), 7, BigDecimal.ROUND_HALF_UP), true) +
                " / " + LatLonToStr(round(pLocation.getLongitude(), 7, BigDecimal.ROUND_HALF_UP), false);
    }

    public static String LocationToStringRasterStatus(Location pLocation)
    {

        if (pLocation == null)
            return "Wpt Nulo";

        return "lat=" + LatLonToStr(GPSUtil.round(pLocation.getLatitude(), 7, BigDecimal.ROUND_HALF_UP), true) +
                "\nlon=" + LatLonToStr(round(pLocation.getLongitude(), 7, BigDecimal.ROUND_HALF_UP), false);
    }


    /**
     * The sum is wrapped by a single 360 shift, so 350 + 30 = 380 gives 20.
     */
    public static float SomaAngleDegreeELimita(float pfAngle1, float pfAngle2)
    {
        return limitAngleDegree(pfAngle1 + pfAngle2);
    }

    public static String WptToStr(double dLat, double dLon)
    {

        return "lat=" + LatLonToStr(GPSUtil.round(dLat, 7, BigDecimal.ROUND_HALF_UP), true) +
                " / lon=" + LatLonToStr(round(dLon, 7, BigDecimal.ROUND_HALF_UP), false);
    }

    /**
     * Unlike WptToStr, no rounding to seven places happens first; the DMS text still shows only
     * hundredths of a second.
     */
    public static String WptToStrIlimitado(double dLat, double dLon)
    {

        return "lat=" + LatLonToStr(dLat, true) + " / lon=" + LatLonToStr(dLon, false);
    }


    public static String LatLonToStr(double dLatOuLon, boolean bLat)
    {
        return LatLonToStr(dLatOuLon, bLat, EnumLatLonFormat.CTE_LATLON_GRAUS_MINUTO_SEGUNDO);
    }

    public static String LatLonToStr(double dLatOuLon, boolean bLat, EnumLatLonFormat subFormat)
    {
        String txt;

        switch (subFormat)
        {
            case CTE_LATLON_GRAUS_DECIMAL:
                // Seven fixed decimals to match the rounding; DecimalFormat uses the default
                // locale's separator, so the text may contain a comma.
                DecimalFormat df = new DecimalFormat("0.0000000");
                txt = "" + df.format(GPSUtil.round(dLatOuLon, 7, BigDecimal.ROUND_HALF_UP));
                break;
            case CTE_LATLON_GRAUS_MINUTO_SEGUNDO:
                txt = getFormattedLocationInMDS_SegundoDuasCasas(bLat, dLatOuLon);
                break;
            default:
                txt = "";
                break;
        }

        return txt;
    }

    /**
     * Splits the absolute value into whole degrees, minutes and seconds by taking the fractional
     * part times 60 twice, then rounds what is left to hundredths of a second; the sign only picks
     * N/S or E/W. For latitude -23.527195: 23°, 0.527195 × 60 = 31.6317 → 31', 0.6317 × 60 =
     * 37.902 → 37", and 0.902 rounds to 90, giving 23° 31' 37.90" S.
     */
    private static String getFormattedLocationInMDS_SegundoDuasCasas(boolean bIsLatitude, double coordinate)
    {
        String output = "";
        try
        {
            String sign = (bIsLatitude ? (coordinate >= 0 ? "N" : "S") : (coordinate >= 0 ? "E" : "W"));

            coordinate = Math.abs(coordinate);

            int degree = (int) coordinate;
            coordinate = (coordinate - degree) * 60.0d;
            int minute = (int) coordinate;
            coordinate = (coordinate - minute) * 60.0d;
            int second = (int) coordinate;
            int iCentesimos = (int) Math.round((coordinate - second) * 100);
            // Hundredths that round up to 100 carry into the seconds, 60 seconds into the minutes
            // and 60 minutes into the degrees, so 59.996" is shown as 0.00" of the next minute.
            if (iCentesimos == 100)
            {
                iCentesimos = 0;
                second++;
                if (second == 60)
                {
                    second = 0;
                    minute++;
                    if (minute == 60)
                    {
                        minute = 0;
                        degree++;
                    }
                }
            }

            // Centesimos de segundo sempre com duas casas
            String strCentesimos = (iCentesimos < 10 ? "0" : "") + iCentesimos;

            if (bIsLatitude)
                output = degree + "\u00B0 " + minute + "' " + second + "." + strCentesimos + "\" " + sign;
            else
                output = degree + "\u00B0 " + minute + "' " + second + "." + strCentesimos + "\" " + sign;
        }
        catch (Exception e)
        {

            return "error";
        }


        return output;
    }


    public static float VelKmHr_To_VelMs(int pVelKmHr)
    {
        // 36 km/h gives 10 m/s.
        return pVelKmHr / 3.6f;
    }


    public static boolean isValidLatitude(double latitude)
    {
        // Both bounds are inclusive, so the poles at ±90 pass; NaN fails both comparisons.
        return latitude >= -90 && latitude <= 90;
    }

    /**
     * Adds or subtracts 360 only once, so 370 becomes 10 and -30 becomes 330, while exactly 0 and
     * 360 are kept; callers must pass values within one turn of the range.
     */
    public static float limitAngleDegree(float pfAngle)
    {

        // resto da angle pode vir somente de um lado e com angulos absurdos jah testados
        // acima de 720

        if (pfAngle > 360f)
            return pfAngle - 360f;
        else if (pfAngle < 0f)
            return pfAngle + 360f;

        return pfAngle;
    }
}
