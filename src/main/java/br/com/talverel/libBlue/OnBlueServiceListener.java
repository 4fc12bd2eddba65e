package br.com.talverel.libBlue;

import android.bluetooth.BluetoothDevice;

/**
 * Events of BluetoothChatService, called on the thread that changed the state.
 */
interface OnBlueServiceListener
{
	void onRxPackValido();
	void onStateListenX(BluetoothChatService mBlueService);
	void onStateConnectingX(BluetoothChatService mBlueService);
	void onStateConnectedDeviceNameX(BluetoothDevice mConnectedDevice);
	void onStateNoneX(BluetoothChatService mBlueService);
	void onConnectionFailedX(BluetoothChatService mBlueService);
	void onConnectionLostX(BluetoothChatService mBlueService);
}
