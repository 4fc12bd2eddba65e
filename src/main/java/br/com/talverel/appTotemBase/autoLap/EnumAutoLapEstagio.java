package br.com.talverel.appTotemBase.autoLap;

/**
 * Estagio do auto-lap: desarmado, esperando o clique na referencia, esperando a borda (pulso).
 */
public enum EnumAutoLapEstagio
{
	CTE_AUTOLAP_DESARMADO_OFF,
	CTE_AUTOLAP_AGUARDA_CLICK_NA_REF,
	CTE_AUTOLAP_AGUARDA_BORDA
}
