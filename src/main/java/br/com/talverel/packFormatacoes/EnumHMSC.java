package br.com.talverel.packFormatacoes;

/** Formats of FormatacoesUtils.strHMSC (and roundings of ArredondaDeFato) for a time in hundredths of a second. */
public enum EnumHMSC
{
	opHMS,
	opHMSD,
	opHMSC,
	opHMS_Arred,
	opMS_Arred,
	opHMS_REGRESSIVO_Arred,
	opTNav_Decimo_SemSinal,
	opTNav_Decimo_SemSinal_OTIMIZADO,
	opTNav_Segundo_SemSinal,
	opTNav_Segundo_SemSinal_OTIMIZADO,
	opHMSC_SINAL_VARIAVEL,
	opMSD,
	opMSC_LetraM,
	opMSC,
	opHMSC_SEM_PONTUACAO,
	opHMSC_EM_SEGUNDOS_HUMA_CASA,
	opHMSC_HH_MM_Ate_1Hr_XisMin_Ou_YplonSeg,
	opHr_Min_SegTexto,
	opHhMM
}
