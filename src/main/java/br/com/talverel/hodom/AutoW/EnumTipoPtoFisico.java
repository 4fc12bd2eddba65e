package br.com.talverel.hodom.AutoW;

/**
 * Role of a log point in a calibration leg: an exact point opens and closes legs, a delta is summed
 * into the open leg, a destroyer voids it.
 */
public enum EnumTipoPtoFisico
{
	CTE_PTO_FISICO_NENHUM,
	CTE_PTO_FISICO_EXATO,
	CTE_PTO_FISICO_APLICA_DELTA,
	CTE_PTO_FISICO_DESTRUIDOR_PERNA
}
