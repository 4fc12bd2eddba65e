/*
 * Merges odometer and speed data from a simulator, the Android GPS, a Trux controller and a box
 * reached over Bluetooth through BlueSNS into one accumulated value, dHodomAcumulado, plus one
 * refresh record per source for the screens. Box traffic enters through TrataFIFO_ou_PAYLOAD,
 * which drains the receive queue and passes each cloned packet to TrataPayloadRxSerialx; that
 * method either routes replies to retry flags and listener callbacks or decodes a Km packet and
 * pushes it through EmpurraVel_Km_ParaHodom_From_NanboBoxGpsx into EmpurraVel_Km_ParaHodomx.
 * Corrections such as increment, decrement, calibration and regressive mode go to the box as
 * retried commands, to the Trux controller, or are applied locally, chosen by the origin
 * configured in Model.getPreferences(). Packet handling and the capture snapshot share the
 * instance lock, and many decode fields keep their last values from one packet to the next.
 */
package br.com.talverel.hodom;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.afer.TRegAferDoisSns;
import br.com.talverel.appTotemBase.blue.BlueRetryNumFlag;
import br.com.talverel.appTotemBase.blue.EnumRBLicencaFromBlackBox;
import br.com.talverel.appTotemBase.blue.EnumResultTrataPayloadSerial;
import br.com.talverel.appTotemBase.blue.OnBlueRetryNumFlagListener;
import br.com.talverel.appTotemBase.blue.TRegEvoLinkPacote;
import br.com.talverel.appTotemBase.blue.TRegRxConfigW;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;
import br.com.talverel.cteIniFile.EnumChargerOperacao;
import br.com.talverel.cteIniFile.EnumMsgErro;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumSnsADivisor;
import br.com.talverel.hodom.AutoW.EnumTipoKmCorrecao;
import br.com.talverel.hodom.AutoW.TAutoWController;
import br.com.talverel.hodom.AutoW.TLogCorrecaoUtils;
import br.com.talverel.hodom.AutoW.TRegCapture;
import br.com.talverel.hodom.AutoW.TRegLogCorrecao;
import br.com.talverel.hodom.bean.EnumBotaoBotoeira;
import br.com.talverel.hodom.bean.EnumTipoCalculoSensorNaoAtivo;
import br.com.talverel.hodom.bean.EnumTipoToqueTecla;
import br.com.talverel.hodom.bean.TRegBotaoECaptura;
import br.com.talverel.hodom.bean.TRegQualBotaoTipoToque;
import br.com.talverel.hodom.bean.TRegToRefreshHodom;
import br.com.talverel.libAdapter.BlueAdapterController;
import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libBlue.BlueTx;
import br.com.talverel.libBlue.EnumBlackBoxResetCPU;
import br.com.talverel.libBlue.EnumBlackBoxResetModuloBlue;
import br.com.talverel.libBlue.EnumOrigemCmdSns;
import br.com.talverel.libBlue.TRegBlueStatusChange;
import br.com.talverel.libBlue.TRegCfgBlue;
import br.com.talverel.libBlue.TRegDeltaAplicarBlackBox;
import br.com.talverel.libBlue.TRegParSensor;
import br.com.talverel.libBlueProtocol.OnBlueFastListener;
import br.com.talverel.libBlueRetry.TRegTxRetryResponse;
import br.com.talverel.libLog.Lg;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.libgps.EnumGpsTipoSimulador;
import br.com.talverel.libgps.EnumOrigemRefreshVelKm;
import br.com.talverel.libgps.GPSTotem;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packFormatacoes.HoraHMSC;
import br.com.talverel.packUtilsTotem.BitByteUtil;
import br.com.talverel.packUtilsTotem.ByteArrayUtils;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;
import br.com.talverel.packUtilsTotem.EvoUtils;
import br.com.talverel.packUtilsTotem.UnsignedUtils;
import br.com.talverel.truxtools.libtrux.TTruxBleController;

import java.nio.ByteBuffer;
import java.util.Calendar;

public class HodomController {

    /**
     * Version-request packet ids run from 1 to 99; when getNewID_Pacote_PedidoDeVersao reaches
     * this value it starts again at 1.
     */
    public static final int CTE_PACOTE_ID_VERSAO_MAXIMO_INCLUSIVE = 100;
    /**
     * Start value for both version-id fields. Because it lies outside 1..99, the first id handed
     * out is 1: 101 plus 1 gives 102, which is at least 100 and resets.
     */
    public static final int CTE_PACOTE_ID_VERSAO_INVALIDO = 101;
    /**
     * Used when a version reply is too short to hold an id byte. TrataPayloadRxSerialx always
     * processes a reply carrying this value and skips the repeat check for it.
     */
    public static final int CTE_PACOTE_ID_VERSAO_NAO_TRATAR = 102;
    /**
     * Last id handed out. It is a byte, so the +1 in getNewID_Pacote_PedidoDeVersao is narrowed
     * back to byte before the range test.
     */
    private byte byIdPackVersao_Tx = CTE_PACOTE_ID_VERSAO_INVALIDO;

    /**
     * Id of the last version reply that was processed. A reply with the same id is skipped, so a
     * repeated reply does not run version handling or reset the retry flags a second time.
     */
    private byte byIdPackVersao_Rx_UltimoTratado = CTE_PACOTE_ID_VERSAO_INVALIDO;

    /**
     * Error codes read from Km packets of protocol versions 4 and 5. 0 means no error. Codes 3 and
     * 4 drop the packet after the warning logic, so it never reaches the odometer; every other
     * code only raises a warning and the packet goes on.
     */
    public static final int CTE_MSG_ERRO_NANO_NONE_OK = 0;
    public static final int CTE_MSG_ERRO_NS_MAC_ESP_NAO_ENCONTRADO = 1;
    public static final int CTE_MSG_ERRO_NS_MAC_ESP_NAO_BATE_NS_PICx = 2;
    public static final int CTE_MSG_ERRO_BAT_ULTRA_LO = 3;
    public static final int CTE_MSG_ERRO_DESLIGOU_POR_AUTO_OFF = 4;
    /**
     * Holds the most recent non-zero error code. A later packet without an error does not reset
     * it.
     */
    private int iMsgErroFromNanoBoxSaved = CTE_MSG_ERRO_NANO_NONE_OK;

    /**
     * Number of decoded Km packets that must pass between two user warnings about box error codes.
     */
    private final int CTE_TMR_AVISO_PARA_USER_ERRO_100mS = 100;

    /**
     * Countdown decremented once per decoded Km packet. A warning is shown only when it is at
     * zero, and the countdown then restarts at 100. With a constant error the user sees one
     * warning per 100 packets, and the first one only after the first 100 packets.
     */
    private int iTmrtErroNanoCada3Seg = CTE_TMR_AVISO_PARA_USER_ERRO_100mS;

    /**
     * Protocol versions of the Km packet, held in the high four bits of its second byte. Version 1
     * is read unmasked, versions 2 to 5 are XOR-masked, and any other value yields zero speed,
     * odometer and pulses.
     */
    public static final int CTE_VERSAO_PROTOCOLO_BLUE_BOX_ABERTO = 1;
    public static final int CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL = 2;
    public static final int CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL_PCI_R1_9 = 3;
    public static final int CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL_PCI_R2_0_OU_R2_2_PORTUGUES = 4;
    public static final int CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL_PCI_R2_0_OU_R2_2_JAPONES = 5;

    /**
     * Lowest composite firmware version for which isBlueBoxComVoltimetro reports a voltmeter in
     * non-production builds.
     */
    public static final int CTE_VER_MINIMA_INCLUSIVE_TEM_VOLTIMETRO_BLUEBOX = 403;

    // Voltagem na Box
    public static final int CTE_BLUEBOX_VONTAGEM_INVALIDA = -1;
    /**
     * Negative voltage values are markers, not readings: -2 means no link, -3 means the box does
     * not provide the reading, -4 means the box is still starting. isiVolt1CasaBlueBoxValido
     * accepts only values above -1.
     */
    public static final int CTE_VONTAGEM_SEM_CONEXAO = -2;
    public static final int CTE_VONTAGEM_VERSAO_BLUE_NAO_TEMx = -3;
    public static final int CTE_VONTAGEM_BLUE_INICIALIZANDO = -4;
    /**
     * Raw AD byte the box sends before it has measured anything. Decoding maps it to
     * CTE_VONTAGEM_BLUE_INICIALIZANDO instead of running a voltage formula on it.
     */
    public static final int CTE_VONTAGEM_NAO_INIT_DENTRO_BLUE_BOX_PROTOCOL = 252;

    /**
     * Upper limit for a static increment. A result above it makes CalculaNovoKm_Incrementax return
     * 0, so the odometer wraps to zero.
     */
    private static final int CTE_HODOM_MAX = 1000000;
    /**
     * Speed limit for increment and decrement, compared with iVelInst. At speed 8 the static path
     * still rounds to the step grid; from 9 upward the dynamic path adds the configured step to
     * the exact value.
     */
    private static final int CTE_VEL_TRANSICAO_INC_DEC_DINAMICO = 8;

    /**
     * Static, so all instances share the last EvoLink button packet number. Each constructor call
     * seeds it again.
     */
    private static byte byEvoLink_NumUltimoPacoteValidoBotoeira;
    private static byte[] vetArrayQuatroBytes = new byte[4];

    /**
     * Decode fields filled while a Km packet is parsed and then passed on. They survive between
     * packets, so a packet that lacks a field, such as a short version 2 packet without pulse
     * counts, forwards the value an earlier packet left behind.
     */
    private byte byMotivoPacotex;
    private byte byQtdeSat_From_NanoBoxGPS;
    ByteBuffer byteBufferTemp;
    private long dt_Rx_GPSNanoBoxDateTime_MS;
    private float fEPE_From_NanoBoxGPSx;
    private float fLat_From_NanoBoxGPS;
    private float fLon_From_NanoBoxGPS;
    private int iChargerOperacaoGlobal;
    private int iCntAnteriorSemEnergia;
    private int iCntPulA;
    private int iCntPulBx;
    private int iPacoteHoraTemp;
    private int iPulPorSegundoAx;
    private int iPulPorSegundoB;
    private int iTemp;
    private int iVelGpsSeca;
    private int iVelInst;
    private int lHoraCentPacoteKmTemp;

    /**
     * Raw odometer and pulse values of the last box sample that carried odometer data. Samples
     * with -1 and samples from GPS or the simulator leave them unchanged.
     */
    private int iRxBlueBox_Hodomx = 0;
    private int iRxBlueBox_PulAcu = 0;

    /**
     * Regressive mode flag for origins other than the Bluetooth box. For the box,
     * FUNC_isModoKmRegressivo reads the state the box reports instead.
     */
    private boolean bModoRegressivoModoGPS = false;

    /**
     * Time of day from the box in centiseconds. 8640000 is 24 hours in centiseconds, outside any
     * time of day, and is used when no box time is known, for example for GPS and simulator
     * samples.
     */
    private int iHoraSensorBlueCent = 8640000;

    /**
     * Filled in place by the -69 alert packet and read through getRegBlackBoxPanesAlertas once
     * on_RxPaneAlertaFromBlackBlox has fired.
     */
    private TRegBlackBoxPanesAlertas RegBlackBoxPanesAlertas = new TRegBlackBoxPanesAlertas();

    /**
     * Capture and clock-sync flags from the status byte of the latest version 1 Km packet.
     * Versions 2 to 5 set both back to false on every packet.
     */
    boolean bCapturaTmpHabilitada_CaptOn = false;
    boolean bModoAcertoClock_SyncON = false;

    /**
     * Date and time of the box GPS in milliseconds. Version 4 resets it to 0 on every packet.
     * Version 5 sets it only when the packet reports a fix and otherwise keeps the previous value.
     */
    long lMiliDateTimeGPS_MS = 0;

    /**
     * One Location instance reused for every box GPS fix. The GPS object therefore receives the
     * same object each time, with its fields overwritten.
     */
    private Location wptB = new Location("");
    private int iVolt1CasaBlueBoxOldSave = -1;
    /**
     * Counts -92 packets of subtype 2 whose third byte is 1.
     */
    private int iContadorCiclos = 0;
    /**
     * Battery presence and voltages from the latest Km packet. Each Km packet first clears the
     * battery flag and the Li-Ion value, and only versions 4 and 5 set them again.
     */
    private boolean bBoxHasInternaBattery_Seco = false;
    private int iVolt1CasaBlueBox_SECO = -1;
    private int iVolt1CasaBlueBox_Bat_LiIon_SECO = -1;

    /**
     * Last clock status seen. setHoraStatus_HorSug_DisparaOnChange compares an incoming record
     * with it field by field to decide which events fire.
     */
    TRegBlackBoxClockStatus RegBlackBoxClockStatus_SALVO_ANTERIOR = new TRegBlackBoxClockStatus();
    /**
     * Reused record that every -74 packet overwrites before it is compared with the saved copy.
     */
    TRegBlackBoxClockStatus RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora = new TRegBlackBoxClockStatus();

    /**
     * Raw box state of the previous Km packet. VerificaEstadoBlackBox fires regressive start and
     * end events only when a new raw value differs from this one.
     */
    private byte byTmpBlackBoxEstado_OLD = EnumBlackBoxEstado.CTE_BLACKBOX_ESTADO_INDEFINIDO.getByValorNaBlackBok();
    EnumBlackBoxEstado opBlackBoxEstadoAtual = EnumBlackBoxEstado.CTE_BLACKBOX_ESTADO_INDEFINIDO;

    // Quantidade de pacotes de Km a descartar
    private int iCntPacoteKmDescartarx = 0;

    /**
     * Receives every event this class raises, from packet callbacks and retry results to user
     * warnings.
     */
    private OnHodomControllerListener listenerExterno;

    /**
     * Computes error values and stores a correction log for every correction path: simple logs,
     * increment, decrement and calibration.
     */
    private TAutoWController mAutoWController;
    /**
     * Used only when the origin is Trux. Increments, decrements and absolute odometer values go
     * straight to it.
     */
    private TTruxBleController mTruxBleController;

    /**
     * The single odometer seen by the rest of the program. GPS and simulator samples and local
     * corrections add deltas to it, while box samples replace it with a value rebuilt from the raw
     * odometer and pulse count.
     */
    private double dHodomAcumulado;

    private boolean bLiberado;

    /**
     * Reused to build the box GPS date. A version 5 packet with a fix but no date bytes replaces
     * it with a new instance.
     */
    Calendar calAuxTempNanoBoxDateTime_UTC;

    /**
     * One refresh record per source, refilled in place on every accepted sample and handed out by
     * the matching getter. Box sensors and the box GPS share RegToRefreshHodom_From_BlueBoxx.
     */
    private TRegToRefreshHodom RegToRefreshHodom_From_Simulador;
    private TRegToRefreshHodom RegToRefreshHodom_From_GPS_Interno_Androidx;
    private TRegToRefreshHodom RegToRefreshHodom_From_GPS_Trux;
    private TRegToRefreshHodom RegToRefreshHodom_From_BlueBoxx;

    private SimuladorViaHandlerController SimuladorHodomNovo;

    private GPSTotem gpsTotem;

    /**
     * Shared by both Evo parsers. Fields one parser does not set keep whatever the other left.
     */
    private TRegEvoLinkPacote RegRxFromEvo;

    /**
     * Every Km packet of versions 1 to 5 sets this to the released value.
     */
    private EnumRBLicencaFromBlackBox opRBLicencaFromBlackBox;

    // Blue
    private TRegCfgBlue RegCfgBlueSNS;

    /**
     * Bluetooth link to the box. All transmit helpers use it, and TrataFIFO_ou_PAYLOAD drains its
     * receive queue.
     */
    public BlueController BlueSNS;

    // Tx com Retry
    private BlueRetryNumFlag mBlueRetryNumFlag_04_Seta_Hodometro;
    /**
     * Each retry flag resends one command until its reply arrives. TrataPayloadRxSerialx routes
     * subcommand replies 28, 29, 32, 33 and 36 to these flags, and a newly handled version reply
     * resets all five.
     */
    private BlueRetryNumFlag mBlueRetryNumFlag_06_SetaModoBlackBox;
    private BlueRetryNumFlag mBlueRetryNumFlag_05_AplicarDelta;
    private BlueRetryNumFlag mBlueRetryNumFlag_03_Seta_W;
    private BlueRetryNumFlag mBlueRetryNumFlag_01_TotExit;

    /**
     * Number of the last sensor button packet handled, used to drop repeats.
     */
    private byte bySensorBlue_NumUltimoPacoteValidoBotoeira;

