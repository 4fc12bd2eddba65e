package br.com.talverel.appTotemBase.config;

/**
 * What follows a row on a settings page. ConfigUtil uses it for the divider under the row: hidden
 * before a group header, level 1 margins and colour before a level 1 row.
 */
public enum EnumTipoProximoItem {
	opProx_Nivel_0,
	opProx_Nivel_1,
	opProx_Grupo_Cabec
}
