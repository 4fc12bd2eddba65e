package br.com.talverel.RccArqLargada;

/**
 * Resultado da leitura do arquivo de abertura da largada (.abt).
 */
public enum EnumArqAberturaError
{
	CTE_ERROR_NAO_FOI_ABERTO_AINDA,
	CTE_ERROR_NONE_OK,
	CTE_ERROR_FILE_NOT_EXISTES,
	CTE_ERROR_FILE_NOT_EXISTES_FISICO,
	CTE_ERROR_TAGx,
	CTE_ERROR_MD5_HEADER,
	CTE_EXCECAO_RANDOM
}
