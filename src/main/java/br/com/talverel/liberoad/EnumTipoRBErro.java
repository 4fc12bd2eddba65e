/*
 * Errors found in an organizer road book reference; each one carries the text that getStrDescricao
 * returns and TRegErroRB shows.
 */
package br.com.talverel.liberoad;

public enum EnumTipoRBErro
{
	CTE_RBERRO_NONE_OK         ("OK"),
	CTE_RBERRO_HODOM_REGREDIU  ("Hodometro menor que o da ref anterior");

	private final String strDescricao;

	EnumTipoRBErro(String strDescricao) { this.strDescricao = strDescricao; }

	public String getStrDescricao() { return strDescricao; }
}
