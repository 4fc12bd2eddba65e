package br.com.talverel.libgps;

/**
 * Why the odometer and speed are refreshed: new data from the configured source, or the simulator
 * was switched on or off.
 */
public enum EnumOrigemRefreshVelKm
{
	opFrom_Xis_OrigemHodom,
	opFrom_LigouSimulador
}
