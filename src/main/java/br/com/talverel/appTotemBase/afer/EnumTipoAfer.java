/*
 * Ties each odometer being calibrated to the typed km that measures it and to the range its factor
 * must fall in; the constructor only stores the three values and the getters return them
 * unchanged.
 */
package br.com.talverel.appTotemBase.afer;

import br.com.talverel.appTotemBase.constante.EnumTipoRangeAfer;

/**
 * Hodometro que esta sendo aferido, o km digitado que o mede e a faixa valida do seu fator.
 */
public enum EnumTipoAfer
{
	CTE_AFER_KM_VEICULO      ("hodômetro original do veículo", EnumKmDigitadoNoAfer.CTE_DIG_KM_VEICULO,    EnumTipoRangeAfer.CTE_AFER_RANGE_FATOR),
	/**
	 * Both sensor-blue entries share CTE_DIG_KM_SENSORBLUE and the W_INTEGER range, so only the
	 * description tells A from B.
	 */
	CTE_AFER_KM_SENSORBLUE_A ("Sensor Blue (A)",               EnumKmDigitadoNoAfer.CTE_DIG_KM_SENSORBLUE, EnumTipoRangeAfer.CTE_AFER_RANGE_W_INTEGER),
	CTE_AFER_KM_SENSORBLUE_B ("Sensor Blue (B)",               EnumKmDigitadoNoAfer.CTE_DIG_KM_SENSORBLUE, EnumTipoRangeAfer.CTE_AFER_RANGE_W_INTEGER),
	CTE_AFER_KM_GPS          ("hodômetro do GPS",              EnumKmDigitadoNoAfer.CTE_DIG_KM_GPS,        EnumTipoRangeAfer.CTE_AFER_RANGE_FATOR);

	private final String               strDescricao;
	private final EnumKmDigitadoNoAfer opKmDigitadoParaEsteAfer;
	private final EnumTipoRangeAfer    opTipoRangeAfer;

	EnumTipoAfer(String strDescricao, EnumKmDigitadoNoAfer opKm, EnumTipoRangeAfer opRange)
	{
		this.strDescricao = strDescricao;
		this.opKmDigitadoParaEsteAfer = opKm;
		this.opTipoRangeAfer = opRange;
	}

	public String getStrDescricao() { return strDescricao; }

	/**
	 * Each typed km maps back to one constant except CTE_DIG_KM_SENSORBLUE, which maps to two;
	 * CTE_DIG_KM_PLANILHA maps to none.
	 */
	public EnumKmDigitadoNoAfer getOpKmDigitadoParaEsteAfer() { return opKmDigitadoParaEsteAfer; }

	public EnumTipoRangeAfer getOpTipoRangeAfer() { return opTipoRangeAfer; }
}
