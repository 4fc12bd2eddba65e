/*
 * Five callbacks from a box supply controller: alarm change, external power lost or restored, and
 * two volt callbacks that each pass a TRegBlueBoxEnergiaDados.
 */
package br.com.talverel.appTotemBase.batSemSinal;

public interface OnEnergiaBlueBoxControllerListener
{
	void onAlarmeChanged(TRegAlarmeStatusVisual RegAlarmeStatusVisual);
	void onCaiuEnergiaExterna();
	void onEntrouEnergiaExterna();
	void onBlueBoxVoltsReports(TRegBlueBoxEnergiaDados RegDados);
	void onBlueBoxVoltsAtual(TRegBlueBoxEnergiaDados RegDados);
}
