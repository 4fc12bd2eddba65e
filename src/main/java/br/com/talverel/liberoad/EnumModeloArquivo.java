package br.com.talverel.liberoad;

/**
 * Modelo do arquivo aberto e o grupo a que pertence.
 */
public enum EnumModeloArquivo
{
	CTE_ARQUIVO_NENHUM                          (EnumGrupoDeArquivo.CTE_GRUPO_ARQ_NENHUM),
	CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_NBP_SULx  (EnumGrupoDeArquivo.CTE_GRUPO_ARQ_ROADBOOK),     // .tpl, tulipas REFnnnn.gif na pasta
	CTE_ARQUIVO_DE_PLANILHA_TOT_PMM             (EnumGrupoDeArquivo.CTE_GRUPO_ARQ_PLANILHA),     // .tot / .pmm
	CTE_ARQUIVO_DE_ROAD_BOOK_ORGANIZADOR        (EnumGrupoDeArquivo.CTE_GRUPO_ARQ_ORGANIZADOR);  // .rbl / .rbc

	private final EnumGrupoDeArquivo opGrupoDoArquivoAberto;

	EnumModeloArquivo(EnumGrupoDeArquivo opGrupo) { this.opGrupoDoArquivoAberto = opGrupo; }

	public EnumGrupoDeArquivo getOpGrupoDoArquivoAberto() { return opGrupoDoArquivoAberto; }
}
