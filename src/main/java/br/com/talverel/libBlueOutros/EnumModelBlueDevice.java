package br.com.talverel.libBlueOutros;

/**
 * Model code sent by the box in its version reply (byte [6]).
 */
public enum EnumModelBlueDevice
{
	CTE_MODEL_USUARIO((byte) 0);

	private final byte byTagCodSerial;

	EnumModelBlueDevice(byte byTagCodSerial)
	{
		this.byTagCodSerial = byTagCodSerial;
	}

	/**
	 * An unknown code gives CTE_MODEL_USUARIO.
	 */
	public static EnumModelBlueDevice fromTagCodSerial(byte byTag)
	{
		for (EnumModelBlueDevice op : values())
			if (op.byTagCodSerial == byTag) return op;
		return CTE_MODEL_USUARIO;
	}
}
