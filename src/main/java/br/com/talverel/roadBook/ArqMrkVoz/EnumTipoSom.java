package br.com.talverel.roadBook.ArqMrkVoz;

/**
 * Som de uma marcacao: nenhum, um som fixo de direcao (SomRefDir) ou voz gravada pelo usuario.
 */
public enum EnumTipoSom
{
	CTE_TIPO_SOM_INDEFINIDO,
	CTE_TIPO_SOM_FIXO,
	CTE_TIPO_SOM_GRAVADO_USER
}
