package br.com.talverel.cteIniFile;

/**
 * State of the regressive progress (moving, stopped, animating), as RegressivoUtil takes it.
 */
public enum EnumTipoProgress {
	CTE_PROGRESS_ANDANDO,
	CTE_PROGRESS_PARADO,
	CTE_PROGRESS_ANIMADO
}
