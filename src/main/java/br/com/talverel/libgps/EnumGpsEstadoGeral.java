/*
 * Three summary GPS states, each holding the short label that getStrDescricaoAbreviado returns,
 * such as "Pesq" while searching.
 */
package br.com.talverel.libgps;

/**
 * GPS state in short: failure, searching or OK.
 */
public enum EnumGpsEstadoGeral
{
	CTE_GPS_ESTADO_PANE       ("Pane"),
	CTE_GPS_ESTADO_PESQUISANDO("Pesq"),
	CTE_GPS_ESTADO_OK         ("Ok");

	private final String strDescricaoAbreviado;

	EnumGpsEstadoGeral(String strDescricaoAbreviado)
	{
		this.strDescricaoAbreviado = strDescricaoAbreviado;
	}

	public String getStrDescricaoAbreviado()
	{
		return strDescricaoAbreviado;
	}
}
