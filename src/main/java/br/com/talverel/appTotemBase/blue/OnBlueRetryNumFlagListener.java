/*
 * Callbacks for a retried transmission: success or error with its TRegTxRetryResponse, a changed
 * return flag string, and a connection fault text.
 */
package br.com.talverel.appTotemBase.blue;

import br.com.talverel.libBlueRetry.TRegTxRetryResponse;

public interface OnBlueRetryNumFlagListener
{
	void onOk(TRegTxRetryResponse response);
	void onError(TRegTxRetryResponse response);
	void onChangeFlagPackRetorno(String strFlag);
	void onPaneConexao(String strPane);
}
