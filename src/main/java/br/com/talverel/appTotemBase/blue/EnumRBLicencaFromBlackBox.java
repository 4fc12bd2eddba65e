package br.com.talverel.appTotemBase.blue;

/**
 * Road book licence as the box reports it; any decoded km packet counts as released.
 */
public enum EnumRBLicencaFromBlackBox
{
	CTE_RB_LICENCA_FROM_BLACKBOX_NONE_INDEFINIDA,
	CTE_RB_LICENCA_FROM_BLACKBOX_OK_LIBERADO
}
