/*
 * Callbacks of a retried send: each attempt number, then the success or error response.
 */
package br.com.talverel.libBlueRetry;

public interface OnBlueTxRetryListener
{
	void onTxDeFato(int iTentativa);
	void onOk(TRegTxRetryResponse regResponse);
	void onError(TRegTxRetryResponse regResponse);
}
