package br.com.talverel.appTotemBase.constante;

/**
 * Level of a row on a settings page: 0 for the main rows, 1 for rows that depend on another.
 * ConfigUtil picks margins, text sizes and colours by it.
 */
public enum EnumConfigNivel {
	opCfgNivel_0,
	opCfgNivel_1
}
