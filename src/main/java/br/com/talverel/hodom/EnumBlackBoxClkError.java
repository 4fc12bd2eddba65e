package br.com.talverel.hodom;

/**
 * Clock status in the low two bits of byte [13] of the box's clock packet (0xB6).
 */
public enum EnumBlackBoxClkError
{
	CTE_CLK_ERROR_NONE_OK      ((byte) 0, "Clock Ok"),
	CTE_CLK_ERROR_XTAL         ((byte) 1, "Falha Cristal"),
	CTE_CLK_ERROR_HORA_INVALIDA((byte) 2, "Hora Invalida"),
	CTE_CLK_ERROR_INDEFINIDO   ((byte) 3, "Indefinido");

	private final byte   byTag;
	private final String strItemDescricao;

	EnumBlackBoxClkError(byte byTag, String strItemDescricao)
	{
		this.byTag = byTag;
		this.strItemDescricao = strItemDescricao;
	}

	public String getItemDescricao()
	{
		return strItemDescricao;
	}

	/**
	 * An unknown tag gives CTE_CLK_ERROR_INDEFINIDO.
	 */
	public static EnumBlackBoxClkError fromTag(byte byTag)
	{
		for (EnumBlackBoxClkError op : values())
			if (op.byTag == byTag) return op;
		return CTE_CLK_ERROR_INDEFINIDO;
	}
}
