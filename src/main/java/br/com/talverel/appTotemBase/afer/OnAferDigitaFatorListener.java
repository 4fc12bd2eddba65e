/*
 * Listener with one callback, onOk, which receives an EnumTipoAfer and a double factor value.
 */
package br.com.talverel.appTotemBase.afer;

public interface OnAferDigitaFatorListener
{
	void onOk(EnumTipoAfer opTipoAfer, double dValorFator);
}
