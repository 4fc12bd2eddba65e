package br.com.talverel.liberoad;

/**
 * Seta da referencia no arquivo (codigo Delphi 0 a 5).
 */
public enum EnumTipoSeta
{
	CTE_SETA_NENHUMA   (0),
	CTE_SETA_DIREITA   (1),
	CTE_SETA_ESQUERDA  (2),
	CTE_SETA_ALERTA    (3),
	CTE_SETA_PERIGO    (4),
	CTE_SETA_EM_FRENTE (5);

	private final int iCodSeta;

	EnumTipoSeta(int iCodSeta) { this.iCodSeta = iCodSeta; }

	/** Codigo desconhecido vira CTE_SETA_NENHUMA. */
	public static EnumTipoSeta fromiCodSeta(int iCod)
	{
		for (EnumTipoSeta op : values())
			if (op.iCodSeta == iCod) return op;
		return CTE_SETA_NENHUMA;
	}
}
