package br.com.talverel.truxtools.libtrux;
import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import br.com.talverel.libLog.Lg;

import java.io.File;
import java.util.ArrayDeque;
import java.util.UUID;

public class TTruxBleController
{
    private static final long CTE_DOWNLOAD_RX_TIMEOUT_MS = 6000;
    private static final long CTE_DOWNLOAD_ESPERA_PRONTO_MS = 30000;
    private static final long CTE_DOWNLOAD_TRUX_TOOLS_TIMEOUT_MS = 15000;
    private static final long CTE_NAVGPS_RX_TIMEOUT_MS = 4000;
    private static final long CTE_WATCHDOG_LOG_RETURN_INTERVAL_MS = 3000;
    private static final long CTE_NAVGPS_WATCHDOG_COOLDOWN_MS = 8000;
    private static final long CTE_ABORT_FORCA_CLOSE_MS = 2000;
    private static final long CTE_KEEPALIVE_MS = 5000;
    private static final long CTE_SCAN_TIMEOUT_MS = 10000;
    private static final int CTE_FUNCAO_ORIGINARIA_FROM_APP = 9;
    private static final int FTP_TIMEOUT_ACK_MS = 450;
    public static final int CTE_IDP_MIN = 0x02;
    public static final int CTE_IDP_SIN = 0x80;

    //
    // Constantes pru gaveta
        public static final int CTE_GAVETA_MAX_PROTOCOLO = 11;
        /**
         * 0 means no gaveta is opened.
         */
        public static final int CTE_GAVETA_DESABILITADA = 0;

    public static final boolean CTE_RESETA_TRUX_POS_DESCARGA_BLE = true;
    public static final boolean CTE_NAO_RESETA_TRUX_POS_DESCARGA_BLE = false;
    ///////////////////////////
    public static final int QUAL_TRIPE_VALE_NS_TRIX = 6;
    ///////////////////////////
    public static final int QUAL_TRIPE_VALE_NUM_CMP = 5;

    private static final String TRUX_BLE_PREFIX = "TRUX_NAVGPS_";

    private static final boolean DEBUG_PERMITIDO_BLE = false;
    private static final boolean TESTE_CHAT_NAO_MANDAR_ACK = false;


