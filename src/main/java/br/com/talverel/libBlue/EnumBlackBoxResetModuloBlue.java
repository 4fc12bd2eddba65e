package br.com.talverel.libBlue;

/**
 * Cause of the last reset of the box's Bluetooth module, byte [7] of the fault packet (0xBB).
 */
public enum EnumBlackBoxResetModuloBlue
{
	CTE_RESET_BLUE_NENHUM      ((byte) 0),
	CTE_RESET_BLUE_SEM_LINK    ((byte) 1),
	CTE_RESET_BLUE_TRAVADO     ((byte) 2);

	private final byte byTag;

	EnumBlackBoxResetModuloBlue(byte byTag)
	{
		this.byTag = byTag;
	}

	/**
	 * An unknown tag gives CTE_RESET_BLUE_NENHUM.
	 */
	public static EnumBlackBoxResetModuloBlue frombyTag(byte byTag)
	{
		for (EnumBlackBoxResetModuloBlue op : values())
			if (op.byTag == byTag) return op;
		return CTE_RESET_BLUE_NENHUM;
	}
}
