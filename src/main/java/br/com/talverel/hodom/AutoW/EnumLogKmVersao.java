package br.com.talverel.hodom.AutoW;

/**
 * Record layout of the correction log: version 01 (.lkm, without the applied correction) or 02
 * (.lk2).
 */
public enum EnumLogKmVersao
{
	CTE_LOGKM_VERSAO_01_FALTA_CORRECAO_EXT_LKM,
	CTE_LOGKM_VERSAO_02_EXT_LK2
}
