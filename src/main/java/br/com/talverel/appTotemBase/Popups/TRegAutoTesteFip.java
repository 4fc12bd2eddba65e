/*
 * Holds the auto-test's current step; Limpa returns it to the first step, CTE_PASSO_INICIO.
 */
package br.com.talverel.appTotemBase.Popups;

/**
 * Where the auto-test run stands.
 */
public class TRegAutoTesteFip {

	public EnumPassoAutoTesteFIP opPassoTeste = EnumPassoAutoTesteFIP.CTE_PASSO_INICIO;

	public void Limpa()
	{
		opPassoTeste = EnumPassoAutoTesteFIP.CTE_PASSO_INICIO;
	}
}
