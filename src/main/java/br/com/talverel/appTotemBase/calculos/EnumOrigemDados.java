/*
 * Enumerates where incoming data can originate; CTE_ORIGEM_INDEFINIDA comes first, so its ordinal
 * is 0.
 */
package br.com.talverel.appTotemBase.calculos;

public enum EnumOrigemDados
{
    CTE_ORIGEM_INDEFINIDA  ,

    CTE_ORIGEM_SENSOR_BLUE,

    CTE_ORIGEM_GPS_INTERNO_ANDROID,

    CTE_ORIGEM_SIMULADOR,

    CTE_ORIGEM_TEMPO_COMPARADO,


    CTE_ORIGEM_EVO_VIA_EVO_LINK,
    CTE_ORIGEM_EVO_VIA_SENSOR_BLUE,


    CTE_ORIGEM_OUTRO_ANDROID,

    CTE_ORIGEM_HODOM_GPS_DO_NANO_BOX_GPSx,

    CTE_ORIGEM_TRUX_GPS


}
