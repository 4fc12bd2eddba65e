package br.com.talverel.libBlueOutros;

/**
 * Name and MAC address of one Bluetooth device. A null is kept as an empty string.
 */
public class TRegBlueID
{
	private String strDeviceName   = "";
	private String strDeviceAdress = "";

	public String getStrDeviceName()
	{
		return strDeviceName;
	}

	public void setStrDeviceName(String strDeviceName)
	{
		this.strDeviceName = (strDeviceName == null) ? "" : strDeviceName;
	}

	public String getStrDeviceAdress()
	{
		return strDeviceAdress;
	}

	/**
	 * strOrigem and iBlueTAG only say who set it (-1 when no link is involved).
	 */
	public void setStrDeviceAdress(String strOrigem, int iBlueTAG, String strDeviceAdress)
	{
		this.strDeviceAdress = (strDeviceAdress == null) ? "" : strDeviceAdress;
	}
}
