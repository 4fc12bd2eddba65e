package br.com.talverel.roadBook.bmp;

/**
 * Resultado da leitura do bitmap de uma referencia; so NONE_OK permite mapear o layout.
 */
public enum EnumErroBmpRB
{
	CTE_ERRO_RB_BMP_NONE_OK,
	CTE_ERRO_RB_BMP_ERRO_INDEFINIDO,
	CTE_ERRO_RB_REG_BMP_NULO,
	CTE_ERRO_RB_BMP_TIPO_ARQUIVO_ERRADO,
	CTE_ERRO_RB_BMP_NULO_NO_MAINx,
	CTE_ERRO_RB_EXCECAO_NO_MAINx
}