    /**
     * Builds the sources in a fixed order: refresh records, the odometer simulator, the GPS with
     * its own simulator off and its filter from preferences, then the Bluetooth controller. The
     * controller must exist first because every retry flag is created with it. The five flags
     * share the same numeric settings.
     */
    public HodomController(Context context, Handler handler, int iIdMsgGps1, int iIdMsgGps2, int iIdMsgGps3,
                           int iIdMsgSimulador, int iIdMsgBlue1, int iIdMsgBlue2, int iIdMsgBlue3,
                           BlueAdapterController blueAdapterController, TAutoWController mAutoWController,
                           TTruxBleController mTruxBleController, OnBlueFastListener blueFastListener,
                           OnHodomControllerListener listenerExterno) {
        this.listenerExterno = listenerExterno;
        bModoRegressivoModoGPS = false;
        iMsgErroFromNanoBoxSaved = CTE_MSG_ERRO_NANO_NONE_OK;
        this.mAutoWController = mAutoWController;
        this.mTruxBleController = mTruxBleController;
        dHodomAcumulado = 0.0;
        bLiberado = true;
        calAuxTempNanoBoxDateTime_UTC = Calendar.getInstance();

        RegToRefreshHodom_From_Simulador = new TRegToRefreshHodom();
        RegToRefreshHodom_From_GPS_Interno_Androidx = new TRegToRefreshHodom();
        RegToRefreshHodom_From_GPS_Trux = new TRegToRefreshHodom();
        RegToRefreshHodom_From_BlueBoxx = new TRegToRefreshHodom();

        SimuladorHodomNovo = new SimuladorViaHandlerController(handler, iIdMsgSimulador);

        EnumGpsTipoSimulador opGpsTipoSimulador = EnumGpsTipoSimulador.CTE_SIMU_GPS_DESLIGADO_OFF;
        // The GPS object's simulator is switched off here. The odometer simulator is the separate
        // SimuladorHodomNovo.
        gpsTotem = new GPSTotem(context, handler, iIdMsgGps1, iIdMsgGps2, iIdMsgGps3, opGpsTipoSimulador);
        // Filter distance and the stopped and moving speed thresholds are read once from
        // preferences at construction.
        gpsTotem.setaFiltroGPSx(Model.getPreferences().getiGPSAfastamento(),
                Model.getPreferences().getdVelAbaixoDeIndicaParouMetroSegundo(),
                Model.getPreferences().getdVelAcimaDeIndicaAndouMetroSegundo());
        getGpsTotem().setaOrigemDadosGPS(Model.getPreferences().getOpOrigemDadosGPSx());

        RegRxFromEvo = new TRegEvoLinkPacote();
        opRBLicencaFromBlackBox = EnumRBLicencaFromBlackBox.CTE_RB_LICENCA_FROM_BLACKBOX_NONE_INDEFINIDA;

        RegCfgBlueSNS = new TRegCfgBlue(3);
        BlueSNS = new BlueController(context, handler, iIdMsgBlue1, iIdMsgBlue2, "", iIdMsgBlue3,
                RegCfgBlueSNS, "", "", "", "NanoBox", blueAdapterController, true, blueFastListener);
        // Selects the encrypted variant of the box link according to the
        // DIRETIVA_SOH_RODA_EM_JAPONES build directive.
        BlueSNS.setbVersaoCriptoParaNanoBoxGPS(MainActivity.DIRETIVA_SOH_RODA_EM_JAPONES);

        // Retries the set-odometer command sent by Dispara_Tx_SetaHodom; its reply arrives as
        // subcommand 29. Like the other four flags, every outcome goes to onRetryDebug and a
        // failure also shows a debug toast naming the command.
        mBlueRetryNumFlag_04_Seta_Hodometro = new BlueRetryNumFlag("<SetaKm>", BlueSNS, 200, 8,
                new OnBlueRetryNumFlagListener() {
                    @Override
                    public void onOk(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                    }

                    @Override
                    public void onError(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                        HodomController.this.listenerExterno.onToastAvisoDebug("Falha seta hod\u00f4metro");
                    }

                    @Override
                    public void onChangeFlagPackRetorno(String strFlag) {
                    }

                    @Override
                    public void onPaneConexao(String strPane) {
                    }
                });

        // Retries the mode command sent by Dispara_Tx_BlackBoxEntraModo; its reply arrives as
        // subcommand 32.
        mBlueRetryNumFlag_06_SetaModoBlackBox = new BlueRetryNumFlag("<KmReg>", BlueSNS, 200, 8,
                new OnBlueRetryNumFlagListener() {
                    @Override
                    public void onOk(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                    }

                    @Override
                    public void onError(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                        HodomController.this.listenerExterno.onToastAvisoDebug("Ini Km Regressivo");
                    }

                    @Override
                    public void onChangeFlagPackRetorno(String strFlag) {
                    }

                    @Override
                    public void onPaneConexao(String strPane) {
                    }
                });

        // Retries the delta command sent by Dispara_Tx_Aplicar_Delta; its reply arrives as
        // subcommand 36.
        mBlueRetryNumFlag_05_AplicarDelta = new BlueRetryNumFlag("<TeclaMenos>", BlueSNS, 200, 8,
                new OnBlueRetryNumFlagListener() {
                    @Override
                    public void onOk(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                    }

                    @Override
                    public void onError(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                        HodomController.this.listenerExterno.onToastAvisoDebug("Falha tecla Menos");
                    }

                    @Override
                    public void onChangeFlagPackRetorno(String strFlag) {
                    }

                    @Override
                    public void onPaneConexao(String strPane) {
                    }
                });

        // Retries the W command sent by Dispara_Tx_SetaWx; its reply arrives as subcommand 28,
        // which also reports the W the box saved.
        mBlueRetryNumFlag_03_Seta_W = new BlueRetryNumFlag("<SetaW>", BlueSNS, 200, 8,
                new OnBlueRetryNumFlagListener() {
                    @Override
                    public void onOk(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                    }

                    @Override
                    public void onError(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                        HodomController.this.listenerExterno.onToastAvisoDebug("Falha Salvar Seta W");
                    }

                    @Override
                    public void onChangeFlagPackRetorno(String strFlag) {
                    }

                    @Override
                    public void onPaneConexao(String strPane) {
                    }
                });

        // Retries the exit command sent by Dispara_TotExitX; its reply arrives as subcommand 33.
        mBlueRetryNumFlag_01_TotExit = new BlueRetryNumFlag("", BlueSNS, 200, 8,
                new OnBlueRetryNumFlagListener() {
                    @Override
                    public void onOk(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                    }

                    @Override
                    public void onError(TRegTxRetryResponse response) {
                        HodomController.this.listenerExterno.onRetryDebug(response);
                        HodomController.this.listenerExterno.onToastAvisoDebug("Falha TotExit");
                    }

                    @Override
                    public void onChangeFlagPackRetorno(String strFlag) {
                    }

                    @Override
                    public void onPaneConexao(String strPane) {
                    }
                });

        // Seeds the last-seen button packet numbers. A first packet is handled unless its number
        // happens to equal the seed.
        bySensorBlue_NumUltimoPacoteValidoBotoeira = -5;
        // The EvoLink counter is static, so constructing a second instance also resets it for the
        // first one.
        byEvoLink_NumUltimoPacoteValidoBotoeira = -8;
    }

    /**
     * Reflects the latest version 1 Km packet; versions 2 to 5 force it to false.
     */
    public boolean isbCapturaTmpHabilitada_CaptOn() {
        return bCapturaTmpHabilitada_CaptOn;
    }

    public boolean isbModoAcertoClock_SyncON() {
        return bModoAcertoClock_SyncON;
    }

    /**
     * Only a fresh physical connection matters here. Other status changes in the record are
     * ignored.
     */
    public void onBlueBox_Rx_BlueStateChange(final TRegBlueStatusChange RegBlueStatusChange) {

        if (RegBlueStatusChange.bAcabouDe_CONECTAR_FISICO) {

            // Forcing comes before the listener call, so the first clock status after a reconnect
            // fires its change events even if the values equal those seen before the link dropped.
            ForceBlackBox_StatusChangedEvent();

            listenerExterno.onLogoDepoisDeConnect();
        }

    } // FIM METODO onBlueBox_Rx_BlueStateChange

    /**
     * Truncates the raw double through TCalculoUtils.TruncaHodometro. It skips the negative clamp
     * that getdHodomAcumulado applies.
     */
    public int getiHodomAcumuladoTruncado() {
        return TCalculoUtils.TruncaHodometro(dHodomAcumulado);
    }

    /**
     * True only when the kernel is a DroidPiloto and data is configured to come from another
     * droid; either condition alone gives false.
     */
    public boolean isDroidPiloto_Com_OrigemOutroDroidPiloto_Cfg() {
        return (Model.getPreferences().getOpCfg_KernelEqto().isbEhDroidPiloto() && Model
                .getPreferences().getOpCfg_OrigemDados()
                .equals(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx));
    }

