package br.com.talverel.roadBook.Control;

/**
 * Posicao de uma referencia em relacao a da vez.
 */
public enum EnumRefPosicao
{
	CTE_REF_POSICAO_INVALIDA,
	CTE_REF_DA_PASSADA,
	CTE_REF_DA_VEZ,
	CTE_REF_DA_FUTURA
}
