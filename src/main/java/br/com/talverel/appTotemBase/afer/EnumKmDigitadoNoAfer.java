package br.com.talverel.appTotemBase.afer;

/**
 * Qual hodometro o usuario digitou na afericao.
 */
public enum EnumKmDigitadoNoAfer
{
	CTE_DIG_KM_PLANILHA,
	CTE_DIG_KM_VEICULO,
	CTE_DIG_KM_GPS,
	CTE_DIG_KM_SENSORBLUE
}
