package br.com.talverel.hodom;

/**
 * Mode the box reports in the low two bits of km packet byte [1]; the value is also the one sent to
 * enter that mode (command 0x41). Its ordinal equals that value.
 */
public enum EnumBlackBoxEstado
{
	CTE_BLACKBOX_ESTADO_INDEFINIDO   ((byte) 0),
	CTE_BLACKBOX_ESTADO_KM_REGRESSIVO((byte) 1);

	private final byte byValorNaBlackBok;

	EnumBlackBoxEstado(byte byValorNaBlackBok)
	{
		this.byValorNaBlackBok = byValorNaBlackBok;
	}

	public byte getByValorNaBlackBok()
	{
		return byValorNaBlackBok;
	}

	/**
	 * Any other value gives CTE_BLACKBOX_ESTADO_INDEFINIDO.
	 */
	public static EnumBlackBoxEstado fromValorNaBlackBok(byte byValor)
	{
		for (EnumBlackBoxEstado op : values())
			if (op.byValorNaBlackBok == byValor) return op;
		return CTE_BLACKBOX_ESTADO_INDEFINIDO;
	}
}
