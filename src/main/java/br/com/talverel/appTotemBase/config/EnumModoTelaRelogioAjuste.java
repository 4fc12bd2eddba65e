package br.com.talverel.appTotemBase.config;

/**
 * What PopupAjusteRelogio is opened for: setting the time of day or calibrating the clock drift.
 */
public enum EnumModoTelaRelogioAjuste {
	OP_RELOGIO_SINCRONIZAR,
	OP_RELOGIO_CALIBRAR
}
