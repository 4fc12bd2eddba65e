package br.com.talverel.appTotemBase.Popups;

/**
 * PopupEditarHMS's wait for the box's clock-setting mode: INDEFINIDO until the box reports it
 * entered the mode, PREPARADO while it is in it, CANCELADO once it left it from the box side.
 */
public enum EnumStateSyncClock {
	CTE_CLK_STATE_INDEFINIDO,
	CTE_CLK_STATE_SYNC_PREPARADO,
	CTE_CLK_STATE_SYNC_CANCELADO
}