    public boolean isOrigemSimulador_Cfg() {
        return (Model.getPreferences().getOpOrigemHodom()
                .equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR));
    }

    public void setbLiberado(boolean bLiberado) {
        this.bLiberado = bLiberado;
    }

    /**
     * Production builds always report a voltmeter. Other builds require the connected box to
     * report a composite version of at least 403.
     */
    public boolean isBlueBoxComVoltimetro() {

        if (FlavorUtils.isSoftProducao())
            return true;
        else {
            return getBlueSNS().getmRegBlueDevice().getiVersaoComposta() >= CTE_VER_MINIMA_INCLUSIVE_TEM_VOLTIMETRO_BLUEBOX;
        }

    } // FIM METODO isBlueBoxComVoltimetro

    public boolean isOrigemSnsTrux() {
        return Model.getPreferences().getOpOrigemHodom().isOrigemFromTrux();
    }

    public boolean isOrigemSnsBlue_Cfg() {
        return Model.getPreferences().getOpOrigemHodom().isOrigemFromBoxx();
    }

    /**
     * Scales a new W by the stored pair: W_A times the new W divided by W_B. With W_A 10000, W_B
     * 8000 and a new W of 9000, the result is 10000 × 9000 / 8000 = 11250.
     */
    public double Calc_WA_Proporcional_Novo_WB(double dNovoW) {
        return (double) Model.getPreferences().getiW_A_SensorBlue()
                * (double) dNovoW
                / (double) Model.getPreferences().getiW_B_SensorBlue();

    }

    /**
     * Inverse of the method above: W_B times the new W divided by W_A. With W_A 10000, W_B 8000
     * and a new W of 12500, the result is 8000 × 12500 / 10000 = 10000.
     */
    public double Calc_WB_Proporcional_Novo_WA(double dNovoW) {
        return (double) Model.getPreferences().getiW_B_SensorBlue()
                * (double) dNovoW
                / (double) Model.getPreferences().getiW_A_SensorBlue();
    }

    /**
     * Saves a calibration result. For the Bluetooth box it builds a new W pair in which only the
     * active sensor's W changes, then sends and stores it. For other origins it stores the GPS
     * factor. A value outside the range allowed for the origin's calibration type is refused with
     * a user warning, and nothing is saved or sent.
     */
    public void FUNC_SALVA_AFER_W_OU_FATOR_GPS(double pardTemp,
                                               boolean parbSnsBAtivox,
                                               EnumTipoCalculoSensorNaoAtivo
                                                       opErroSugTipoCaixinhax) {

        if (TCalculoUtils.isFatorRangeOk(
                Model.getPreferences().getOpOrigemHodom().getOpTipoAfericao(), pardTemp)
        ) {

            if (isOrigemSnsBlue_Cfg()) {

                TRegAferDoisSns regAferDoisSnsRx = new TRegAferDoisSns();

                // The box and the preferences store W as an integer, so the double result is
                // converted before it is placed in the pair.
                int iW_NovoAConfirmar = TCalculoUtils.Converte_W_Double_To_Int(pardTemp);

                // Somente o W do sensor ativo eh alterado
                if (parbSnsBAtivox) {

                    regAferDoisSnsRx.setiW_A_SensorBlue(
                            Model.getPreferences().getRegAferDoisSns().getiW_A_SensorBlue());
                    regAferDoisSnsRx.setiW_B_SensorBlue(iW_NovoAConfirmar);

                } else {

                    regAferDoisSnsRx.setiW_A_SensorBlue(iW_NovoAConfirmar);
                    regAferDoisSnsRx.setiW_B_SensorBlue(
                            Model.getPreferences().getRegAferDoisSns().getiW_B_SensorBlue());
                }

                // The divisor is copied from the stored pair, so a calibration never changes it.
                regAferDoisSnsRx.setOpSnsADivisor(
                        Model.getPreferences().getRegAferDoisSns().getOpSnsADivisor());

                // Passes whether the configured origin is the box GPS and whether it is sensor B;
                // these become flags in the W command.
                SetaWSensorBlue_SalvaHd_SalvaCaixinhax(regAferDoisSnsRx, Model.getPreferences()
                        .getOpOrigemHodom().isOrigemGPSDoHanoBoxGPSxx(), Model.getPreferences()
                        .getOpOrigemHodom().isOrigemSensorB());

            } else {
                // Non-box origins keep one factor, so it is stored directly and no command is
                // sent.
                Model.getPreferences().setdAferCALGPS(pardTemp);
            }
        } else {
            listenerExterno.onAvisoDeErroParaUser(
                    "Aferi\u00e7\u00e3o Abortada. Fora da faixa="
                            + FormataNavTotem.strW_Ou_Fator(pardTemp, Model.getPreferences()
                            .getOpOrigemHodom().getOpTipoAfericao()), false);
        }

    }

    /**
     * Sends the W pair to the box only when the box is the origin, but always writes both W values
     * and the divisor to preferences and saves them to disk. The stored values therefore change
     * even if the retried command later fails.
     */
    public void SetaWSensorBlue_SalvaHd_SalvaCaixinhax(TRegAferDoisSns parRegAferDoisSnsx, boolean
            parTem_GPSNanoBox, boolean parTem_SensorBlueA_B) {

        if (isOrigemSnsBlue_Cfg()) {
            Dispara_Tx_SetaWx(parRegAferDoisSnsx, parTem_GPSNanoBox, parTem_SensorBlueA_B,
                    EnumOrigemCmdSns.CTE_CMD_FROM_DIGITA_W_DEBUG);
        }

        Model.getPreferences().setiW_A_SensorBlue_NAO_USAR_DIRETO(
                parRegAferDoisSnsx.getiW_A_SensorBlue());
        Model.getPreferences().setiW_B_SensorBlue_NAO_USAR_DIRETO(
                parRegAferDoisSnsx.getiW_B_SensorBlue());

        Model.getPreferences()
                .setOpSnsADivisor(parRegAferDoisSnsx.getOpSnsADivisor());

        Model.savePreferencesToHD("Setou W do black box");

    } // FIM METODO SetaWSensorBlue_SalvaHd_SalvaCaixinhax

    /**
     * Builds an 8-byte command: two fixed leading bytes, the hour, minute and second of the given
     * centisecond time, then one byte each for capture, clock sync and pulse-sync cancel, 1 when
     * true and 0 when false. 3781500 centiseconds gives time bytes 10, 30 and 15. Returns what the
     * transmit helper returns.
     */
    public boolean BlackBox_RTC_Tx_Sync_Capt_Status(
            boolean bCapturaTmpHabilitadaX,
            boolean bModoAcertoClockX, int iHoraSensorBlueCentX,
            boolean bCancelarSyncPulsoX) {

        HoraHMSC RegHoraHMSC = EvoUtils.CentToHMSC(iHoraSensorBlueCentX, false);

        byte[] bytPacote = new byte[8];
        bytPacote[0] = 105;
        bytPacote[1] = 12;
        bytPacote[2] = (byte) RegHoraHMSC.getiHor();
        bytPacote[3] = (byte) RegHoraHMSC.getiMin();
        bytPacote[4] = (byte) RegHoraHMSC.getiSec();

        if (bCapturaTmpHabilitadaX) {
            bytPacote[5] = 1;
        } else {
            bytPacote[5] = 0;
        }

        if (bModoAcertoClockX) {
            bytPacote[6] = 1;
        } else {
            bytPacote[6] = 0;
        }

        bytPacote[7] = 0;

        if (bCancelarSyncPulsoX) {
            bytPacote[7] = 1;
        }

        return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), bytPacote);

    }

    /**
     * Sends hour, minute and second only when the preference selects the precise box clock as
     * clock origin. Otherwise nothing is sent and the method returns false.
     */
    public boolean BlackBox_RTC_SetaHora(int iHoraSensorBlueCentX) {

        HoraHMSC RegHoraHMSC = EvoUtils.CentToHMSC(iHoraSensorBlueCentX, false);

        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg()) {

            byte[] bytPacote = new byte[5];
            bytPacote[0] = 105;
            bytPacote[1] = 7;
            bytPacote[2] = (byte) RegHoraHMSC.getiHor();
            bytPacote[3] = (byte) RegHoraHMSC.getiMin();
            bytPacote[4] = (byte) RegHoraHMSC.getiSec();

            return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), bytPacote);

        }

        return false;

    }

    /**
     * Six-byte command: two fixed leading bytes, a fixed marker byte, the two low bytes of
     * iMacAddressX with the low byte first, and a last byte that is 0x33 when parbRegim6Sec is set
     * and 0 otherwise. Only the low 16 bits of iMacAddressX are sent.
     */
    public boolean BlackBox_AutoTeste_FIP_Seta_NS(int iMacAddressX, boolean parbRegim6Sec) {

        byte[] bytPacote = new byte[6];

        bytPacote[0] = 115;
        bytPacote[1] = 1;

        bytPacote[2] = 0x55;

        bytPacote[3] = (byte) UnsignedUtils.int0_LSB(iMacAddressX);
        bytPacote[4] = (byte) UnsignedUtils.int1(iMacAddressX);
        bytPacote[5] = (byte) 0x00;

        if (parbRegim6Sec) {
            bytPacote[5] = (byte) 0x33;
        }

        return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), bytPacote);
    }

    public boolean BlackBox_AutoTeste_FIP_IniciaTesteSensor() {

        byte[] bytPacote = new byte[0];

        return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), bytPacote);
    }

    /**
     * Sends a four-byte command holding only the low byte of iAging. It does this only when the
     * precise box clock is the clock origin; otherwise nothing is sent and the method returns
     * false.
     */
    public boolean BlackBox_RTC_Seta_Aging(int iAging) {
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg()) {
            byte[] bytPacote = {105, 5, 85, UnsignedUtils.int0_LSB(iAging)};
            return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), bytPacote);
        }
        return false;
    }

    public boolean BlackBox_RTC_INC_50ms() {
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg()) {
            return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), new byte[]{});
        }
        return false;
    }

    public boolean BlackBox_RTC_DEC_50ms() {
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg()) {
            return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), new byte[]{});
        }
        return false;
    }

    public boolean BlackBox_RTC_Get_RTC_Status() {
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg()) {
            return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), new byte[]{});
        }
        return false;
    }

    public boolean BlackBox_RTC_Get_Aging() {
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg()) {
            return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), new byte[]{});
        }
        return false;
    }

    public boolean BlackBox_RTC_Get_Hora_Capturada() {
        if (Model.getPreferences().isOrigemClock_SnsBlueHPS_PRECISO_Cfg()) {
            return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), new byte[]{});
        }
        return false;
    }

    /**
     * Delegates to Dispara_Get_W, which sends the request once without a retry flag.
     */
    public void BlackBox_RTC_Get_W() {
        Dispara_Get_W();
    }

    public void BlackBox_TxSessaoID(int iSessaoID) {
        BlueTx.TxPacoteSessaoIDPosConect(getBlueSNS(), iSessaoID);
    }

    public void BlackBox_TxPacoteAvisaRecebiuAlertaPaneFromBlackBox(int iSessaoID) {
        BlueTx.TxPacoteAvisaRecebiuAlertaPaneFromBlackBox(getBlueSNS(), iSessaoID);
    }

    /**
     * Returns the next id in 1..99. The first call turns 101 into 102, which is at least 100, so
     * it returns 1. Later calls give 2, 3 and so on, and the call that would give 100 returns 1
     * again.
     */
    public int getNewID_Pacote_PedidoDeVersao() {
        byte byNovoId = (byte) (byIdPackVersao_Tx + 1);
        byIdPackVersao_Tx = byNovoId;
        if (byNovoId >= CTE_PACOTE_ID_VERSAO_MAXIMO_INCLUSIVE) {
            byIdPackVersao_Tx = 1;
            return 1;
        }
        return byNovoId;
    }

    /**
     * Takes the current time of day from CalendarUtilTotem and divides it by 100, so calls made
     * close together can return the same id.
     */
    public int BlackBox_CreateSessaoID() {
        return CalendarUtilTotem.CalendarToHoraCent(Calendar.getInstance()) / 100;
    }

    /**
     * Central entry for every odometer sample. It refuses a sample whose physical origin does not
     * fit the configured one. It then updates dHodomAcumulado, iVelInst and the box time according
     * to the origin, and refills that origin's refresh record. Returns false only when the sample
     * is refused, and a refused sample changes no state.
     */
    public boolean EmpurraVel_Km_ParaHodomx(
            long timeStampRx,
            EnumOrigemHodom OpSnsBluex, int iVelInstx,
            int iHodomNanoBoxBlue,
            int iPulAcuNanoBoxBlue, double pardDeltaAplicar, int iCntPulAx,
            int iPulPorSegundoA, int iCntPulBx, int iPulPorSegundoBx,
            int iVelGpsSeca1Casax,
            int iHoraSensorBlueCentx, float fEPE_From_NanoBoxGPS1Metro,
            float fLat_From_NanoBoxGPSx, float fLon_From_NanoBoxGPSx,
            byte byQtdeSat_From_NanoBoxGPSx,
            long pardtGPSNanoBoxDateTime_MS, int iChargerStatusIndex,
            int iVoltLiIonBateria, byte parMotivoTxBlueBox) {

        // Accepted when the configured origin and the incoming origin both belong to the box GPS /
        // Trux group, or when the two are equal.
        if ((Model.getPreferences().getOpOrigemHodom()
                .isOrigemGPSDo_NanoBoxGPS_ou_Trux()
                && OpSnsBluex.isOrigemGPSDo_NanoBoxGPS_ou_Trux())
                || Model.getPreferences().getOpOrigemHodom().equals(OpSnsBluex)) {
            // origem aceita
        } else {

            Lg.LoggerCONTROL(true, 4, 2,
                    "",
                    "RECUSADO PELA ORIGEM EmpurraVel_Km ERRADO OriFisica="
                            + OpSnsBluex);

            return false;
        }

        Lg.LoggerCONTROL(true, 0, 2, "",
                "EmpurraVel_Km  OriFisica=" + OpSnsBluex);

        switch (OpSnsBluex) {

            case opHodom_FROM_ANTENA_GPS_DO_ANDROID:
            case opHodom_FROM_SIMULADOR: {

                // GPS and simulator samples carry a distance. It is scaled by the GPS factor and
                // added, or subtracted while local regressive mode is on. With factor 1.02 and a
                // 50 m distance, the odometer grows by 51.
                AplicaDeltaEmRegHodom(OpSnsBluex, (Model.getPreferences()
                        .getdAferCALGPS() * pardDeltaAplicar), bModoRegressivoModoGPS);

                // These sources carry no box time, so the time goes back to the 24-hour value.
                iVelInst = iVelInstx;
                iHoraSensorBlueCent = 8640000;

                break;
            }

            case opHodom_FROM_NANO_BOX_SNS_A:
            case opHodom_FROM_NANO_BOX_SNS_B: {

                // A raw odometer of -1 marks a sample without odometer data. Only the time is
                // taken, and the odometer, speed and raw fields keep their previous values.
                if (iHodomNanoBoxBlue == -1) {

                    iHoraSensorBlueCent = iHoraSensorBlueCentx;

                } else {

                    iVelInst = iVelInstx;

                    iRxBlueBox_Hodomx = iHodomNanoBoxBlue;
                    iRxBlueBox_PulAcu = iPulAcuNanoBoxBlue;

                    // Box sensor samples rebuild the odometer from the raw odometer and pulse
                    // count with the currently selected W. The result replaces the accumulated
                    // value; it is not added to it.
                    dHodomAcumulado = TLogCorrecaoUtils.CapturaBlackBoxToHodomDecimal(
                            iHodomNanoBoxBlue,
                            iPulAcuNanoBoxBlue,
                            Model.getPreferences().getiWSensorBlue_Selecionado());

                    iHoraSensorBlueCent = iHoraSensorBlueCentx;

                } // FIM USA DADOS

                break;
            } // FIM CASE

            case opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS:
            case opHodom_FROM_TRUXx: {

                if (iHodomNanoBoxBlue == -1) {

                    iHoraSensorBlueCent = iHoraSensorBlueCentx;

                } else {

                    iVelInst = iVelInstx;

                    iRxBlueBox_Hodomx = iHodomNanoBoxBlue;
                    iRxBlueBox_PulAcu = iPulAcuNanoBoxBlue;

                    // Only this branch stores the GPS date and time sample in the field.
                    this.dt_Rx_GPSNanoBoxDateTime_MS = pardtGPSNanoBoxDateTime_MS;

                    // W fixo de 10000 para o hodometro interno
                    dHodomAcumulado = TLogCorrecaoUtils
                            .CapturaBlackBoxToHodomDecimal(
                                    iHodomNanoBoxBlue, iPulAcuNanoBoxBlue,
                                    10000);

                    iHoraSensorBlueCent = iHoraSensorBlueCentx;

                } // FIM USA DADOS

                break;
            }

            default: {
                break;
            }

        } // FIM switch / enum OpSnsBluex

        // Second pass fills the refresh record. The int cast truncates the odometer, so 1234.9 is
        // reported as 1234. A source that lacks a value passes -1 or 0 for it.
        switch (OpSnsBluex) {

            case opHodom_FROM_ANTENA_GPS_DO_ANDROID: {

                setDadosParaRetorno_CTE_HANDLER_MAIN_REFRESHx(RegToRefreshHodom_From_GPS_Interno_Androidx,
                        (int) dHodomAcumulado, timeStampRx, EnumOrigemRefreshVelKm.opFrom_Xis_OrigemHodom,
                        -1,
                        -1,
                        -1,
                        -1,
                        -1,
                        0.0f,
                        0.0f,
                        0.0f,
                        (byte) 0,
                        pardtGPSNanoBoxDateTime_MS,
                        0,
                        0,
                        OpSnsBluex,
                        parMotivoTxBlueBox);

                break;
            }

            case opHodom_FROM_SIMULADOR: {

                setDadosParaRetorno_CTE_HANDLER_MAIN_REFRESHx(RegToRefreshHodom_From_Simulador,
                        (int) dHodomAcumulado, timeStampRx, EnumOrigemRefreshVelKm.opFrom_Xis_OrigemHodom,
                        iCntPulAx,
                        iPulPorSegundoA,
                        iCntPulBx,
                        iPulPorSegundoBx,
                        -1,
                        0.0f,
                        0.0f,
                        0.0f,
                        (byte) 0,
                        pardtGPSNanoBoxDateTime_MS,
                        0,
                        0,
                        OpSnsBluex,
                        parMotivoTxBlueBox);

                break;
            }
            case opHodom_FROM_NANO_BOX_SNS_A:
            case opHodom_FROM_NANO_BOX_SNS_B: {

                setDadosParaRetorno_CTE_HANDLER_MAIN_REFRESHx(RegToRefreshHodom_From_BlueBoxx,
                        (int) dHodomAcumulado, timeStampRx, EnumOrigemRefreshVelKm.opFrom_Xis_OrigemHodom,
                        iCntPulAx,
                        iPulPorSegundoA,
                        iCntPulBx,
                        iPulPorSegundoBx,
                        -1,
                        0.0f,
                        0.0f,
                        0.0f,
                        (byte) 0,
                        pardtGPSNanoBoxDateTime_MS,
                        0,
                        0,
                        OpSnsBluex,
                        parMotivoTxBlueBox);

                break;
            }
            // Only the box GPS case forwards GPS data, charger status and Li-Ion voltage; the
            // sensor cases pass zeros for them.
            case opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS: {

                setDadosParaRetorno_CTE_HANDLER_MAIN_REFRESHx(RegToRefreshHodom_From_BlueBoxx,
                        (int) dHodomAcumulado, timeStampRx, EnumOrigemRefreshVelKm.opFrom_Xis_OrigemHodom,
                        iCntPulAx,
                        iPulPorSegundoA,
                        iCntPulBx,
                        iPulPorSegundoBx,
                        iVelGpsSeca1Casax,
                        fEPE_From_NanoBoxGPS1Metro,
                        fLat_From_NanoBoxGPSx,
                        fLon_From_NanoBoxGPSx,
                        byQtdeSat_From_NanoBoxGPSx,
                        pardtGPSNanoBoxDateTime_MS,
                        iChargerStatusIndex,
                        iVoltLiIonBateria,
                        OpSnsBluex,
                        parMotivoTxBlueBox);

                break;
            }

            case opHodom_FROM_TRUXx: {

                Lg.LoggerCONTROL(true, 1, 2,
                        "KKK_GPS_DROID", "From opHodom_FROM_TRUX");

                Lg.LoggerCONTROL(true, 0, 2,
                        "", "" + iVelGpsSeca1Casax);

                Lg.LoggerCONTROL(true, 0, 2,
                        "",
                        "" + iVelGpsSeca1Casax + ""
                                + fEPE_From_NanoBoxGPS1Metro);

                Lg.LoggerCONTROL(true, 0, 2,
                        "",
                        "parfLat_From_NanoBoxGPS=" + fLat_From_NanoBoxGPSx
                                + " // parfLon_From_NanoBoxGPS="
                                + fLon_From_NanoBoxGPSx);

                Lg.LoggerCONTROL(true, 0, 2,
                        "",
                        "pardtGPSNanoBoxDateTime_MS="
                                + pardtGPSNanoBoxDateTime_MS
                                + " // parbyQtdeSat_From_NanoBoxGPS="
                                + (int) byQtdeSat_From_NanoBoxGPSx);

                // Trux fills the GPS fields but marks the pulse fields with -1.
                setDadosParaRetorno_CTE_HANDLER_MAIN_REFRESHx(RegToRefreshHodom_From_GPS_Trux,
                        (int) dHodomAcumulado, timeStampRx, EnumOrigemRefreshVelKm.opFrom_Xis_OrigemHodom,
                        -1,
                        -1,
                        -1,
                        -1,
                        iVelGpsSeca1Casax,
                        fEPE_From_NanoBoxGPS1Metro,
                        fLat_From_NanoBoxGPSx,
                        fLon_From_NanoBoxGPSx,
                        byQtdeSat_From_NanoBoxGPSx,
                        pardtGPSNanoBoxDateTime_MS,
                        0,
                        0,
                        OpSnsBluex,
                        parMotivoTxBlueBox);
                break;
            }

            default: {

                Lg.LoggerCONTROL(true, 4, 2,
                        "KKK_GPS_DROID", "ORIGREM ERRADA");

                break;
            }
        }

        // A sample that passed the origin check returns true even when its origin reaches the
        // default case and only a log line is written.
        return true;

    } // FIM METODO EmpurraVel_Km_ParaHodomx

    /**
     * Copies one sample into the given record in place, so any holder of that record sees the new
     * values at once.
     */
    private void setDadosParaRetorno_CTE_HANDLER_MAIN_REFRESHx(
            TRegToRefreshHodom RegToRefreshHodom, int lOdom,
            long lTimeStampRxDado, EnumOrigemRefreshVelKm parOrigem,
            int iCntPulA, int iPulPorSegundoA, int iCntPulB,
            int iPulPorSegundoBx, int iVelGpsSeca1Casa,
            float fEPEMetro, float fLat_From_NanoBoxGPS,
            float fLon_From_NanoBoxGPS,
            byte byQtdeSat_From_NanoBoxGPS,
            long dtGPSNanoBoxDateTime_UTC__MS,
            int iChargerOperacao, int iVolt1CasaBlueBox_Bat_LiIon_SECO,
            EnumOrigemHodom parOrigemFisica, byte parMotivoTxBlueBox) {

        RegToRefreshHodom.lTimeStampRxDado = lTimeStampRxDado;

        RegToRefreshHodom.parOrigem = parOrigem;
        RegToRefreshHodom.parOrigemFisica = parOrigemFisica;

        RegToRefreshHodom.parMotivoTxBlueBox = parMotivoTxBlueBox;

        RegToRefreshHodom.lOdom = lOdom;

        RegToRefreshHodom.iCntPulA = iCntPulA;
        RegToRefreshHodom.iPulPorSegundoA = iPulPorSegundoA;
        RegToRefreshHodom.iCntPulB = iCntPulB;
        RegToRefreshHodom.iPulPorSegundoBx = iPulPorSegundoBx;
        RegToRefreshHodom.iVelGpsSeca1Casa = iVelGpsSeca1Casa;

        // A GPS time of 0 or less keeps the time stored by an earlier sample, so samples without a
        // GPS time do not erase the last one.
        if (dtGPSNanoBoxDateTime_UTC__MS > 0) {
            RegToRefreshHodom.dtGPSNanoBoxDateTime_UTC__MS = dtGPSNanoBoxDateTime_UTC__MS;
        }

        RegToRefreshHodom.iChargerOperacao = iChargerOperacao;
        RegToRefreshHodom.iVolt1CasaBlueBox_Bat_LiIon_SECO = iVolt1CasaBlueBox_Bat_LiIon_SECO;

        RegToRefreshHodom.fEPEMetro = fEPEMetro;
        RegToRefreshHodom.fLat_From_NanoBoxGPS = fLat_From_NanoBoxGPS;
        RegToRefreshHodom.fLon_From_NanoBoxGPS = fLon_From_NanoBoxGPS;
        RegToRefreshHodom.byQtdeSat_From_NanoBoxGPS = byQtdeSat_From_NanoBoxGPS;
    }

    /**
     * Adds dDelta, or subtracts it in regressive mode. A regressive result below zero becomes
     * 1e-05 rather than 0: 3.0 minus 5.0 gives -2.0, which is replaced by 1e-05.
     */
    private void AplicaDeltaEmRegHodom(EnumOrigemHodom opOrigemHodom, double dDelta, boolean bRegressivo) {
        double dHodomAntes = this.dHodomAcumulado;
        if (bRegressivo) {
            this.dHodomAcumulado = dHodomAntes - dDelta;
            // Nunca deixa o hodometro regressivo ficar negativo
            if (TCalculoUtils.Double_A_Menor_B(this.dHodomAcumulado, 0.0)) {
                this.dHodomAcumulado = 1e-05;
            }
            return;
        }
        this.dHodomAcumulado = dHodomAntes + dDelta;
    }

    /**
     * True for an index from 0 to the trecho list size minus 1. Every index is invalid when the
     * list is empty.
     */
    public boolean ValorTrechoIndiceValidoxxxxxxxx(int iIndice) {
        return iIndice >= 0 && iIndice < LibERoadFacade.getListaRegTrcSize();
    }

    /**
     * Wrapper for box sensor samples that carry only pulse data. The origin is always sensor A,
     * the delta is zero and the GPS fields are blank.
     */
    public boolean EmpurraVel_Km_ParaHodom_FromSensorBlue_Soh_Pulsox(
            long timeStampRx, int iVelInstx, int iHodomNanoBoxBlue,
            int iPulAcuNanoBoxBlue, int iCntPulAx,
            int iPulPorSegundoA, int iCntPulBx, int iPulPorSegundoB,
            int iHoraSensorBlueCentx, byte tagMotivoTxBlueBox) {

        return EmpurraVel_Km_ParaHodomx(timeStampRx,
                EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A,
                iVelInstx, iHodomNanoBoxBlue, iPulAcuNanoBoxBlue, 0.0, iCntPulAx, iPulPorSegundoA, iCntPulBx,
                iPulPorSegundoB,
                -1,
                iHoraSensorBlueCentx,
                0.0f, 0.0f, 0.0f, (byte) 0, 0, 0,
                0, tagMotivoTxBlueBox);
    }

    /**
     * Wrapper for Km packets decoded from the box. The physical origin comes from tagIdOrigem
     * through EnumOrigemHodom, so the same wrapper serves both sensor and box GPS data.
     */
    public boolean EmpurraVel_Km_ParaHodom_From_NanboBoxGpsx(
            long timeStampRx,
            int iVelInstx, int iHodomLogBox,
            int iPulAcuLogBox, int iCntPulAx, int iPulPorSegundoA,
            int iCntPulBx, int iPulPorSegundoB,
            int iVelGpsSeca, int iHoraSensorBlueCentx,
            float fEPE_From_NanoBoxGPS1Metro,
            float fLat_From_NanoBoxGPSx, float fLon_From_NanoBoxGPSx,
            byte byQtdeSat_From_NanoBoxGPSx,
            long pardtGPSNanoBoxDateTime_MS,
            int iChargerStatusIndex, int iVoltLiIonBateria, int tagIdOrigem,
            byte motivoTx) {

        return (EmpurraVel_Km_ParaHodomx(timeStampRx, EnumOrigemHodom.getOrigemFromTagIdNanoBoxGPS(
                        (byte) tagIdOrigem),
                iVelInstx, iHodomLogBox, iPulAcuLogBox, 0.0, iCntPulAx, iPulPorSegundoA, iCntPulBx,
                iPulPorSegundoB,
                iVelGpsSeca,
                iHoraSensorBlueCentx, fEPE_From_NanoBoxGPS1Metro, fLat_From_NanoBoxGPSx,
                fLon_From_NanoBoxGPSx, byQtdeSat_From_NanoBoxGPSx, pardtGPSNanoBoxDateTime_MS,
                iChargerStatusIndex, iVoltLiIonBateria, motivoTx));
    }

    /**
     * Same as the box GPS wrapper, but with the origin fixed to Trux.
     */
    public boolean EmpurraVel_Km_ParaHodom_From_Trux(
            long timeStampRx,
            int iVelInstx, int iHodomLogBox,
            int iPulAcuLogBox, int iCntPulAx, int iPulPorSegundoA,
            int iCntPulBx, int iPulPorSegundoB,
            int iVelGpsSeca, int iHoraSensorBlueCentx,
            float fEPE_From_NanoBoxGPS1Metro,
            float fLat_From_NanoBoxGPSx, float fLon_From_NanoBoxGPSx,
            byte byQtdeSat_From_NanoBoxGPSx,
            long pardtGPSNanoBoxDateTime_MS,
            int iChargerStatusIndex, int iVoltLiIonBateria, int tagIdOrigem,
            byte motivoTx) {
        return (EmpurraVel_Km_ParaHodomx(timeStampRx, EnumOrigemHodom.opHodom_FROM_TRUXx,
                iVelInstx,
                iHodomLogBox, iPulAcuLogBox, 0.0, iCntPulAx, iPulPorSegundoA, iCntPulBx,
                iPulPorSegundoB,
                iVelGpsSeca,
                iHoraSensorBlueCentx, fEPE_From_NanoBoxGPS1Metro, fLat_From_NanoBoxGPSx,
                fLon_From_NanoBoxGPSx, byQtdeSat_From_NanoBoxGPSx, pardtGPSNanoBoxDateTime_MS,
                iChargerStatusIndex,
                iVoltLiIonBateria,
                motivoTx));

    }

    /**
     * Simulator samples carry a speed and a distance in meters. The time passed is 8640000, the
     * same value the central method sets for this origin.
     */
    public boolean EmpurraVel_Km_ParaHodom_From_Simulador_FromHandler(
            int iVel, double pardDistMetros) {
        return (EmpurraVel_Km_ParaHodomx(0L,
                EnumOrigemHodom.opHodom_FROM_SIMULADOR,
                iVel, 0, 0, pardDistMetros,
                -1, -1,
                -1, -1,
                -1, 8640000,
                0.0f, 0.0f, 0.0f, (byte) 0, 0, 0, 0, (byte) 0));

    }

    /**
     * Android GPS speed is scaled by the GPS factor here, and the distance is scaled again in the
     * central method. With factor 1.02, speed 50 becomes 51, while 49 gives 49.98 and is truncated
     * to 49.
     */
    public boolean EmpurraVel_Km_ParaHodom_From_GPS_Interno_Android_FromHandler(
            int iVel, double pardDistMetros) {
        return (EmpurraVel_Km_ParaHodomx(0L,
                EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID,
                (int) ((iVel) * Model.getPreferences().getdAferCALGPS()), 0, 0, pardDistMetros,
                -1, -1,
                -1, -1,
                -1, 8640000,
                0.0f, 0.0f, 0.0f, (byte) 0, 0, 0, 0, (byte) 0));

    }

    /**
     * Copies odometer, speed, clock, chrono, the selected W or factor, and the origin into
     * RegCapture. It shares the instance lock with TrataFIFO_ou_PAYLOAD and TrataPayloadRxSerialx,
     * so the snapshot is never taken while a box packet is only partly applied.
     */
    public synchronized void CapturaDados_AquiDoDroid_No_ParaOrigemSelecionada(TRegCapture RegCapture) {
        RegCapture.setdHodomAcumulado(dHodomAcumulado);
        RegCapture.setiVel(iVelInst);
        RegCapture.setiRelogio(MainActivity.RegDados.getRegTime().getiHoraRelogioCent());
        RegCapture.setiCrono(MainActivity.RegDados.getRegTime().getiCronoCent_Estragado_Se_NaoLargou());
        RegCapture.setdW_Ou_FatorGPS(getW_Ou_FatorGPS_Selecionado());
        RegCapture.setOpOrigemHodom(Model.getPreferences().getOpOrigemHodom());
    }

    /**
     * Sets the local odometer and, when the box is the origin, sends the same value through the
     * retried set-odometer command. For other origins the local value is the only change.
     */
    public void SetOdomSelecionado_NaoLogaxxxxxxxxxxxxxx(int pariOdomParaSeter) {

        dHodomAcumulado = pariOdomParaSeter;

        if (isOrigemSnsBlue_Cfg()) {
            Dispara_Tx_SetaHodom(pariOdomParaSeter,
                    EnumOrigemCmdSns.CTE_CMD_FROM_SET_HODOM_A);
        }
    }

    /**
     * Creates a log with no typed value (-1): it takes a snapshot, computes the error values
     * without showing them, and stores the log under tagPrefixo.
     */
    public void FUNC_CriaLogSimples(String tagPrefixo, EnumOrigemBotaoClick
            parOrigemClick, EnumTipoKmCorrecao opTipoKmCorrecao) {

        TRegBotaoECaptura RegBotaoECapt = new TRegBotaoECaptura();

        CapturaDados_AquiDoDroid_No_ParaOrigemSelecionada(RegBotaoECapt.getRegCapture());
        RegBotaoECapt.setOpOrigemBotaoClick(parOrigemClick);

        TRegLogCorrecao regLogCorrecaox = new TRegLogCorrecao(opTipoKmCorrecao);
        regLogCorrecaox.setdValorDigitadoAcumulado(-1);

        regLogCorrecaox.setRegPtoFisicoBotECapt(RegBotaoECapt);
        mAutoWController.Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar(regLogCorrecaox,
                false);

        mAutoWController.AddLogAutoWx(regLogCorrecaox, tagPrefixo);

    } // FIM METODO FUNC_CriaLogSimples

    /**
     * The box tracks regressive mode itself, so its last reported state is used. Other origins use
     * the local flag.
     */
    public boolean FUNC_isModoKmRegressivo() {
        if (isOrigemSnsBlue_Cfg()) {
            return (getOpBlackBoxEstadoAtual().equals(
                    EnumBlackBoxEstado.CTE_BLACKBOX_ESTADO_KM_REGRESSIVO));
        } else {
            return (bModoRegressivoModoGPS);
        }
    }

    /**
     * For the box only the command is sent; onEstado_Regressivo_Inicia follows later from
     * VerificaEstadoBlackBox, once a Km packet shows the new state. Other origins switch at once
     * and notify the listener directly. Both paths log the start.
     */
    public void FUNC_ModoRegressivo_Inicia(EnumOrigemBotaoClick opOrigem,
                                           EnumOrigemCmdSns opOrigemInicia) {
        if (isOrigemSnsBlue_Cfg()) {

            Dispara_Tx_Km_Regressivo_Ini(opOrigemInicia);

        } else {
            bModoRegressivoModoGPS = true;
            this.listenerExterno.onEstado_Regressivo_Inicia();
        }

        FUNC_CriaLogSimples("kmReg", opOrigem,
                EnumTipoKmCorrecao.CTE_KM_LOG_KM_REGRESSIVO_INICIO);
    }

    /**
     * For the box the exit command is sent, and the end event comes from a later state change.
     * Other origins clear the flag and notify the listener at once. Both paths log the end.
     */
    public void FUNC_ModoRegressivo_Finaliza(EnumOrigemBotaoClick opOrigem) {

        if (isOrigemSnsBlue_Cfg()) {

            Dispara_TotExitX(EnumOrigemCmdSns.CTE_CMD_FROM_ESC_KM_REGRESSIVO);

        } else {
            bModoRegressivoModoGPS = false;
            listenerExterno.onEstado_Regressivo_Finaliza();
        }

        FUNC_CriaLogSimples("", opOrigem, EnumTipoKmCorrecao.CTE_KM_LOG_KM_REGRESSIVO_FIM);
    }

    /**
     * Applies the correction with the error shown, then saves the calibration value the correction
     * log computed. Sensor B counts as active when the configured origin is sensor B. The
     * correction runs before the new W or factor is stored.
     */
    public void FUNC_AFERE_CONCLUIR_Para_Todos(final TRegLogCorrecao parRegLogCorrecao,
                                               EnumOrigemCmdSns opOrigemCmdX) {
        FUNC_Finaliza_Hodom_From_RegLogCorrecao(parRegLogCorrecao,
                EnumOrigemCmdSns.CTE_CMD_FROM_FIM_AFER, true);

        FUNC_SALVA_AFER_W_OU_FATOR_GPS(
                parRegLogCorrecao.getRegErroKmTodos()
                        .getRegDadosCalc()
                        .getRegAferCalc()
                        .getdAFER_Novo_Ou_Sugerido(),

                Model.getPreferences().getOpOrigemHodom().isOrigemSensorB(),

                EnumTipoCalculoSensorNaoAtivo.CTE_SNS_NAO_ATIVO_CALCULA_PROPORCIONAL);
    }

    public void Quirela() {
        dHodomAcumulado += 0.3214313;
    }

    public TRegBlackBoxPanesAlertas getRegBlackBoxPanesAlertas() {
        return RegBlackBoxPanesAlertas;
    }

    /**
     * Shorthand that marks the correction as not yet applied, so Trux origins still receive
     * odometroSet.
     */
    public void FUNC_Finaliza_Hodom_From_RegLogCorrecao(final TRegLogCorrecao parRegLogCorrecao,
                                                        EnumOrigemCmdSns opOrigemCmd, boolean erroVisivelx) {
        FUNC_Finaliza_Hodom_From_RegLogCorrecaoMaisCampos(parRegLogCorrecao,
                opOrigemCmd, erroVisivelx, false);
    }

    /**
     * Applies one correction. The log is computed first. The correction then goes to Trux as an
     * absolute value, to the box as a retried delta command, or to the local odometer as an
     * absolute meter correction in the forward direction. The listener and the log list are
     * updated last, for every origin.
     */
    public void FUNC_Finaliza_Hodom_From_RegLogCorrecaoMaisCampos(
            final TRegLogCorrecao parRegLogCorrecaox, EnumOrigemCmdSns opOrigemCmdx,
            boolean bErroVisivelx,
            // true quando a correcao ja foi aplicada no INC/DEC
            boolean bRestoMesmoPontoWParam) {

        Lg.LoggerCONTROL(true, 1, 2,
                "keytotLAP_DEBUG_LOG_KM_AFERICAO",
                "dHodomAcumulado=" + dHodomAcumulado);

        mAutoWController.Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar(parRegLogCorrecaox, bErroVisivelx);

        if (isOrigemSnsTrux()) {

            // An increment or decrement on Trux has already changed its odometer, so setting it
            // again here would apply the step twice.
            if (bRestoMesmoPontoWParam) {

                Lg.LoggerCONTROL(true, 1, 2,
                        "keytotLAP_DEBUG_LOG_KM_AFERICAO",
                        "Correcao jah foi realizada no INC DEC");

            } else {

                Lg.LoggerCONTROL(true, 1, 2,
                        "keytotLAP_DEBUG_LOG_KM_AFERICAO",
                        "Vai odometroSet acu="
                                + parRegLogCorrecaox.getiValorDigitadoAcumulado()
                                + "" + (mTruxBleController == null));
                // Any failure of the Trux call, including a missing controller, is only logged.
                // The listener call and the log still run afterwards.
                try {
                    Lg.LoggerCONTROL(true, 1, 2,
                            "keytotLAP_DEBUG_LOG_KM_AFERICAO",
                            "odometroSet retornou=" + mTruxBleController
                                    .odometroSet(parRegLogCorrecaox
                                            .getiValorDigitadoAcumulado()));

                } catch (Throwable e) {
                    Lg.LoggerCONTROL(true, 4, 2,
                            "keytotLAP_DEBUG_LOG_KM_AFERICAO",
                            "odometroSet EXCEPTION=" + e);
                }
            }

        } else if (isOrigemSnsBlue_Cfg()) {

            // The box applies the delta itself. The command is retried until subcommand 36
            // answers.
            Dispara_Tx_Aplicar_Delta(opOrigemCmdx, parRegLogCorrecaox
                    .getRegErroKmTodos().getRegDeltaAplicarBlackBox());

        } else {
            // Local origins add the absolute correction. Passing false keeps it additive even
            // while local regressive mode is on.
            AplicaDeltaEmRegHodom(
                    Model.getPreferences().getOpOrigemHodom(),

                    parRegLogCorrecaox.getRegErroKmTodos().getRegDadosCalc()
                            .getdCorrecaoAplicadaMetroAbsolutoDecimal(), false);
        }

        // Runs for every origin once the correction is out, before the log is stored.
        listenerExterno.on_Km_Correcao(opOrigemCmdx);

        mAutoWController.AddLogAutoWx(parRegLogCorrecaox, "");
    }

    /**
     * Handles one increment or decrement press. It picks static or dynamic behaviour from the
     * current speed, computes the new odometer for the origin, labels the log with one of four
     * types, and finalizes through FUNC_Finaliza_Hodom_From_RegLogCorrecaoMaisCampos.
     */
    public void FUNC_Inc_Dec_Km(boolean bInc, final TRegBotaoECaptura pArRegBotaoECaptura) {

        // Acima da velocidade de transicao o inc/dec eh dinamico
        boolean bIncDecDinamicox = (getiVelSelecionada() > CTE_VEL_TRANSICAO_INC_DEC_DINAMICO);

        double dHodomParaTodos_LogDentroAcima;

        Lg.LoggerCONTROL(true, 0, 2,
                "",
                "Dinamico iHodomAntes = "
                        + pArRegBotaoECaptura.getRegCapture().getiHodomAcumulado_Truncado());

        // Trux applies the configured step itself. The log gets 0.0, and the finalize call is told
        // the correction is done, so odometroSet is skipped.
        if (isOrigemSnsTrux()) {

            if (bInc) {
                Lg.LoggerCONTROL(true, 0, 2,
                        "",
                        "Trux BLE incrementa metros = " +
                                Model.getPreferences().getOpBotoeiraIncDecx()
                                        .getiPassoIncDecDinamico());

                mTruxBleController
                        .odometroIncrementa(Model.getPreferences().getOpBotoeiraIncDecx()
                                .getiPassoIncDecDinamico());
            } else {

                Lg.LoggerCONTROL(true, 0, 2,
                        "",
                        "Trux BLE decrementa metros = " +
                                Model.getPreferences().getOpBotoeiraIncDecx()
                                        .getiPassoIncDecDinamico());

                mTruxBleController
                        .odometroDecrementa(Model.getPreferences().getOpBotoeiraIncDecx()
                                .getiPassoIncDecDinamico());

            }

            dHodomParaTodos_LogDentroAcima = (0.0);

        } else {
            if (isOrigemSnsBlue_Cfg()) {

                // Static box steps snap the captured truncated odometer to the step grid. With a
                // 10 m step, 1234 becomes 1244 rounded down to 1240 on increment, and 1220 on
                // decrement.
                if (!bIncDecDinamicox) {

                    int iNovo;

                    if (bInc) {
                        iNovo = CalculaNovoKm_Incrementax(pArRegBotaoECaptura.getRegCapture()
                                .getiHodomAcumulado_Truncado());
                    } else {
                        iNovo = CalculaNovoKm_Decrementax(pArRegBotaoECaptura.getRegCapture()
                                .getiHodomAcumulado_Truncado());
                    }

                    dHodomParaTodos_LogDentroAcima = iNovo;
                } else {

                    // Dynamic box steps add or subtract the configured step on the captured exact
                    // value without rounding: 1234.6 with a step of 25 becomes 1259.6 on
                    // increment.
                    if (!bInc) {
                        dHodomParaTodos_LogDentroAcima = pArRegBotaoECaptura.getRegCapture()
                                .getdHodomAcumulado() - Model.getPreferences()
                                .getOpBotoeiraIncDecx()
                                .getiPassoIncDecDinamico();
                    } else {
                        dHodomParaTodos_LogDentroAcima = pArRegBotaoECaptura.getRegCapture()
                                .getdHodomAcumulado()
                                + Model.getPreferences().getOpBotoeiraIncDecx()
                                .getiPassoIncDecDinamico();
                    }

                }

            } else {

                // Local static steps read the live odometer rather than the captured one, and also
                // ask the GPS to record a stop point.
                if (!bIncDecDinamicox) {

                    if (bInc) {
                        dHodomParaTodos_LogDentroAcima = CalcINCrementaRegHodom_EXCLUSIVO_GPS_E_SIMULADOR_TIPO_ESTATICO();

                    } else {
                        dHodomParaTodos_LogDentroAcima = CalcDECrementaRegHodom_EXCLUSIVO_GPS_E_SIMULADOR_TIPO_ESTATICO();
                    }

                } else // DINAMICO NAO TRUNCADO
                {

                    // Local dynamic steps also use the live odometer, plus or minus the configured
                    // step, without rounding.
                    if (!bInc) {
                        dHodomParaTodos_LogDentroAcima = dHodomAcumulado
                                - Model.getPreferences().getOpBotoeiraIncDecx()
                                .getiPassoIncDecDinamico();
                    } else {
                        dHodomParaTodos_LogDentroAcima = dHodomAcumulado
                                + Model.getPreferences().getOpBotoeiraIncDecx()
                                .getiPassoIncDecDinamico();
                    }
                }
            }
        }

        // The four log types separate increment from decrement and static from dynamic, matching
        // the branch taken above.
        EnumTipoKmCorrecao opTipoKmCorrecao;

        if (bInc) {

            if (bIncDecDinamicox) {
                opTipoKmCorrecao = EnumTipoKmCorrecao.CTE_KM_LOG_INCREMENTA_DINAMICO;
            } else {
                opTipoKmCorrecao = EnumTipoKmCorrecao.CTE_KM_LOG_INCREMENTA_ESTATICO;
            }

        } else {
            if (bIncDecDinamicox) {
                opTipoKmCorrecao = EnumTipoKmCorrecao.CTE_KM_LOG_DECREMENTA_DINAMICO;
            } else {
                opTipoKmCorrecao = EnumTipoKmCorrecao.CTE_KM_LOG_DECREMENTA_ESTATICO;
            }
        }

        final TRegLogCorrecao regLogCorrecaox = new TRegLogCorrecao(opTipoKmCorrecao);

        regLogCorrecaox.setdValorDigitadoAcumulado(dHodomParaTodos_LogDentroAcima);

        regLogCorrecaox.setRegPtoFisicoBotECapt(pArRegBotaoECaptura);

        // isOrigemSnsTrux() is passed as the already-applied flag because only the Trux branch
        // changed the odometer above.
        FUNC_Finaliza_Hodom_From_RegLogCorrecaoMaisCampos(
                regLogCorrecaox,
                EnumOrigemCmdSns.CTE_CMD_FROM_BTN_INCREMENTA_VIDRO,
                false,
                isOrigemSnsTrux());

    } // FIM METODO FUNC_Inc_Dec_Km

    /**
     * Steps down to the previous grid point. 1 m subtracts one. 10 m and 100 m drop to the
     * multiple below: 1234 gives 1220 and 1100, and an exact 1230 also gives 1220. 50 m snaps to
     * the current multiple when the remainder is at least 6 (1234 gives 1200) and to the one below
     * otherwise (1203 gives 1150). A start of 0 stays 0, and a negative result becomes 0: 5 with
     * 10 m gives -10, returned as 0.
     */
    private int CalculaNovoKm_Decrementax(int pariTmp) {

        if (pariTmp > 0) {
            switch (Model.getPreferences().getOpBotoeiraIncDecx()) {

                case BotIncDec_1m: {
                    pariTmp--;
                    break;
                }

                case BotIncDec_10m: {

                    pariTmp = ((pariTmp / 10) - 1) * 10;
                    break;
                }

                case BotIncDec_50mx: {

                    int iParteInteira = (int) (pariTmp / 50);

                    // Com resto menor que 6m volta para o multiplo de 50 anterior
                    if ((pariTmp % 50) < 6) {
                        pariTmp = (iParteInteira - 1) * 50;
                    } else {
                        pariTmp = (iParteInteira) * 50;
                    }

                    break;
                }

                case BotIncDec_100m: {

                    pariTmp = ((pariTmp / 100) - 1) * 100;

                    break;
                }

                default:
                    break;

            }
        }

        if (pariTmp < 0) {
            return 0;
        }

        return pariTmp;
    }

    /**
     * Adds the step and rounds down to its multiple. With 50 m, 1234 + 50 = 1284 becomes 1250.
     * With 100 m, 1334 becomes 1300. A 1 m step is never rounded. A result above 1000000 returns
     * 0.
     */
    private int CalculaNovoKm_Incrementax(int pariTmp) {

        int iTemp1 = 0;

        switch (Model.getPreferences().getOpBotoeiraIncDecx()) {
            case BotIncDec_1m: {
                iTemp1 = 1;
                break;
            }

            case BotIncDec_10m: {
                iTemp1 = 10;
                break;
            }

            case BotIncDec_50mx: {
                iTemp1 = 50;
                break;
            }

            case BotIncDec_100m: {
                iTemp1 = 100;
                break;
            }

            default:
                break;
        }

        pariTmp += iTemp1;

        // Trunca no multiplo do passo
        if (iTemp1 != 1) {
            pariTmp = ((int) (pariTmp / iTemp1)) * iTemp1;
        }

        if (pariTmp > CTE_HODOM_MAX) {
            return 0;
        }

        return pariTmp;

    }

    /**
     * W for the box origin and the GPS factor for all others; this is the value every capture
     * stores.
     */
    public double getW_Ou_FatorGPS_Selecionado() {

        if (isOrigemSnsBlue_Cfg()) {
            return Model.getPreferences().getiWSensorBlue_Selecionado();
        } else {
            return Model.getPreferences().getdAferCALGPS();
        }
    }

    /**
     * Static decrement for local origins, based on the truncated live odometer. It also asks the
     * GPS record, through GravaPontoDeParada_SeParado, to store a stop point at the current
     * waypoint.
     */
    private int CalcDECrementaRegHodom_EXCLUSIVO_GPS_E_SIMULADOR_TIPO_ESTATICO() {

        int iTemp1 = CalculaNovoKm_Decrementax(this.getiHodomAcumuladoTruncado());

        gpsTotem.getRegGps().GravaPontoDeParada_SeParado(gpsTotem.getRegGps().getLocation_WPT_Atual());

        return iTemp1;

    } // FIM METODO CalcDECrementaRegHodom_EXCLUSIVO_GPS_E_SIMULADOR_TIPO_ESTATICO

    /**
     * Static increment counterpart, with the same stop-point request.
     */
    private int CalcINCrementaRegHodom_EXCLUSIVO_GPS_E_SIMULADOR_TIPO_ESTATICO() {

        int iTemp1 = CalculaNovoKm_Incrementax(this.getiHodomAcumuladoTruncado());

        gpsTotem.getRegGps().GravaPontoDeParada_SeParado(
                gpsTotem.getRegGps().getLocation_WPT_Atual());

        return iTemp1;

    } // FIM METODO CalcINCrementaRegHodom_EXCLUSIVO_GPS_E_SIMULADOR_TIPO_ESTATICO

    /**
     * Both setters change the local odometer only. Unlike
     * SetOdomSelecionado_NaoLogaxxxxxxxxxxxxxx, they send nothing to the box.
     */
    public void setaTodosRegHodomInt(int iValor) {
        this.dHodomAcumulado = iValor;
    }

    public void setaTodosRegHodomDouble(double dValor) {
        this.dHodomAcumulado = dValor;
    }

    public int getiHodomAcu() {
        return getiHodomAcumuladoTruncado();
    }

    /**
     * Speed of the last accepted sample; FUNC_Inc_Dec_Km uses it to choose between static and
     * dynamic steps.
     */
    public int getiVelSelecionada() {
        return iVelInst;
    }

    /**
     * Only the simulator origin can run the simulator; every other origin, known or not, stops it.
     * A request to turn it on becomes off when the work mode has no odometer simulator. The
     * listener is told only in the simulator case.
     */
    public void set_On_Off_ModoSimulador(boolean parbOnOff) {

        if (!Model.getPreferences().getOpModoTrabalho().isbTemSimuladorHodom())
            parbOnOff = false;

        switch (Model.getPreferences().getOpOrigemHodom()) {

            case opHodom_FROM_ANTENA_GPS_DO_ANDROID:
            case opHodom_FROM_NANO_BOX_SNS_A:
            case opHodom_FROM_NANO_BOX_SNS_B:
            case opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS:
            case opHodom_FROM_TRUXx:
                SimuladorHodomNovo.DesligaSimulador();
                return;

            case opHodom_FROM_SIMULADOR:

                if (parbOnOff) {
                    SimuladorHodomNovo.LigaSimulador();
                } else {
                    SimuladorHodomNovo.DesligaSimulador();
                }

                this.listenerExterno
                        .onSimuladorFoiLigado(EnumOrigemRefreshVelKm.opFrom_LigouSimulador);
                return;

            default:
                SimuladorHodomNovo.DesligaSimulador();
                return;

        } // FIM SWITCH

    }

    public GPSTotem getGpsTotem() {
        return this.gpsTotem;
    }

    public SimuladorViaHandlerController getSimuladorHodom() {
        return this.SimuladorHodomNovo;
    }

    /**
     * Clamps a negative odometer to 0 and stores the clamp, so later readers also see 0. The
     * regressive path avoids this case by stopping at 1e-05.
     */
    public double getdHodomAcumulado() {

        if (TCalculoUtils.Double_A_Menor_B(dHodomAcumulado, 0.0)) {
            dHodomAcumulado = 0.0;
        }

        return dHodomAcumulado;

    }

    public int getiHoraSensorBlueCent() {
        return iHoraSensorBlueCent;
    }

    /**
     * Called after a newly handled version reply; all five flags are reset together.
     */
    private void ResetaStatusFlags() {
        mBlueRetryNumFlag_01_TotExit.ResetaFlag();
        mBlueRetryNumFlag_03_Seta_W.ResetaFlag();
        mBlueRetryNumFlag_04_Seta_Hodometro.ResetaFlag();
        mBlueRetryNumFlag_05_AplicarDelta.ResetaFlag();
        mBlueRetryNumFlag_06_SetaModoBlackBox.ResetaFlag();
    }

    // Status change
    public void setHoraStatus_HorSug_DisparaOnChange(
            final TRegBlackBoxClockStatus parRegBlackBoxClockStatus) {

        // Every status record is first reported as a captured time. Change events follow only when
        // fields differ from the saved copy or an event was forced.
        listenerExterno.onBlue_Rx_HoraCapturada(parRegBlackBoxClockStatus);

        // Clearing the cancel flag on the record means this event fires once for it.
        if (parRegBlackBoxClockStatus.bCancelouSyncronismoPulso) {
            parRegBlackBoxClockStatus.bCancelouSyncronismoPulso = false;
            listenerExterno.onBlue_Rx_CancelamentoSincronismoPorPulso();
        }

        // A forced event, set by ForceBlackBox_StatusChangedEvent, counts as a change even when no
        // field differs.
        boolean bForceEvent = RegBlackBoxClockStatus_SALVO_ANTERIOR.bForceEvent;
        boolean bMudou;

        if (RegBlackBoxClockStatus_SALVO_ANTERIOR.bCapturaTmpHabilitada != parRegBlackBoxClockStatus.bCapturaTmpHabilitada) {
            bMudou = true;
        } else {
            bMudou = bForceEvent;
        }

        if (RegBlackBoxClockStatus_SALVO_ANTERIOR.bModoAcertoClock != parRegBlackBoxClockStatus.bModoAcertoClock) {
            bMudou = true;
        }

        // A clock error change also forces the crystal event, not only the status event.
        if (!RegBlackBoxClockStatus_SALVO_ANTERIOR.opBlackBoxClkError.equals(
                parRegBlackBoxClockStatus.opBlackBoxClkError)) {
            bForceEvent = true;
            bMudou = true;
        }

        // -1 means the record has no suggested pulse-sync time; it is then neither compared nor
        // saved, and the old value stays.
        if (parRegBlackBoxClockStatus.iHorSugSincPulsoCent != -1) {

            if (RegBlackBoxClockStatus_SALVO_ANTERIOR.iHorSugSincPulsoCent !=
                    parRegBlackBoxClockStatus.iHorSugSincPulsoCent) {
                bMudou = true;
            }

            RegBlackBoxClockStatus_SALVO_ANTERIOR.iHorSugSincPulsoCent
                    = parRegBlackBoxClockStatus.iHorSugSincPulsoCent;
        }

        // The saved copy is updated before the events fire, so the next record is compared with
        // this one whatever the listener does.
        RegBlackBoxClockStatus_SALVO_ANTERIOR.bCapturaTmpHabilitada
                = parRegBlackBoxClockStatus.bCapturaTmpHabilitada;
        RegBlackBoxClockStatus_SALVO_ANTERIOR.bModoAcertoClock
                = parRegBlackBoxClockStatus.bModoAcertoClock;
        RegBlackBoxClockStatus_SALVO_ANTERIOR.opBlackBoxClkError
                = parRegBlackBoxClockStatus.opBlackBoxClkError;

        if (bMudou) {
            listenerExterno.onRelogioStatisSensorBlueChanged(parRegBlackBoxClockStatus);

            // onXtalStatusChanged fires only when the event was forced or the clock error changed;
            // both also imply a change.
            if (bForceEvent) {
                listenerExterno.onXtalStatusChanged(parRegBlackBoxClockStatus);
            }
        }

    } // FIM METODO setHoraStatus_HorSug_DisparaOnChange

    /**
     * Packs both W values, the sensor B and box GPS flags and the divisor into one parameter
     * record, and hands it to the SetaW retry flag with command byte -34. The reply is subcommand
     * 28.
     */
    public void Dispara_Tx_SetaWx(TRegAferDoisSns parRegAferDoisSnsx, boolean parTem_GPSNanoBox,
                                  boolean parTem_SensorB, EnumOrigemCmdSns opOrigemCmd) {
        TRegParSensor RegParSensor = new TRegParSensor();
        RegParSensor.setiWA(parRegAferDoisSnsx.getiW_A_SensorBlue());
        RegParSensor.setiWB(parRegAferDoisSnsx.getiW_B_SensorBlue());
        RegParSensor.setbSnsBAtivox(parTem_SensorB);
        RegParSensor.setbSnsGpsNanoBoxAtivo(parTem_GPSNanoBox);
        RegParSensor.setbyDivisorA(parRegAferDoisSnsx.getOpSnsADivisor().getByDivisor());
        String strDebug = "" + parRegAferDoisSnsx.getiW_A_SensorBlue() + "("
                + EnumSnsADivisor.fromDivisorValue(parRegAferDoisSnsx.getOpSnsADivisor().getByDivisor())
                .getItemSummary() + ""
                + parRegAferDoisSnsx.getiW_B_SensorBlue() + "/ Ativado B =" + parTem_SensorB + ""
                + parTem_GPSNanoBox + "]";
        mBlueRetryNumFlag_03_Seta_W.Dispara((byte) -34, opOrigemCmd, RegParSensor);
    }

    /**
     * Sent once through BlueTx without a retry flag, so a lost request is not repeated here.
     */
    public void Dispara_Get_W() {
        TRegParSensor RegParSensor = new TRegParSensor();
        byte[] bytPacote = BlueTx.MontaPacoteComandoSensorBlue((byte) -14, EnumOrigemCmdSns.CTE_CMD_FROM_GET_W,
                RegParSensor);
        BlueTx.TxPacoteMasterToK22x(BlueSNS, bytPacote);
    }

    public void Dispara_Tx_Pack_RFxxxxxxx(int iValor) {
        TRegParSensor RegParSensor = new TRegParSensor();
        byte[] bytPacote = BlueTx.MontaPacoteComandoSensorBlue((byte) -14, EnumOrigemCmdSns.CTE_CMD_FROM_GET_W,
                RegParSensor);
        BlueTx.TxPacoteMasterToK22x(BlueSNS, bytPacote);
    }

    /**
     * Fifteen bytes: two fixed leading bytes, then a 13-byte ByteBuffer image of iValor (4 bytes),
     * dValorA and dValorB as floats (4 bytes each) and byValor (1 byte). ByteBuffer writes
     * big-endian by default, and the doubles are narrowed to float.
     */
    public boolean Dispara_Tx_Pack_RF(int iValor, double dValorA, double dValorB, byte byValor) {
        byte[] bytPacote = new byte[15];
        bytPacote[0] = 116;
        bytPacote[1] = 51;
        ByteBuffer buffer = ByteBuffer.allocate(13);
        buffer.putInt(iValor);
        buffer.putFloat((float) dValorA);
        buffer.putFloat((float) dValorB);
        buffer.put(byValor);
        System.arraycopy(buffer.array(), 0, bytPacote, 2, buffer.array().length);
        return BlueTx.TxPacoteMasterToK22x(getBlueSNS(), bytPacote);
    }

    /**
     * The delta record goes out through the AplicarDelta retry flag with command byte -13;
     * subcommand 36 ends the retry.
     */
    public void Dispara_Tx_Aplicar_Delta(EnumOrigemCmdSns opOrigemCmd, TRegDeltaAplicarBlackBox RegDelta) {
        TRegParSensor RegParSensor = new TRegParSensor();
        RegParSensor.setRegErroKmBlackBox(RegDelta);
        mBlueRetryNumFlag_05_AplicarDelta.Dispara((byte) -13, opOrigemCmd, RegParSensor);
    }

    /**
     * Starting regressive mode is sent as a mode change to the box's regressive state value.
     */
    public void Dispara_Tx_Km_Regressivo_Ini(EnumOrigemCmdSns opOrigemCmd) {
        Dispara_Tx_BlackBoxEntraModo(opOrigemCmd,
                EnumBlackBoxEstado.CTE_BLACKBOX_ESTADO_KM_REGRESSIVO.getByValorNaBlackBok());
    }

    public TRegCfgBlue getRegCfgBlueSNS() {
        return RegCfgBlueSNS;
    }

    /**
     * Mode commands use command byte 65 on the SetaModoBlackBox flag; subcommand 32 ends the
     * retry.
     */
    private void Dispara_Tx_BlackBoxEntraModo(EnumOrigemCmdSns opOrigemCmd, byte byModo) {
        TRegParSensor RegParSensor = new TRegParSensor();
        RegParSensor.setByBlackBoxModo(byModo);
        mBlueRetryNumFlag_06_SetaModoBlackBox.Dispara((byte) 65, opOrigemCmd, RegParSensor);
    }

    /**
     * Command byte -93 on the Seta_Hodometro flag; subcommand 29 ends the retry. The config reply
     * (subcommand 34) also calls this to push the tablet odometer to the box.
     */
    public void Dispara_Tx_SetaHodom(int iOdom, EnumOrigemCmdSns opOrigemCmd) {
        TRegParSensor RegParSensor = new TRegParSensor();
        RegParSensor.setlOdom(iOdom);
        mBlueRetryNumFlag_04_Seta_Hodometro.Dispara((byte) -93, opOrigemCmd, RegParSensor);
    }

    /**
     * AD readings under 5 count as 0. Otherwise the result is AD × 8765 / 10000 + 11 in integer
     * arithmetic: AD 200 gives 175 + 11 = 186. Used for versions 1 and 2.
     */
    private int CalcVoltUmaCasaDivisor_2K2_12K7(int iAD) {
        if (iAD < 5) {
            return 0;
        }
        return iAD * 8765 / 10000 + 11;
    }

    /**
     * Li-Ion battery reading: AD × 216 / 1000 in integer arithmetic, so AD 200 gives 43; under 5
     * gives 0. Used for versions 4 and 5.
     */
    private int CalcVoltUmaCasaDivisor_Lo_33K_Hi_22K(int iAD) {
        if (iAD < 5) {
            return 0;
        }
        return iAD * 216 / 1000;
    }

    /**
     * AD × 1424 / 1000 + 6 in integer arithmetic: AD 100 gives 142 + 6 = 148; under 5 gives 0.
     * Used for versions 3, 4 and 5.
     */
    private int CalcVoltUmaCasaDivisor_2K2_22K(int iAD) {
        if (iAD < 5) {
            return 0;
        }
        return iAD * 1424 / 1000 + 6;
    }

    /**
     * Exit command: byte -33 on the TotExit flag, and subcommand 33 ends the retry.
     * FUNC_ModoRegressivo_Finaliza uses it to leave regressive mode on the box.
     */
    public void Dispara_TotExitX(EnumOrigemCmdSns opOrigemCmd) {
        TRegParSensor RegParSensor = new TRegParSensor();
        mBlueRetryNumFlag_01_TotExit.Dispara((byte) -33, opOrigemCmd, RegParSensor);
    }

    /**
     * Drains the receive queue. The count is taken once, so packets that arrive during the loop
     * wait for the next call. Each packet is cloned because the parsers XOR bytes in place. A
     * packet that throws is dropped and the loop goes on. Returns main-data if at least one Km
     * packet was decoded, else NONE.
     */
    public synchronized EnumResultTrataPayloadSerial TrataFIFO_ou_PAYLOAD(BlueController blueController) {
        EnumResultTrataPayloadSerial opResult = EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
        int iQtdeNaFila = blueController.getFifoBlueRx().filaRxBlock.size();
        int iQtdePacotesPrincipais = 0;
        for (int i = 0; i < iQtdeNaFila; i++) {
            byte[] bytPacote = ByteArrayUtils.ClonarEste(blueController.getFifoBlueRx().fifoRX_Extract());
            // The queue can yield null, which is skipped.
            if (bytPacote != null) {
                try {
                    if (TrataPayloadRxSerialx(bytPacote)
                            .equals(EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL)) {
                        iQtdePacotesPrincipais++;
                    }
                } catch (Throwable e) {
                    // pacote com erro eh descartado
                }
            }
        }
        if (iQtdePacotesPrincipais > 0) {
            return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL;
        }
        return opResult;
    }

    /**
     * Decodes a 21-byte Evo packet relayed by the sensor into RegRxFromEvo; other lengths are
     * ignored. Byte 1 is the XOR key for bytes 3 to 20, and byte 2 picks which fixed offsets are
     * subtracted from bytes 14 and 18; unknown types subtract nothing. The array is changed in
     * place.
     */
    private void ConsomeDadosFrom_ColossoEvo_VIA_SENSOR_BLUE(byte[] bytPacote) {
        if (bytPacote.length == 21) {
            byte byChave = bytPacote[1];
            byte byTipoMascara = bytPacote[2];
            for (int i = 3; i < bytPacote.length; i++) {
                bytPacote[i] ^= byChave;
            }
            switch (byTipoMascara) {
                case 0:
                    bytPacote[18] -= 10;
                    bytPacote[14] -= 15;
                    break;
                case 1:
                    bytPacote[18] -= 20;
                    bytPacote[14] -= 14;
                    break;
                case 2:
                    bytPacote[18] -= 30;
                    bytPacote[14] -= 13;
                    break;
                case 3:
                    bytPacote[18] -= 40;
                    bytPacote[14] -= 11;
                    break;
                default:
                    break;
            }
            // Trecho number: 12 bits, with the low four bits of byte 18 above byte 5. Bytes 0x01
            // and 0x2C give 300.
            int iTrcNum = ((UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[18]) << 8)
                    + UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[5])) & 0xfff;
            RegRxFromEvo.setiKitTrcNum(iTrcNum);
            // Odometer: bytes 16, 14 and 12 from high to low, 24 bits.
            int iHodom = ((UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[16]) << 16)
                    + (UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[14]) << 8)
                    + UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[12])) & 0xfffffff;
            RegRxFromEvo.setiKitHodom(iHodom);
            // Navigation time: bytes 19, 6 and 17 from high to low.
            int iTnav = (UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[19]) << 16)
                    + (UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[6]) << 8)
                    + UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[17]);
            // The late flag is bit 2 of byte 3.
            boolean bAtrasado = BitByteUtil.LongBitXisState(bytPacote[3], (byte) 2);
            RegRxFromEvo.setiKitTnav_SemSinal(iTnav);
            RegRxFromEvo.setbAtrasado(bAtrasado);
            int iVelTrcProx = UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[11]);
            // Next trecho speed is stored multiplied by 10, matching the one-decimal field it
            // fills.
            RegRxFromEvo.setiKitVelTrcProx_1Casa(iVelTrcProx * 10);
            int iVelInstEvo = UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[10]);
            RegRxFromEvo.setiKitVelInst(iVelInstEvo);
        }
    }

    /**
     * Same masking and layout as the sensor variant, but the navigation time is set to -7. The
     * late flag and next trecho speed are not read, so they keep the values of an earlier sensor
     * packet.
     */
    private void ConsomeDadosFrom_ColossoEvo_VIA_EVO_LINK(byte[] bytPacote) {
        if (bytPacote.length == 21) {
            byte byChave = bytPacote[1];
            byte byTipoMascara = bytPacote[2];
            for (int i = 3; i < bytPacote.length; i++) {
                bytPacote[i] ^= byChave;
            }
            switch (byTipoMascara) {
                case 0:
                    bytPacote[18] -= 10;
                    bytPacote[14] -= 15;
                    break;
                case 1:
                    bytPacote[18] -= 20;
                    bytPacote[14] -= 14;
                    break;
                case 2:
                    bytPacote[18] -= 30;
                    bytPacote[14] -= 13;
                    break;
                case 3:
                    bytPacote[18] -= 40;
                    bytPacote[14] -= 11;
                    break;
                default:
                    break;
            }
            int iTrcNum = ((UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[18]) << 8)
                    + UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[5])) & 0xfff;
            RegRxFromEvo.setiKitTrcNum(iTrcNum);
            int iHodom = ((UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[16]) << 16)
                    + (UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[14]) << 8)
                    + UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[12])) & 0xfffffff;
            RegRxFromEvo.setiKitHodom(iHodom);
            RegRxFromEvo.setiKitTnav_SemSinal(-7);
            int iVelInstEvo = UnsignedUtils.unsignedByteToUnsignedInt(bytPacote[10]);
            RegRxFromEvo.setiKitVelInst(iVelInstEvo);
        }
    }

    /**
     * Parses one packet by its first byte. Subcommand replies (-80) go to the listener or to retry
     * flags. Button, clock, version, error, alert, self-test and RF packets are handled and return
     * NONE. Five type values are Km packets: they are decoded by protocol version and pushed to
     * the odometer, returning main-data. A packet shorter than a field it reads throws, and
     * TrataFIFO_ou_PAYLOAD drops it.
     */
    private synchronized EnumResultTrataPayloadSerial TrataPayloadRxSerialx(byte[] bs) throws Throwable {
        EnumResultTrataPayloadSerial opResult = EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
        byte byTipoPacote = bs[0];

        if (byTipoPacote == -80) {
            // Respostas de subcomandos
            switch (bs[1]) {
                case 19: {
                    TRegRxConfigW RegRxConfigW = new TRegRxConfigW();
                    // W_A comes from bytes 4 and 5. W_B comes from the four bytes 10 to 13 only
                    // when the reply is longer than 9 bytes, otherwise it is 10001. The divisor is
                    // always reported as off.
                    int iW_A = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[4], bs[5]);
                    EnumOrigemHodom opOrigemHodom = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
                    EnumSnsADivisor opDivisor = EnumSnsADivisor.CTE_DIVISOR_OFF_1;
                    int iW_B;
                    if (bs.length > 9) {
                        opOrigemHodom = EnumOrigemHodom.getOrigemFromTagIdNanoBoxGPS(bs[9]);
                        iW_B = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[10], bs[11], bs[12], bs[13]);
                    } else {
                        iW_B = 10001;
                    }
                    RegRxConfigW.setiW_A(iW_A);
                    RegRxConfigW.setiW_B(iW_B);
                    RegRxConfigW.setOpSnsADivisor(opDivisor);
                    RegRxConfigW.setbSnsBAtivox(opOrigemHodom.isOrigemSensorB());
                    RegRxConfigW.setbSnsGPSNanoBoxGPS(opOrigemHodom.isOrigemGPSDoHanoBoxGPSxx());
                    listenerExterno.onBlue_Rx_Config_W(RegRxConfigW);
                    break;
                }
                case 23: {
                    String strErro = "K22_TO_BT_SUBCOMANDO_AVISO_ERRO Code=" + (int) bs[2];
                    listenerExterno.AvisoDeErroSomentEmDebug(strErro);
                    break;
                }
                // Replies 36, 28, 29, 32 and 33 end the retries of AplicarDelta, SetaW,
                // Seta_Hodometro, SetaModoBlackBox and TotExit respectively.
                case 36:
                    mBlueRetryNumFlag_05_AplicarDelta.RxPacoteResposta(bs);
                    break;
                case 28: {
                    mBlueRetryNumFlag_03_Seta_W.RxPacoteResposta(bs);
                    // After the retry ends, bytes 2 and 3 are reported as the W the box saved.
                    int iW = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[2], bs[3]);
                    listenerExterno.onBlue_SalvouWNaBlackBox(iW);
                    break;
                }
                case 29:
                    mBlueRetryNumFlag_04_Seta_Hodometro.RxPacoteResposta(bs);
                    break;
                case 32:
                    mBlueRetryNumFlag_06_SetaModoBlackBox.RxPacoteResposta(bs);
                    break;
                case 33:
                    mBlueRetryNumFlag_01_TotExit.RxPacoteResposta(bs);
                    break;
                case 34: {
                    // Config reply: W_A from bytes 15 and 16, minimum droid version from byte 18.
                    // A reply longer than 21 bytes adds W_B from bytes 23 and 24, the origin from
                    // the low two bits of byte 25 and the divisor from byte 26; otherwise W_B is
                    // 10001 and the origin is the box GPS.
                    int iW_A = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[15], bs[16]);
                    byte byVerMinimaDroid = bs[18];
                    EnumSnsADivisor opDivisor = EnumSnsADivisor.CTE_DIVISOR_OFF_1;
                    EnumOrigemHodom opOrigemHodom = EnumOrigemHodom.opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS;
                    int iW_B;
                    if (bs.length > 21) {
                        iW_B = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[23], bs[24]);
                        opOrigemHodom = EnumOrigemHodom.getOrigemFromTagIdNanoBoxGPS(
                                (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[25]) & 3));
                        opDivisor = EnumSnsADivisor.fromDivisorValue(bs[26]);
                    } else {
                        iW_B = 10001;
                    }
                    TRegRxConfigW RegRxConfigW = new TRegRxConfigW();
                    RegRxConfigW.setiW_A(iW_A);
                    RegRxConfigW.setiW_B(iW_B);
                    RegRxConfigW.setbSnsBAtivox(opOrigemHodom.isOrigemSensorB());
                    RegRxConfigW.setbSnsGPSNanoBoxGPS(opOrigemHodom.isOrigemGPSDoHanoBoxGPSxx());
                    RegRxConfigW.setOpSnsADivisor(opDivisor);
                    RegRxConfigW.setByVerMinimaDroid(byVerMinimaDroid);
                    listenerExterno.onBlue_Rx_Config_W(RegRxConfigW);
                    // After the config is reported, the tablet odometer is sent to the box, so the
                    // box takes over the tablet's value.
                    Dispara_Tx_SetaHodom(getiHodomAcu(),
                            EnumOrigemCmdSns.CTE_CMD_FROM_ACERTA_TRC_KM_FROM_TABLET_NO_POWER_UP);
                    break;
                }
                default:
                    break;
            }
            return opResult;
        }

        switch (byTipoPacote) {
            // Evo packets relayed by the sensor. A malformed one is dropped without the listener
            // call, but fields decoded before the error stay in RegRxFromEvo.
            case -79:
                try {
                    ConsomeDadosFrom_ColossoEvo_VIA_SENSOR_BLUE(bs);
                    listenerExterno.onBlue_Rx_PacoteEvoFromSensorBlue(RegRxFromEvo);
                } catch (Exception e) {
                    // pacote malformado eh descartado
                }
                return opResult;

            case -77:
            case -14:
                // Build flavors filter button packets: the full-rally flavor ignores -14 and the
                // regularity-or-RCC flavor ignores -77; other flavors handle both.
                if (FlavorUtils.isSoftFullRally_EvoLink_SensorBlue_BlueBox()) {
                    if (bs[0] == -14) {
                        return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
                    }
                } else if (FlavorUtils.isSoftNavTotem_NanoBox_ParaRegularidade_Ou_RCC() && bs[0] == -77) {
                    return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
                }
                try {
                    TrataBotoeiraBlueTooth_From_SensorBluex(bs);
                } catch (Exception e) {
                    // pacote malformado eh descartado
                }
                return opResult;

            case -74: {
                // Clock status: capture time from bytes 1 to 4, milliseconds from bytes 5 and 6
                // with 1000 folded to 0, two aging bytes, the suggested pulse time from hour,
                // minute and second in bytes 9 to 11, the command origin and a status byte.
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.iHoraCentCapt = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(
                        bs[1], bs[2], bs[3], bs[4]);
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.iMiliCaptx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(
                        (byte) 0, (byte) 0, bs[5], bs[6]);
                if (RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.iMiliCaptx == 1000) {
                    RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.iMiliCaptx = 0;
                }
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.byAgingE2 = bs[7];
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.byAgingDallas = bs[8];
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.iHorSugSincPulsoCent = EvoUtils.HMSCToCent(bs[9],
                        bs[10], bs[11], 0);
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.byOrigemComando = bs[12];
                int iStatus = UnsignedUtils.unsignedByteToUnsignedInt(bs[13]);
                // The low two bits are the clock error; 0x80 means capture on, 0x40 clock sync and
                // 0x20 sync cancelled.
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.opBlackBoxClkError = EnumBlackBoxClkError.fromTag(
                        (byte) (iStatus & 3));
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.bCapturaTmpHabilitada = (iStatus & 0x80) != 0;
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.bModoAcertoClock = (iStatus & 0x40) != 0;
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.bCancelouSyncronismoPulso = (iStatus & 0x20) != 0;
                RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora.byTmrPICDelayAndroid_Base61 = bs[14];
                setHoraStatus_HorSug_DisparaOnChange(RegBlackBoxHoraqCaptAndXtalStatus_Rx_Agora);
                return opResult;
            }

            case -95:
                try {
                    ConsomeDadosFrom_ColossoEvo_VIA_EVO_LINK(bs);
                    listenerExterno.onBlue_Rx_PacoteFromEvoLink(RegRxFromEvo);
                } catch (Exception e) {
                    // pacote malformado eh descartado
                }
                return opResult;

            case -94:
                try {
                    TrataBotoeiraBlueTooth_From_EvoLink(bs);
                } catch (Exception e) {
                    // pacote malformado eh descartado
                }
                return opResult;

            // Version reply: the id is byte 10 when present. A reply is handled unless its id
            // equals the last handled one; short replies are always handled.
            case -93: {
                byte byIdPackVersao;
                if (bs.length >= 11) {
                    byIdPackVersao = bs[10];
                } else {
                    byIdPackVersao = (byte) CTE_PACOTE_ID_VERSAO_NAO_TRATAR;
                }
                // Evita tratar a mesma resposta de versao repetida
                if (byIdPackVersao_Rx_UltimoTratado != byIdPackVersao
                        || byIdPackVersao == CTE_PACOTE_ID_VERSAO_NAO_TRATAR) {
                    BlueSNS.TrataRxBTVersaoK22x(bs);
                    listenerExterno.on_RxVerFromBlackBlox();
                    ResetaStatusFlags();
                }
                // Stored whether or not the reply was handled; for a skipped reply it is already
                // the same.
                byIdPackVersao_Rx_UltimoTratado = byIdPackVersao;
                return opResult;
            }

            case -92: {
                // Error packets: subtype 2 counts cycles, subtype 1 shows the code description and
                // bytes 2 to 4 to the user, and other subtypes have no effect here.
                EnumMsgErro opMsgErro = EnumMsgErro.fromTag(bs[1]);
                byte bySubTipo = bs[1];
                if (bySubTipo == 2) {
                    if (bs[2] == 1) {
                        iContadorCiclos++;
                    }
                    return opResult;
                }
                if (bySubTipo == 3) {
                    BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, bs[2], bs[3], bs[4]);
                    return opResult;
                }
                if (bySubTipo == 1) {
                    listenerExterno.onAvisoDeErroParaUser("Erro=(" + (int) bs[1] + ")"
                            + opMsgErro.getItemDescricao() + "/" + (int) bs[2] + "/"
                            + (int) bs[3] + "/" + (int) bs[4], false);
                }
                return opResult;
            }

            case -69:
                // Alert packet: retry count, session id from bytes 2 to 5, and the CPU and
                // Bluetooth module reset causes. The record is complete before the listener fires.
                RegBlackBoxPanesAlertas.iRetry = bs[1];
                RegBlackBoxPanesAlertas.iIDSessao = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[2],
                        bs[3], bs[4], bs[5]);
                RegBlackBoxPanesAlertas.opBlackBoxResetCPU = EnumBlackBoxResetCPU.frombyTag(bs[6]);
                RegBlackBoxPanesAlertas.opBlackBoxResetModuloBlue = EnumBlackBoxResetModuloBlue.frombyTag(bs[7]);
                listenerExterno.on_RxPaneAlertaFromBlackBlox();
                return opResult;

            case -68: {
                // Self-test capture packets must carry 17 in byte 1; bytes 2 to 5 and 6 to 9 are
                // the A and B captures.
                if (bs[1] != 17) {
                    return opResult;
                }
                int iCapturaA = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[2], bs[3], bs[4], bs[5]);
                int iCapturaB = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[6], bs[7], bs[8], bs[9]);
                listenerExterno.on_RxAutoTesteFipCapturaSNS(iCapturaA, iCapturaB);
                return opResult;
            }

            case -67: {
                // RF module packets must carry 34 in byte 1; every byte after the first two is
                // passed on in a new array.
                if (bs[1] != 34) {
                    return opResult;
                }
                int iTamanho = bs.length - 2;
                byte[] bytComandos = new byte[iTamanho];
                System.arraycopy(bs, 2, bytComandos, 0, iTamanho);
                listenerExterno.on_RxRFModuleComands(bytComandos);
                return opResult;
            }

            // These five types continue to Km decoding; any other type is ignored.
            case -76:
            case -72:
            case -71:
            case -15:
            case -13:
                // pacotes de Km tratados abaixo
                break;

            default:
                return opResult;
        }

        // Flavors drop Km types they do not use: full rally drops -15, NavTotem regularity drops
        // -76, -72 and -71, and the remaining regularity-or-RCC flavors also drop -15. The
        // organizer flavor keeps all five.
        if (!FlavorUtils.isSoftOrganizadorx()) {
            if (FlavorUtils.isSoftFullRally_EvoLink_SensorBlue_BlueBox()) {
                if (bs[0] == -15) {
                    return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
                }
            } else if (FlavorUtils.isSoftNavTotem_NanoBox_ParaRegularidade()) {
                byte byTipo = bs[0];
                if (byTipo == -76 || byTipo == -72 || byTipo == -71) {
                    return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
                }
            } else if (FlavorUtils.isSoftNavTotem_NanoBox_ParaRegularidade_Ou_RCC()) {
                byte byTipo = bs[0];
                if (byTipo == -76 || byTipo == -72 || byTipo == -71 || byTipo == -15) {
                    return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
                }
            }
        }

        // GPS fields are cleared for every packet, so versions without GPS forward zeros rather
        // than an old fix.
        fEPE_From_NanoBoxGPSx = 0.0F;
        fLat_From_NanoBoxGPS = 0.0F;
        fLon_From_NanoBoxGPS = 0.0F;
        byQtdeSat_From_NanoBoxGPS = 0;

        // While the discard counter is positive, Km packets are dropped one by one without
        // touching the odometer.
        if (iCntPacoteKmDescartarx > 0) {
            iCntPacoteKmDescartarx--;
            return opResult;
        }

        // The protocol version is the high nibble of byte 1 and the box state its low two bits:
        // 0x41 gives version 4 and state 1.
        int iVersaoProtocolo = UnsignedUtils.unsignedByteToUnsignedInt(bs[1]) >> 4;
        opResult = EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL;
        // For unknown versions the state stays undefined. Charger and battery values are reset
        // here, so versions 1 to 3 report none.
        byte byEstadoBlackBox = (byte) EnumBlackBoxEstado.CTE_BLACKBOX_ESTADO_INDEFINIDO.ordinal();
        iChargerOperacaoGlobal = 0;
        bBoxHasInternaBattery_Seco = false;
        iVolt1CasaBlueBox_Bat_LiIon_SECO = -1;

        int iHodomRx;
        int iVelRx;
        int iPulAcuRx;
        int iMsgErroRx;
        int iTagOrigemRx;

        if (iVersaoProtocolo == CTE_VERSAO_PROTOCOLO_BLUE_BOX_ABERTO) {

            // Version 1 is unmasked: odometer in bytes 2 to 4, speed in byte 5, pulses in bytes 6
            // and 7, voltage AD in byte 8.
            iHodomRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, bs[2], bs[3], bs[4]);
            iVelRx = UnsignedUtils.unsignedByteToUnsignedInt(bs[5]);
            iPulAcuRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[6], bs[7]);
            opRBLicencaFromBlackBox = EnumRBLicencaFromBlackBox.CTE_RB_LICENCA_FROM_BLACKBOX_OK_LIBERADO;
            byEstadoBlackBox = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[1]) & 3);
            int iVoltAD = UnsignedUtils.unsignedByteToUnsignedInt(bs[8]);
            if (iVoltAD == CTE_VONTAGEM_NAO_INIT_DENTRO_BLUE_BOX_PROTOCOL) {
                iVolt1CasaBlueBox_SECO = CTE_VONTAGEM_BLUE_INICIALIZANDO;
            } else {
                iVolt1CasaBlueBox_SECO = CalcVoltUmaCasaDivisor_2K2_12K7(iVoltAD);
            }
            byMotivoPacotex = 0;
            lHoraCentPacoteKmTemp = 8640000;
            bCapturaTmpHabilitada_CaptOn = false;
            bModoAcertoClock_SyncON = false;
            // Time and status bytes exist only in packets longer than 9 bytes; shorter ones keep
            // the 24-hour value and both flags off.
            if (bs.length > 9) {
                int iHora;
                int iSeg;
                int iMinBruto;
                // Dois formatos de empacotamento da hora
                if ((UnsignedUtils.unsignedByteToUnsignedInt(bs[9]) & 3) == 2) {
                    // When the low bits of byte 9 are 2, the hour is in its high six bits and the
                    // second is byte 10 shifted right by 2. Otherwise the second is in byte 9 and
                    // the hour in the high five bits of byte 10. The minute is byte 11 shifted
                    // right once.
                    iHora = (UnsignedUtils.unsignedByteToUnsignedInt(bs[9]) & ~3) >> 2;
                    iSeg = UnsignedUtils.unsignedByteToUnsignedInt(bs[10]) >> 2;
                    iMinBruto = UnsignedUtils.unsignedByteToUnsignedInt(bs[11]);
                } else {
                    iSeg = (UnsignedUtils.unsignedByteToUnsignedInt(bs[9]) & ~3) >> 2;
                    iHora = UnsignedUtils.unsignedByteToUnsignedInt(bs[10]) >> 3;
                    iMinBruto = UnsignedUtils.unsignedByteToUnsignedInt(bs[11]);
                }
                // Centiseconds: 10 h, 30 min and 15 s give 3600000 + 180000 + 1500 = 3781500.
                lHoraCentPacoteKmTemp = iHora * 360000 + (iMinBruto >> 1) * 6000 + iSeg * 100;
                // Status byte 14: the low four bits are the packet reason, 0x80 capture and 0x40
                // clock sync.
                int iStatusHora = UnsignedUtils.unsignedByteToUnsignedInt(bs[14]);
                iPacoteHoraTemp = iStatusHora;
                byMotivoPacotex = (byte) (iStatusHora & 0xf);
                bCapturaTmpHabilitada_CaptOn = (iStatusHora & 0x80) > 0;
                bModoAcertoClock_SyncON = (iStatusHora & 0x40) > 0;
                // Bytes 12 and 13 form a fraction of a second in 1/1024 steps, capped at one and
                // turned into hundredths: 512 gives 0.5 and adds 50.
                double dFracaoSeg = ((UnsignedUtils.unsignedByteToUnsignedInt(bs[12]) << 8)
                        + UnsignedUtils.unsignedByteToUnsignedInt(bs[13])) / 1024.0;
                double dCent = (dFracaoSeg > 1.0 ? 1.0 : dFracaoSeg) * 1000.0 / 10.0;
                lHoraCentPacoteKmTemp += (int) dCent;
                // Type -71 rounds up to the next whole second when the hundredths exceed 50:
                // 3781575 becomes 3781600. At 50 or below the hundredths stay.
                if (bs[0] == -71) {
                    HoraHMSC RegHoraHMSC = EvoUtils.CentToHMSC(lHoraCentPacoteKmTemp, false);
                    if (RegHoraHMSC.getiCent() > 50) {
                        lHoraCentPacoteKmTemp = EvoUtils.HMSCToCent(RegHoraHMSC.getiHor(), RegHoraHMSC.getiMin(),
                                RegHoraHMSC.getiSec(), 0) + 100;
                    }
                }
            }
            iMsgErroRx = 0;
            iTagOrigemRx = 0;

        } else if (iVersaoProtocolo == CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL
                || iVersaoProtocolo == CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL_PCI_R1_9) {

            // Versions 2 and 3 mask fields with two keys, taken from bytes 3 and 8, each XORed
            // with a fixed value. Byte 4, the speed, must be unmasked first because its value
            // picks the extra mask for bytes 5 and 7, with limits 35 and 58.
            byte byChaveA = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[3])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 35));
            byte byChaveB = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[8])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 36));
            bs[2] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[2])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveA));
            bs[4] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[4])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            bs[6] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(byChaveA)
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(bs[6]));
            bs[9] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[9])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            bs[10] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[10])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            iVelRx = UnsignedUtils.unsignedByteToUnsignedInt(bs[4]);
            if (iVelRx > 35) {
                bs[5] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[5])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            } else {
                bs[5] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[5])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            }
            if (iVelRx > 58) {
                bs[7] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[7])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 85)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            } else {
                bs[7] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[7])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -92)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            }
            // Once unmasked, the odometer is bytes 2, 5 and 7, the pulses bytes 6 and 10, and the
            // voltage AD byte 9.
            iHodomRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, bs[2], bs[5], bs[7]);
            iPulAcuRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[6], bs[10]);
            opRBLicencaFromBlackBox = EnumRBLicencaFromBlackBox.CTE_RB_LICENCA_FROM_BLACKBOX_OK_LIBERADO;
            byEstadoBlackBox = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[1]) & 3);
            // Versions 2 and 3 use different voltage formulas for the same AD byte.
            int iVoltAD = UnsignedUtils.unsignedByteToUnsignedInt(bs[9]);
            if (iVoltAD == CTE_VONTAGEM_NAO_INIT_DENTRO_BLUE_BOX_PROTOCOL) {
                iVolt1CasaBlueBox_SECO = CTE_VONTAGEM_BLUE_INICIALIZANDO;
            } else if (iVersaoProtocolo == CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL) {
                iVolt1CasaBlueBox_SECO = CalcVoltUmaCasaDivisor_2K2_12K7(iVoltAD);
            } else if (iVersaoProtocolo == CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL_PCI_R1_9) {
                iVolt1CasaBlueBox_SECO = CalcVoltUmaCasaDivisor_2K2_22K(iVoltAD);
            } else {
                iVolt1CasaBlueBox_SECO = 0;
            }
            byMotivoPacotex = 0;
            lHoraCentPacoteKmTemp = 8640000;
            bCapturaTmpHabilitada_CaptOn = false;
            bModoAcertoClock_SyncON = false;
            // In packets longer than 13 bytes, pulse counts A and B come from bytes 15 to 18, low
            // byte first, and both pulse rates are set to 0.
            if (bs.length > 13) {
                bs[15] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[15])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 85)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[16] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[16])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[17] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[17])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 87)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[18] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[18])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 88)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                iCntPulA = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[16], bs[15]);
                iPulPorSegundoAx = 0;
                iCntPulBx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[18], bs[17]);
                iPulPorSegundoB = 0;
            }
            iMsgErroRx = 0;
            iTagOrigemRx = 0;

        } else if (iVersaoProtocolo == CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL_PCI_R2_0_OU_R2_2_PORTUGUES) {

            // Version 4 repeats the version 2 header masking and adds charger, battery and
            // unmasked GPS fields.
            byte byChaveA = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[3])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 35));
            byte byChaveB = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[8])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 36));
            bs[2] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[2])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveA));
            bs[4] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[4])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            bs[6] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(byChaveA)
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(bs[6]));
            bs[9] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[9])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            bs[10] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[10])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            iVelRx = UnsignedUtils.unsignedByteToUnsignedInt(bs[4]);
            if (iVelRx > 35) {
                bs[5] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[5])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            } else {
                bs[5] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[5])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            }
            if (iVelRx > 58) {
                bs[7] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[7])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 85)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            } else {
                bs[7] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[7])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -92)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            }
            iMsgErroRx = MainActivity.DIRETIVA_SOH_RODA_EM_JAPONES ? CTE_MSG_ERRO_DESLIGOU_POR_AUTO_OFF : 0;
            iHodomRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, bs[2], bs[5], bs[7]);
            iPulAcuRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[6], bs[10]);
            opRBLicencaFromBlackBox = EnumRBLicencaFromBlackBox.CTE_RB_LICENCA_FROM_BLACKBOX_OK_LIBERADO;
            byEstadoBlackBox = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[1]) & 3);
            int iVoltAD = UnsignedUtils.unsignedByteToUnsignedInt(bs[9]);
            if (iVoltAD == CTE_VONTAGEM_NAO_INIT_DENTRO_BLUE_BOX_PROTOCOL) {
                iVolt1CasaBlueBox_SECO = CTE_VONTAGEM_BLUE_INICIALIZANDO;
            } else {
                iVolt1CasaBlueBox_SECO = CalcVoltUmaCasaDivisor_2K2_22K(iVoltAD);
            }
            // Charger status is byte 12 and the battery AD byte 13; the battery flag is set for
            // every version 4 and 5 packet.
            iChargerOperacaoGlobal = UnsignedUtils.unsignedByteToUnsignedInt(bs[12]);
            int iVoltBatAD = UnsignedUtils.unsignedByteToUnsignedInt(bs[13]);
            bBoxHasInternaBattery_Seco = true;
            if (iVoltBatAD == CTE_VONTAGEM_NAO_INIT_DENTRO_BLUE_BOX_PROTOCOL) {
                iVolt1CasaBlueBox_Bat_LiIon_SECO = CTE_VONTAGEM_BLUE_INICIALIZANDO;
            } else {
                iVolt1CasaBlueBox_Bat_LiIon_SECO = CalcVoltUmaCasaDivisor_Lo_33K_Hi_22K(iVoltBatAD);
            }
            byMotivoPacotex = 0;
            lHoraCentPacoteKmTemp = 8640000;
            bCapturaTmpHabilitada_CaptOn = false;
            bModoAcertoClock_SyncON = false;
            lMiliDateTimeGPS_MS = 0L;
            if (bs.length > 13) {
                bs[15] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[15])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 85)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[16] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[16])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[17] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[17])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 87)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[18] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[18])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 88)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                iCntPulA = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[16], bs[15]);
                iPulPorSegundoAx = 0;
                iCntPulBx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[18], bs[17]);
                iPulPorSegundoB = 0;
                // EPE in hundredths from bytes 19 and 20, low byte first, capped at 12600: 350
                // gives 3.5 and anything above 12600 gives 126.0.
                int iEPE = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[20], bs[19]);
                fEPE_From_NanoBoxGPSx = (iEPE > 12600 ? 12600 : iEPE) / 100.0F;
                // Latitude and longitude are signed 32-bit values in units of 1e-7, with bytes in
                // reverse order: 123456789 gives 12.3456789 before float rounding.
                fLat_From_NanoBoxGPS = (float) ((long) BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[24],
                        bs[23], bs[22], bs[21]) / 1E07);
                fLon_From_NanoBoxGPS = (float) ((long) BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[28],
                        bs[27], bs[26], bs[25]) / 1E07);
                byQtdeSat_From_NanoBoxGPS = bs[29];
                long lFlagsGPS = UnsignedUtils.unsignedByteToUnsignedInt(bs[30]);
                BitByteUtil.LongBitXisState(lFlagsGPS, (byte) 0);
                // With bit 1 of the flags set, the fix goes to the GPS object, timed at the
                // current time plus three hours. Location.setSpeed expects meters per second,
                // hence the packet speed divided by 3.6.
                if (BitByteUtil.LongBitXisState(lFlagsGPS, (byte) 1)) {
                    Calendar calAgora = Calendar.getInstance();
                    calAgora.add(Calendar.HOUR, 3);
                    wptB.setTime(calAgora.getTimeInMillis());
                    wptB.setLatitude(fLat_From_NanoBoxGPS);
                    wptB.setLatitude(fLat_From_NanoBoxGPS);
                    wptB.setLongitude(fLon_From_NanoBoxGPS);
                    wptB.setSpeed(iVelRx / 3.6F);
                    wptB.setAccuracy(fEPE_From_NanoBoxGPSx);
                    getGpsTotem().onLocationChangedFromGpsNanoBox(wptB);
                    getGpsTotem().onGpsStatusChanged_FromGPSNanoBox(byQtdeSat_From_NanoBoxGPS);
                }
                if (bs.length >= 32 && iMsgErroRx == 0) {
                    iMsgErroRx = UnsignedUtils.unsignedByteToUnsignedInt(bs[31]);
                }
            }
            iTagOrigemRx = 0;

        } else if (iVersaoProtocolo == CTE_VERSAO_PROTOCOLO_BLUE_BOX_CRIPTO_POR_VEL_PCI_R2_0_OU_R2_2_JAPONES) {

            byte byChaveA = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[3])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 35));
            byte byChaveB = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[8])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 36));
            bs[2] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[2])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveA));
            bs[4] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[4])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            bs[6] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(byChaveA)
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(bs[6]));
            bs[9] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[9])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            bs[10] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[10])
                    ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            // Version 5 adds a source tag in byte 11. In RCC-only and organizer flavors a tag
            // above 2 raises a sensor error, but the packet is still processed.
            iTagOrigemRx = UnsignedUtils.unsignedByteToUnsignedInt(bs[11]);
            Lg.LoggerCONTROL(true, 0, 2, "", "CTE_NANO_QUAL = " + iTagOrigemRx);
            if ((FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()
                    || FlavorUtils.isSoftOrganizadorx()) && iTagOrigemRx > 2) {
                listenerExterno.onNanoBoxGPS_QualSensorError();
            }
            iVelRx = UnsignedUtils.unsignedByteToUnsignedInt(bs[4]);
            if (iVelRx > 35) {
                bs[5] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[5])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            } else {
                bs[5] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[5])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            }
            if (iVelRx > 58) {
                bs[7] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[7])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 85)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            } else {
                bs[7] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[7])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -92)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
            }
            iHodomRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, bs[2], bs[5], bs[7]);
            iPulAcuRx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[6], bs[10]);
            opRBLicencaFromBlackBox = EnumRBLicencaFromBlackBox.CTE_RB_LICENCA_FROM_BLACKBOX_OK_LIBERADO;
            byEstadoBlackBox = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[1]) & 3);
            int iVoltAD = UnsignedUtils.unsignedByteToUnsignedInt(bs[9]);
            if (iVoltAD == CTE_VONTAGEM_NAO_INIT_DENTRO_BLUE_BOX_PROTOCOL) {
                iVolt1CasaBlueBox_SECO = CTE_VONTAGEM_BLUE_INICIALIZANDO;
            } else {
                iVolt1CasaBlueBox_SECO = CalcVoltUmaCasaDivisor_2K2_22K(iVoltAD);
            }
            iChargerOperacaoGlobal = UnsignedUtils.unsignedByteToUnsignedInt(bs[12]);
            int iVoltBatAD = UnsignedUtils.unsignedByteToUnsignedInt(bs[13]);
            bBoxHasInternaBattery_Seco = true;
            if (iVoltBatAD == CTE_VONTAGEM_NAO_INIT_DENTRO_BLUE_BOX_PROTOCOL) {
                iVolt1CasaBlueBox_Bat_LiIon_SECO = CTE_VONTAGEM_BLUE_INICIALIZANDO;
            } else {
                iVolt1CasaBlueBox_Bat_LiIon_SECO = CalcVoltUmaCasaDivisor_Lo_33K_Hi_22K(iVoltBatAD);
            }
            byMotivoPacotex = 0;
            lHoraCentPacoteKmTemp = 8640000;
            bCapturaTmpHabilitada_CaptOn = false;
            bModoAcertoClock_SyncON = false;
            if (bs.length > 13) {
                bs[15] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[15])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 85)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[16] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[16])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[17] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[17])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 87)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[18] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[18])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 88)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                iCntPulA = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[16], bs[15]);
                iPulPorSegundoAx = 0;
                iCntPulBx = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[18], bs[17]);
                iPulPorSegundoB = 0;
                // Each further GPS byte has its own fixed mask combined with key B, and each field
                // is unmasked just before it is read.
                bs[19] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[19])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[20] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[20])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) -86)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                int iEPE = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[20], bs[19]);
                fEPE_From_NanoBoxGPSx = (iEPE > 12600 ? 12600 : iEPE) / 100.0F;
                bs[21] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[21])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 37)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[22] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[22])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 37)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[23] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[23])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 37)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[24] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[24])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 37)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                fLat_From_NanoBoxGPS = (float) ((long) BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[24],
                        bs[23], bs[22], bs[21]) / 1E07);
                bs[25] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[25])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 53)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[26] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[26])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 53)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[27] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[27])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 53)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                bs[28] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[28])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 53)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                fLon_From_NanoBoxGPS = (float) ((long) BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[28],
                        bs[27], bs[26], bs[25]) / 1E07);
                bs[29] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[29])
                        ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 85)
                        ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                byQtdeSat_From_NanoBoxGPS = bs[29];
                long lFlagsGPS = UnsignedUtils.unsignedByteToUnsignedInt(bs[30]);
                BitByteUtil.LongBitXisState(lFlagsGPS, (byte) 0);
                // Bit 1 of the flags means a fix; bit 2 means a valid date and time.
                boolean bGpsComFix = BitByteUtil.LongBitXisState(lFlagsGPS, (byte) 1);
                boolean bDataHoraValida = BitByteUtil.LongBitXisState(lFlagsGPS, (byte) 2);
                // The error byte 31 is unmasked only when present; without it the packet carries
                // no error.
                if (bs.length >= 32) {
                    bs[31] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[31])
                            ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 51)
                            ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                    iMsgErroRx = UnsignedUtils.unsignedByteToUnsignedInt(bs[31]);
                } else {
                    iMsgErroRx = 0;
                }
                // GPS speed is read only from packets of 34 bytes or more; shorter ones keep the
                // last value in iVelGpsSeca.
                if (bs.length >= 34) {
                    iVelGpsSeca = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[33], bs[32]);
                }
                if (bGpsComFix) {
                    // Date bytes 34 to 41 are used when present. Without them, a new Calendar
                    // holds the current time plus three hours.
                    if (bs.length >= 42) {
                        bs[34] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[34])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 86)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        bs[35] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[35])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 87)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        bs[36] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[36])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 88)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        bs[37] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[37])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 89)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        bs[38] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[38])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 90)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        bs[39] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[39])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 91)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        bs[40] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[40])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 92)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        bs[41] = (byte) (UnsignedUtils.unsignedByteToUnsignedInt(bs[41])
                                ^ UnsignedUtils.unsignedByteToUnsignedInt((byte) 93)
                                ^ UnsignedUtils.unsignedByteToUnsignedInt(byChaveB));
                        byte byHora = bs[34];
                        byte byMin = bs[35];
                        byte bySeg = bs[36];
                        BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[38], bs[37]);
                        byte byDia = bs[39];
                        byte byMes = bs[40];
                        int iAno = UnsignedUtils.unsignedByteToUnsignedInt(bs[41]) + 2000;
                        // The packet stores the month from 1 and Calendar counts months from 0,
                        // hence byMes - 1; the year byte is an offset from 2000.
                        calAuxTempNanoBoxDateTime_UTC.set(iAno, (byte) (byMes - 1), byDia, byHora, byMin, bySeg);
                        // An invalid date flag sets the time to 1 ms. That is above 0, so
                        // setDadosParaRetorno_CTE_HANDLER_MAIN_REFRESHx still stores it.
                        if (!bDataHoraValida) {
                            calAuxTempNanoBoxDateTime_UTC.setTimeInMillis(1L);
                        }
                    } else {
                        calAuxTempNanoBoxDateTime_UTC = Calendar.getInstance();
                        calAuxTempNanoBoxDateTime_UTC.add(Calendar.HOUR, 3);
                    }
                    lMiliDateTimeGPS_MS = calAuxTempNanoBoxDateTime_UTC.getTimeInMillis();
                    wptB.setTime(lMiliDateTimeGPS_MS);
                    wptB.setLatitude(fLat_From_NanoBoxGPS);
                    wptB.setLatitude(fLat_From_NanoBoxGPS);
                    wptB.setLongitude(fLon_From_NanoBoxGPS);
                    wptB.setSpeed(iVelRx / 3.6F);
                    wptB.setAccuracy(fEPE_From_NanoBoxGPSx);
                    getGpsTotem().onLocationChangedFromGpsNanoBox(wptB);
                    getGpsTotem().onGpsStatusChanged_FromGPSNanoBox(byQtdeSat_From_NanoBoxGPS);
                }
            } else {
                iMsgErroRx = 0;
            }

        } else {
            // Unknown versions push zero speed, odometer and pulses.
            iVelRx = 0;
            iHodomRx = 0;
            iPulAcuRx = 0;
            iMsgErroRx = 0;
            iTagOrigemRx = 0;
        }

        // For the box origin, regressive start and end events come from this call.
        VerificaEstadoBlackBox(byEstadoBlackBox);

        if (iTmrtErroNanoCada3Seg > 0) {
            iTmrtErroNanoCada3Seg--;
        }

        // Codes 3 and 4 drop the packet after the warning logic; other codes let it through to the
        // odometer.
        if (iMsgErroRx != CTE_MSG_ERRO_NANO_NONE_OK) {
            String strMsgErro;
            boolean bAbortaPacote;
            switch (iMsgErroRx) {
                case CTE_MSG_ERRO_NS_MAC_ESP_NAO_ENCONTRADO:
                    strMsgErro = "Erro Msg From Nano Box ID(" + iMsgErroRx
                            + ") / CTE_MSG_ERRO_NS_MAC_ESP_NAO_ENCONTRADO";
                    bAbortaPacote = false;
                    break;
                case CTE_MSG_ERRO_NS_MAC_ESP_NAO_BATE_NS_PICx:
                    strMsgErro = "Erro Msg From Nano Box ID(" + iMsgErroRx + "";
                    bAbortaPacote = false;
                    break;
                case CTE_MSG_ERRO_BAT_ULTRA_LO:
                    strMsgErro = "Bateria Interna do nao Box Fraca Demais. Conecte urgente ao cabo de alimenta\u00e7\u00e3o 12V.";
                    bAbortaPacote = true;
                    break;
                case CTE_MSG_ERRO_DESLIGOU_POR_AUTO_OFF:
                    strMsgErro = "Eqto Desligou pois ficou durante 2 horas sem uso. Ligue-o normalmente.";
                    bAbortaPacote = true;
                    break;
                default:
                    strMsgErro = "Erro Msg From Nano Box ID(" + iMsgErroRx + ") / ";
                    bAbortaPacote = false;
                    break;
            }
            // Aviso ao usuario limitado por temporizador
            if (iTmrtErroNanoCada3Seg == 0) {
                iTmrtErroNanoCada3Seg = CTE_TMR_AVISO_PARA_USER_ERRO_100mS;
                listenerExterno.onAvisoDeErroParaUser(strMsgErro, true);
            }
            iMsgErroFromNanoBoxSaved = iMsgErroRx;
            if (bAbortaPacote) {
                return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;
            }
        }

        // Decoded values go through the box GPS wrapper, where the tag picks the physical origin;
        // the central method may still refuse it. The result stays main-data even when refused.
        EmpurraVel_Km_ParaHodom_From_NanboBoxGpsx(0L, iVelRx, iHodomRx, iPulAcuRx, iCntPulA,
                iPulPorSegundoAx, iCntPulBx, iPulPorSegundoB, iVelGpsSeca, lHoraCentPacoteKmTemp,
                fEPE_From_NanoBoxGPSx, fLat_From_NanoBoxGPS, fLon_From_NanoBoxGPS,
                byQtdeSat_From_NanoBoxGPS, lMiliDateTimeGPS_MS, iChargerOperacaoGlobal,
                iVolt1CasaBlueBox_Bat_LiIon_SECO, iTagOrigemRx, byMotivoPacotex);
        return opResult;
    }

    public EnumBlackBoxEstado getOpBlackBoxEstadoAtual() {
        return opBlackBoxEstadoAtual;
    }

    /**
     * On a change of raw state, an end event fires if the old state was regressive, then a start
     * event if the new one is. The raw value is stored only after both checks.
     */
    private synchronized void VerificaEstadoBlackBox(byte byEstadoNovo) {
        if (this.byTmpBlackBoxEstado_OLD != byEstadoNovo) {
            opBlackBoxEstadoAtual = EnumBlackBoxEstado.fromValorNaBlackBok(byEstadoNovo);
            EnumBlackBoxEstado opEstadoAnterior = EnumBlackBoxEstado.fromValorNaBlackBok(this.byTmpBlackBoxEstado_OLD);
            switch (opEstadoAnterior) {
                case CTE_BLACKBOX_ESTADO_KM_REGRESSIVO:
                    listenerExterno.onEstado_Regressivo_Finaliza();
                    break;
                default:
                    break;
            }
            switch (opBlackBoxEstadoAtual) {
                case CTE_BLACKBOX_ESTADO_KM_REGRESSIVO:
                    listenerExterno.onEstado_Regressivo_Inicia();
                    break;
                default:
                    break;
            }
            this.byTmpBlackBoxEstado_OLD = byEstadoNovo;
        }
    }

    /**
     * EvoLink button packet: a repeat of the packet number in byte 2 is dropped, and bytes 3 and 4
     * must each hold one of two marker values. Byte 1 picks the button, and unknown codes give
     * none.
     */
    private void TrataBotoeiraBlueTooth_From_EvoLink(byte[] bs) {
        byte byNumPacote = bs[2];
        // Ignora repeticao do mesmo pacote
        if (byEvoLink_NumUltimoPacoteValidoBotoeira != byNumPacote) {
            // The number is recorded before the marker check, so a repeat of a rejected packet is
            // also dropped.
            byEvoLink_NumUltimoPacoteValidoBotoeira = byNumPacote;
            byte byMarcaA = bs[3];
            if (byMarcaA == 34 || byMarcaA == -79) {
                byte byMarcaB = bs[4];
                if (byMarcaB == 51 || byMarcaB == -78) {
                    TRegQualBotaoTipoToque RegQualBotaoTipoToque = new TRegQualBotaoTipoToque();
                    RegQualBotaoTipoToque.setOpOrigemBotaoClick(EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_BLACKBOX);
                    switch (bs[1]) {
                        case -16:
                            RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_INC);
                            break;
                        case -15:
                            RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_DEC);
                            break;
                        case -14:
                            RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_AUX);
                            break;
                        case -13:
                            RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_AUX_DOIS);
                            break;
                        case -12:
                            RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_PANICO);
                            break;
                        default:
                            RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_NONE);
                            break;
                    }
                    // When neither marker byte holds its second value (177 and 178 unsigned, the
                    // bit patterns of -79 and -78), the press is a single touch.
                    if (UnsignedUtils.unsignedByteToUnsignedInt(bs[3]) != 177
                            && UnsignedUtils.unsignedByteToUnsignedInt(bs[4]) != 178) {
                        RegQualBotaoTipoToque.setOpTipoToqueTecla(EnumTipoToqueTecla.CTE_TOQUE_SECO);
                    } else if (bs[2] == 177) {
                        RegQualBotaoTipoToque.setOpTipoToqueTecla(EnumTipoToqueTecla.CTE_PRIMEIRA_REPETENCIA);
                    } else {
                        RegQualBotaoTipoToque.setOpTipoToqueTecla(EnumTipoToqueTecla.CTE_DEMAIS_REPETENCIAS);
                    }
                    listenerExterno.onBlue_EventoDeBotoeira_EvoLink(RegQualBotaoTipoToque);
                }
            }
        }
    }

    /**
     * Sensor button packet: a repeat of the number in byte 2 is dropped. Byte 1 is the button,
     * byte 3 the touch type and byte 4 the speed. Bytes 5 to 8 (box odometer) and 9 to 10 (pulses)
     * are rebuilt into an odometer with the selected W. Bit 0 of byte 11 selects sensor A when set
     * and B when clear; packets under 12 bytes count as sensor A.
     */
    private synchronized void TrataBotoeiraBlueTooth_From_SensorBluex(byte[] bs) {
        byte byNumPacote = bs[2];
        // Ignora repeticao do mesmo pacote
        if (bySensorBlue_NumUltimoPacoteValidoBotoeira == byNumPacote) {
            return;
        }
        bySensorBlue_NumUltimoPacoteValidoBotoeira = byNumPacote;
        TRegQualBotaoTipoToque RegQualBotaoTipoToque = new TRegQualBotaoTipoToque();
        RegQualBotaoTipoToque.setOpOrigemBotaoClick(EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_BLACKBOX);
        switch (bs[1]) {
            case -16:
                RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_INC);
                break;
            case -15:
                RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_DEC);
                break;
            case -14:
                RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_AUX);
                break;
            case -13:
                RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_AUX_DOIS);
                break;
            case -12:
                RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_PANICO);
                break;
            default:
                RegQualBotaoTipoToque.setOpBotaoBotoeira(EnumBotaoBotoeira.CTE_BOT_NONE);
                break;
        }
        RegQualBotaoTipoToque.setOpTipoToqueTecla(EnumTipoToqueTecla.fromIdx(bs[3]));
        // Clock and chrono come from the tablet at handling time, not from the packet.
        RegQualBotaoTipoToque.getRegCapture().setiRelogio(MainActivity.RegDados.getRegTime().getiHoraRelogioCent());
        RegQualBotaoTipoToque.getRegCapture().setiCrono(
                MainActivity.RegDados.getRegTime().getiCronoCent_Estragado_Se_NaoLargou());
        RegQualBotaoTipoToque.getRegCapture().setiVel(bs[4]);
        if (bs.length >= 12) {
            if ((1 & UnsignedUtils.unsignedByteToUnsignedInt(bs[11])) > 0) {
                RegQualBotaoTipoToque.getRegCapture().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A);
            } else {
                RegQualBotaoTipoToque.getRegCapture().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_B);
            }
        } else {
            RegQualBotaoTipoToque.getRegCapture().setOpOrigemHodom(EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A);
        }
        RegQualBotaoTipoToque.getRegCapture().setdW_Ou_FatorGPS(Model.getPreferences().getiWSensorBlue_Selecionado());
        RegQualBotaoTipoToque.getRegCapture().setdHodomAcumulado(
                TLogCorrecaoUtils.CapturaBlackBoxToHodomDecimal(
                        BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB(bs[5], bs[6], bs[7], bs[8]),
                        BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, bs[9], bs[10]),
                        Model.getPreferences().getiWSensorBlue_Selecionado()));
        listenerExterno.onBlue_EventoDeBotoeira_SensorBlue(RegQualBotaoTipoToque);
    }

    /**
     * Makes the next clock status fire both change events: it sets the force flag on the saved
     * copy and calls LimpaDados on it.
     */
    public void ForceBlackBox_StatusChangedEvent() {
        RegBlackBoxClockStatus_SALVO_ANTERIOR.bForceEvent = true;
        RegBlackBoxClockStatus_SALVO_ANTERIOR.LimpaDados();
    }

    public BlueController getBlueSNS() {
        return BlueSNS;
    }

    /**
     * Latest reading as decoded, without the connection and version checks of the protected
     * getter.
     */
    public int getiVolt1CasaBlueBox_SECO_PodeEstarErradoEmBlueBoxAntigo() {
        return iVolt1CasaBlueBox_SECO;
    }

    /**
     * Valid means above -1, so 0 and positive readings pass and the -2, -3 and -4 markers fail.
     */
    public boolean isiVolt1CasaBlueBoxValido() {
        return getiVolt1CasaBlueBox_Protegido() > CTE_BLUEBOX_VONTAGEM_INVALIDA;
    }

    /**
     * Returns -2 without a working link, -3 when the box has no voltmeter, and otherwise the last
     * reading, which can itself be -4 while the box starts.
     */
    public int getiVolt1CasaBlueBox_Protegido() {
        if (getBlueSNS().isConectado_E_LinkOk()) {
            if (isBlueBoxComVoltimetro()) {
                return iVolt1CasaBlueBox_SECO;
            }
            return CTE_VONTAGEM_VERSAO_BLUE_NAO_TEMx;
        }
        return CTE_VONTAGEM_SEM_CONEXAO;
    }

    /**
     * Same rule for the Li-Ion battery: -2 without a link, -3 when the last Km packet showed no
     * internal battery.
     */
    public int getstrVolt1CasaLiIonVolts_Protegido() {
        if (getBlueSNS().isConectado_E_LinkOk()) {
            if (isBoxHasInternaBattery()) {
                return iVolt1CasaBlueBox_Bat_LiIon_SECO;
            }
            return CTE_VONTAGEM_VERSAO_BLUE_NAO_TEMx;
        }
        return CTE_VONTAGEM_SEM_CONEXAO;
    }

    public boolean isBoxHasInternaBattery() {
        return bBoxHasInternaBattery_Seco;
    }

    /**
     * Maps the -2 and -3 markers to text and formats every other value, including -4, through
     * FormatacoesUtils.
     */
    public String getstrVolt1CasaBlueBox() {
        int iVoltProtegido = getiVolt1CasaBlueBox_Protegido();
        iTemp = iVoltProtegido;
        if (iVoltProtegido == CTE_VONTAGEM_SEM_CONEXAO) {
            return "nao conectado";
        }
        if (iVoltProtegido == CTE_VONTAGEM_VERSAO_BLUE_NAO_TEMx) {
            return "nao disponivel";
        }
        return FormatacoesUtils.IntBlueBoxBatVoltsToStr1Casa(getiVolt1CasaBlueBox_SECO_PodeEstarErradoEmBlueBoxAntigo())
                + " Volts";
    }

    public String getstrVolt1CasaLiIonVolts() {
        int iVoltProtegido = getstrVolt1CasaLiIonVolts_Protegido();
        iTemp = iVoltProtegido;
        if (iVoltProtegido == CTE_VONTAGEM_SEM_CONEXAO) {
            return "nao conectado";
        }
        if (iVoltProtegido == CTE_VONTAGEM_VERSAO_BLUE_NAO_TEMx) {
            return "nao disponivel";
        }
        return FormatacoesUtils.IntBlueBoxBatVoltsToStr1Casa(iTemp) + " Volts";
    }

    /**
     * Charger text needs a link and the battery flag from the last Km packet; the code comes from
     * byte 12 of version 4 and 5 packets.
     */
    public String getstrChargerStatus() {
        if (getBlueSNS().isConectado_E_LinkOk()) {
            if (isBoxHasInternaBattery()) {
                return EnumChargerOperacao.fromTag(iChargerOperacaoGlobal).getItemDescricao();
            }
            return "nao tem carregador";
        }
        return "sem conexao";
    }

    /**
     * These getters return the live records, which later samples overwrite in place.
     */
    public TRegToRefreshHodom getRegToRefreshHodom_From_Simuladorx() {
        return RegToRefreshHodom_From_Simulador;
    }

    public TRegToRefreshHodom getRegToRefreshHodom_From_GPS_Interno_Androidx() {
        return RegToRefreshHodom_From_GPS_Interno_Androidx;
    }

    public TRegToRefreshHodom getRegToRefreshHodom_From_Trux() {
        return RegToRefreshHodom_From_GPS_Trux;
    }

    public TRegToRefreshHodom getRegToRefreshHodom_From_BlueBoxx() {
        return RegToRefreshHodom_From_BlueBoxx;
    }

    /**
     * Raw odometer and pulses of the last box sample with data; -1 samples and GPS or simulator
     * samples do not update them.
     */
    public int getiRxBlueBox_Hodomx() {
        return iRxBlueBox_Hodomx;
    }

    public int getiRxBlueBox_PulAcu() {
        return iRxBlueBox_PulAcu;
    }

}
