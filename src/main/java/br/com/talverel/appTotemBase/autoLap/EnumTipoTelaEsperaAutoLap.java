package br.com.talverel.appTotemBase.autoLap;

/**
 * Tela mostrada enquanto o auto-lap espera: a espera normal ou o menu fixo de auto-lap.
 */
public enum EnumTipoTelaEsperaAutoLap
{
	CTE_AUTO_LAP_ESPERA_INDEFINIDOxxxxxx,
	CTE_AUTO_LAP_ESPERA_EDI_WAIT_NORMAL,
	CTE_AUTO_LAP_ESPERA_MENU_FIXO
}
