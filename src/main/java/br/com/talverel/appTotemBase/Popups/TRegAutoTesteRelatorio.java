/*
 * Collects one auto-test run in public fields that the test writes and the report reads. Limpa
 * puts every field back to its start value, zero or CTE_TST_NAO_TESTADO, and uses
 * ZeraContagemBotoes for the four button counters, which can also be zeroed alone between steps.
 * isTudoOk reads only the seven result fields.
 */
package br.com.talverel.appTotemBase.Popups;

/**
 * The auto-test's button counters, captured readings and per-item results, printed as the report.
 */
public class TRegAutoTesteRelatorio {

	public int iNsEmTeste = 0;

	public int iCount_Botao_Mais = 0;
	public int iCount_Botao_Menos = 0;
	public int iCount_Botao_Aux = 0;
	public int iCount_Botao_Aux_2 = 0;

	public int iVoltagem_Capturada_1Casa = 0;
	public int iCaptura_Sns_A = 0;
	public int iCaptura_Sns_B = 0;

	public EnumAutoTesteResult opGravaAntena = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
	public EnumAutoTesteResult opBotAux = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
	public EnumAutoTesteResult opBotInc = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
	public EnumAutoTesteResult opBotDec = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
	public EnumAutoTesteResult opVoltagem = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
	public EnumAutoTesteResult opSensorA = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
	public EnumAutoTesteResult opSensorB = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;

	/**
	 * Zeroes only the four button counters; results, readings and iNsEmTeste keep their values.
	 */
	public void ZeraContagemBotoes()
	{
		iCount_Botao_Mais = 0;
		iCount_Botao_Menos = 0;
		iCount_Botao_Aux = 0;
		iCount_Botao_Aux_2 = 0;
	}

	public void Limpa()
	{
		iNsEmTeste = 0;
		// Counters are cleared through ZeraContagemBotoes, so a counter added there is also
		// cleared here.
		ZeraContagemBotoes();

		iVoltagem_Capturada_1Casa = 0;
		iCaptura_Sns_A = 0;
		iCaptura_Sns_B = 0;

		opGravaAntena = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
		opBotAux = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
		opBotInc = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
		opBotDec = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
		opVoltagem = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
		opSensorA = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
		opSensorB = EnumAutoTesteResult.CTE_TST_NAO_TESTADO;
	}

	/**
	 * True only when every item of the report came out OK.
	 */
	public boolean isTudoOk()
	{
		// Counters, readings and iNsEmTeste are not checked: all seven results OK with
		// iCount_Botao_Mais still 0 returns true, while one item left CTE_TST_NAO_TESTADO returns
		// false.
		return opGravaAntena == EnumAutoTesteResult.CTE_TST_OK
			&& opBotAux == EnumAutoTesteResult.CTE_TST_OK
			&& opBotInc == EnumAutoTesteResult.CTE_TST_OK
			&& opBotDec == EnumAutoTesteResult.CTE_TST_OK
			&& opVoltagem == EnumAutoTesteResult.CTE_TST_OK
			&& opSensorA == EnumAutoTesteResult.CTE_TST_OK
			&& opSensorB == EnumAutoTesteResult.CTE_TST_OK;
	}
}
