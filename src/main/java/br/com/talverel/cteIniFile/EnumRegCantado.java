package br.com.talverel.cteIniFile;

/**
 * Distances (m) called out before a reference; RegressivoUtil.AtualizaStepsRamCantada turns
 * each into its steps.
 */
public enum EnumRegCantado {

		// Acrescentar somente no fim
	opA_20_10_5,
	opB_30_20_10,
	opC_50_30_10,
	opD_100_50_20_0,
	opE_200_100_50_20,
	opF_300_200_100_50,
	opG_500_300_100_50;
}
