package br.com.talverel.appTotemBase.calculos;

/**
 * Grandeza aferida: o W (pulsos por km) do sensor blue ou o fator de calibracao do GPS.
 */
public enum EnumTipoAfericao
{
	CTE_AFER_INDEFINIDO,
	CTE_AFER_W_SENSORBLUE,
	CTE_AFER_CAL_GPS
}
