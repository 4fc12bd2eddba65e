package br.com.talverel.appTotemBase.Popups;

/**
 * Handed to PopupListaTrecho, which is read-only and calls nothing back.
 */
public interface OnPopupListaTrechoListener {
}
