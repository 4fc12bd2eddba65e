/*
 * Notifies when the Bluetooth adapter is turned on or off.
 */
package br.com.talverel.libAdapter;

public interface OnBlueAdapterControlListener
{
	void onBlueAdapterOn();
	void onBlueAdapterOff();
}
