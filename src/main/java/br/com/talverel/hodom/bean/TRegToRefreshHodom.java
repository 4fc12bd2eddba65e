package br.com.talverel.hodom.bean;

import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.libgps.EnumOrigemRefreshVelKm;

/**
 * Last odometer data of one source, filled by HodomController for the screen. -1 marks a counter
 * the source does not have.
 */
public class TRegToRefreshHodom
{
	public long lTimeStampRxDado;
	public EnumOrigemRefreshVelKm parOrigem = EnumOrigemRefreshVelKm.opFrom_Xis_OrigemHodom;
	public EnumOrigemHodom parOrigemFisica;
	public byte parMotivoTxBlueBox;

	public int lOdom;

	public int iCntPulA = -1;
	public int iPulPorSegundoA = -1;
	public int iCntPulB = -1;
	public int iPulPorSegundoBx = -1;
	public int iVelGpsSeca1Casa = -1;

	public long dtGPSNanoBoxDateTime_UTC__MS;

	public int iChargerOperacao;
	public int iVolt1CasaBlueBox_Bat_LiIon_SECO;

	public float fEPEMetro;
	public float fLat_From_NanoBoxGPS;
	public float fLon_From_NanoBoxGPS;
	public byte  byQtdeSat_From_NanoBoxGPS;
}
