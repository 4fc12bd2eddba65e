package br.com.talverel.libTotTxtPmm;

/**
 * Forma de uma linha do .tot/.pmm: "1 V 0.000 1.500 60.0 10:00:00:00" (separado) ou
 * "V001 0.000 1.500 60.0 10:00:00:00" (letra e numero juntos).
 */
public enum EnumTipoLinhaDado
{
	EnumLinhaDado_INDEFINIDO,
	EnumLinhaDado_TRC_TIPO_NUM_SEPARADO,
	EnumLinhaDado_TRC_TIPO_NUM_JUNTO
}
