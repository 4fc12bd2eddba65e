package br.com.talverel.hodom.AutoW;

/**
 * Progress of ExportarCsvThread, called on its thread.
 */
public interface OnExportaCsvListener
{
	void onMessage(String strMsg);
	void onFinish();
}
