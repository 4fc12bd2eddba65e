package br.com.talverel.libBlue;

/**
 * Cause of the last CPU reset, byte [6] of the box's fault packet (0xBB).
 */
public enum EnumBlackBoxResetCPU
{
	CTE_RESET_CPU_NENHUM      ((byte) 0),
	CTE_RESET_CPU_POWER_ON    ((byte) 1),
	CTE_RESET_CPU_BROWN_OUT   ((byte) 2),
	CTE_RESET_CPU_WATCHDOG    ((byte) 3);

	private final byte byTag;

	EnumBlackBoxResetCPU(byte byTag)
	{
		this.byTag = byTag;
	}

	/**
	 * An unknown tag gives CTE_RESET_CPU_NENHUM.
	 */
	public static EnumBlackBoxResetCPU frombyTag(byte byTag)
	{
		for (EnumBlackBoxResetCPU op : values())
			if (op.byTag == byTag) return op;
		return CTE_RESET_CPU_NENHUM;
	}
}
