package br.com.talverel.appTotemBase.batSemSinal;

/**
 * Power alarm shown on the screen, for the phone battery and for the box supply.
 */
public enum EnumAlarmeBatAtivado
{
	CTE_BATALARME_INDEFINIDO_DUMMY,
	CTE_BATALARME_NENHUM,
	CTE_BATALARME_FALHA_12V,
	CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA,
	CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA
}
