package br.com.talverel.appTotemBase.afer;

/**
 * O que fazer depois de digitar um km na afericao.
 */
public enum EnumAcaoPosDigitacaoKmAfer
{
	CTE_POS_DIG_NADA,
	CTE_POS_DIG_CALC_AFER,
	CTE_POS_DIG_CALC_AFER_COM_AVISO_ERRO
}
