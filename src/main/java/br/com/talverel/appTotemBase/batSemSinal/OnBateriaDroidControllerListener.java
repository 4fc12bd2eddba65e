/*
 * Five callbacks from a battery controller: refresh, alarm change with a TRegAlarmeStatusVisual,
 * external power lost or restored, and a toast text.
 */
package br.com.talverel.appTotemBase.batSemSinal;

public interface OnBateriaDroidControllerListener
{
	void onNeedRefresh();
	void onAlarmeChanged(TRegAlarmeStatusVisual RegAlarmeStatusVisual);
	void onCaiuEnergiaExterna();
	void onEntrouEnergiaExterna();
	void onToastUser(String strMsg);
}
