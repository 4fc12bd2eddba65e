package br.com.talverel.cteIniFile;

/**
 * Radar zone tag of a marking (5 bits of the marking file). Tag 0, the default of a clean
 * marking, is outside any zone; a speed tag starts (or changes) a zone; CTE_RADAR_FIM ends it.
 */
public enum EnumVelocidadesZonaDeRadar {

		// Acrescentar somente no fim
	CTE_RADAR_120(0, 120, false, false),
	CTE_RADAR_20(1, 20, true, false),
	CTE_RADAR_30(2, 30, true, false),
	CTE_RADAR_40(3, 40, true, false),
	CTE_RADAR_50(4, 50, true, false),
	CTE_RADAR_60(5, 60, true, false),
	CTE_RADAR_70(6, 70, true, false),
	CTE_RADAR_80(7, 80, true, false),
	CTE_RADAR_90(8, 90, true, false),
	CTE_RADAR_100(9, 100, true, false),
	CTE_RADAR_110(10, 110, true, false),
	CTE_RADAR_FIM(11, 0, false, true);

	public  static final EnumVelocidadesZonaDeRadar CTE_VALOR_SEGURANCA = CTE_RADAR_120;

	private final int iTag;
	private final int iVel;
	private final boolean bStartZone;
	private final boolean bFinalZone;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumVelocidadesZonaDeRadar (int iTag, int iVel, boolean bStartZone, boolean bFinalZone) {
		this.iTag = iTag;
		this.iVel = iVel;
		this.bStartZone = bStartZone;
		this.bFinalZone = bFinalZone;
		}

	public int getiVel() {
		return iVel;
		}

	public boolean isbStartZone() {
		return bStartZone;
		}

	public boolean isbFinalZone() {
		return bFinalZone;
		}

	public int getiTag() {
		return iTag;
		}

	// busca pela tag gravada
	public static EnumVelocidadesZonaDeRadar fromTagVel(int iTagParaLoockup) {
		for (EnumVelocidadesZonaDeRadar parOrg : EnumVelocidadesZonaDeRadar.values()) {
			if (parOrg.getiTag() == iTagParaLoockup) {
				return parOrg;
				}
			} return CTE_VALOR_SEGURANCA;
		}
}
