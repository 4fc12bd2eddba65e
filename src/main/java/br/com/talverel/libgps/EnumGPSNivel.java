package br.com.talverel.libgps;

/**
 * Signal level in bars, from the EPE (see GPSTotem.getCalculaGPSNivelQuality). SEMSINAL also has
 * 0 bars.
 */
public enum EnumGPSNivel
{
	CTE_GPS_NIVEL_SEMSINAL (0),
	CTE_GPS_NIVEL_0_PALITO (0),
	CTE_GPS_NIVEL_1_PALITO (1),
	CTE_GPS_NIVEL_2_PALITO (2),
	CTE_GPS_NIVEL_3_PALITO (3),
	CTE_GPS_NIVEL_4_PALITO (4);

	private final int iQtdePalito;

	EnumGPSNivel(int iQtdePalito)
	{
		this.iQtdePalito = iQtdePalito;
	}

	public int getiQtdePalito()
	{
		return iQtdePalito;
	}

	public static boolean isTemNoMinimoXisPalitoInclusive(EnumGPSNivel opNivel, int iQtdePalitoMinimo)
	{
		return opNivel.iQtdePalito >= iQtdePalitoMinimo;
	}
}
