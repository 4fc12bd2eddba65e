package br.com.talverel.liberoad;

public enum EnumGrupoDeArquivo
{
	CTE_GRUPO_ARQ_NENHUM,
	CTE_GRUPO_ARQ_ROADBOOK,      // referencias com tulipas
	CTE_GRUPO_ARQ_PLANILHA,      // somente trechos
	CTE_GRUPO_ARQ_ORGANIZADOR    // banco do organizador
}
