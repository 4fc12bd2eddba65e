package br.com.talverel.appTotemBase.util;

/**
 * Told by TSoftMenuButton when the floating menu button must show or hide. The timer thread
 * calls onSoftMenu_Hide, so the listener posts any view change to the UI thread.
 */
public interface OnSoftMenuListener
{
    void onSoftMenu_Show();

    void onSoftMenu_Hide();
}
