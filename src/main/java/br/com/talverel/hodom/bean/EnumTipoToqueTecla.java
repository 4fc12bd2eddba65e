package br.com.talverel.hodom.bean;

/**
 * Kind of press: a single press, the first auto-repeat of a held button, or the ones after it.
 * The index is byte [3] of the box's button packet.
 */
public enum EnumTipoToqueTecla
{
	CTE_TOQUE_SECO,
	CTE_PRIMEIRA_REPETENCIA,
	CTE_DEMAIS_REPETENCIAS;

	/**
	 * An unknown index gives CTE_TOQUE_SECO.
	 */
	public static EnumTipoToqueTecla fromIdx(int iIdx)
	{
		for (EnumTipoToqueTecla op : values())
			if (op.ordinal() == iIdx) return op;
		return CTE_TOQUE_SECO;
	}
}
