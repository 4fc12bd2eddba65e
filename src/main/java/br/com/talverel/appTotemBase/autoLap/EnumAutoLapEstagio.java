package br.com.talverel.appTotemBase.autoLap;

/**
 * Estagio do auto-lap: desarmado ou esperando o clique na referencia.
 */
public enum EnumAutoLapEstagio
{
	CTE_AUTOLAP_DESARMADO_OFF,
	CTE_AUTOLAP_AGUARDA_CLICK_NA_REF
}
