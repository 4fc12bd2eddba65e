package br.com.talverel.appTotemBase.batSemSinal;

/**
 * What made the app re-evaluate the no-signal warning.
 */
public enum EnumOrigemEventoSemSinal
{
	CTE_ORIGEM_SEM_SINAL_BLUE_STATUS,
	CTE_ORIGEM_SEM_SINAL_TIMER
}
