/*
 * Pairs each GPS error state with a full and an abbreviated label. isOk is true only for
 * opGpsErro_OK_NONE.
 */
package br.com.talverel.libgps;

/**
 * GPS error state: OK, receiver switched off, no signal, or no fix for too long.
 */
public enum EnumErroGPS
{
	/**
	 * isOk returns false for this undefined state, as it does for the three failure states.
	 */
	opGpsErro_INDEFINIDO("GPS indefinido",      "Indef"),
	opGpsErro_OK_NONE   ("GPS Ok",              "Ok"),
	opGpsErro_GPSOFF    ("GPS desligado",       "Off"),
	opGpsErro_SemSinal  ("GPS sem sinal",       "S/Sinal"),
	opGpsErro_Timeout   ("GPS sem dados",       "T.Out");

	private final String strGpsErro;
	private final String strGpsErroAbreviado;

	EnumErroGPS(String strGpsErro, String strGpsErroAbreviado)
	{
		this.strGpsErro = strGpsErro;
		this.strGpsErroAbreviado = strGpsErroAbreviado;
	}

	public String getStrGpsErro() { return strGpsErro; }

	public String getStrGpsErroAbreviado() { return strGpsErroAbreviado; }

	public boolean isOk()
	{
		return this == opGpsErro_OK_NONE;
	}
}
