/*
 * Three no-argument callbacks: status change, zeroing, and opening a confirmation screen.
 */
package br.com.talverel.RccArqLargada;

public interface OnCronometroControlerListener
{
	void onChangeCronoStatus();
	void onZerouCronometro();
	void onAbrirTelaConfirmacao();
}
