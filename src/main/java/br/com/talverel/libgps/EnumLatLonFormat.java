/*
 * Two coordinate display formats: decimal degrees, or degrees, minutes and seconds.
 */
package br.com.talverel.libgps;

public enum EnumLatLonFormat
{
	CTE_LATLON_GRAUS_DECIMAL,
	CTE_LATLON_GRAUS_MINUTO_SEGUNDO
}
