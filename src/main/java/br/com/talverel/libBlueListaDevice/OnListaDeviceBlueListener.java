/*
 * Callbacks of the device list popup: a chosen device's name and address, or exit.
 */
package br.com.talverel.libBlueListaDevice;

public interface OnListaDeviceBlueListener
{
	void onOk(String strNome, String strAdress);
	void onBotaoSair();
}
