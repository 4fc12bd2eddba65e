/*
 * Receives HodomController's events: debug and user error messages, connection and simulator
 * start, regressive-mode start and end, and odometer corrections. It also carries box clock status
 * changes, W configuration replies and saves, version, fault, self-test and RF data, and packets
 * relayed from SensorBlue or EvoLink. Remote button presses come from either device.
 */
package br.com.talverel.hodom;

import br.com.talverel.appTotemBase.blue.TRegEvoLinkPacote;
import br.com.talverel.appTotemBase.blue.TRegRxConfigW;
import br.com.talverel.hodom.bean.TRegQualBotaoTipoToque;
import br.com.talverel.libBlue.EnumOrigemCmdSns;
import br.com.talverel.libBlueRetry.TRegTxRetryResponse;
import br.com.talverel.libgps.EnumOrigemRefreshVelKm;

/**
 * Events of HodomController. Those from received packets run on the thread that called
 * TrataFIFO_ou_PAYLOAD; retry results run on the retry timer's thread.
 */
public interface OnHodomControllerListener
{
	void onRetryDebug(TRegTxRetryResponse response);
	void onToastAvisoDebug(String strMsg);
	void AvisoDeErroSomentEmDebug(String strMsg);
	void onAvisoDeErroParaUser(String strMsg, boolean bSom);

	void onLogoDepoisDeConnect();
	void onSimuladorFoiLigado(EnumOrigemRefreshVelKm opOrigem);
	void onEstado_Regressivo_Inicia();
	void onEstado_Regressivo_Finaliza();
	void on_Km_Correcao(EnumOrigemCmdSns opOrigemCmd);

	void onBlue_Rx_HoraCapturada(TRegBlackBoxClockStatus RegClockStatus);
	void onBlue_Rx_CancelamentoSincronismoPorPulso();
	void onRelogioStatisSensorBlueChanged(TRegBlackBoxClockStatus RegClockStatus);
	void onXtalStatusChanged(TRegBlackBoxClockStatus RegClockStatus);

	void onBlue_Rx_Config_W(TRegRxConfigW RegRxConfigW);
	void onBlue_SalvouWNaBlackBox(int iW);
	void on_RxVerFromBlackBlox();
	void on_RxPaneAlertaFromBlackBlox();
	void on_RxAutoTesteFipCapturaSNS(int iCapturaA, int iCapturaB);
	void on_RxRFModuleComands(byte[] bytComandos);
	void onNanoBoxGPS_QualSensorError();

	void onBlue_Rx_PacoteEvoFromSensorBlue(TRegEvoLinkPacote RegRxFromEvo);
	void onBlue_Rx_PacoteFromEvoLink(TRegEvoLinkPacote RegRxFromEvo);

	/**
	 * Both button callbacks take a TRegQualBotaoTipoToque, so one handler can serve both devices,
	 * with the method called telling which device the press came from.
	 */
	void onBlue_EventoDeBotoeira_SensorBlue(TRegQualBotaoTipoToque RegQualBotaoTipoToque);
	void onBlue_EventoDeBotoeira_EvoLink(TRegQualBotaoTipoToque RegQualBotaoTipoToque);
}
