package br.com.talverel.libgps;

/**
 * Why GPSTotem switched to moving.
 */
public enum EnumMotivoGPSAndou
{
	opGpsAndou_Indefinido,
	opGpsAndou_AfastouDoWptDeParada,
	opGpsAndou_FalhaLocationParadoNull,
	opGpsAndou_VelsIndicamAndando
}