    /**
     * The NavGPS UUIDs share the base of the download service (6E4000xx) and differ only in the
     * 0101–0105 field.
     */
    private static final UUID NAVGPS_SERVICE_UUID =
            UUID.fromString("6E400101-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final UUID NAVGPS_TELEMETRY_UUID =
            UUID.fromString("6E400102-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final UUID NAVGPS_EVENT_UUID =
            UUID.fromString("6E400103-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final UUID NAVGPS_CMD_ACK_UUID =
            UUID.fromString("6E400104-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final UUID NAVGPS_CHAT_UUID =
            UUID.fromString("6E400105-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * A 50000 ms life at 300 ms spacing allows about 166 sends.
     */
    private static final long TRUX_MSG_ANDROID_VIDA_MS = 50000;
    private static final long TRUX_MSG_ANDROID_RETRY_INTERVALO_MS = 300;
    private static final int CHAT_TEXTO_MAX = 160;
    private static final int CHAT_CMD_DADOS_MAX = 120;
    /**
     * A 5000 ms life at 300 ms spacing allows about 16 sends of one command.
     */
    private static final long CHAT_CMD_VIDA_MS = 5000;
    private static final long CHAT_CMD_RETRY_MS = 300;

    public static final int CHAT_TIPO_CMD = 215;
    public static final int CHAT_CMD_ACK_STATUS_OK = 0;
    public static final int CHAT_CMD_ACK_STATUS_ERRO = 1;
    public static final int CHAT_CMD_IDENTIFICA_APP = 1;
    public static final int CHAT_CMD_PEDE_DOWNLOAD = 2;
    public static final int CHAT_CMD_ENVIAR_AO_ROADBOOK_VOLTAR = 3;
    public static final int CHAT_CMD_PACOTE_SAT_STARLINK_RX = 4;
    public static final int CHAT_CMD_PRONTO_DOWNLOAD = 129;
    public static final int CHAT_CMD_PACOTE_SAT_STARLINK = 132;
    public static final int CHAT_CMD_LIBERA_BLE_TECNICO = 130;
    public static final int CHAT_CMD_RESPOSTA_CMD = 131;
    public static final int CHAT_CMD_RESP_OK = 0;
    public static final int CHAT_CMD_RESP_FALHOU = 1;
    public static final int CHAT_CMD_RESP_RECUSADO_MOVIMENTO = 2;
    public static final int CHAT_CMD_RESP_OCUPADO = 3;
    public static final int CHAT_CMD_RESP_DUPLICADO = 4;
    public static final int CHAT_CMD_RESP_REJEITADO = 5;

    public static final int CHAT_TIPO_CMD_ACK = 216;
    private static final int CHAT_ACK_STATUS_OK = 0;
    /**
     * These are offsets inside a chat command frame. The data begins at 5, so CHAT_CMD_DADOS_MAX
     * (120) data bytes end at offset 124.
     */
    private static final int CHAT_CMD_OFF_SEQ = 1;
    private static final int CHAT_CMD_OFF_SENTIDO = 2;
    private static final int CHAT_CMD_OFF_CMD = 3;
    private static final int CHAT_CMD_OFF_LEN = 4;
    private static final int CHAT_CMD_OFF_DADOS = 5;
    private static final int CHAT_SENTIDO_DESCE = 0;
    private static final int CHAT_SENTIDO_SOBE = 1;

    public static final int CHAT_CMD_SENTIDO_TRUX_PARA_APP = 0;
    public static final int CHAT_CMD_SENTIDO_APP_PARA_TRUX = 1;
    private EnumModoOperacao opModoOperacaoAtual =
            EnumModoOperacao.NAVGPS;

    /**
     * 4+4+2+2+2+1+1+1 = 17 bytes per GPS record.
     */
    static final int GPS_REC_SIZE =
            4 + 4 + 2 + 2 + 2 + 1 + 1 + 1;

    private volatile OnTruxAutoTesteListener autoTesteListener = null;

    public enum EnumModoOperacao
    {
        NAVGPS,
        WORK_DOWNLOAD
    }


    public interface OnTruxAutoTesteListener
    {
        void onTruxRespAutoTeste(TTruxAutoTeste.Status st);
    }


    public interface OnTruxChatCmdListener
    {
        void onTruxLiberaBleTecnico(int iNstrux, int iTimeoutMin);
        void onTruxProntoDownload(int iNumeroTrux, boolean bDownloadOK);

        default void onTruxPacoteSatRecebido(int iQtdeBytes, byte[] bPacoteSat)
        {
        }


        void onTruxRespostaCmd(int iNstrux, int iCmdAck, int iStatusResp);

        default void onTruxChatCmdConcluido(int iNstrux, int iCmdAck, boolean bSucesso)
        {
        }
    }



    private long luInicioScanMs = 0;
    private long luInicioConnectMs = 0;

    private long luUltimoKeepaliveMs = 0;
    private int keepaliveSeq = 0;

    private static final long CTE_CONNECT_TIMEOUT_MS = 15000;
    private static final long CTE_SCAN_CARENCIA_AVISO_MS = 6000;

    private final ScanCallback scanCallback = new ScanCallback()
    {

        @Override
        public void onScanResult(int callbackType, ScanResult result)
        {

            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "onScanResult ENTROU");

            // With a NavGPS link already connected and ready, scanning stops here, so a late
            // result cannot open a second GATT to a device already in use.
            if (opModoOperacaoAtual == EnumModoOperacao.NAVGPS && bleConnected && bleReady && gatt != null)
            {
                // Já existe conexão NavGPS boa, não conecta de novo
                pararScanAtual();
                return;
            }

            BluetoothDevice device = result.getDevice();

            String nome = null;
            if (result.getScanRecord() != null) nome = result.getScanRecord().getDeviceName();

            if (nome == null)
            {
                // From API 31 on, BluetoothDevice.getName needs BLUETOOTH_CONNECT. Without it the
                // name stays null and the result is dropped below. Below 31 there is no runtime
                // check.
                if ((Build.VERSION.SDK_INT < 31)
                        || (context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED))
                {
                    nome = device.getName();
                    Lg.LoggerCONTROL(true, 1, 2, "kkkBLE_TRUX", "Buscou nome de novo = " + nome);
                }
            }

            String strEndMac = device.getAddress();

            logNoLostView("Encontrado: nome=" + nome + " addr=" + strEndMac);

            // Recebeu nome null  / Não EH TRUX deixa pra lá
            if (nome == null)
            {
                Lg.LoggerCONTROL(true, 1, 2, "kkkBLE_TRUX", "Scan name null");
                return;
            }

            // Se Tem Alvo exato, só é o alvo exato
            if (nomeBleAlvoExato != null)
            {
                if (!nome.equals(nomeBleAlvoExato))
                {
                    Lg.LoggerCONTROL(true, 1, 2, "kkkBLE_TRUX", "Ignorou BLE nome=" + nome + " alvo=" + nomeBleAlvoExato);
                    return;
                }
                // EH O ALVO EXATO...
            }
            else
            {
                // nome não vale para o modo atual
                if (!isNomeTruxValidoParaModoAtual(nome)) return;
            }



            // Aqui geralmente é a HORA do Vai Conectar.... ATENÇÃO - Pode haver MULTIPLAS chamadas aqui até o PARAR SCAN
            if (bConnecting || bleConnected || gatt != null)
            {
                Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "ScanResult TARDIO ignorado nome=" + nome + " (ja conectando/conectado)");
                return;
            }

            // The scan stops only after every filter has passed, so unnamed or unrelated devices
            // leave it running until the TRUX turns up.
            if (scanning)
            {
                pararScanAtual();
            }
            logNoLostView("TRUX encontrado: " + nome);
            emitStatus("Conectando " + nome);
            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTANDO,"CONN");

            try
            {
                // The serial number is taken from the advertised name. Zero or negative, or an
                // exception while parsing, ends here before any connection is attempted.
                session.iNnumeroSerieTrux = extrairNsDoNomeBle(nome);

                if (session.iNnumeroSerieTrux <= 0)
                {
                    emitErro("NS do TRUX inválido.");
                    Lg.LoggerCONTROL(true, 4, 2, "TRUX_NS", "NS do TRUX inválido=" + session.iNnumeroSerieTrux);
                    return;
                }

                // This runs only once the serial is known to be positive, so a rejected name
                // leaves the session as it was.
                session.resetMantendoNumeroSerieEJanela();

                conectarDispositivo(device);
            }
            catch(Exception e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "TRUX_NS", "Erro parse NS do nome BLE: " + nome + " e=" + e.getMessage());
                // The serial is set back to 0, the same value the <= 0 check treats as invalid.
                session.iNnumeroSerieTrux = 0;
                emitErro("Erro lendo NS do TRUX: " + nome);
                return;
            }
        }
        @Override
        public void onScanFailed(int errorCode)
        {
            // This flag is cleared so a stale true does not hold back the next scan request. Each
            // platform error code gets its own readable text for the listener and the log.
            scanning = false;

            String strMens;
            switch (errorCode)
            {
                case SCAN_FAILED_ALREADY_STARTED:
                    strMens = "Scan BLE já estava iniciado"; break;
                case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                    strMens = "Falha registro BLE scanner"; break;
                case SCAN_FAILED_INTERNAL_ERROR:
                    strMens = "Erro interno BLE scanner"; break;
                case SCAN_FAILED_FEATURE_UNSUPPORTED:
                    strMens = "Recurso BLE scan não suportado"; break;
                case SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES:
                    strMens = "Sem recursos de hardware BLE"; break;
                case SCAN_FAILED_SCANNING_TOO_FREQUENTLY:
                    strMens = "Scan BLE iniciado muitas vezes em pouco tempo"; break;
                default:
                    strMens = "Falha no scan BLE: " + errorCode; break;
             }

            emitErro(strMens);
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX", strMens);

        }
    };

    private static final int CHAT_DESCE_OFF_TEXTO = 15;
    private static final int CHAT_SOBE_OFF_TEXTO = 26;
    private static final int CHAT_RETRY_INTERVALO_MS = 300;
    private static final int CHAT_VIDA_MS = 50000;

    /**
     * -1 marks that no sequence has been received yet.
     */
    private volatile int chatCmdUltimoSeqRx = -1;

    private final Object lockChatCmd = new Object();
    private boolean chatCmdPendente = false;
    private int chatCmdSeq = 0;
    private int chatCmdCmdPendente = 0;
    private byte[] chatCmdPayloadPendente = null;
    private long chatCmdCriacaoMs = 0;
    private long chatCmdUltimoEnvioMs = 0;
    private int chatCmdQtdeEnvios = 0;
    private int iCntPacoteSatRx = 0;

    private volatile String strMotivoAbortDownload = null;

    private volatile boolean bAutoIniciarDownloadNoPronto = false;
    private volatile BluetoothGatt gattFechando = null;
    private volatile OnTruxChatCmdListener chatCmdListener = null;
    private volatile boolean bConnecting = false;
    private long scanIdAtual = 0;
    private boolean bResetarTruxDepoisDownload = false;

    private boolean bDesconectarAposDownload = false;
    private int iAbrirGavetaTrux = 0;
    private volatile BluetoothGattCharacteristic navChatChar;
    private volatile BluetoothGattCharacteristic navCmdAckChar;
    private volatile BluetoothGattCharacteristic navEventChar;
    private volatile BluetoothGattCharacteristic navTelemetryChar;
    private volatile BluetoothGattCharacteristic rxChar;
    private volatile BluetoothGattCharacteristic workTxChar;
    private volatile boolean bAguardandoProntoParaStart = false;
    private int modoVelocidadeAtual = TRUX_BLE_SPEED_MEDIA;
    private String nomeBleAlvoExato = null;
    private long luUltimoRxNavGpsMs = 0;
    private long luUltimoWatchdogReconMs = 0;
    private String strUltimoMotivoReturnWatchdog = "";
    private long luUltimoLogReturnWatchdogMs = 0;
    private volatile boolean bDownloadConcluidoOk = false;
    private int iUltimoNsNavGpsAlvo = 0;
    private int dbgTlmCount = 0;
    private long dbgTlmUltimoStatMs = 0;
    private static final UUID SERVICE_UUID =UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID RX_UUID =UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID TX_UUID =UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * This is the standard Client Characteristic Configuration descriptor (0x2902). Writing it
     * turns notifications on for its characteristic.
     */
    private static final UUID CCCD_UUID =UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private boolean bTimerLoopAtivo = false;
    private int appEventoUltimoSeqResolvido = 0;
    private int appEventoSeq = 0;
    private boolean bAppEventoPendente = false;
    private int appEventoSeqPendente = 0;
    private EnumBLETruxEvent appEventoTipoPendente = EnumBLETruxEvent.TRUX_APP_EVENTO_INDEFINIDO;
    private byte[] appEventoPayloadPendente = null;
    private long appEventoCriacaoMs = 0;
    private long appEventoUltimoEnvioMs = 0;
    private int appEventoTentativas = 0;
    /**
     * Six attempts 500 ms apart span 3000 ms, which fits inside the 4000 ms life.
     */
    private static final int APP_EVENTO_MAX_TENTATIVAS = 6;
    private static final long APP_EVENTO_RETRY_MS = 500;
    private static final long APP_EVENTO_VIDA_MS = 4000;

    private boolean bAutoReconnectNavGps = true;
    private boolean bReconnectEmAndamento = false;
    private static final int CTE_RECONNECT_NAVGPS_MAX_TENTATIVAS = 999;
    private static final int CTE_RECONNECT_NAVGPS_DELAY_MS = 800;
    private int iTentativasReconnectNavGps = 0;
    private static final long CTE_AVISO_RECONNECT_NAVGPS_INTERVALO_MS = 8000;
    private long luUltimoAvisoTentandoReconectarMs = 0;
    // Controle do reconnect NavGPS
    private boolean bReconnectNavGpsEmAndamento = false;

    /**
     * This handler and the one below both use the main looper, so their runnables run on the UI
     * thread one at a time and never overlap.
     */
    private final Handler handlerBle = new Handler(Looper.getMainLooper());
    private volatile File         uwdPendenteArquivo  = null;
    private volatile int          uwdPendenteNs       = 0;
    private volatile boolean uwdPendenteReset = false;

    private volatile TruxFtpTxController.Listener uwdPendenteListener = null;

    private static final long CTE_UWD_CONECTAR_TIMEOUT_MS = 25_000L;
    private static final long CTE_UWD_DESCONECTAR_DELAY_MS = 500L;
    private static final long CTE_UWD_DISPARO_DELAY_MS = 400L;
    private volatile boolean bDesconectarAposUwd = false;
    private final Runnable runTimeoutConectarUwd = new Runnable()
    {
        @Override
        public void run()
        {
            // The listener and serial are copied before the pending state is cleared, so the
            // failure callback still has them afterwards.
            TruxFtpTxController.Listener ouvinte = uwdPendenteListener;
            int iNs = uwdPendenteNs;

            // With no pending file there is nothing waiting to connect, so a timeout that fires
            // late does nothing.
            if (uwdPendenteArquivo != null)
            {
                limparUwdPendente();

                Lg.LoggerCONTROL(
                        true,
                        4,
                        2,
                        "FTP_TWD",
                        "PROGRAMAR timeout conectando ns=" + iNs);

                desconectarSemReconectar("timeout conectar PROGRAMAR");

                // The "25 s" in this text is CTE_UWD_CONECTAR_TIMEOUT_MS written out and has to
                // change along with it.
                if (ouvinte != null)
                    ouvinte.onFalha(
                            "TRUX "
                                    + iNs
                                    + " não conectou em 25 s.\n"
                                    + "Está ligado? Está conectado em outro app (Road Book)?");
            }
        }
    };

    volatile BluetoothGatt gatt;

    volatile boolean bleConnected = false;

    volatile boolean bleReady = false;
    private long luUltimoRxDownloadMs = 0;
    private volatile TruxFtpTxController ftpTx = null;

    private int navNotifyStep = 0;
    /**
     * Android GATT accepts only one outstanding descriptor write at a time, so the NavGPS
     * characteristics to subscribe are held here and handled one after another.
     */
    private final ArrayDeque<BluetoothGattCharacteristic> filaAssinarNav = new ArrayDeque<>();

    private int chatSeqSobe = 0;
    /**
     * -1 marks that no descending chat sequence has been received yet.
     */
    private int chatUltimoSeqDesceRecebido = -1;
    private boolean chatSobePendente = false;
    private int chatSobeSeqPendente = 0;
    private byte[] chatSobePayloadPendente = null;
    private long chatSobeCriacaoMs = 0;
    private long chatSobeUltimoEnvioMs = 0;

    Handler handler = new Handler(Looper.getMainLooper());
    boolean scanning = false;
    private TTruxBleSession session = new TTruxBleSession();

    static final int PACKET_SIZE = 240;
    static final int BLE_HEADER_SIZE = 5;
    static final int CHECKSUM_SIZE = 1;

    /**
     * In the flag byte, the low five bits (mask 0x1F, 0–31) hold the satellite count and 0x20,
     * 0x40 and 0x80 are separate flags. The count has to be masked before use.
     */
    static final int GPS_FLAGS_AUX2 = 0x20;
    static final int GPS_FLAGS_FIX = 0x40;
    static final int GPS_FLAGS_AUX1 = 0x80;
    static final int GPS_FLAGS_SATS_MASK = 0x1F;
    /**
     * The gaveta goes in the upper nibble of the start byte: gaveta 3 gives (3 << 4) & 0xF0 =
     * 0x30. Values up to 15 fit, which covers CTE_GAVETA_MAX_PROTOCOLO (11).
     */
    static final int TRUX_BLE_START_SHIFT_GAVETA = 4;
    static final int TRUX_BLE_START_MASK_GAVETA = 0xF0;
    static final int TRUX_BLE_START_FLAG_RESET_APOS_DOWNLOAD = 0x0001;

    static final int TRUX_BLE_STX = 0xA5;
    static final int TRUX_BLE_PKT_HEADER = 0x01;
    static final int TRUX_BLE_PKT_TX = 0x02;
    static final int TRUX_BLE_PKT_CX = 0x03;
    static final int TRUX_BLE_PKT_EX = 0x04;
    static final int TRUX_BLE_PKT_ACK = 0x10;
    static final int TRUX_BLE_PKT_NACK = 0x11;
    static final int TRUX_BLE_PKT_START = 0x20;

    public static final int TRUX_BLE_SPEED_ROBUSTA_LENTA = 1;
    public static final int TRUX_BLE_SPEED_MEDIA = 2;
    public static final int TRUX_BLE_SPEED_AGRESSIVA_ULTRA_RAPIDA = 3;

    private static TTruxBleController instanciaUnica;

    private static final int TRUX_EVENT_TIPO_EVENT = 49;
    private static final int TRUX_CMD_ACK_TIPO = 50;
    private static final int TRUX_CMD_ACK_SUB_ACK_EVENT = 1;
    private static final int TRUX_CMD_ACK_SUB_KEEPALIVE = 4;
    private static final int TRUX_ACK_STATUS_OK = 0;
    private static final int TRUX_ACK_STATUS_ERRO = 1;
    /**
     * -1 marks that no event sequence has been received yet.
     */
    private int ultimoSeqEventoRecebido = -1;

    private final Runnable timerLoop = new Runnable()
    {
        @Override
        public void run()
        {
            // The flag is checked on entry and again before rescheduling, so clearing
            // bTimerLoopAtivo stops the loop within one tick.
            if (!bTimerLoopAtivo)
            {
                return;
            }

            // Supervisiona o timeout da janela de recepção
            if (session.windowReceiving)
            {
                // A window still open after WINDOW_TIMEOUT_MS (900 ms) is NAKed and restarted.
                // With the 50 ms tick it is caught between about 900 and 950 ms.
                if ((SystemClock.elapsedRealtime() - session.windowStartTimeMs) > WINDOW_TIMEOUT_MS)
                {
                    Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_HEX", "TIMEOUT janela " + session.windowIDEmRx + " -> " + session.windowIDEmRx);
                    sendNak(gatt, session.windowIDEmRx);
                    initRxWindow();
                    session.windowReceiving = false;
                }
            }

            // Every retry, keepalive and timeout check runs on this one main-looper tick. None of
            // them has its own timer, and all share its 50 ms resolution.
            processarChatRetry();
            processarAppEventoRetry();
            processarChatCmdRetry();
            processarKeepalive();
            processarTimeoutDownloadConexaoAtual();
            processarWatchdogNavGps();

            // At a 50 ms period, a 300 ms retry interval is kept to within one tick.
            if (bTimerLoopAtivo) handler.postDelayed(this, 50);
        }
    };



    private final Context context;


    static final long WINDOW_TIMEOUT_MS = 900;

}
