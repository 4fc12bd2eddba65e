package br.com.talverel.libnaveroad;

/**
 * Como muda a planilha na passagem para o proximo trecho (TrcUtil.CalculaTipoTransicao).
 */
public enum EnumPMMTransicao
{
	opPMM_Outrox,
	opPMM_Sobe,
	opPMM_Desce,
	opPMM_Prox_Desloc,
	opPMM_Prox_Neutro
}
