/*
 * Maps each kind of logged odometer correction to the numeric tag written in the log, a short
 * label and the role its point plays in leg calculation. fromTag turns a stored tag back into the
 * constant.
 */
package br.com.talverel.hodom.AutoW;

/**
 * Kind of odometer correction logged, with the tag stored in the log file, a short name and its
 * role in the leg calculation.
 */
public enum EnumTipoKmCorrecao
{
	/**
	 * The tags are what a log holds, so changing one makes fromTag read an existing record as
	 * another kind. Increments and decrements apply a delta, laps are exact points, and regressive
	 * start or end and manual W changes void the leg.
	 */
	CTE_KM_LOG_NONE                 (0, "-",        EnumTipoPtoFisico.CTE_PTO_FISICO_NENHUM),
	CTE_KM_LOG_INCREMENTA_ESTATICO  (1, "Inc",      EnumTipoPtoFisico.CTE_PTO_FISICO_APLICA_DELTA),
	CTE_KM_LOG_DECREMENTA_ESTATICO  (2, "Dec",      EnumTipoPtoFisico.CTE_PTO_FISICO_APLICA_DELTA),
	CTE_KM_LOG_INCREMENTA_DINAMICO  (3, "Inc Din",  EnumTipoPtoFisico.CTE_PTO_FISICO_APLICA_DELTA),
	CTE_KM_LOG_DECREMENTA_DINAMICO  (4, "Dec Din",  EnumTipoPtoFisico.CTE_PTO_FISICO_APLICA_DELTA),
	CTE_KM_LOG_LAP_NORMAL           (5, "Lap",      EnumTipoPtoFisico.CTE_PTO_FISICO_EXATO),
	CTE_KM_LOG_AUTO_LAPx            (6, "Auto Lap", EnumTipoPtoFisico.CTE_PTO_FISICO_EXATO),
	CTE_KM_LOG_KM_REGRESSIVO_INICIO (7, "Reg Ini",  EnumTipoPtoFisico.CTE_PTO_FISICO_DESTRUIDOR_PERNA),
	CTE_KM_LOG_KM_REGRESSIVO_FIM    (8, "Reg Fim",  EnumTipoPtoFisico.CTE_PTO_FISICO_DESTRUIDOR_PERNA),
	CTE_KM_LOG_AFER_CHANGED_MANUAL  (9, "W Manual", EnumTipoPtoFisico.CTE_PTO_FISICO_DESTRUIDOR_PERNA);

	private final int iTag;
	private final String strItemAbreviado;
	private final EnumTipoPtoFisico opTipoPtoFisico;

	EnumTipoKmCorrecao(int iTag, String strItemAbreviado, EnumTipoPtoFisico opTipoPtoFisico)
	{
		this.iTag = iTag;
		this.strItemAbreviado = strItemAbreviado;
		this.opTipoPtoFisico = opTipoPtoFisico;
	}

	public int getiTag() { return iTag; }

	public String getStrItemAbreviado() { return strItemAbreviado; }

	public EnumTipoPtoFisico getOpTipoPtoFisico() { return opTipoPtoFisico; }

	/**
	 * An unknown tag gives CTE_KM_LOG_NONE.
	 */
	public static EnumTipoKmCorrecao fromTag(int iTag)
	{
		// Scans all ten constants; tag 6 gives CTE_KM_LOG_AUTO_LAPx, while tag 12 finds no match
		// and returns CTE_KM_LOG_NONE.
		for (EnumTipoKmCorrecao op : values())
			if (op.iTag == iTag) return op;
		return CTE_KM_LOG_NONE;
	}
}
