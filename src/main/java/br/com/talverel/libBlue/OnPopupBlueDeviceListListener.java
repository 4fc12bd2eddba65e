/*
 * Callbacks from the device picker: either the chosen device's name and address, or exit.
 */
package br.com.talverel.libBlue;

public interface OnPopupBlueDeviceListListener
{
	void onOkSelectedDevice(String sDeviceName, String sDeviceAdress);
	void onBotaoSair();
}
