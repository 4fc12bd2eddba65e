/*
 * Pairs each state of the service with a fixed mnemonic string, which getStrItemMnemonico returns
 * unchanged.
 */
package br.com.talverel.libBlue;

/**
 * States of the RFCOMM service (BluetoothChatService), with a short name for logs.
 */
public enum EnumBlueServiceState
{
	/**
	 * The mnemonic is not the constant name lowercased: NONE_ALL_THREAD_STOPED gives "none" and
	 * LOSTED gives "lost".
	 */
	BLUE_SERVICE_STATE_INDEFINIDO           ("indef"),
	BLUE_SERVICE_STATE_NONE_ALL_THREAD_STOPED("none"),
	BLUE_SERVICE_STATE_LISTEN               ("listen"),
	BLUE_SERVICE_STATE_CONNECTING           ("connecting"),
	BLUE_SERVICE_STATE_CONNECTED            ("connected"),
	BLUE_SERVICE_STATE_FAILED               ("failed"),
	BLUE_SERVICE_STATE_LOSTED               ("lost");

	private final String strItemMnemonico;

	EnumBlueServiceState(String strItemMnemonico)
	{
		this.strItemMnemonico = strItemMnemonico;
	}

	public String getStrItemMnemonico()
	{
		return strItemMnemonico;
	}
}
