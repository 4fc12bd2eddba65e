package br.com.talverel.libgps;

/**
 * Why GPSTotem switched to stopped.
 */
public enum EnumMotivoGPSParado
{
	opGpsParado_Indefinido,
	opGpsParado_PaneGPSSinal,
	opGpsParado_VelZerada,
	opGpsParado_WptIguais
}
