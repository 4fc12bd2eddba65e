package br.com.talverel.libBlue;

/**
 * Kind of the connected device, taken from its name (antenna A or B) or from the link type
 * (Android), with the period of the alive packet sent to it.
 */
public enum EnumTipoBlueDevice
{
	Tipo_Indefinido     (2000),
	Tipo_Tablet_Android (1000),
	Tipo_Tablet_Ax      (2000),
	Tipo_Tablet_B       (2000);

	private final int iDelayBlueAliveMs;

	EnumTipoBlueDevice(int iDelayBlueAliveMs)
	{
		this.iDelayBlueAliveMs = iDelayBlueAliveMs;
	}

	public int getiDelayBlueAliveMs()
	{
		return iDelayBlueAliveMs;
	}
}
