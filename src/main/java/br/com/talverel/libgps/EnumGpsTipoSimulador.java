package br.com.talverel.libgps;

/**
 * GPS simulator mode of SimuladorGPSHard: off, a controllable heading and speed, or a walk through
 * the demo waypoints.
 */
public enum EnumGpsTipoSimulador
{
	CTE_SIMU_GPS_DESLIGADO_OFF,
	CTE_SIMU_GPS_NORMAL_COMNTROLAVEL,
	CTE_SIMU_GPS_GERADOR_WPT
}
