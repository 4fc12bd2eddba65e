/*
 * Listener with one callback, onCancela, which receives an EnumKmDigitadoNoAfer value.
 */
package br.com.talverel.appTotemBase.afer;

public interface OnAferUtilsListener
{
	void onCancela(EnumKmDigitadoNoAfer opTipoKm);
}
