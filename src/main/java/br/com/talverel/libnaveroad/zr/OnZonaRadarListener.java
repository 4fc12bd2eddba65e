/*
 * Callbacks for a radar zone: a beep, and a refresh that carries the zone data.
 */
package br.com.talverel.libnaveroad.zr;

public interface OnZonaRadarListener
{
	void onBipe();
	void onRefresh(TRegZonaRadar RegZR);
}
