package br.com.talverel.truxtools.libtrux;
import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import br.com.talverel.libBlue.TRegCfgBlue;
import br.com.talverel.libBlueProtocol.BufferProtocol_SENSOR_BLUE;
import br.com.talverel.libBlueProtocol.OnBlueFastListener;
import br.com.talverel.libLog.Lg;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Owns the single BLE link to the TRUX. It has two modes: NAVGPS, which reconnects on its own
 * after a drop, and WORK_DOWNLOAD, which never reconnects after a drop.
 *
 * Controls the BLE link to the Trux: connecting, ACK/NACK and keepalive frames, and the
 * single-slot APP_EVENTO send with ACK, retry and timeout.
 *
 * Holds the BLE link to the Trux device in two modes. NAVGPS parses telemetry notifications, and
 * WORK_DOWNLOAD receives a windowed transfer with per-window ACK/NAK and a final CRC check.
 */
public class TTruxBleController
{
    /**
     * Same 6000 ms limit that processarTimeoutDownloadConexaoAtual applies to silence in a
     * download that keeps the link afterwards; past it the mode returns to NAVGPS without
     * disconnecting.
     */
    private static final long CTE_DOWNLOAD_RX_TIMEOUT_MS = 6000;
    /**
     * 30 s, the longer silence limit processarTimeoutDownloadConexaoAtual allows while a TRUX
     * Tools download waits for PRONTO_DOWNLOAD before sending START.
     */
    private static final long CTE_DOWNLOAD_ESPERA_PRONTO_MS = 30000;
    /**
     * 15 s, the silence limit for a TRUX Tools download once START has gone out; the same figure
     * bounds a stuck connect or a stuck subscription in the NavGPS watchdog.
     */
    private static final long CTE_DOWNLOAD_TRUX_TOOLS_TIMEOUT_MS = 15000;
    /**
     * 4 s without any NavGPS notification is the point where the watchdog forces a reconnect and
     * isBLE_NAVGPS_Conectado_E_OnLine turns false.
     */
    private static final long CTE_NAVGPS_RX_TIMEOUT_MS = 4000;
    /**
     * Minimum gap between two watchdog log lines that give the same reason, as applied in
     * logReturnWatchdog.
     */
    private static final long CTE_WATCHDOG_LOG_RETURN_INTERVAL_MS = 3000;
    /**
     * After the watchdog forces a reconnect it waits 8 s before it may force another, even if data
     * is still missing.
     */
    private static final long CTE_NAVGPS_WATCHDOG_COOLDOWN_MS = 8000;
    /**
     * Grace time abortarDownloadTruxTools gives the disconnect callback before it tears the link
     * down by itself.
     */
    private static final long CTE_ABORT_FORCA_CLOSE_MS = 2000;
    /**
     * Keepalive frames go out on the CMD_ACK characteristic at most once per 5 s while the NavGPS
     * link is ready.
     */
    private static final long CTE_KEEPALIVE_MS = 5000;
    /**
     * A scan that finds no matching device is stopped after 10 s and the TRUX is reported as not
     * found.
     */
    private static final long CTE_SCAN_TIMEOUT_MS = 10000;
    /**
     * Same value passed as the second argument of TruxFtpTxController.iniciar when a .uwd send
     * starts.
     */
    private static final int CTE_FUNCAO_ORIGINARIA_FROM_APP = 9;
    /**
     * Same 450 ms value given to the TruxFtpTxController constructor for each .uwd send.
     */
    private static final int FTP_TIMEOUT_ACK_MS = 450;
    /**
     * prefixarSinMin writes 0x80 then 0x02 in front of a received satellite packet, the values of
     * CTE_IDP_SIN and CTE_IDP_MIN.
     */
    public static final int CTE_IDP_MIN = 0x02;
    public static final int CTE_IDP_SIN = 0x80;

    //
    // Constantes pru gaveta
        public static final int CTE_GAVETA_MAX_PROTOCOLO = 11;
        /**
         * Drawer numbers 1 to 11 can go into the START flags; validarGavetaProtocolo turns zero,
         * negative or larger values into this 0, meaning no drawer.
         */
        public static final int CTE_GAVETA_DESABILITADA = 0;

    /**
     * Values for the bResetarTruxDepoisDownload argument of iniciarDownload; true sets bit 0 of
     * the START flags byte.
     */
    public static final boolean CTE_RESETA_TRUX_POS_DESCARGA_BLE = true;
    public static final boolean CTE_NAO_RESETA_TRUX_POS_DESCARGA_BLE = false;
    ///////////////////////////
    public static final int QUAL_TRIPE_VALE_NS_TRIX = 6;
    ///////////////////////////
    public static final int QUAL_TRIPE_VALE_NUM_CMP = 5;

    /**
     * Advertised names are this prefix plus the serial padded to four digits, so serial 42
     * advertises as TRUX_NAVGPS_0042.
     */
    private static final String TRUX_BLE_PREFIX = "TRUX_NAVGPS_";

    private static final boolean DEBUG_PERMITIDO_BLE = false;
    private static final boolean TESTE_CHAT_NAO_MANDAR_ACK = false;


    // NAVGPS SERVICE    6E400101-B5A3-F393-E0A9-E50E24DCCA9E
    private static final UUID NAVGPS_SERVICE_UUID =
            UUID.fromString("6E400101-B5A3-F393-E0A9-E50E24DCCA9E");

    // SUBSCRIBE
    private static final UUID NAVGPS_TELEMETRY_UUID =
            UUID.fromString("6E400102-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * Notifications on this characteristic go to tratarBytes_NAVGPS_Event, which acts on the ACK
     * of an APP_EVENTO.
     */
    private static final UUID NAVGPS_EVENT_UUID =
            UUID.fromString("6E400103-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * Written, never subscribed: keepalive frames, APP_EVENTO frames and event ACKs all go out on
     * this characteristic.
     */
    private static final UUID NAVGPS_CMD_ACK_UUID =
            UUID.fromString("6E400104-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * Carries Totem-wrapped frames in both directions: chat text, chat commands and their ACKs,
     * auto-test replies and .uwd FTP packets.
     */
    private static final UUID NAVGPS_CHAT_UUID =
            UUID.fromString("6E400105-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * Matches the 50 s life processarChatRetry gives an upward chat message before it reports
     * failure.
     */
    private static final long TRUX_MSG_ANDROID_VIDA_MS = 50000;
    private static final long TRUX_MSG_ANDROID_RETRY_INTERVALO_MS = 300;
    private static final int CHAT_TEXTO_MAX = 160;
    /**
     * Matches the 120-byte data limit checked by enviarChatCmd and tratarChatCmdRx; with the
     * 5-byte command header a frame stays inside the 255-byte Totem payload limit.
     */
    private static final int CHAT_CMD_DADOS_MAX = 120;
    /**
     * Match the 5 s life and 300 ms resend spacing processarChatCmdRetry applies to the single
     * pending chat command.
     */
    private static final long CHAT_CMD_VIDA_MS = 5000;
    private static final long CHAT_CMD_RETRY_MS = 300;

    /**
     * 0xD7, written at byte 0 of every command frame built by enviarChatCmd and recognised in
     * tratarBytesChat.
     */
    public static final int CHAT_TIPO_CMD = 215;
    /**
     * Status byte written by enviarChatCmdAck: 0 when a Trux command was accepted, 1 when its
     * length field was invalid.
     */
    public static final int CHAT_CMD_ACK_STATUS_OK = 0;
    public static final int CHAT_CMD_ACK_STATUS_ERRO = 1;
    /**
     * Codes 1 to 4 are sent from the app to the Trux; 129 to 132 arrive from the Trux and are
     * handled in despacharChatCmdTrux.
     */
    public static final int CHAT_CMD_IDENTIFICA_APP = 1;
    public static final int CHAT_CMD_PEDE_DOWNLOAD = 2;
    public static final int CHAT_CMD_ENVIAR_AO_ROADBOOK_VOLTAR = 3;
    public static final int CHAT_CMD_PACOTE_SAT_STARLINK_RX = 4;
    public static final int CHAT_CMD_PRONTO_DOWNLOAD = 129;
    public static final int CHAT_CMD_PACOTE_SAT_STARLINK = 132;
    public static final int CHAT_CMD_LIBERA_BLE_TECNICO = 130;
    public static final int CHAT_CMD_RESPOSTA_CMD = 131;
    /**
     * Status values the Trux returns inside RESPOSTA_CMD; getNomeRespStatus names them and
     * despacharChatCmdTrux turns 2 and 3 into specific abort reasons.
     */
    public static final int CHAT_CMD_RESP_OK = 0;
    public static final int CHAT_CMD_RESP_FALHOU = 1;
    public static final int CHAT_CMD_RESP_RECUSADO_MOVIMENTO = 2;
    public static final int CHAT_CMD_RESP_OCUPADO = 3;
    public static final int CHAT_CMD_RESP_DUPLICADO = 4;
    public static final int CHAT_CMD_RESP_REJEITADO = 5;

    /**
     * 0xD8, the first byte of a command ACK frame [0xD8][seqRef][sentido][status].
     */
    public static final int CHAT_TIPO_CMD_ACK = 216;
    private static final int CHAT_ACK_STATUS_OK = 0;
    /**
     * Byte offsets of the command frame [type][seq][sentido][cmd][len][dados]; tratarChatCmdRx
     * reads the same positions with literal indices.
     */
    private static final int CHAT_CMD_OFF_SEQ = 1;
    private static final int CHAT_CMD_OFF_SENTIDO = 2;
    private static final int CHAT_CMD_OFF_CMD = 3;
    private static final int CHAT_CMD_OFF_LEN = 4;
    private static final int CHAT_CMD_OFF_DADOS = 5;
    /**
     * Direction values of chat text messages: tratarChatMsgRecebida accepts only 0, downward from
     * the Trux.
     */
    private static final int CHAT_SENTIDO_DESCE = 0;
    private static final int CHAT_SENTIDO_SOBE = 1;

    /**
     * Direction byte of a command frame: the app writes 1, tratarChatCmdRx accepts only 0 from the
     * Trux, and an ACK the app waits for must echo 1.
     */
    public static final int CHAT_CMD_SENTIDO_TRUX_PARA_APP = 0;
    public static final int CHAT_CMD_SENTIDO_APP_PARA_TRUX = 1;
    /**
     * Switches to WORK_DOWNLOAD in iniciarDownloadInterno and back to NAVGPS after a download
     * ends, times out or drops on a kept link; keepalive, watchdog and auto-reconnect act only in
     * NAVGPS.
     */
    private EnumModoOperacao opModoOperacaoAtual =
            EnumModoOperacao.NAVGPS;

    /**
     * Adds up to 17, the length of one full GPS record that parseTXPacket steps by and
     * gpsLogToBytesPacked rebuilds.
     */
    static final int GPS_REC_SIZE =
            4 + 4 + 2 + 2 + 2 + 1 + 1 + 1;

    /**
     * Receives auto-test replies (chat type 222) once TTruxAutoTeste.registraResposta has turned
     * them into a status.
     */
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


    /**
     * Callbacks for the chat command channel, fed by despacharChatCmdTrux for commands from the
     * Trux and by the ACK and retry logic for commands the app sent.
     */
    public interface OnTruxChatCmdListener
    {
        /**
         * bAutoIniciado is false when the message answered a TRUX Tools PEDE_DOWNLOAD, otherwise
         * it is the current bAutoIniciarDownloadNoPronto value.
         */
        void onTruxProntoDownload(int iNumeroSerieTrux, boolean bAutoIniciado);

        /** CHAT LIBERA_BLE_TECNICO recebido; iSegundos vem do payload (30 se ausente). */
        void onTruxLiberaBleTecnico(int iNumeroSerieTrux, int iSegundos);

        /** Resposta do Trux a um CMD: iCmd = CMD ecoado, iStatus = status do Trux. */
        void onTruxRespostaCmd(int iNumeroSerieTrux, int iCmd, int iStatus);

        /** PACOTE_SAT recebido pelo BLE, ja com o prefixo sinMin. */
        default void onTruxPacoteSatRecebido(int iNumeroSerieTrux, byte[] rawSat) {}

        /**
         * ok is true when the Trux ACKed the pending seq, false when 5 s passed without one; cmd
         * and seqRef identify the finished command.
         */
        default void onTruxChatCmdConcluido(int cmd, int seqRef, boolean ok) { }
    }



    /**
     * Set when startScan is called; the watchdog uses it to warn the user once a scan has run for
     * 6 s.
     */
    private long luInicioScanMs = 0;
    // ESTADO BLE
    private long luInicioConnectMs = 0;

    // Timer 5 segundos - Keepalive NAV -> Trux
    // TIMER KEEPALIVE
    private long luUltimoKeepaliveMs = 0;
    /**
     * 16-bit counter that processarKeepalive bumps before each frame, so the first keepalive
     * carries 1.
     */
    private int keepaliveSeq = 0;

    /**
     * Match the 15 s stuck-connect limit and the 6 s scan warning point that
     * processarWatchdogNavGps uses as literals.
     */
    private static final long CTE_CONNECT_TIMEOUT_MS = 15000;
    private static final long CTE_SCAN_CARENCIA_AVISO_MS = 6000;

    /**
     * Every advertiser reaches this callback, since iniciarScan passes no filters; it picks the
     * TRUX by name and starts the connection.
     */
    private final ScanCallback scanCallback = new ScanCallback()
    {

        @Override
        public void onScanResult(int callbackType, ScanResult result)
        {

            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "onScanResult ENTROU");

            // In NAVGPS a link that is already connected and subscribed makes any further result
            // pointless, so the scan is stopped instead of reconnecting.
            if (opModoOperacaoAtual == EnumModoOperacao.NAVGPS && bleConnected && bleReady && gatt != null)
            {
                // Já existe conexão NavGPS boa, não conecta de novo
                pararScanAtual();
                return;
            }

            BluetoothDevice device = result.getDevice();

            // The advertised name in the scan record is preferred; the cached device name is read
            // only as a fallback.
            String nome = null;
            if (result.getScanRecord() != null) nome = result.getScanRecord().getDeviceName();

            if (nome == null)
            {
                // From API 31 BluetoothDevice.getName needs BLUETOOTH_CONNECT, so without it the
                // name stays null and the device is skipped below.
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
                // With an exact target, set by a serial-number connect or download, only that full
                // name passes; without one, any name with the TRUX prefix does.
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
                // Results keep arriving between the first match and stopScan taking effect, and
                // connectGatt sets gatt at once, so later matches end here.
                Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "ScanResult TARDIO ignorado nome=" + nome + " (ja conectando/conectado)");
                return;
            }

            if (scanning)
            {
                pararScanAtual();
            }
            logNoLostView("TRUX encontrado: " + nome);
            emitStatus("Conectando " + nome);
            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTANDO,"CONN");

            try
            {
                // Takes the digits after the prefix, so TRUX_NAVGPS_0042 gives 42; a non-numeric
                // suffix throws and ends in the catch below.
                session.iNnumeroSerieTrux = extrairNsDoNomeBle(nome);

                if (session.iNnumeroSerieTrux <= 0)
                {
                    emitErro("NS do TRUX inválido.");
                    Lg.LoggerCONTROL(true, 4, 2, "TRUX_NS", "NS do TRUX inválido=" + session.iNnumeroSerieTrux);
                    return;
                }

                // Runs only after a positive serial was stored; a serial of zero or less returned
                // above leaves the device unconnected.
                session.resetMantendoNumeroSerieEJanela();

                conectarDispositivo(device);
            }
            catch(Exception e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "TRUX_NS", "Erro parse NS do nome BLE: " + nome + " e=" + e.getMessage());
                session.iNnumeroSerieTrux = 0;
                emitErro("Erro lendo NS do TRUX: " + nome);
                return;
            }
        }
        @Override
        public void onScanFailed(int errorCode)
        {
            // Cleared so a later iniciarScan does not take the restart path for a scan that never
            // ran.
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

    // -1 nunca recebeu
    /**
     * -1 marks that no sequence has been received yet.
     *
     * This starts at -1 so that no received byte, which is 0..255, can match it before the first
     * command arrives.
     *
     * -1 means no chat sequence received since the last cleanup.
     */
    private volatile int chatCmdUltimoSeqRx = -1;

    // Chat de comandos Trux: um unico comando pendente por vez, reenviado ate ACK ou expirar.
    private final Object lockChatCmd = new Object();
    /**
     * Slot for the single outgoing chat command: chatCmdSeq is the 1..255 sequence the ACK must
     * echo, the payload is the unwrapped frame resent on retry, and the two times drive the 300 ms
     * resend and 5 s expiry. All of it is read and written under lockChatCmd.
     */
    private boolean chatCmdPendente = false;
    private int chatCmdSeq = 0;
    private int chatCmdCmdPendente = 0;
    private byte[] chatCmdPayloadPendente = null;
    private long chatCmdCriacaoMs = 0;
    private long chatCmdUltimoEnvioMs = 0;
    private int chatCmdQtdeEnvios = 0;
    /**
     * Counts satellite packets received from the Trux; used only in log lines.
     */
    private int iCntPacoteSatRx = 0;

    // para evento, caso perda BLE
    private volatile String strMotivoAbortDownload = null;

    /**
     * When true, a PRONTO_DOWNLOAD arriving outside a TRUX Tools request starts a download on the
     * current link by itself.
     */
    private volatile boolean bAutoIniciarDownloadNoPronto = false;
    /**
     * GATT handed to disconnect by limparBleTotal; its STATE_DISCONNECTED callback only closes it,
     * and the 2 s fallback closes it if that callback never arrives.
     */
    private volatile BluetoothGatt gattFechando = null;
    /**
     * Read once into a local before each call, so a listener swapped from another thread is not
     * seen half way.
     */
    private volatile OnTruxChatCmdListener chatCmdListener = null;
    /**
     * True from connectGatt until the connected callback, a notification or a cleanup; it blocks
     * new scans and duplicate connects.
     */
    private volatile boolean bConnecting = false;
    /**
     * Bumped on every scan stop and start; a scan timeout compares its captured id with this so an
     * old timeout cannot stop a newer scan.
     */
    private long scanIdAtual = 0;
    /**
     * Goes into bit 0 of the START flags byte.
     */
    private boolean bResetarTruxDepoisDownload = false;

    /**
     * True for a TRUX Tools download; it makes failures abort and disconnect instead of falling
     * back to NAVGPS on the same link.
     */
    private boolean bDesconectarAposDownload = false;
    /**
     * Drawer number already checked by validarGavetaProtocolo, 0 meaning none; sendStartHeader
     * shifts it into the high nibble of the START flags.
     */
    private int iAbrirGavetaTrux = 0;
    /**
     * Characteristic references filled by descobrirServicosNavGps and nulled on disconnect;
     * senders read them and give up when one is null.
     */
    private volatile BluetoothGattCharacteristic navChatChar;
    private volatile BluetoothGattCharacteristic navCmdAckChar;
    private volatile BluetoothGattCharacteristic navEventChar;
    private volatile BluetoothGattCharacteristic navTelemetryChar;
    private volatile BluetoothGattCharacteristic rxChar;
    private volatile BluetoothGattCharacteristic workTxChar;
    /**
     * True between sending PEDE_DOWNLOAD and the Trux answering PRONTO_DOWNLOAD or refusing; while
     * set, the silence limit is 30 s.
     */
    private volatile boolean bAguardandoProntoParaStart = false;
    /**
     * One of the TRUX_BLE_SPEED values chosen in iniciarDownloadInterno; sendStartHeader turns it
     * into window size and delays.
     */
    private int modoVelocidadeAtual = TRUX_BLE_SPEED_MEDIA;
    /**
     * Full advertised name the scan must match; null accepts any name with the TRUX prefix.
     */
    private String nomeBleAlvoExato = null;
    /**
     * Time of the last notification, or of a deliberate restart of the clock; the watchdog and the
     * online status measure silence from it.
     */
    private long luUltimoRxNavGpsMs = 0;
    /**
     * Time of the last watchdog-forced reconnect, for the 8 s cooldown; 0 means none yet.
     */
    private long luUltimoWatchdogReconMs = 0;
    private String strUltimoMotivoReturnWatchdog = "";
    private long luUltimoLogReturnWatchdogMs = 0;
    /**
     * Set when the final window checks pass; the WORK_DOWNLOAD disconnect handler reports success
     * or failure by it.
     */
    private volatile boolean bDownloadConcluidoOk = false;
    /**
     * First choice of serial for a reconnect; set by each NavGPS connect request.
     */
    private int iUltimoNsNavGpsAlvo = 0;
    /**
     * Counts telemetry notifications so their rate can be logged once per second.
     */
    private int dbgTlmCount = 0;
    private long dbgTlmUltimoStatMs = 0;
    // WORK = Canal principal download App TrUXTools
    private static final UUID SERVICE_UUID =UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    // WORK RX
    private static final UUID RX_UUID =UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    // WORK TX
    private static final UUID TX_UUID =UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * This is the standard Client Characteristic Configuration descriptor (0x2902). Writing it
     * turns notifications on for its characteristic.
     *
     * This is the standard Client Characteristic Configuration Descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it makes the peripheral start sending notifications.
     */
    private static final UUID CCCD_UUID =UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Guards the timer loop against a second start and lets destroy stop it on its next tick.
     */
    private boolean bTimerLoopAtivo = false;
    // Rastro do ultimo seq resolvido
    private int appEventoUltimoSeqResolvido = 0;
    // APP_EVENTO - controle oficial
    private int appEventoSeq = 0;
    /**
     * Single APP_EVENTO slot: one event at a time is sent and resent until an ACK, 6 sends or 4 s
     * of age clears it.
     */
    private boolean bAppEventoPendente = false;
    private int appEventoSeqPendente = 0;
    private EnumBLETruxEvent appEventoTipoPendente = EnumBLETruxEvent.TRUX_APP_EVENTO_INDEFINIDO;
    private byte[] appEventoPayloadPendente = null;
    private long appEventoCriacaoMs = 0;
    private long appEventoUltimoEnvioMs = 0;
    private int appEventoTentativas = 0;
    private static final int APP_EVENTO_MAX_TENTATIVAS = 6;
    private static final long APP_EVENTO_RETRY_MS = 500;
    private static final long APP_EVENTO_VIDA_MS = 4000;

    /**
     * Cleared by desconectarSemReconectar and destroy so neither the watchdog nor the disconnect
     * callback rebuilds the link; set again by any NavGPS connect request.
     */
    private boolean bAutoReconnectNavGps = true;
    private boolean bReconnectEmAndamento = false;
    private static final int CTE_RECONNECT_NAVGPS_MAX_TENTATIVAS = 999;
    private static final int CTE_RECONNECT_NAVGPS_DELAY_MS = 800;
    /**
     * Reset to 0 each time a connection comes up.
     */
    private int iTentativasReconnectNavGps = 0;
    private static final long CTE_AVISO_RECONNECT_NAVGPS_INTERVALO_MS = 8000;
    /**
     * Time of the last "trying to reconnect" notice, so the user sees at most one every 8 s.
     */
    private long luUltimoAvisoTentandoReconectarMs = 0;
    // Controle do reconnect NavGPS
    private boolean bReconnectNavGpsEmAndamento = false;

    /**
     * This handler and the one below both use the main looper, so their runnables run on the UI
     * thread one at a time and never overlap.
     *
     * Delayed reconnect and forced-close tasks run on the main thread.
     */
    private final Handler handlerBle = new Handler(Looper.getMainLooper());
    /**
     * A .uwd programming request waiting for its TRUX to connect: file, target serial, reset
     * option and the caller's listener. A non-null file is what marks a request as parked.
     */
    private volatile File         uwdPendenteArquivo  = null;
    private volatile int          uwdPendenteNs       = 0;
    private volatile boolean uwdPendenteReset = false;

    private volatile TruxFtpTxController.Listener uwdPendenteListener = null;

    /**
     * Same values as the literals used for the 25 s connect limit, the 500 ms wait before
     * disconnecting after a send, and the 400 ms wait before a parked send starts.
     */
    private static final long CTE_UWD_CONECTAR_TIMEOUT_MS = 25_000L;
    private static final long CTE_UWD_DESCONECTAR_DELAY_MS = 500L;
    private static final long CTE_UWD_DISPARO_DELAY_MS = 400L;
    /**
     * True when the controller connected only to program a .uwd, so the link is dropped once that
     * send ends.
     */
    private volatile boolean bDesconectarAposUwd = false;
    /**
     * Fires 25 s after enviarArquivoUwdPorNs parks a request; it does nothing when the send
     * already started, since starting clears the parked file.
     */
    private final Runnable runTimeoutConectarUwd = new Runnable()
    {
        @Override
        public void run()
        {
            // Copied first because limparUwdPendente clears the listener before it is needed for
            // the failure report.
            TruxFtpTxController.Listener ouvinte = uwdPendenteListener;
            int iNs = uwdPendenteNs;

            if (uwdPendenteArquivo != null)
            {
                limparUwdPendente();

                Lg.LoggerCONTROL(
                        true,
                        4,
                        2,
                        "FTP_TWD",
                        "PROGRAMAR timeout conectando ns=" + iNs);

                // Drops the half-made connection and turns auto-reconnect off so the failed target
                // is not retried in the background.
                desconectarSemReconectar("timeout conectar PROGRAMAR");

                if (ouvinte != null)
                    ouvinte.onFalha(
                            "TRUX "
                                    + iNs
                                    + " não conectou em 25 s.\n"
                                    + "Está ligado? Está conectado em outro app (Road Book)?");
            }
        }
    };

    /**
     * Current GATT client, set by conectarDispositivo and the connected callback and cleared by
     * the cleanup paths; volatile because GATT callbacks and the main thread both read it.
     */
    volatile BluetoothGatt gatt;

    /**
     * Set by the connected callback; bleReady turns true only once subscription is under way or
     * NavGPS data arrives.
     */
    volatile boolean bleConnected = false;

    // onCharacteristicChanged
    volatile boolean bleReady = false;
    /**
     * Time of the last download packet, or 0 when no download timeout should run.
     */
    private long luUltimoRxDownloadMs = 0;
    // Enquanto nao-null, ha um FTP .uwd em andamento e o chat de comandos fica bloqueado.
    // envio FTP do Trux ativo (null = nenhum)
    private volatile TruxFtpTxController ftpTx = null;

    private int navNotifyStep = 0;
    // characteristics NAVGPS aguardando assinatura de notificacao
    // fila das characteristics NAVGPS a assinar (notify), uma por vez.
    /**
     * Android GATT accepts only one outstanding descriptor write at a time, so the NavGPS
     * characteristics to subscribe are held here and handled one after another.
     *
     * Characteristics still waiting to be subscribed. Emptied on every full cleanup.
     */
    private final ArrayDeque<BluetoothGattCharacteristic> filaAssinarNav = new ArrayDeque<>();

    // 1..255, acima de 255 volta para 1
    private int chatSeqSobe = 0;
    /**
     * -1 marks that no descending chat sequence has been received yet.
     *
     * -1 can never equal a received seq, so the first downlink message is always delivered.
     */
    private int chatUltimoSeqDesceRecebido = -1;
    /**
     * Single slot for an upward chat message, resent every 300 ms until its ACK arrives or 50 s
     * pass.
     */
    private boolean chatSobePendente = false;
    private int chatSobeSeqPendente = 0;
    private byte[] chatSobePayloadPendente = null;
    private long chatSobeCriacaoMs = 0;
    private long chatSobeUltimoEnvioMs = 0;

    /**
     * Main-looper handler for the timer loop and most delayed steps; handlerBle keeps the
     * reconnect and forced-close tasks apart so they can be dropped as a group.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a startScan is active; only iniciarScan sets it.
     */
    boolean scanning = false;
    /**
     * Replaced by initRecepcao for each download; the delayed finish compares identity to detect a
     * new session in between.
     */
    private TTruxBleSession session = new TTruxBleSession();

    /**
     * A download notification must be exactly 240 bytes: a 5-byte header, data, and an XOR byte at
     * index 239.
     */
    static final int PACKET_SIZE = 240;
    static final int BLE_HEADER_SIZE = 5;
    static final int CHECKSUM_SIZE = 1;

    /**
     * Bit masks of the GPS flags byte; parseGpsRec and parseCXPacket apply the same masks as
     * literals.
     */
    static final int GPS_FLAGS_AUX2 = 0x20;
    static final int GPS_FLAGS_FIX = 0x40;
    static final int GPS_FLAGS_AUX1 = 0x80;
    static final int GPS_FLAGS_SATS_MASK = 0x1F;
    /**
     * The drawer number goes into the high nibble of the START flags byte, and bit 0 asks for a
     * reset after the download.
     */
    static final int TRUX_BLE_START_SHIFT_GAVETA = 4;
    static final int TRUX_BLE_START_MASK_GAVETA = 0xF0;
    static final int TRUX_BLE_START_FLAG_RESET_APOS_DOWNLOAD = 0x0001;

    /**
     * 0xA5 opens every download frame, and index 1 holds one of these types, matching the literals
     * in tratarBytesDownload, sendStartHeader and sendCtrl.
     */
    static final int TRUX_BLE_STX = 0xA5;
    static final int TRUX_BLE_PKT_HEADER = 0x01;
    static final int TRUX_BLE_PKT_TX = 0x02;
    static final int TRUX_BLE_PKT_CX = 0x03;
    static final int TRUX_BLE_PKT_EX = 0x04;
    static final int TRUX_BLE_PKT_ACK = 0x10;
    static final int TRUX_BLE_PKT_NACK = 0x11;
    static final int TRUX_BLE_PKT_START = 0x20;

    /**
     * Speed presets for sendStartHeader: 1 uses windows of 10 with delays 8/20, 2 windows of 20
     * with 3/2, 3 windows of 30 with 1/0; unknown values fall to 2.
     */
    public static final int TRUX_BLE_SPEED_ROBUSTA_LENTA = 1;
    public static final int TRUX_BLE_SPEED_MEDIA = 2;
    public static final int TRUX_BLE_SPEED_AGRESSIVA_ULTRA_RAPIDA = 3;

    /**
     * Shared instance returned by getInstancia; the public constructor can still build other
     * instances, each with its own timer loop.
     */
    private static TTruxBleController instanciaUnica;

    /**
     * Type 49 with sub-type 6 on the event characteristic is an APP_EVENTO ACK; type 50 and
     * sub-type 4 open each keepalive frame.
     */
    private static final int TRUX_EVENT_TIPO_EVENT = 49;
    private static final int TRUX_CMD_ACK_TIPO = 50;
    private static final int TRUX_CMD_ACK_SUB_ACK_EVENT = 1;
    private static final int TRUX_CMD_ACK_SUB_KEEPALIVE = 4;
    private static final int TRUX_ACK_STATUS_OK = 0;
    private static final int TRUX_ACK_STATUS_ERRO = 1;
    private int ultimoSeqEventoRecebido = -1;

    /**
     * Runs every 50 ms on the main looper and drives all time-based work: window timeout, the
     * three retry slots, keepalive, download silence and the NavGPS watchdog.
     */
    private final Runnable timerLoop = new Runnable()
    {
        @Override
        public void run()
        {
            if (!bTimerLoopAtivo)
            {
                return;
            }

            // Supervisiona o timeout da janela de recepção
            if (session.windowReceiving)
            {
                // A window with no packet for 900 ms is NAKed and restarted, since the missing
                // packets will not complete it on their own.
                if ((SystemClock.elapsedRealtime() - session.windowStartTimeMs) > WINDOW_TIMEOUT_MS)
                {
                    Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_HEX", "TIMEOUT janela " + session.windowIDEmRx + " -> " + session.windowIDEmRx);
                    sendNak(gatt, session.windowIDEmRx);
                    initRxWindow();
                    session.windowReceiving = false;
                }
            }

            // Each step checks its own mode and link state, so they can run in this fixed order on
            // every tick.
            processarChatRetry();
            processarAppEventoRetry();
            processarChatCmdRetry();
            processarKeepalive();
            processarTimeoutDownloadConexaoAtual();
            processarWatchdogNavGps();

            // Rescheduled only while active, so clearing bTimerLoopAtivo stops the loop at its
            // next tick.
            if (bTimerLoopAtivo) handler.postDelayed(this, 50);
        }
    };



    private final Context context;


    /**
     * Measured from windowStartTimeMs, which tratarBytesDownload refreshes on every download
     * packet.
     */
    static final long WINDOW_TIMEOUT_MS = 900;

    /**
     * Written from the caller's thread and read from GATT callbacks, hence volatile; every emit
     * helper checks it for null.
     */
    private volatile OnTruxBleControllerListener listener;

    BluetoothAdapter btAdapter;

    /**
     * Framing settings for telemetry, shared by the receive buffer and by
     * enviarPayloadTotemParaTrux, which builds frames with the same STX bytes and check rule.
     */
    private TRegCfgBlue RegCfgBlueTrux;
    private BufferProtocol_SENSOR_BLUE mBufferProtocolNavGps; // BuffNav

    /**
     * connectGatt is called without a Handler, so these callbacks run on a Bluetooth binder thread
     * while the timer loop runs on the main thread.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            // A connected link is not yet usable: bleReady stays false until subscription starts,
            // and the NavGPS silence clock restarts so the watchdog counts from now.
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_PERF", "CONECTADO modo=" + opModoOperacaoAtual);
                bReconnectNavGpsEmAndamento = false;
                iTentativasReconnectNavGps = 0;
                bConnecting = false;
                bleConnected = true;
                bleReady = false;
                luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
                TTruxBleController.this.gatt = gatt;
                emitStatus("Conectado");
                logNoLostView("Conectado!");
                // Starts the setup chain: onMtuChanged asks for service discovery, discovery
                // queues the subscriptions, and each descriptor write triggers the next one.
                boolean bMtuOk = gatt.requestMtu(517);
                logNoLostView("requestMtu(517): " + bMtuOk);
                if (listener != null)
                {
                    // The serial reported is the one parsed from the advertised name or set with
                    // the target.
                    listener.onTruxNsDetectado(session.iNnumeroSerieTrux, opModoOperacaoAtual);
                }
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                // desconexao pedida pelo proprio app: so fecha o gatt
                if (gatt == gattFechando)
                {
                    // A link the app asked to drop in limparBleTotal only needs close(); its state
                    // was cleared when disconnect was requested, and no reconnect may follow.
                    fecharGattAgora(gatt, "STATE_DISCONNECTED status=" + status + " (pedido)");
                    return;
                }
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_RECON", "DESCONECTADO chatPend=" + chatSobePendente + " seq=" + chatSobeSeqPendente);
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_PERF", "DESCONECTADO chatPend=" + chatSobePendente + " seq=" + chatSobeSeqPendente);
                // Every queue and slot tied to this link is cleared so nothing is resent into the
                // next connection through stale references.
                navTelemetryChar = null;
                navEventChar = null;
                navCmdAckChar = null;
                navChatChar = null;
                cancelarEnvioUwd("BLE desconectou");
                limparChatCmdPendente("DISCONNECT");
                chatCmdUltimoSeqRx = -1;
                filaAssinarNav.clear();
                if (bAppEventoPendente)
                {
                    limparAppEventoPendente("DISCONNECT descarta comando");
                }
                bConnecting = false;
                bleConnected = false;
                bleReady = false;
                rxChar = null;
                workTxChar = null;
                session.windowReceiving = false;
                // Marked finished so any late download packet is dropped.
                session.transferenciaFinalizada = true;
                emitStatus("Desconectado");
                logNoLostView("Desconectado");
                try
                {
                    gatt.close();
                }
                catch (Exception e) { }
                // Cleared only when it is still the same object, so a newer GATT set in the
                // meantime is kept.
                if (TTruxBleController.this.gatt == gatt)
                {
                    TTruxBleController.this.gatt = null;
                }
                logAction("onConnectionStateChange", "STATE_DISCONNECTED status=" + status + " modo=" + opModoOperacaoAtual);

                // A drop during a download kept on the NavGPS link loses that download and
                // switches back to NAVGPS, so the branch below reconnects.
                if ((opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD) && !bDesconectarAposDownload)
                {
                    logAction("onConnectionStateChange", "Caiu durante download na conexao NAVGPS. Download perdido, volta NAVGPS");
                    emitErro("Download interrompido: BLE desconectou");
                    opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
                    luUltimoRxDownloadMs = 0;
                }

                if (opModoOperacaoAtual == EnumModoOperacao.NAVGPS)
                {
                    logAction("onConnectionStateChange", "NAVGPS desconectou. Vai reconectar automaticamente");
                    forcarReconexaoNavGps("STATE_DISCONNECTED status=" + status);
                    logReturn("onConnectionStateChange", "NAVGPS chamou forcarReconexaoNavGps");
                }
                else
                {
                    // Only a TRUX Tools download reaches this branch; it ends with a full cleanup
                    // and a final success or error report.
                    logAction("onConnectionStateChange", "WORK_DOWNLOAD desconectou. Sem reconexao automatica");
                    limparBleTotal("WORK_DOWNLOAD desconectado status=" + status);
                    luUltimoRxDownloadMs = 0;
                    if (bDownloadConcluidoOk)
                    {
                        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_FINALIZADO, "Download conclu\u00eddo");
                        emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_DOWNLOAD_FINALIZADO, "Download conclu\u00eddo com sucesso.");
                    }
                    else
                    {
                        // A stored abort reason replaces the generic text and is then cleared for
                        // the next download.
                        String strMotivo = (strMotivoAbortDownload != null) ? strMotivoAbortDownload : "Download desconectado";
                        strMotivoAbortDownload = null;
                        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_ERRO, strMotivo);
                        emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_ERRO, strMotivo);
                    }
                    logReturn("onConnectionStateChange", "WORK_DOWNLOAD limpo. concluido=" + bDownloadConcluidoOk);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status)
        {
            logNoLostView("onMtuChanged mtu=" + mtu + " status=" + status);
            // Discovery starts after the MTU exchange rather than alongside it, since Android GATT
            // runs one request at a time.
            boolean bDiscoverOk = gatt.discoverServices();
            logNoLostView("discoverServices depois MTU: " + bDiscoverOk);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            logNoLostView("onServicesDiscovered status=" + status);
            // NavGPS discovery runs for every connection, downloads included; it also picks up the
            // work characteristics when present.
            descobrirServicosNavGps(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            // Each completed CCCD write, whatever its status, moves on to the next characteristic
            // in filaAssinarNav.
            assinarProximaNav(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            byte[] value = characteristic.getValue();
            // canal de download
            if (TX_UUID.equals(characteristic.getUuid()))
            {
                // Download packets also refresh the NavGPS silence clock, so the watchdog does not
                // take a running download for a dead link.
                long luAgora = SystemClock.elapsedRealtime();
                luUltimoRxDownloadMs = luAgora;
                luUltimoRxNavGpsMs = luAgora;
                tratarBytesDownload(gatt, value);
                return;
            }
            // qualquer notify NAVGPS confirma o link pronto
            luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
            // Any NavGPS notification proves the subscription works, so the link is forced to
            // ready even if the subscription chain has not closed.
            bleConnected = true;
            bleReady = true;
            bConnecting = false;
            if (scanning)
            {
                pararScanAtual();
            }
            scanning = false;
            bReconnectNavGpsEmAndamento = false;
            bReconnectEmAndamento = false;
            UUID uuid = characteristic.getUuid();
            if (uuid.equals(NAVGPS_TELEMETRY_UUID))
            {
                luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
                Lg.LoggerCONTROL(true, 0, 2, "kkkrodaBLE_PCK", "Canal NAVGPS_TELEMETRY_UUID");
                tratarBytesNavGps_From_Trux(value);
                return;
            }
            if (uuid.equals(NAVGPS_EVENT_UUID))
            {
                Lg.LoggerCONTROL(true, 0, 2, "truxresetBLE_PERF", "Rx NAVGPS_EVENT_UUID");
                luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
                tratarBytes_NAVGPS_Event(value);
                return;
            }
            if (uuid.equals(NAVGPS_CHAT_UUID))
            {
                Lg.LoggerCONTROL(true, 0, 2, "incdecCHAT_RX_ACK", "Rx NAVGPS_CHAT_UUID");
                luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
                tratarBytesChat(value);
                return;
            }
            logNoLostView("NAVGPS notify UUID desconhecido=" + uuid);
        }
    };

    /**
     * Read when a PRONTO_DOWNLOAD arrives outside a TRUX Tools request.
     */
    public void setAutoIniciarDownloadNoPronto(boolean autoIniciar)
    { bAutoIniciarDownloadNoPronto = autoIniciar; }

    public void setChatCmdListener(OnTruxChatCmdListener listener)
    { chatCmdListener = listener; }

    /**
     * Lazily builds the shared controller from the application context with no listener; callers
     * attach one through setListener.
     */
    public static synchronized TTruxBleController getInstancia(Context context)
    {
        if (instanciaUnica == null) {
            instanciaUnica = new TTruxBleController( context.getApplicationContext(), null );
        }
        return instanciaUnica;
    }

    public void setListener(OnTruxBleControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Building a controller also starts its 50 ms timer loop.
     */
    public TTruxBleController(Context context, OnTruxBleControllerListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;

        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.btAdapter = manager.getAdapter();

        RegCfgBlueTrux = new TRegCfgBlue(4);
        // Telemetry bytes are appended to this buffer and complete payloads are taken from its
        // FIFO.
        mBufferProtocolNavGps = new BufferProtocol_SENSOR_BLUE( RegCfgBlueTrux.getStrPrefixo(), RegCfgBlueTrux.getiBlueTAG(), RegCfgBlueTrux.isbRxCheckXorMaisUm(), RegCfgBlueTrux.getiTimeOutByte(), RegCfgBlueTrux.getBy_Rx_STX_A(), RegCfgBlueTrux.getBy_Rx_STX_B(),

                new OnBlueFastListener() {
                    @Override
                    public void onBlue_Rx_PacoteBeep() { }
                });

        iniciarTimerLoop();
        Lg.LoggerCONTROL( true, 3, 2, "truxresetBLE_RECON", "CONSTRUTOR inst=" + System.identityHashCode(this));
    }

    /**
     * Prefers the adapter from BluetoothManager; if that throws or gives null it falls back to the
     * default adapter, which can also be null.
     */
    private BluetoothAdapter getBluetoothAdapter()
    {
        try
        {
            Context ctx = this.context;
            if (ctx != null)
            {
                BluetoothManager manager = (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
                if ((manager != null) && (manager.getAdapter() != null))
                {
                    return manager.getAdapter();
                }
            }
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX", "Falha usando BluetoothManager: " + e.getMessage());
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    // Tenta enviar o arquivo.uwd para TRUX via servico FTP
    public boolean enviarArquivoUwdParaTrux(File arquivo, boolean bResetarGpsTrux, TruxFtpTxController.Listener listener)
    {
        // Sends one .uwd file over the chat characteristic of an already ready NavGPS link. Each
        // failed precondition is reported to the listener and returns false; after true the
        // outcome arrives later through the listener.
        if ((opModoOperacaoAtual != EnumModoOperacao.NAVGPS) || !bleConnected || !bleReady || (gatt == null))
        {
            listener.onFalha("BLE NAVGPS nao pronto");
            return false;
        }
        // Chat commands, upward chat messages and FTP share one characteristic, so a send only
        // starts when none of the others is pending.
        if (chatCmdPendente)
        {
            listener.onFalha("aguarde: comando pendente na mesma characteristic");
            return false;
        }
        if (navChatChar == null)
        {
            listener.onFalha("characteristic CHAT nao descoberta");
            return false;
        }
        if (ftpTx != null)
        {
            listener.onFalha("envio ja em andamento");
            return false;
        }
        if (chatSobePendente)
        {
            listener.onFalha("aguarde: chat pendente na mesma characteristic");
            return false;
        }

        final TruxUwdArquivo uwd;
        try
        {
            // The file is parsed before anything is sent; a parse error is reported and no
            // transfer state is created.
            uwd = TruxUwdArquivo.abrir(arquivo);
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 4, 2, "FTP_TWD", "arquivo invalido " + arquivo.getName() + ": " + e.getMessage() );
            listener.onFalha("arquivo .uwd invalido: " + e.getMessage() );
            return false;
        }

        Lg.LoggerCONTROL( true, 3, 2, "FTP_TWD", "ENVIAR " + arquivo.getName() + " (" + arquivo.length() + " bytes) -> " + uwd.resumo() + " resetar=" + bResetarGpsTrux + " ns=" + session.iNnumeroSerieTrux );

        logNoLostView("FTP TX " + arquivo.getName() + " -> " + uwd.resumo());

        // transporte: cada pacote ftp sai embalado e escrito na characteristic CHAT
        TruxFtpTxController.Transporte transporte = new TruxFtpTxController.Transporte()
        {
            // Each FTP packet is wrapped in a Totem frame and written without response; a missing
            // link piece or a refused write becomes an IOException for the FTP controller.
            @Override
            public void enviar(byte[] aPacoteFtp) throws IOException
            {
                BluetoothGatt g = gatt;
                BluetoothGattCharacteristic ch = navChatChar;
                // Fields are read once into locals so a disconnect clearing them mid-send cannot
                // cause a null dereference.
                if ((g == null) || (ch == null) || !bleReady)
                {
                    Lg.LoggerCONTROL( true, 4, 2, "FTP_TWD", "TX abortado: gatt=" + (g != null) + " chat=" + (ch != null) + " ready=" + bleReady);
                    throw new IOException("BLE caiu durante o envio");
                }
                byte[] aCmdEmbalado;
                try
                {
                    aCmdEmbalado = enveloparTotem(aPacoteFtp);
                }
                catch (Exception e) { throw new IOException("enveloparTotem: " + e.getMessage()); }

                ch.setWriteType(android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                ch.setValue(aCmdEmbalado);
                boolean wrOk = g.writeCharacteristic(ch);
                Lg.LoggerCONTROL(true, 1, 2, "FTP_TWD", "TX CHAT write ok=" + wrOk + " cmd=0x" + Integer.toHexString(aPacoteFtp[0] & 0xFF) +" payload=" + aPacoteFtp.length + " frame=" + aCmdEmbalado.length + " hex=" +  bytesToHex(aCmdEmbalado, 12) + "...");

                if (!wrOk) throw new IOException("writeCharacteristic recusado len=" +  aCmdEmbalado.length);

            }
        };
        // listener interno: libera ftpTx ao terminar e repassa ao listener do chamador
        TruxFtpTxController.Listener ouvinteFinal = new TruxFtpTxController.Listener() {
            @Override
            public void onPasso(String d) { logNoLostView("FTP " + d); listener.onPasso(d); }

            @Override
            public void onProgresso(int e, int t) { listener.onProgresso(e, t); }

            @Override
            public void onConcluido(TruxUwdArquivo uwd, int ftpStatus)
            {
                // ftpTx is cleared before forwarding the end so the caller can start another send
                // from inside its own callback.
                ftpTx = null;
                listener.onConcluido(uwd, ftpStatus);
            }
            @Override
            public void onFalha(String m) { ftpTx = null; listener.onFalha(m); }
        };

        // ftpTx is set before iniciar runs, so chat commands are refused from the first FTP packet
        // on.
        ftpTx = new TruxFtpTxController(
                transporte,
                ouvinteFinal,
                450 );
        ftpTx.iniciar( uwd, 9,
                bResetarGpsTrux );
        return true;
    }

    /**
     * Stops an active .uwd send and frees the chat characteristic for other traffic; does nothing
     * when no send runs.
     */
    public void cancelarEnvioUwd(String motivo)
    {
        TruxFtpTxController f = ftpTx;
        if (f != null)
        {
            Lg.LoggerCONTROL( true, 3, 2, "FTP_TWD", "CANCELAR motivo=" + motivo);
            logNoLostView("FTP cancelado: " + motivo);
            f.cancelar(); ftpTx = null;
        }
    }
    public boolean isEnvioUwdEmAndamento() { return ftpTx != null; }

    /**
     * True while a send-by-serial request waits for its connection, or while its send runs on a
     * link opened just for it.
     */
    public boolean isProgramandoPorNs()
    { return (uwdPendenteArquivo != null)
            || (bDesconectarAposUwd && (ftpTx != null)); }

    /**
     * A .uwd can go out only on a ready NavGPS link whose chat characteristic was found and with
     * no other send running.
     */
    public boolean isProntoParaEnviarUwd()
    {
        return (opModoOperacaoAtual == EnumModoOperacao.NAVGPS) && bleConnected && bleReady
                && (gatt != null) && (navChatChar != null) && (ftpTx == null);
    }

    private static final String DTAG_TC_BLE = "FTP_TWD";

    private static final String TTAG_BLE_BAIXO = "truxresetBLE_RECON";

    private static final String TTAG_BLE_SCAN   = "truxresetBLE_SCAN";
    private static final String TTAG_BLE_TRUX   = "kkkBLE_TRUX";
    private static final String TTAG_BLE_GAVETA = "kkkBLE_GAVETA";

    /**
     * Programs a .uwd into the TRUX with serial ns. If that TRUX is already the ready link the
     * file goes out at once and the link stays up; otherwise the request is parked, a NavGPS
     * connection to ns starts, and the send begins 400 ms after subscription closes or fails after
     * 25 s.
     */
    public boolean enviarArquivoUwdPorNs(int ns, File arquivoWaypoints, boolean resetarTrux, TruxFtpTxController.Listener listener) {
        if (ns <= 0 || ns > 9999) { listener.onFalha("NS TRUX inv\u00e1lido: " + ns); return false; }
        if (arquivoWaypoints == null || !arquivoWaypoints.isFile()) { listener.onFalha("arquivo de waypoints n\u00e3o existe"); return false; }
        if (ftpTx != null || uwdPendenteArquivo != null) { listener.onFalha("j\u00e1 existe uma programa\u00e7\u00e3o em andamento"); return false; }

        // Download de penais em andamento não pode ser interrompido
        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD && bleConnected) {
            // A download on a live link has priority, so programming is refused rather than
            // tearing the link down.
            listener.onFalha("download de penais em andamento"); return false;
        }

        // Já conectado no TRUX desse NS: envia direto, não desconecta depois
        if (isProntoParaEnviarUwd() && session != null && session.iNnumeroSerieTrux == ns) {
            Lg.LoggerCONTROL(true, 3, 2, DTAG_TC_BLE, "PROGRAMAR ns=" + ns + " ja conectado: envia direto");
            bDesconectarAposUwd = false;
            return enviarArquivoUwdParaTrux(arquivoWaypoints, resetarTrux, listener);
        }

        // Parked fields are set before connecting, since the subscription end reads them to start
        // the send.
        uwdPendenteArquivo = arquivoWaypoints;
        uwdPendenteReset = resetarTrux;
        uwdPendenteListener = listener;
        uwdPendenteNs = ns;
        bDesconectarAposUwd = true;

        Lg.LoggerCONTROL(true, 3, 2, DTAG_TC_BLE, "PROGRAMAR ns=" + ns + ": conectando, arq=" + arquivoWaypoints.getName());
        listener.onPasso("Conectando TRUX " + ns + "...");

        // Removed first so repeated calls leave a single pending timeout.
        handler.removeCallbacks(runTimeoutConectarUwd);
        handler.postDelayed(runTimeoutConectarUwd, 25000);

        // This drops the current link; the parked request is picked up by
        // dispararUwdPendenteSeHouver once the new link's subscription closes.
        setNumeroSerieNavGpsEReconectar(ns);
        return true;
    }

    /**
     * Cancels a parked request by dropping the connection opened for it; once its send has
     * started, the send itself is cancelled instead.
     */
    public void cancelarProgramarPorNs(String motivo) {
        TruxFtpTxController.Listener l = uwdPendenteListener;

        if (uwdPendenteArquivo != null) {
            limparUwdPendente();
            desconectarSemReconectar("PROGRAMAR cancelado: " + motivo);
            if (l != null) l.onFalha("cancelado");
            return;
        }

        cancelarEnvioUwd(motivo);
    }

    /**
     * Clears the parked file and listener and cancels the 25 s timeout; ns and reset keep their
     * values but are read only while a file is parked.
     */
    private void limparUwdPendente() {
        handler.removeCallbacks(runTimeoutConectarUwd);
        uwdPendenteArquivo = null;
        uwdPendenteListener = null;
    }

    /**
     * Runs 400 ms after a NavGPS subscription closes and starts the parked send only when the link
     * is to the requested serial; a link to another serial leaves it parked until the timeout.
     */
    private void dispararUwdPendenteSeHouver() {
        File arq = uwdPendenteArquivo;
        TruxFtpTxController.Listener listenerPendente = uwdPendenteListener;
        boolean reset = uwdPendenteReset;

        if (arq == null || listenerPendente == null) return;
        if (session == null || session.iNnumeroSerieTrux != uwdPendenteNs) return;

        limparUwdPendente();

        // Listener interno: termina conexão só quando a transferência termina de verdade
        TruxFtpTxController.Listener lInt = new TruxFtpTxController.Listener() {
            @Override public void onPasso(String msg) { listenerPendente.onPasso(msg); }
            @Override public void onProgresso(int atual, int total) { listenerPendente.onProgresso(atual, total); }
            // On success or failure the link opened for programming is scheduled to drop, and then
            // the caller is told.
            @Override public void onConcluido(TruxUwdArquivo a, int r) {
                finalizarConexaoUwd("concluido r=" + r);
                listenerPendente.onConcluido(a, r);
            }
            @Override public void onFalha(String msg) {
                finalizarConexaoUwd("falha: " + msg);
                listenerPendente.onFalha(msg);
            }
        };

        listenerPendente.onPasso("TRUX " + uwdPendenteNs + " conectado. Programando...");
        enviarArquivoUwdParaTrux(arq, reset, lInt);
    }

    /**
     * Acts once per send: the flag is cleared first, and the disconnect waits 500 ms after the
     * send ends.
     */
    private void finalizarConexaoUwd(String motivo) {
        if (!bDesconectarAposUwd) return;
        bDesconectarAposUwd = false;

        handler.postDelayed(() -> desconectarSemReconectar("PROGRAMAR " + motivo), 500);
    }

    /**
     * Drops the link and keeps it down: auto-reconnect goes off and the target name is cleared
     * before cleanup. handlerBle tasks are removed before limparBleTotal runs, so the forced-close
     * fallback that cleanup posts survives.
     */
    public void desconectarSemReconectar(String motivo) {
        Lg.LoggerCONTROL(true, 3, 2, DTAG_TC_BLE, "DESCONECTAR sem reconectar: " + motivo);

        bAutoReconnectNavGps = false;
        nomeBleAlvoExato = null;
        handlerBle.removeCallbacksAndMessages(null);
        limparBleTotal(motivo);
        emitStatus("Desconectado");
    }

    /**
     * Stops the controller for good: timer loop and handlerBle tasks cancelled, scan stopped and
     * link torn down, each step in its own try so one failure does not skip the rest.
     */
    public void destroy() {
        logEnter("destroy", "encerrando controller BLE");

        bTimerLoopAtivo = false;
        bAutoReconnectNavGps = false;

        try {
            handler.removeCallbacks(timerLoop);
        } catch (Exception e) {
            logAction("destroy", "erro removeCallbacks timerLoop: " + e.getMessage());
        }

        try {
            handlerBle.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            logAction("destroy", "erro removeCallbacksAndMessages handlerBle: " + e.getMessage());
        }

        try {
            pararScanAtual();
        } catch (Exception e) {
            logAction("destroy", "erro pararScanAtual: " + e.getMessage());
        }

        try {
            limparBleTotal("destroy");
        } catch (Exception e) {
            logAction("destroy", "erro limparBleTotal: " + e.getMessage());
        }

        logReturn("destroy", "controller encerrado");
        Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_BAIXO, "DESTROY inst=" + System.identityHashCode(this));
    }

    /**
     * Only a TRUX Tools download is aborted: it is marked finished, the link disconnected, and the
     * reason kept for the disconnect callback to report. In any other case the error is just
     * reported.
     */
    private void abortarDownloadTruxTools(String motivo) {
        // Em modo download/TRUX Tools, erro deve virar abort, não reconexão
        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD && bDesconectarAposDownload) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_BAIXO, "ABORT TRUX TOOLS ns=" + session.iNnumeroSerieTrux + " motivo=" + motivo);

            strMotivoAbortDownload = motivo;
            luUltimoRxDownloadMs = 0;

            session.windowReceiving = false;
            session.transferenciaFinalizada = true;

            // Captured so the 2 s fallback can tell whether this same GATT is still current.
            BluetoothGatt gattUsado = gatt;

            if (gattUsado == null) {
                limparBleTotal("abort sem gatt: " + motivo);
                emitErro(motivo);
                strMotivoAbortDownload = null;
                return;
            }

            try {
                gattUsado.disconnect();
            } catch (Exception ignored) { }

            // Se o callback de desconexão não chegar, força o fechamento
            handler.postDelayed(() -> {
                // Acts only if the same GATT is still current after 2 s, meaning no disconnect
                // callback has cleared it.
                if (gatt == gattUsado) {
                    Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_BAIXO, "ABORT sem STATE_DISCONNECTED -> close forcado");
                    limparBleTotal("abort sem callback: " + motivo);
                    emitErro(motivo);
                    strMotivoAbortDownload = null;
                }
            }, 2000);

            return;
        }

        emitErro(motivo);
    }

    /**
     * Maps a drawer number to what the START frame can carry: 1..11 pass through, 0 or less gives
     * 0, and above 11 is logged and gives 0, so 12 becomes 0.
     */
    private int validarGavetaProtocolo(int gaveta) {
        if (gaveta <= 0) {
            return 0;
        }

        if (gaveta > 11) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_GAVETA, "GAVETA fora da faixa=" + gaveta + " -> desabilitada");
            return 0;
        }

        return gaveta;
    }

    /**
     * Targets the TRUX with serial nsTrux in NAVGPS mode: builds its exact name, so 42 gives
     * TRUX_NAVGPS_0042, tears down the current link and schedules the scan 800 ms later. Serials
     * outside 1..9999 are rejected with an error.
     */
    public void setNumeroSerieNavGpsEReconectar(int nsTrux) {
        logEnter("setNumeroSerieNavGpsEReconectar", "nsTrux=" + nsTrux);

        if (nsTrux <= 0 || nsTrux > 9999) {
            logReturn("setNumeroSerieNavGpsEReconectar", "NS TRUX invalido nsTrux=" + nsTrux);
            emitErro("NS TRUX inv\u00e1lido: " + nsTrux);
            return;
        }

        opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
        bAutoReconnectNavGps = true;
        iUltimoNsNavGpsAlvo = nsTrux;
        nomeBleAlvoExato = String.format(Locale.US, "TRUX_NAVGPS_%04d", nsTrux);

        if (session != null) {
            session.iNnumeroSerieTrux = nsTrux;
        }

        logAction("setNumeroSerieNavGpsEReconectar",
                "Novo alvo NAVGPS=" + nomeBleAlvoExato + " ultimoNs=" + iUltimoNsNavGpsAlvo + " sessionNs=" + (session != null ? session.iNnumeroSerieTrux : -1));

        emitStatus("Conectando TRUX NAVGPS NS " + nsTrux);

        limparBleTotal("mudou NS NAVGPS para " + nsTrux);

        // The silence clock and cooldown restart so the watchdog does not force its own reconnect
        // during the 800 ms wait.
        luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
        luUltimoWatchdogReconMs = 0;
        strUltimoMotivoReturnWatchdog = "";

        // Drops any reconnect scheduled earlier so only this target gets connected.
        handlerBle.removeCallbacksAndMessages(null);

        handlerBle.postDelayed(() -> {
            logAction("setNumeroSerieNavGpsEReconectar", "Vai conectar no novo NS TRUX=" + nsTrux);
            conectarNavGpsPorNumeroSerie(nsTrux);
        }, 800);

        logReturn("setNumeroSerieNavGpsEReconectar", "reconexao agendada para novo NS");
    }

    public void iniciarNavGps(int nsTrux) {
        logEnter("iniciarNavGps", "nsTrux=" + nsTrux);
        setNumeroSerieNavGpsEReconectar(nsTrux);
        logReturn("iniciarNavGps", "setNumeroSerieNavGpsEReconectar chamado");
    }

    /**
     * Starts the timer loop once; the first tick runs 50 ms later.
     */
    private void iniciarTimerLoop() {
        if (bTimerLoopAtivo) {
            return;
        }

        bTimerLoopAtivo = true;
        handler.postDelayed(timerLoop, 50);
    }

    public int getiUltimoNsNavGpsAlvo() {
        return iUltimoNsNavGpsAlvo;
    }

    /**
     * Bumps scanIdAtual even when no scan is active, so a pending 10 s timeout from an earlier
     * scan is ignored.
     */
    private void pararScanAtual() {
        scanIdAtual++;

        try {
            if (scanning && btAdapter != null && btAdapter.getBluetoothLeScanner() != null) {
                btAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                logNoLostView("Scan anterior parado");
            }
        } catch (Exception e) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_SCAN, "Erro parando scan atual e=" + e.getMessage());
        }

        scanning = false;
    }

    /**
     * Starts a download with no drawer that keeps the link afterwards.
     */
    public void iniciarDownload(int modoVelocidade, boolean bJaConectado, boolean bResetarTruxDepoisDownload) {
        iniciarDownload(modoVelocidade, bJaConectado, bResetarTruxDepoisDownload, (byte) 0, false);
    }

    public void iniciarDownload(int modoVelocidade, boolean bJaConectado, boolean bResetarTruxDepoisDownload, byte iAbrirGavetaTrux) {
        iniciarDownload(modoVelocidade, bJaConectado, bResetarTruxDepoisDownload, iAbrirGavetaTrux, false);
    }

    public void iniciarDownload(int modoVelocidade,
                                boolean bJaConectado,
                                boolean bResetarTruxDepoisDownload,
                                byte iAbrirGavetaTrux,
                                boolean bDesconectarAposDownload) {

        iniciarDownloadInterno(modoVelocidade,
                bJaConectado,
                bResetarTruxDepoisDownload,
                iAbrirGavetaTrux,
                bDesconectarAposDownload,
                null);
    }

    /**
     * TRUX Tools download: finds the TRUX by exact name, asks it to prepare, downloads, then
     * disconnects. Serials outside 1..9999 are rejected.
     */
    public void iniciarDownloadPorNs(int nsTrux, int modoVelocidade, boolean bResetarDepois, byte gaveta) {
        if (nsTrux <= 0 || nsTrux > 9999) {
            emitErro("NS TRUX inv\u00e1lido: " + nsTrux);
            return;
        }

        String nomeBleExato = String.format(Locale.US, "%s%04d", "TRUX_NAVGPS_", nsTrux);

        iniciarDownloadInterno(modoVelocidade,
                false,
                bResetarDepois,
                gaveta,
                true,
                nomeBleExato);
    }

    /**
     * Serial from an exact target name, so TRUX_NAVGPS_0042 gives 42; anything unparsable gives 0.
     */
    private int extrairNsDoAlvo(String nomeBle) {
        try {
            return Integer.parseInt(nomeBle.replace("TRUX_NAVGPS_", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Common download start. It stores the options and a new session, then sends START on the
     * current link, reuses a link to the same TRUX, or drops the link and scans for the target.
     * Missing adapter, Bluetooth off, missing permission or scanner end it early; of these only
     * the permission case reaches the listener.
     */
    private void iniciarDownloadInterno(int modoVelocidade,
                                        boolean bJaConectado,
                                        boolean bResetarTruxDepoisDownload,
                                        byte iAbrirGavetaTrux,
                                        boolean bDesconectarAposDownload,
                                        String nomeBleAlvoExato) {

        Lg.LoggerCONTROL(true, 1, 2, TTAG_BLE_TRUX, "iniciarDownload ENTROU" + " bJaConectado=" + bJaConectado + " resetDepois=" + bResetarTruxDepoisDownload + " desconectarApos=" + bDesconectarAposDownload + " alvo=" + nomeBleAlvoExato);

        this.bResetarTruxDepoisDownload = bResetarTruxDepoisDownload;
        this.bDesconectarAposDownload = bDesconectarAposDownload;
        // The byte is read as unsigned before the range check, so (byte) -1 becomes 255 and then
        // 0.
        this.iAbrirGavetaTrux = validarGavetaProtocolo(iAbrirGavetaTrux & 0xFF);

        Lg.LoggerCONTROL(true, 3, 2, TTAG_BLE_GAVETA, "iniciarDownload gaveta=" + this.iAbrirGavetaTrux);

        // A running scan stops first so its results cannot connect using the old target.
        pararScanAtual();

        this.nomeBleAlvoExato = nomeBleAlvoExato;
        this.luUltimoRxDownloadMs = 0;
        // Cleared so a wait left from an earlier request cannot stretch this download's timeout.
        this.bAguardandoProntoParaStart = false;
        this.strMotivoAbortDownload = null;

        if (context == null) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "context == null");
            return;
        }

        BluetoothAdapter adapter = getBluetoothAdapter();

        if (adapter == null) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "btAdapter == null");
            return;
        }

        if (!adapter.isEnabled()) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "Bluetooth desligado");
            return;
        }

        if (!temPermissaoBLE()) {
            pedirPermissoes();
            return;
        }

        this.modoVelocidadeAtual = modoVelocidade;

        logNoLostView("Iniciar download bJaConectado=" + bJaConectado + " alvo=" + nomeBleAlvoExato);
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTADO_WORK,
                "Iniciar download bJaConectado");
        emitClearLog();

        // Creates the new session and resets the window before any packet of this download can
        // arrive.
        initRecepcao();

        // Needs the work characteristics on the live link; without them the request fails with an
        // error instead of scanning.
        if (bJaConectado) {
            if (!bleConnected || !bleReady || gatt == null || rxChar == null || workTxChar == null) {
                emitErro("Download solicitado, mas BLE atual n\u00e3o est\u00e1 pronto (servico WORK ausente?)");
                logNoLostView("ERRO: bJaConectado=true mas BLE nao pronto." + " bleConnected=" + bleConnected + " bleReady=" + bleReady + " gatt=" + (gatt != null)
                        + " rxChar=" + (rxChar != null)
                        + " workTx=" + (workTxChar != null));
                return;
            }

            // The mode switches only after the checks, so a refused request leaves NAVGPS in
            // place.
            opModoOperacaoAtual = EnumModoOperacao.WORK_DOWNLOAD;
            this.nomeBleAlvoExato = nomeBleAlvoExato;

            logNoLostView("BLE ja conectado. Iniciando protocolo de download...");

            // The silence timer starts from the moment START goes out.
            luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
            sendStartHeader(getModoVelocidadeSelecionado());
            return;
        }

        // From here the scan result handler runs in WORK_DOWNLOAD, so the connection it makes ends
        // with PEDE_DOWNLOAD or START.
        opModoOperacaoAtual = EnumModoOperacao.WORK_DOWNLOAD;
        this.nomeBleAlvoExato = nomeBleAlvoExato;

        if (adapter.getBluetoothLeScanner() == null) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "scanner == null");
            return;
        }

        // A ready link to the same serial, or with no target, just gets START again; a link to
        // another serial is dropped before scanning.
        if (bleConnected && bleReady && gatt != null && rxChar != null) {
            if (nomeBleAlvoExato == null || session.iNnumeroSerieTrux == extrairNsDoAlvo(nomeBleAlvoExato)) {
                logNoLostView("BLE j\u00e1 conectado. Reenviando START...");
                luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
                sendStartHeader(getModoVelocidadeSelecionado());
                return;
            }

            logNoLostView("Conectado em outro TRUX (ns=" + session.iNnumeroSerieTrux + "). Desconectando para buscar " + nomeBleAlvoExato);
            limparBleTotal("troca de TRUX no download");
        }

        iniciarScan();
    }

    private void emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle pontoTelaBle, String chamador) {
        if (listener != null) {
            listener.onPontoTelaBle(pontoTelaBle, session.iNnumeroSerieTrux, chamador);
        }
    }

    /**
     * Serial for reconnects, chosen in order: last NavGPS target, then the session serial, then
     * the digits of the exact target name; 0 means none is known.
     */
    private int getNsNavGpsParaReconectar() {
        if (iUltimoNsNavGpsAlvo > 0) {
            return iUltimoNsNavGpsAlvo;
        }

        if (session != null && session.iNnumeroSerieTrux > 0) {
            return session.iNnumeroSerieTrux;
        }

        if (nomeBleAlvoExato != null && nomeBleAlvoExato.startsWith("TRUX_NAVGPS_")) {
            try {
                return Integer.parseInt(nomeBleAlvoExato.replace("TRUX_NAVGPS_", "").trim());
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }

    /**
     * One GPS log record, read from the 17-byte layout: date, time, lat/lon as int32, epe, speed
     * and a flags byte.
     *
     * Estrutura interna para um registro de GPS log.
     */
    static class GpsLogRec
    {
        /**
         * Each date and time field is one unsigned byte copied as sent.
         */
        int dia;
        int mes;
        int ano;
        int hora;
        int minuto;
        int segundo;
        /**
         * Signed 32-bit coordinates; in a compressed packet they are rebuilt by adding 16-bit
         * deltas.
         */
        int lat_e7;
        int lon_e7;
        int epe_m;
        int speed_kmh;
        int flags;

        /**
         * Derived from flags: bits 0 to 4 give the satellite count (0..31), bits 5, 6 and 7 the
         * three booleans.
         */
        int sats;
        boolean gpsFix;
        boolean aux1;
        boolean aux2;
    }

    /**
     * One event record kept as raw bytes; its size comes from the HX header.
     *
     * Estrutura interna para registro de evento penal.
     */
    static class EventoPenalRec
    {
        /**
         * Bytes of one event, sized by headerEventosBytes divided by headerTotalEventos.
         */
        byte[] raw;
    }

    /**
     * Sets NAVGPS mode with auto-reconnect on and scans for the exact name of this serial; used by
     * callers and by the delayed reconnect tasks.
     */
    public void conectarNavGpsPorNumeroSerie(int iNumeroSerieTruxParam)
    {
        logEnter("conectarNavGpsPorNumeroSerie", "nsTrux=" + iNumeroSerieTruxParam);

        if (iNumeroSerieTruxParam <= 0 ||
                iNumeroSerieTruxParam > 9999)
        {
            logReturn("conectarNavGpsPorNumeroSerie",
                    "NS TRUX invalido nsTrux=" + iNumeroSerieTruxParam);

            emitErro("NS TRUX inválido: " + iNumeroSerieTruxParam);
            return;
        }

        this.iUltimoNsNavGpsAlvo = iNumeroSerieTruxParam;

        // Stopping first means iniciarScan below starts a fresh scan instead of scheduling a
        // restart.
        pararScanAtual();

        this.opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
        this.bAutoReconnectNavGps = true;

        this.nomeBleAlvoExato =
                String.format(Locale.US, "TRUX_NAVGPS_%04d", iNumeroSerieTruxParam);

        this.session.iNnumeroSerieTrux = iNumeroSerieTruxParam;

        this.session.resetMantendoNumeroSerieEJanela();

        // Set again after the reset so the session ends up with this serial whatever the reset
        // does to it.
        this.session.iNnumeroSerieTrux = iNumeroSerieTruxParam;

        logAction("conectarNavGpsPorNumeroSerie",
                "alvo=" + nomeBleAlvoExato
                        + " sessionNs=" + session.iNnumeroSerieTrux
                        + " ultimoNs=" + iUltimoNsNavGpsAlvo);

        emitStatus("Procurando " + nomeBleAlvoExato);
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_SCAN_INICIADO, "SCAN");
        emitClearLog();

        emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_SCANEANDO,
                "Scaneando " + getPrefixoBleEsperado());

        iniciarScan();

        logReturn("conectarNavGpsPorNumeroSerie", "iniciarScan chamado");
    }

    /**
     * Stops scanning and tears the link down without touching auto-reconnect, so in NAVGPS mode
     * the watchdog may still reconnect.
     */
    public void cancelar()
    {

        try
        {
            this.nomeBleAlvoExato = null;
            bConnecting = false;

            pararScanAtual();

        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_SCAN", "Erro parando scan e=" + e.getMessage());
        }

        try
        {
            limparBleTotal("cancelar");
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_SCAN", "Erro fechando GATT e=" + e.getMessage());
        }

        // Cleared again here, which also covers a limparBleTotal that threw part way.
        bleConnected = false;
        bleReady = false;

        rxChar = null;
        workTxChar = null;
        gatt = null;

        session.windowReceiving = false;
        session.transferenciaFinalizada = true;

    }

    /**
     * Each emit helper forwards to the listener only when one is set.
     */
    private void emitTentandoReconectarNavGps(int iTentativa, String strPrm)
    {
        if (listener != null)
        {
            listener.onTruxBleTentandoReconectar(iTentativa, strPrm);
        }
    }

    private void emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle estado,
                               String detalhe)
    {
        if (listener != null)
            listener.onEstadoBle(estado, detalhe);
    }

    private void emitStatus(String status)
    {
        if (listener != null)
            listener.onStatus(status);
    }

    private void emitBluetoothDesligadoPrecisaLigar(int iTentativa, String strPrm)
    {
        if (listener != null)
            listener.onTruxBleBluetoothDesligadoPrecisaLigar(iTentativa, strPrm);
    }

    private void emitClearLog()
    {
        if (listener != null)
            listener.onClearLog();
    }

    private void emitLogRaw(String texto)
    {
        if (listener != null)
            listener.onLogRaw(texto);
    }

    private void emitUploadGps(boolean bChecked)
    {
        if (listener != null)
            listener.onUploadGpsCheckBoxStatus(bChecked);
    }

    private void emitUploadEventos(boolean bChecked)
    {
        if (listener != null)
            listener.onUploadEventosCheckBoxStatus(bChecked);
    }

    /**
     * Errors are logged and shown as the PONTO_ERRO screen point; there is no separate error
     * callback.
     */
    private void emitErro(String msg)
    {
        Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX",
                "emitErro=" + msg);

        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_ERRO, msg);
    }

    /**
     * Little-endian signed read: bytes 01 00 00 80 give 0x80000001, a negative int.
     */
    private int readInt32LE(byte[] b, int off)
    {
        return ((b[off] & 0xFF)) |
                ((b[off + 1] & 0xFF) << 8) |
                ((b[off + 2] & 0xFF) << 16) |
                ((b[off + 3] & 0xFF) << 24);
    }

    /**
     * Same read widened to long so values above 2^31 stay positive; FF FF FF FF gives 4294967295.
     */
    private long readUint32LE(byte[] b, int off)
    {
        return ((long) (b[off] & 0xFF)) |
                ((long) (b[off + 1] & 0xFF) << 8) |
                ((long) (b[off + 2] & 0xFF) << 16) |
                ((long) (b[off + 3] & 0xFF) << 24);
    }

    /**
     * True only for a 240-byte frame whose XOR over all bytes is 0, which holds when the last byte
     * equals the XOR of the 239 before it.
     */
    private boolean checkPacketXor(byte[] pkt)
    {
        if (pkt == null || pkt.length != 240)
        {
            return false;
        }

        byte xor = 0;

        for (int i = 0; i < pkt.length; i++)
        {
            xor = (byte) (xor ^ pkt[i]);
        }

        return xor == 0;
    }

    /**
     * The cast to short sign-extends, so FF FF gives -1 and 05 00 gives 5; this makes CX deltas
     * signed.
     */
    private int readInt16LE(byte[] b, int off)
    {
        return (short) ((b[off] & 0xFF) |
                ((b[off + 1] & 0xFF) << 8));
    }

    /**
     * 17 bytes all 0xFF mark a filler record, which the parsers skip.
     */
    private boolean isDummyFullRec(byte[] b, int off)
    {
        for (int k = 0; k < 17; k++)
        {
            if ((b[off + k] & 0xFF) != 0xFF)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Accepts only a 240-byte type-1 frame with a valid XOR. Its fields are unsigned little-endian
     * from byte 2: GPS record count, GPS bytes, GPS CRC32, event count, event bytes and event
     * CRC32.
     */
    private boolean parseHeaderHX(byte[] pkt)
    {
        if (pkt == null)
        {
            return false;
        }

        if (pkt.length != 240)
        {
            return false;
        }

        if (pkt[0] != (byte) 0xA5 || pkt[1] != (byte) 0x01)
        {
            return false;
        }

        if (!checkPacketXor(pkt))
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_HEADER", "HX checksum XOR invalido");
            return false;
        }

        session.resetMantendoNumeroSerieEJanela();

        session.headerTotalRegistros = (int) readUint32LE(pkt, 2);
        session.headerTotalBytes = (int) readUint32LE(pkt, 6);
        session.headerCrc32 = readUint32LE(pkt, 10);

        session.headerTotalEventos = (int) readUint32LE(pkt, 14);
        session.headerEventosBytes = (int) readUint32LE(pkt, 18);
        session.headerEventosCrc32 = readUint32LE(pkt, 22);

        session.headerRecebido = true;
        // Start time for the transfer duration and rates shown by finalizarRecepcao.
        session.transferenciaInicioMs = SystemClock.elapsedRealtime();

        Lg.LoggerCONTROL(true, 3, 2,
                "truxresetBLE_HEADER",
                "HX recebido"
                        + " totalRegs=" + session.headerTotalRegistros
                        + " totalBytes=" + session.headerTotalBytes
                        + " crc32=0x" + Long.toHexString(session.headerCrc32).toUpperCase()
                        + " eventos=" + session.headerTotalEventos
                        + " eventosBytes=" + session.headerEventosBytes
                        + " eventosCrc32=0x" + Long.toHexString(session.headerEventosCrc32).toUpperCase());

        return true;
    }

    /**
     * XOR of the first tamanho bytes; callers pass length - 1 so the result fills the last byte.
     */
    private byte calcXor(byte[] pkt, int tamanho)
    {
        byte xor = 0;

        for (int i = 0; i < tamanho; i++)
        {
            xor = (byte) (xor ^ pkt[i]);
        }

        return xor;
    }

    /**
     * Writes the 8-byte START frame [A5][20][modo][window][delayPacote][delayWindow][flags][xor]
     * on the work RX characteristic. The window size is stored in the session, since every later
     * window and sequence calculation uses it.
     */
    private void sendStartHeader(int modoVelocidadeSelecionado)
    {
        if (!bleReady || rxChar == null || gatt == null)
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_START", "BLE ainda nao esta pronto para START");
            return;
        }

        int modo;
        int window;
        int delayPacote;
        int delayWindow;

        switch (modoVelocidadeSelecionado)
        {
            case 1:
                modo = 1;
                window = 10;
                delayPacote = 8;
                delayWindow = 20;
                break;

            case 3:
                modo = 3;
                window = 30;
                delayPacote = 1;
                delayWindow = 0;
                break;

            default:
                modo = 2;
                window = 20;
                delayPacote = 3;
                delayWindow = 2;
                break;
        }

        session.windowSizeAtual = window;

        byte[] pkt = new byte[8];

        pkt[0] = (byte) 0xA5;
        pkt[1] = 0x20;
        pkt[2] = (byte) modo;
        pkt[3] = (byte) window;
        pkt[4] = (byte) delayPacote;
        pkt[5] = (byte) delayWindow;

        // bit0 = resetar depois do download, nibble alto = gaveta a abrir
        int flags = 0;

        if (bResetarTruxDepoisDownload)
        {
            flags |= 0x01;
        }
        int iGavetaValida = validarGavetaProtocolo(iAbrirGavetaTrux);
        // Example: reset requested and drawer 3 give 0x01 | 0x30 = 0x31.
        flags = (flags & ~0xF0) | ((iGavetaValida << 4) & 0xF0);
        pkt[6] = (byte) flags;

        pkt[7] = calcXor(pkt, pkt.length - 1);

        rxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        rxChar.setValue(pkt);

        boolean ok = gatt.writeCharacteristic(rxChar);

        Lg.LoggerCONTROL(true, 3, 2,
                "truxresetBLE_START",
                "START enviado ok=" + ok
                        + " modo=" + modo
                        + " window=" + window
                        + " delayPkt=" + delayPacote
                        + " delayWin=" + delayWindow
                        + " flags=0x" + Integer.toHexString(flags & 0xFF).toUpperCase()
                        + " reset=" + bResetarTruxDepoisDownload
                        + " gaveta=" + iGavetaValida);

        // A refused write is retried 300 ms later, and again after each further refusal, until the
        // link is gone or the HX header has arrived.
        if (!ok)
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_START", "RETRY para start - TENTA ");

            new Handler(Looper.getMainLooper()).postDelayed(() ->
            {
                if (!bleReady || rxChar == null || gatt == null)
                    return;

                if (session.headerRecebido)
                    return;

                Lg.LoggerCONTROL(true, 4, 2,
                        "truxresetBLE_START",
                        "Reenviando START apos falha writeCharacteristic");

                sendStartHeader(getModoVelocidadeSelecionado());

            }, 300);
        }
    }

    /**
     * Parses a 17-byte record: bytes 0-2 day, month, year; 3-5 hour, minute, second; 6-9 latitude
     * and 10-13 longitude as little-endian int32; 14 epe; 15 speed; 16 flags.
     */
    private GpsLogRec parseGpsRec(byte[] rec)
    {
        GpsLogRec r = new GpsLogRec();

        r.dia = rec[0] & 0xFF;
        r.mes = rec[1] & 0xFF;
        r.ano = rec[2] & 0xFF;

        r.hora = rec[3] & 0xFF;
        r.minuto = rec[4] & 0xFF;
        r.segundo = rec[5] & 0xFF;

        r.lat_e7 = readInt32LE(rec, 6);
        r.lon_e7 = readInt32LE(rec, 10);

        r.epe_m = rec[14] & 0xFF;
        r.speed_kmh = rec[15] & 0xFF;

        // flags: bits 0-4 satelites, bit5 aux2, bit6 fix GPS, bit7 aux1
        int flags = rec[16] & 0xFF;

        r.flags = flags;
        r.sats = flags & 0x1F;

        r.aux2 = (flags & 0x20) != 0;
        r.gpsFix = (flags & 0x40) != 0;
        r.aux1 = (flags & 0x80) != 0;

        r.sats = flags & 0x1F;

        r.aux2 = (flags & 0x20) != 0;
        r.gpsFix = (flags & 0x40) != 0;
        r.aux1 = (flags & 0x80) != 0;

        return r;
    }

    private int getModoVelocidadeSelecionado()
    {
        return modoVelocidadeAtual;
    }

    /**
     * Full-record packet: byte 4 gives the count and 17-byte records follow from byte 5. The loop
     * stops before overlapping the XOR byte, so at most 13 records are read; a 14th would start at
     * 226 and end past 239.
     */
    private void parseTXPacket(byte[] pkt)
    {
        int qtd = pkt[4] & 0xFF;

        int pos = 5;

        for (int i = 0; i < qtd; i++)
        {
            if (pos + 17 > 239)
                break;

            if (isDummyFullRec(pkt, pos))
            {
                Lg.LoggerCONTROL(true, 4, 2, "GPS_LOG",
                        "TX dummy descartado pos=" + pos);
                pos += 17;
                continue;
            }

            byte[] rec = new byte[17];
            System.arraycopy(pkt, pos, rec, 0, 17);

            GpsLogRec g = parseGpsRec(rec);
            session.gpsList.add(g);

            pos += 17;
        }
    }

    /**
     * Compressed packet: one full record at byte 5, then 7-byte entries [dLat int16][dLon
     * int16][epe][speed][flags], each one second after the one before. Up to 31 entries fit before
     * byte 239, so 32 records at most.
     */
    private void parseCXPacket(byte[] pkt)
    {
        int qtd = pkt[4] & 0xFF;

        if (qtd <= 0)
            return;

        // A filler base record drops the whole packet, since the deltas would have nothing to add
        // to.
        if (isDummyFullRec(pkt, 5))
        {
            Lg.LoggerCONTROL(true, 4, 2, "GPS_LOG",
                    "CX primeiro registro dummy, descartando pacote");
            return;
        }

        byte[] base = new byte[17];
        System.arraycopy(pkt, 5, base, 0, 17);

        GpsLogRec g0 = parseGpsRec(base);
        session.gpsList.add(g0);

        int latAcum = g0.lat_e7;
        int lonAcum = g0.lon_e7;

        int dt = g0.dia;
        int mt = g0.mes;
        int at = g0.ano;
        int ht = g0.hora;
        int mi = g0.minuto;
        int st = g0.segundo;

        int pos = 5 + 17;

        // demais registros: delta int16 de lat/lon, epe, velocidade e flags, um segundo apos o anterior
        for (int i = 1; i < qtd; i++)
        {
            if (pos + 7 > 239)
                break;

            int dLat = readInt16LE(pkt, pos);
            int dLon = readInt16LE(pkt, pos + 2);

            GpsLogRec gr = new GpsLogRec();

            // Deltas add to the running value, so base latitude 100000000 with deltas -5 and +3
            // gives 99999995 and then 99999998.
            latAcum += dLat;
            lonAcum += dLon;

            gr.lat_e7 = latAcum;
            gr.lon_e7 = lonAcum;

            gr.epe_m = pkt[pos + 4] & 0xFF;
            gr.speed_kmh = pkt[pos + 5] & 0xFF;

            int flags = pkt[pos + 6] & 0xFF;

            gr.flags = flags;
            gr.sats = flags & 0x1F;
            gr.aux2 = (flags & 0x20) != 0;
            gr.gpsFix = (flags & 0x40) != 0;
            gr.aux1 = (flags & 0x80) != 0;

            pos += 7;

            // Second 59 rolls into the next minute and 23:59:59 rolls to 00:00:00; day, month and
            // year are copied from the base record.
            st++;
            if (st >= 60)
            {
                st = 0;
                mi++;
                if (mi >= 60)
                {
                    mi = 0;
                    ht++;
                    if (ht >= 24)
                        ht = 0;
                }
            }

            gr.dia = dt;
            gr.mes = mt;
            gr.ano = at;
            gr.hora = ht;
            gr.minuto = mi;
            gr.segundo = st;

            session.gpsList.add(gr);
        }
    }

    /**
     * Event record size is header bytes over header count, so 320 bytes for 10 events gives 32. It
     * is 0 when either is zero or they do not divide evenly, and then EX packets are not parsed.
     */
    private int getEventoRecSizeFromHeader()
    {
        if (session.headerTotalEventos <= 0)
            return 0;

        if (session.headerEventosBytes <= 0)
            return 0;

        if ((session.headerEventosBytes % session.headerTotalEventos) != 0)
        {
            Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                    "Tamanho de eventos invalido. bytes="
                            + session.headerEventosBytes
                            + " qtd="
                            + session.headerTotalEventos);
            return 0;
        }

        return session.headerEventosBytes / session.headerTotalEventos;
    }

    /**
     * Event packet: byte 4 gives the count and records of the header-derived size follow from byte
     * 5 up to byte 239, each stored as raw bytes.
     */
    private void parseEXPacket(byte[] pkt)
    {
        int qtd = pkt[4] & 0xFF;
        int evRecSize = getEventoRecSizeFromHeader();

        if (qtd <= 0)
            return;

        if (evRecSize <= 0)
        {
            Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                    "EX recebido, mas eventoRecSize invalido");
            return;
        }

        int pos = 5;

        for (int i = 0; i < qtd; i++)
        {
            if (pos + evRecSize > 239)
            {
                Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                        "EX sem espaco no pacote. i="
                                + i
                                + " pos="
                                + pos
                                + " recSize="
                                + evRecSize);
                break;
            }

            EventoPenalRec ev = new EventoPenalRec();
            ev.raw = new byte[evRecSize];

            System.arraycopy(pkt, pos, ev.raw, 0, evRecSize);

            session.eventosList.add(ev);

            pos += evRecSize;
        }

        Lg.LoggerCONTROL(true, 1, 2, "EV_LOG",
        "EX parsed qtdPacote=" + qtd
                + " eventoRecSize=" + evRecSize
                + " session.eventosList=" + session.eventosList.size());
    }

    /**
     * Rebuilds the 17-byte wire layout of a record so the CRC over parsed records can be compared
     * with the CRC the TRUX sent; CX records are rebuilt from their summed coordinates and counted
     * time.
     */
    byte[] gpsLogToBytesPacked(GpsLogRec g)
    {
        ByteBuffer bb = ByteBuffer.allocate(17);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        bb.put((byte) g.dia);
        bb.put((byte) g.mes);
        bb.put((byte) g.ano);

        bb.put((byte) g.hora);
        bb.put((byte) g.minuto);
        bb.put((byte) g.segundo);

        bb.putInt(g.lat_e7);
        bb.putInt(g.lon_e7);

        bb.put((byte) g.epe_m);
        bb.put((byte) g.speed_kmh);
        bb.put((byte) g.flags);

        return bb.array();
    }

    /**
     * CRC32 over all GPS records in order as rebuilt by gpsLogToBytesPacked; an empty list gives
     * 0.
     */
    long calculaCrc32GpsList()
    {
        CRC32 crc = new CRC32();

        for (GpsLogRec rec : session.gpsList)
        {
            byte[] raw = gpsLogToBytesPacked(rec);
            crc.update(raw, 0, raw.length);
        }

        return crc.getValue();
    }

    /**
     * CRC32 over the raw event bytes in arrival order; entries without bytes are skipped.
     */
    long calculaCrc32EventosList()
    {
        CRC32 crc = new CRC32();

        for (EventoPenalRec ev : session.eventosList)
        {
            if (ev.raw != null)
                crc.update(ev.raw, 0, ev.raw.length);
        }

        return crc.getValue();
    }

    int calculaEventosBytesList()
    {
        int total = 0;

        for (EventoPenalRec ev : session.eventosList)
        {
            if (ev.raw != null)
                total += ev.raw.length;
        }

        return total;
    }

    /**
     * Connected, subscribed and with the CMD_ACK characteristic found; says nothing about whether
     * data still arrives.
     */
    public boolean isConectadoNavGps()
    {
        return bleConnected
                && bleReady
                && gatt != null
                && navCmdAckChar != null;
    }

    /**
     * Runs 1 s after the final window passed its checks, if the session is unchanged. It stores
     * the computed CRCs in the session, hands it to listener.onFinish, then either returns to
     * NAVGPS on the same link or disconnects, and writes a transfer summary to the log view.
     */
    private void finalizarRecepcao(boolean desconectarAposDownload)
    {
        Lg.LoggerCONTROL(true, 1, 2, "EV_LOG","Recepcao finalizada. Pacotes="+session.iQtdeRx);

        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_FINALIZADO, "Download finalizado");

        Lg.LoggerCONTROL(true, 4, 2, "GPS_LOG","Total registros="+session.gpsList.size());

        long luCrcGpsAndroid    = calculaCrc32GpsList();
        long luCrcEventosAndroid = calculaCrc32EventosList();

        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG","CRC32 GPS LIST ANDROID=0x"+Long.toHexString(luCrcGpsAndroid).toUpperCase()+" header=0x"+Long.toHexString(session.headerCrc32).toUpperCase());
        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG","CRC32 EVENTOS LIST ANDROID=0x"+Long.toHexString(luCrcEventosAndroid).toUpperCase()+" header=0x"+Long.toHexString(session.headerEventosCrc32).toUpperCase()+" eventos="+session.eventosList.size()+" bytes="+calculaEventosBytesList());

        session.crcGpsAndroid    = luCrcGpsAndroid;
        session.crcEventosAndroid = luCrcEventosAndroid;
        session.eventosBytesAndroid = calculaEventosBytesList();
        session.eventoRecSize    = getEventoRecSizeFromHeader();

        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG",
                         "VAI SALVAR ns=" + session.iNnumeroSerieTrux
                         + " gpsList=" + session.gpsList.size()
                         + " headerGps=" + session.headerTotalRegistros
                         + " eventosList=" + session.eventosList.size()
                         + " headerEventos=" + session.headerTotalEventos
                         + " crcGpsAndroid=0x" + Long.toHexString(session.crcGpsAndroid).toUpperCase()
                         + " crcGpsHeader=0x" + Long.toHexString(session.headerCrc32).toUpperCase()
                         + " crcEventosAndroid=0x" + Long.toHexString(session.crcEventosAndroid).toUpperCase()
                         + " crcEventosHeader=0x" + Long.toHexString(session.headerEventosCrc32).toUpperCase()
        );

        // A session without a serial cannot be filed, so it is discarded before onFinish.
        if(session.iNnumeroSerieTrux <= 0)
        {
            Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                             "ERRO GRAVE: NS TRUX zerado. Download descartado."
            );

            abortarDownloadTruxTools("NS TRUX zerado. Download descartado.");

            return;
        } // if(session.iNnumeroSerieTrux <= 0)

        if(listener != null)
            listener.onFinish(session);

        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG",
                         "CRC32 FINAL GPS=0x" + Long.toHexString(luCrcGpsAndroid).toUpperCase()
                         + " EVENTOS=0x" + Long.toHexString(luCrcEventosAndroid).toUpperCase()
        );

        // Kept link: back to NAVGPS with a fresh silence clock so the watchdog does not fire at
        // once.
        if(!desconectarAposDownload)
        {
            opModoOperacaoAtual   = EnumModoOperacao.NAVGPS;
            luUltimoRxDownloadMs = 0;
            luUltimoRxNavGpsMs   = SystemClock.elapsedRealtime();

            logNoLostView("Download finalizado. Mantendo BLE conectado e voltando para NAVGPS.");
        }
        else
        {
            // The STATE_DISCONNECTED that follows finds WORK_DOWNLOAD with disconnect-after set,
            // so it cleans up and reports success by bDownloadConcluidoOk.
            logNoLostView("Download finalizado. desconectarApos=true -> desconectando.");

            try
            {
                if(gatt != null)
                {
                    // Local copy so the delayed close still reaches this GATT after the field is
                    // cleared below.
                    BluetoothGatt gatt = this.gatt;

                    gatt.disconnect();

                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> {
                                try
                                {
                                    gatt.close();
                                }
                                catch(Exception ignored)
                                {
                                } // catch(Exception ignored)
                            },
                            500
                    );
                } // if(gatt != null)
            }
            catch(Exception e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "EV_LOG","Erro desconectando e="+e.getMessage());
            } // catch(Exception e)

            // The fields are cleared now, while the GATT itself is closed 500 ms later.
            bleConnected = false;
            bleReady     = false;
            rxChar       = null;
            gatt         = null;

            luUltimoRxDownloadMs = 0;
        } // else - if(!desconectarAposDownload)

        emitClearLog();

        session.transferenciaFimMs = SystemClock.elapsedRealtime();

        double dTransferenciaTotalSeg = (session.transferenciaFimMs - session.transferenciaInicioMs) / 1000.0;

        int iRegistrosGps = session.gpsList.size();
        int iEventos = session.eventosList.size();
        // Bytes are counted at 17 per record whatever the packet type; rates divide by the time
        // since the HX header.
        int iBytesGps = iRegistrosGps * 17;
        int iBytesEventos = calculaEventosBytesList();
        int iBytesTotais = iBytesGps + iBytesEventos;

        // One record counts as one second, so 3600 records make 1 hour; if that took 30 s, 61200
        // bytes give 2040 bytes/s and 1 hour of GPS is shown as 30 s.
        double dHorasGps = (double) iRegistrosGps / 3600.0;
        double dTaxaGps = dTransferenciaTotalSeg > 0 ? (double) iBytesGps / dTransferenciaTotalSeg : 0.0;
        double dTaxaEventos = dTransferenciaTotalSeg > 0 ? (double) iBytesEventos / dTransferenciaTotalSeg : 0.0;
        double dTaxaTotal = dTransferenciaTotalSeg > 0 ? (double) iBytesTotais / dTransferenciaTotalSeg : 0.0;
        double dSegundosParaCada1HoraGps = dHorasGps > 0 ? dTransferenciaTotalSeg / dHorasGps : 0.0;

        // Packet shares use counts of accepted packets only; rejected ones are not counted.
        int iPacotesTotais = session.totalPacotesTX + session.totalPacotesCX + session.totalPacotesEX;

        double dPctCx = iPacotesTotais > 0 ? ((double) session.totalPacotesCX * 100.0 / (double) iPacotesTotais) : 0.0;
        double dPctGps =
                iPacotesTotais > 0
                        ? (((double) session.totalPacotesTX + (double) session.totalPacotesCX) * 100.0 / (double) iPacotesTotais)
                        : 0.0;
        double dPctEventos = iPacotesTotais > 0 ? ((double) session.totalPacotesEX * 100.0 / (double) iPacotesTotais) : 0.0;

        // Set again for the summary; the final-window step already set it before this delayed
        // call.
        bDownloadConcluidoOk = true;

        emitLogRaw("Recepção finalizada\n");
        emitLogRaw("TRUX NS: " + session.iNnumeroSerieTrux + "\n");
        emitLogRaw(String.format("Tempo total: %.1f s\n", dTransferenciaTotalSeg));

        emitLogRaw("\nGPS Track Log:\n");
        emitLogRaw("Registros GPS: " + iRegistrosGps + "\n");
        emitLogRaw(String.format("Horas de log GPS: %.2f h\n", dHorasGps));
        emitLogRaw("Bytes GPS: " + iBytesGps + "\n");
        emitLogRaw(String.format("Taxa GPS: %.1f bytes/s\n", dTaxaGps));
        emitLogRaw(String.format("1 hora de GPS em %.1f s\n", dSegundosParaCada1HoraGps));

        emitLogRaw("\nEventos/Penais:\n");
        emitLogRaw("Eventos recebidos: " + iEventos + "\n");
        emitLogRaw("Bytes eventos: " + iBytesEventos + "\n");
        emitLogRaw("Bytes por evento: " + getEventoRecSizeFromHeader() + "\n");
        emitLogRaw(String.format("Taxa eventos: %.1f bytes/s\n", dTaxaEventos));

        emitLogRaw("\nTotal GPS + Eventos:\n");
        emitLogRaw("Bytes total: " + iBytesTotais + "\n");
        emitLogRaw(String.format("Taxa total: %.1f bytes/s\n", dTaxaTotal));

        emitLogRaw("\nPacotes BLE:\n");
        emitLogRaw("TX full GPS: " + session.totalPacotesTX + "\n");
        emitLogRaw("CX compactado GPS: " + session.totalPacotesCX + "\n");
        emitLogRaw("EX eventos/penais: " + session.totalPacotesEX + "\n");
        emitLogRaw("Pacotes total: " + iPacotesTotais + "\n");
        emitLogRaw(String.format("Pacotes GPS: %.1f%%\n", dPctGps));
        emitLogRaw(String.format("Pacotes eventos: %.1f%%\n", dPctEventos));
        emitLogRaw(String.format("CX sobre total: %.1f%%\n", dPctCx));

        emitLogRaw("NACK enviados/retries: " + session.totalNacksEnviados + "\n");

        Lg.LoggerCONTROL(true, 1, 2, "EV_LOG",
                         "Registros GPS montados=" + session.gpsList.size()
        );
    } // private void finalizarRecepcao(boolean desconectarAposDownload)

    /**
     * Hex dump of at most len bytes, space separated; used only in logs.
     */
    private String bytesToHex(byte[] a, int len) {
        if (a == null) return "null";
        StringBuilder sb = new StringBuilder();
        int n = Math.min(a.length, len);
        for (int i = 0; i < n; i++) {
            sb.append(String.format("%02X", a[i] & 0xFF));
            if (i < n - 1) sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Download silence check, run every tick. A TRUX Tools download aborts after 15 s without
     * packets, or 30 s while waiting for PRONTO; a download on a kept link gives up after 6 s and
     * returns to NAVGPS without disconnecting.
     */
    private void processarTimeoutDownloadConexaoAtual()
    {
        if(opModoOperacaoAtual != EnumModoOperacao.WORK_DOWNLOAD)
            return;

        if(bDesconectarAposDownload)
        {
            // 0 means no timer is armed, and during a scan no link exists yet, so silence is not
            // counted.
            if (luUltimoRxDownloadMs <= 0 || scanning)
                return;

            long luAgora = SystemClock.elapsedRealtime();
            // Aguardando o TRUX ficar pronto tem prazo maior
            long luTimeout = bAguardandoProntoParaStart ? 30000 : 15000;

            if (luAgora - luUltimoRxDownloadMs < luTimeout)
                return;

            // The reason names the stage reached: link never ready, TRUX never ready, stopped
            // mid-transfer, or no reply to START.
            String strMotivoAbortDownload = "Download sem resposta: ";

            if(!bleReady)
                strMotivoAbortDownload += "conexão travada";
            else if(bAguardandoProntoParaStart)
                strMotivoAbortDownload += "TRUX não ficou pronto";
            else if(session.headerRecebido)
                strMotivoAbortDownload += "parou no meio";
            else
                strMotivoAbortDownload += "TRUX não respondeu ao START";

            abortarDownloadTruxTools(strMotivoAbortDownload);

            return;
        } // if(bDesconectarAposDownload)

        if(luUltimoRxDownloadMs <= 0)
        return;

        long luTempoSemRxMs = SystemClock.elapsedRealtime() - luUltimoRxDownloadMs;

        if(luTempoSemRxMs < 6000)
            return;

        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON","DOWNLOAD TIMEOUT sem RX ha "+luTempoSemRxMs+"ms header="+session.headerRecebido+" -> volta NAVGPS sem desconectar");

        session.windowReceiving     = false;
        session.transferenciaFinalizada = true;
        // Manter o BLE vivo
        opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
        luUltimoRxDownloadMs = 0;
        luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();

        emitErro("Download sem resposta do TRUX. Voltando para navegação.");
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTADO_NAVGPS, "NAV");
    } // private void processarTimeoutDownloadConexaoAtual()

    /**
     * Window n covers sequences n*size to n*size+size-1; with size 20, window 3 is 60..79.
     */
    private void calcStartEndSeqInWindow(int iWindowIDRecebido)
    {
        session.windowStartSeqx = session.windowSizeAtual * iWindowIDRecebido;
        session.windowEndSeq = session.windowStartSeqx + (session.windowSizeAtual - 1);
    } // private void calcStartEndSeqInWindow(int iWindowIDRecebido)

    /**
     * First sequence of the window before the given one; with size 20 and window 3 this is 40.
     */
    private int calcWindowDestaSeqStartSeqWindowAnteriorAEstaDoParametro(int iWindowIDRecebido)
    {
        return (session.windowSizeAtual * (iWindowIDRecebido - 1));
    } // private int calcWindowDestaSeqStartSeqWindowAnteriorAEstaDoParametro(int iWindowIDRecebido)

    /**
     * Window holding a sequence; with size 20, sequence 65 is in window 3.
     */
    private int calcWindowDestaSeq(int iSeqRecebido)
    {
        return (iSeqRecebido / session.windowSizeAtual);
    } // private int calcWindowDestaSeq(int iSeqRecebido)

    /**
     * Clears the per-window counters and expects the window's first sequence next; the window ID
     * and bounds are left as set.
     */
    private void initRxWindow()
    {
        session.packetsInWindowComoEsperado = 0;
        session.windowError         = false;
        session.lastSeqReceived     = -1;
        session.packetsSeenInWindow = 0;
        session.expectedSeq         = session.windowStartSeqx;
    } // private void initRxWindow()

    /**
     * Starts a fresh session that keeps the TRUX serial, taking the last NavGPS target when the
     * session had none, and computes the first window from the new session.
     */
    private void initRecepcao()
    {
        int iNsTruxCapturado = session.iNnumeroSerieTrux;

        if(iNsTruxCapturado <= 0)
            iNsTruxCapturado = iUltimoNsNavGpsAlvo;

        session = new TTruxBleSession();
        session.iNnumeroSerieTrux = iNsTruxCapturado;

        emitUploadGps(false);
        emitUploadEventos(false);
        bDownloadConcluidoOk = false;
        calcStartEndSeqInWindow(session.windowIDEmRx);
        initRxWindow();
    } // private void initRecepcao()

    /**
     * Only reports which permission is missing; the request itself has to come from the UI. API 31
     * and up need the Bluetooth permissions, older levels fine location.
     */
    private void pedirPermissoes()
    {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
        {
            emitErro("Permissão BLE ausente. Solicite a permissão na camada de interface antes de iniciar o download.");
            return;
        } // if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)

        emitErro("Permissão de localização ausente. Solicite a permissão na camada de interface antes de iniciar o download.");
    } // private void pedirPermissoes()

    /**
     * API 31 and up need scan, connect and fine location; older levels need fine location only.
     */
    private boolean temPermissaoBLE()
    {
        int sdk = Build.VERSION.SDK_INT;

        if(sdk >= 31)
        {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                   && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                   && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } // if(sdk >= 31)

        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    } // private boolean temPermissaoBLE()

    /**
     * Both modes advertise the same name, so the mode argument does not change the result.
     */
    private String montarNomeBleEsperado(int iNsTrux, EnumModoOperacao opModoOperacao)
    {
        // Nome BLE: TRUX_NAVGPS_#### para qualquer modo
        return String.format(Locale.US, "TRUX_NAVGPS_%04d", iNsTrux);
    } // private String montarNomeBleEsperado(int iNsTrux, EnumModoOperacao opModoOperacao)

    private String getPrefixoBleEsperado()
    {
        // Nome BLE: TRUX_NAVGPS_xxxx
        return "TRUX_NAVGPS_";
    } // private String getPrefixoBleEsperado()

    private String getNomeBleEsperado(int iNsAdvertise)
    {
        return String.format(Locale.US, "%s%04d", getPrefixoBleEsperado(), iNsAdvertise);
    } // private String getNomeBleEsperado(int iNsAdvertise)

    private boolean isNomeTruxValidoParaModoAtual(String strBleName)
    {
        if(strBleName == null)
            return false;

        return strBleName.startsWith(getPrefixoBleEsperado());
    } // private boolean isNomeTruxValidoParaModoAtual(String strBleName)

    /**
     * Throws NumberFormatException when the suffix is not a number; onScanResult catches it and
     * reports an error.
     */
    private int extrairNsDoNomeBle(String strBleName) throws Exception
    {
        String strNs = strBleName.replace(getPrefixoBleEsperado(), "").trim();

        return Integer.parseInt(strNs);
    } // private int extrairNsDoNomeBle(String strBleName) throws Exception

    /**
     * Starts an unfiltered low-latency scan with a 10 s timeout. It is skipped while a link exists
     * or is being made, and a scan already running is stopped and retried 300 ms later.
     */
    @SuppressLint("MissingPermission")
    private void iniciarScan()
    {
        // Não iniciar novo scan enquanto conectando ou conectado
        if(bConnecting || bleConnected || gatt != null)
        {
            logNoLostView("Scan ignorado: ja conectando/conectado");

            return;
        } // if(bConnecting || bleConnected || gatt != null)

        if(!temPermissaoBLE())
        {
            logNoLostView("Sem permissão BLE");

            pedirPermissoes();

            return;
        } // if(!temPermissaoBLE())

        if(btAdapter == null || !btAdapter.isEnabled())
        {
            logNoLostView("Bluetooth desligado");

            return;
        } // if(btAdapter == null || !btAdapter.isEnabled())

        BluetoothLeScanner scannerBle = btAdapter.getBluetoothLeScanner();

        if(scannerBle == null)
        {
            emitErro("BLE scanner indisponível");

            return;
        } // if(scannerBle == null)

        if(scanning)
        {
            // Scan ativo: para e reinicia em seguida
            logNoLostView("Scan ja estava ativo. Reiniciando...");
            pararScanAtual();

            // The retry passes through all checks again, so a connection made in the meantime
            // cancels it.
            handler.postDelayed( ()->iniciarScan(), 300);

            return;
        } // if(scanning)

        // The timeout below keeps this id and acts only if no scan stop or start happened since.
        final long ssidIdAtual = ++scanIdAtual;

        try
        {
            // Set before startScan so results arriving at once see the scan as active.
            scanning = true;

            luInicioScanMs = SystemClock.elapsedRealtime();

            emitStatus("Scaneando " + getPrefixoBleEsperado());

            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_SCAN_INICIADO, "SCAN");

            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","startScan modo=" + opModoOperacaoAtual + " prefixo=" + getPrefixoBleEsperado() +" alvoExato=" + nomeBleAlvoExato);

            // --------------------------------------------------------------------
            // Log técnico:
            try
            {
                Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","START SCAN sdk=" + Build.VERSION.SDK_INT+ " btLigado=" + (btAdapter != null && btAdapter.isEnabled())+ " permissaoScan=" + (Build.VERSION.SDK_INT < 31 || context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)+ " permissaoConnect=" + (Build.VERSION.SDK_INT < 31 || context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED));
            }
            catch(SecurityException e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","START SCAN SecurityException: " + e.getMessage());
            }
            catch (Exception e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","START SCAN Exception: " + e.getMessage());
            }

            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Package="+context.getPackageName());
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","SDK aparelho="+Build.VERSION.SDK_INT);
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Target SDK app="+context.getApplicationInfo().targetSdkVersion);
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Bluetooth adapter state="+btAdapter.getState());
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Scanner null="+(scannerBle==null));
            // --------------------------------------------------------------------

            //---- Scan em baixa latência, sem atraso de report -------------
            ScanSettings optionsScanBle =
                    new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setReportDelay(0L)
                            .build();

            // No filters: every advertiser reaches onScanResult, which selects by name.
            scannerBle.startScan(null, optionsScanBle, scanCallback);
            //----------------------------------------------------------------------

            logNoLostView("Scan iniciado modo=" + opModoOperacaoAtual + " prefixo=" + getPrefixoBleEsperado() + " alvo=" + nomeBleAlvoExato);
        }
        catch(SecurityException e)
        {
            scanning = false;

            emitErro("Sem permissão para iniciar scan BLE");
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","SecurityException startScan: " + e.getMessage());

            return;
        }
        catch(Exception ex)
        {
            scanning = false;

            emitErro("Erro iniciando scan BLE: " + ex.getMessage());
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","Erro startScan: " + ex.getMessage());

            return;
        }

        handler.postDelayed(
                () ->
                {
                    // A stop or restart since this scan began bumped the id, so this timeout
                    // belongs to an older scan.
                    if(ssidIdAtual != scanIdAtual)
                    {
                        logNoLostView("Timeout de scan antigo ignorado id=" + ssidIdAtual);
                        return;
                    } // if(ssidIdAtual != scanIdAtual)

                    if(scanning)
                    {
                        pararScanAtual();

                        emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_TRUX_NAO_ENCONTRADO, "TRUX não encontrado");

                        logNoLostView("Scan finalizado por timeout");

                        emitStatus("TRUX não encontrado");

                        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_TRUX_NAO_ENCONTRADO, "NADA");
                    } // if(scanning)
                },
                10000
        );
    } // private void iniciarScan()

    /**
     * public boolean enviarPayloadTotemParaTrux(byte[] by_ArrPayLoad)
     * Envia o payload em um frame com STX_A, STX_B, LEN e CHK
     */
    @SuppressLint("MissingPermission")
    public boolean enviarPayloadTotemParaTrux(byte[] by_ArrPayLoad)
    {
        if(!bleReady || rxChar == null || gatt == null)
        {
            logNoLostView("TX TRUX ignorado: BLE nao pronto");
            return false;
        } // if(!bleReady || rxChar == null || gatt == null)

        if(by_ArrPayLoad == null || by_ArrPayLoad.length == 0)
        {
            logNoLostView("TX TRUX ignorado: payload vazio");
            return false;
        } // if(by_ArrPayLoad == null || by_ArrPayLoad.length == 0)

        if(by_ArrPayLoad.length > 255)
        {
            logNoLostView("TX TRUX erro: payload maior que 255 bytes");
            return false;
        } // if(by_ArrPayLoad.length > 255)

        // Formato do frame:
        // STX_A, STX_B, LEN, PAYLOAD..., CHK
        byte[] by_ArrTxFrame = new byte[by_ArrPayLoad.length + 4];

        byte by_Chk = 0;

        by_ArrTxFrame[0] = RegCfgBlueTrux.getBy_Rx_STX_A();
        by_ArrTxFrame[1] = RegCfgBlueTrux.getBy_Rx_STX_B();
        by_ArrTxFrame[2] = (byte) by_ArrPayLoad.length;

        for(int i = 0; i < by_ArrPayLoad.length; i++)
        {
            by_Chk ^= by_ArrPayLoad[i];

            by_ArrTxFrame[3 + i] = by_ArrPayLoad[i];
        } // for(int i = 0; i < by_ArrPayLoad.length; i++)

        if(RegCfgBlueTrux.isbRxCheckXorMaisUm())
            by_Chk = (byte)(by_Chk + 1);

        by_ArrTxFrame[3 + by_ArrPayLoad.length] = by_Chk;

        rxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        rxChar.setValue(by_ArrTxFrame);

        boolean bOk = gatt.writeCharacteristic(rxChar);

        Lg.LoggerCONTROL(true, 3, 2, "yyyTRUX_DLG","TX Android->TRUX ok=" + bOk+ " payloadLen=" + by_ArrPayLoad.length+ " totalLen=" + by_ArrTxFrame.length+ " hex=" + bytesToHex(by_ArrTxFrame, 64));

        return bOk;
    } // public boolean enviarPayloadTotemParaTrux(byte[] by_ArrPayLoad)

    /**
     * During a download the value sent is a window ID, not a packet sequence.
     */
    private void sendAck(BluetoothGatt g, int seq) {
        sendCtrl(g, (byte) 0xA5, (byte) 0x10, seq);
    }

    private void sendNak(BluetoothGatt g, int seq) {
        session.totalNacksEnviados++;
        sendCtrl(g, (byte) 0xA5, (byte) 0x11, seq);
    }

    /**
     * Four bytes [start][type][value high][value low], so an ACK of window 3 is A5 10 00 03;
     * nothing goes out without the work RX characteristic.
     */
    private void sendCtrl(BluetoothGatt g, byte start, byte type, int seq) {
        if (!bleReady || rxChar == null || g == null) return;

        boolean isNack = (type == 0x11);

        byte[] frame = new byte[4];
        frame[0] = start;
        frame[1] = type;
        frame[2] = (byte) ((seq >> 8) & 0xFF);
        frame[3] = (byte) (seq & 0xFF);

        rxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        rxChar.setValue(frame);

        boolean ok = g.writeCharacteristic(rxChar);

        if (!ok) {
            logNoLostView("Falha writeCharacteristic seq=" + seq);
            return;
        }

        logNoLostView("Send " + (isNack ? "NACK" : "ACK") + " seq=" + seq);
    }


    /**
     * Opens a direct LE connection (autoConnect false); gatt is set at once, so scan results still
     * arriving see it and back off.
     */
    private void conectarDispositivo(BluetoothDevice device) {
        if (bConnecting || bleConnected || gatt != null) {
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX", "Ignorando conectar duplicado");
            return;
        }
        bConnecting = true;
        bleReady = false;
        luInicioConnectMs = SystemClock.elapsedRealtime();

        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD) {
            // A connect during a download starts the silence timer, so a connect that never
            // completes is caught by the download timeout.
            luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
        }

        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    // =====================================================
    // MSG_DIALOG_PACKETS
    // =====================================================
    private void tratarPayloadMsgDialog_NAO_EXISTE_MAIS(byte[] payload) {
        try {
            TTruxMsgDialogPacket packet = TTruxMsgDialogPacket.fromPayload(payload);
            logNoLostView(packet.toLogString());

            if (listener != null) {
                Lg.LoggerCONTROL(true, 1, 2, "yyyTRUX_DLG", "Listener " + packet.toLogString());
                listener.onTruxMsgDialogPacket_NAO_EXISTE_MAIS(packet);
            }
        } catch (Exception e) {
            emitErro("Erro parse MSG_DIALOG: " + e.getMessage());
            logNoLostView("Erro parse MSG_DIALOG len=" + (payload == null ? -1 : payload.length) + " hex=" + bytesToHex(payload, 64));
        }
    }


    // =====================================================
    // TRUX -> APP
    // =====================================================
    private void tratarEventoNavGpsRecebido(TTruxEventPacket packet) {

        // Only logs the sub-type; values 1 to 5 are named, anything else is logged with its
        // payload.
        switch (packet.subTipo) {
            case 0x01:
                logNoLostView("EVENT TECLA seq=" + packet.seq);
                break;

            case 0x02:
                logNoLostView("EVENT SOS seq=" + packet.seq);
                break;

            case 0x03:
                logNoLostView("EVENT ALERTA seq=" + packet.seq);
                break;

            case 0x04:
                logNoLostView("EVENT MSG_DIALOG seq=" + packet.seq);
                break;

            case 0x05:
                logNoLostView("EVENT DANGER_STOP seq=" + packet.seq);
                break;

            default:
                logNoLostView("EVENT desconhecido subTipo=" + packet.subTipo + " seq=" + packet.seq + " payload=" + packet.payloadHex(64));
                break;
        }

    }

    // Monta e envia um APP_EVENTO "App -> Trux"; so existe um evento pendente por vez
    public boolean enviarAppEventoParaTrux(EnumBLETruxEvent tipo, int param, long timestampMs, long valor, long valorExtra) {
        // Queues one APP_EVENTO and sends it at once. Returns false when the link or CMD_ACK
        // characteristic is missing or another event is pending; a pending event 4 s old or more
        // is cleared first so it cannot block new ones.
        try {
            if (!bleConnected || !bleReady || gatt == null || navCmdAckChar == null) {
                Lg.LoggerCONTROL(true, 0, 2, "incdecTRUX_EV", "APP_EVENTO nao enviado: BLE NAVGPS nao pronto");
                Lg.LoggerCONTROL(true, 4, 2,
                        "incdecTRUX_EV",
                        "APP_EVENTO nao enviado: conn=" + bleConnected
                                + " ready=" + bleReady
                                + " gatt=" + (gatt != null)
                                + " cmdAck=" + (navCmdAckChar != null)
                                + " inst=" + System.identityHashCode(this));
                return false;
            }

            // Slot pendente alem do tempo de vida: libera antes de tentar o novo
            if (bAppEventoPendente) {
                long agora = SystemClock.elapsedRealtime();
                if (agora - appEventoCriacaoMs >= 4000L) {
                    Lg.LoggerCONTROL(true, 4, 2,
                            "incdecTRUX_EV",
                            "APP_EVENTO SLOT ZUMBI destravado no clique seq=" + appEventoSeqPendente
                                    + " idadeMs=" + (agora - appEventoCriacaoMs));
                    limparAppEventoPendente("SLOT ZUMBI NO CLIQUE");
                }
            }

            if (bAppEventoPendente) {
                Lg.LoggerCONTROL(true, 0, 2, "incdecTRUX_EV", "APP_EVENTO ocupado: ja existe pendente seq=" + appEventoSeqPendente);
                return false;
            }

            // Sequence runs 1..65535 and restarts at 1 after 65535.
            int seq = appEventoSeq + 1;
            appEventoSeq = seq;
            if (seq <= 0 || seq > 65535) {
                appEventoSeq = 1;
                seq = 1;
            }

            byte[] payload = TTruxEventPacket.montarAppEvento(seq, tipo, param, timestampMs, valor, valorExtra);

            bAppEventoPendente = true;
            appEventoSeqPendente = appEventoSeq;
            appEventoTipoPendente = tipo;
            appEventoPayloadPendente = payload;
            appEventoCriacaoMs = SystemClock.elapsedRealtime();
            appEventoUltimoEnvioMs = 0L;
            appEventoTentativas = 0;

            // Returns the first write's result, but the event stays pending and the timer loop
            // resends it until it is acknowledged or expires.
            return enviarAppEventoPendenteAgora();

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    // Hodometro ODO / via app eventos "App -> Trux"
    // keytotLAP_DEBUG_LOG_KM_AFERICAO

    // Chama o enviarAppEventoParaTrux tipo APP_EVENTO_ODO_INC
    public boolean odometroIncrementa(long KmRodadosRecebidos) {
        Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_HODO", "hodo " + "INC MAIS=" + KmRodadosRecebidos);
        // elapsedRealtime is passed as the event timestamp.
        return enviarAppEventoParaTrux(EnumBLETruxEvent.APP_EVENTO_ODO_INC, 0, SystemClock.elapsedRealtime(), KmRodadosRecebidos, 0);
    }

    // Chama o enviarAppEventoParaTrux tipo APP_EVENTO_ODO_DEC
    public boolean odometroDecrementa(long KmRodadosRecebidos) {
        Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_HODO", "hodo " + "DEC MENOS=" + KmRodadosRecebidos);
        return enviarAppEventoParaTrux(EnumBLETruxEvent.APP_EVENTO_ODO_DEC, 0, SystemClock.elapsedRealtime(), KmRodadosRecebidos, 0);
    }

    // Chama o enviarAppEventoParaTrux tipo APP_EVENTO_ODO_SET
    public boolean odometroSet(long longKmRodadosRecebidos) {
        Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_HODO", "odometroSet=" + longKmRodadosRecebidos);
        Lg.LoggerCONTROL(true, 1, 2, "keytotLAP_DEBUG_LOG_KM_AFERICAO", "R2 xxxxodometroSet=" + longKmRodadosRecebidos);
        return enviarAppEventoParaTrux(EnumBLETruxEvent.APP_EVENTO_ODO_SET, 0, SystemClock.elapsedRealtime(), longKmRodadosRecebidos, 0);
    }

    // Envia o KEEPALIVE periodicamente (a cada 5 s) no modo NAVGPS

    private void processarKeepalive() {
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS)
            return;

        if (!bleConnected || !bleReady || gatt == null || navCmdAckChar == null)
            return;

        long agora = SystemClock.elapsedRealtime();
        if (agora - luUltimoKeepaliveMs < 5000L)
            return;

        luUltimoKeepaliveMs = agora;
        final int seqProx = keepaliveSeq + 1;
        keepaliveSeq = seqProx & 0xFFFF;
        final int seq = keepaliveSeq;

        // 7-byte keepalive on CMD_ACK: [50][4][seq low][seq high][0][0][XOR of the first 6]; seq
        // 300 gives 32 04 2C 01 00 00 1B. Write errors are ignored and the next frame goes 5 s
        // later.
        byte[] payload = new byte[] {
                (byte) 50,
                (byte) 4,
                (byte) (seqProx & 0xFF),
                (byte) ((seq >> 8) & 0xFF),
                (byte) 0x00,
                (byte) 0x00,
                0
        };
        payload[6] = calcXor(payload, 6);

        try {
            navCmdAckChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navCmdAckChar.setValue(payload);
            gatt.writeCharacteristic(navCmdAckChar);

        } catch (Exception ignored) {
        }
    }

    // Processa o Evento vindo do App para o Trux  "App -> Trux"
    private void processarAppEventoRetry() {
        // Per tick: expire after 4 s, give up after 6 sends, wait while the link is down, else
        // resend 500 ms after the last send. With a steady link sends go at 0, 500 ... 2500 ms and
        // the slot is freed on the tick after the sixth.
        try {
            if (!bAppEventoPendente) {
                return;
            }

            Lg.LoggerCONTROL(true, 1, 2,
                    "incdecTRUX_EV",
                    "INC estado conn=" + bleConnected
                            + " ready=" + bleReady
                            + " gatt=" + (gatt != null)
                            + " cmdAck=" + (navCmdAckChar != null));

            long agora = SystemClock.elapsedRealtime();
            long idadeMs = agora - appEventoCriacaoMs;

            if (idadeMs >= 4000L) {
                Lg.LoggerCONTROL(true, 4, 2, "incdecTRUX_EV", "APP_EVENTO falhou timeout seq=" + appEventoSeqPendente + " tipo=" + appEventoTipoPendente + " " + "tentativas=" + appEventoTentativas);
                limparAppEventoPendente("EXPIROU VIDA");
                return;
            }

            if (appEventoTentativas >= 6) {
                Lg.LoggerCONTROL(true, 1, 2,
                        "incdecTRUX_EV",
                        "APP_EVENTO falhou max tentativas seq=" + appEventoSeqPendente
                                + " tipo=" + appEventoTipoPendente
                                + " tentativas=" + appEventoTentativas);
                limparAppEventoPendente("EXPIROU TENTATIVAS");
                return;
            }

            // A dropped link pauses resends without using an attempt; the 4 s age keeps running.
            if (!bleConnected || !bleReady || gatt == null || navCmdAckChar == null) {
                return;
            }

            if (agora - appEventoUltimoEnvioMs < 500L) {
                return;
            }

            Lg.LoggerCONTROL(true, 1, 2,
                    "incdecTRUX_EV",
                    "APP_EVENTO retry seq=" + appEventoSeqPendente
                            + " tentativaAtual=" + appEventoTentativas);

            enviarAppEventoPendenteAgora();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Envia AGORA a pendencia da flag de Evento de App para Trux
    private boolean enviarAppEventoPendenteAgora() {
        try {
            if (!bAppEventoPendente) {
                return false;
            }

            if (!bleConnected || !bleReady || gatt == null || navCmdAckChar == null) {
                return false;
            }

            if (appEventoPayloadPendente == null || appEventoPayloadPendente.length == 0) {
                return false;
            }

            if (appEventoTentativas >= 6) {
                Lg.LoggerCONTROL(true, 1, 2,
                        "incdecTRUX_EV",
                        "APP_EVENTO abortado max tentativas seq=" + appEventoSeqPendente
                                + " tipo=" + appEventoTipoPendente
                                + " tentativas=" + appEventoTentativas);

                limparAppEventoPendente("EXPIROU TENTATIVAS");
                return false;
            }

            // Counted even when the write is refused, so a link that keeps refusing still reaches
            // the 6-send limit.
            appEventoTentativas++;

            navCmdAckChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navCmdAckChar.setValue(appEventoPayloadPendente);

            boolean ok = gatt.writeCharacteristic(navCmdAckChar);
            appEventoUltimoEnvioMs = SystemClock.elapsedRealtime();

            Lg.LoggerCONTROL(true, 1, 2,
                    "incdecTRUX_EV",
                    "APP_EVENTO TX ok=" + ok
                            + " seq=" + appEventoSeqPendente
                            + " tipo=" + appEventoTipoPendente
                            + " tentativa=" + appEventoTentativas + "/6");

            return ok;

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Frees the slot and remembers its seq as the last resolved one.
     */
    private void limparAppEventoPendente(String parMotivo) {
        Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", " limparAppEventoPendente parMotivo=" + parMotivo);

        // Guarda o ultimo seq resolvido para reconhecer ACK atrasado
        if (appEventoSeqPendente > 0) {
            appEventoUltimoSeqResolvido = appEventoSeqPendente;
        }

        bAppEventoPendente = false;
        appEventoSeqPendente = 0;
        appEventoTipoPendente = EnumBLETruxEvent.TRUX_APP_EVENTO_INDEFINIDO;
        appEventoPayloadPendente = null;
        appEventoCriacaoMs = 0L;
        appEventoUltimoEnvioMs = 0L;
        appEventoTentativas = 0;
    }

    /**
     * Sends the ACK frame built by TTruxEventPacket.montarAckEvent for a Trux event seq with the
     * given status.
     */
    private boolean enviarAckEvent(int seq, int status) {
        try {
            if (!bleReady || gatt == null || navCmdAckChar == null) {
                logNoLostView("ACK_EVENT nao enviado: BLE nao pronto");
                return false;
            }

            byte[] payload = TTruxEventPacket.montarAckEvent(seq, status);

            navCmdAckChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navCmdAckChar.setValue(payload);

            boolean ok = gatt.writeCharacteristic(navCmdAckChar);

            logNoLostView("ACK_EVENT tx seq=" + seq + " status=" + status + " ok=" + ok + " hex=" + bytesToHex(payload, payload.length));
            return ok;

        } catch (Exception e) {
            logNoLostView("Erro enviarAckEvent: " + e.getMessage());
            return false;
        }
    }

    // Chamado por tratarBytes_NAVGPS_Event ao receber o ACK do APP_EVENTO
    private void tratarAckAppEventoAndroid(byte[] payload) {
        try {
            if (payload == null || payload.length < 13) {
                Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK RX invalido " + "len=" + (payload == null ? -1 : payload.length));
                return;
            }

            // Layout read here: byte 0 type, 1 sub-type, 2-3 seq little-endian, 4-7 a 32-bit
            // value, 8 attempt, 9 payload length, 10 event type, 11 status; frames under 13 bytes
            // were rejected above.
            int tipo = payload[0] & 0xFF;
            int subTipo = payload[1] & 0xFF;

            // & 0xFFFF undoes the sign extension of readInt16LE, so FF FF gives 65535.
            int seqAck = readInt16LE(payload, 2) & 0xFFFF;
            long tecnEsp = readUint32LE(payload, 4);
            int tentativaAck = payload[8] & 0xFF;
            int lenPayloadAck = payload[9] & 0xFF;
            int tipoEventoAck = payload[10] & 0xFF;
            int statusAck = payload[11] & 0xFF;

            Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK RX" + " tipo=0x" + Integer.toHexString(tipo) + " sub=0x" + Integer.toHexString(subTipo) + " seqAck=" + seqAck + " tipoEventoAck=" + tipoEventoAck + " statusAck=" + statusAck + " msEsp=" + tecnEsp + " tentativaAck=" + tentativaAck + " lenPayload=" + lenPayloadAck + " pendente=" + bAppEventoPendente + " seqPendente=" + appEventoSeqPendente + " tipoPendente=" + appEventoTipoPendente + " tentativasTx=" + appEventoTentativas);

            // With nothing pending, a late ACK for the last resolved seq is logged as a late
            // success and otherwise ignored.
            if (!bAppEventoPendente) {
                if (seqAck != 0 && seqAck == appEventoUltimoSeqResolvido) {
                    Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK ATRASADO (sucesso tardio) seqAck=" + seqAck);
                    return;
                }
                Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK recebido mas nao havia pendente " + "seqAck=" + seqAck);
                return;
            }

            if (seqAck != appEventoSeqPendente) {
                Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK ignorado seq diferente seqAck=" + seqAck + " seqPendente=" + appEventoSeqPendente);
                return;
            }

            // A type mismatch is logged but does not stop the seq match from counting.
            if (tipoEventoAck != appEventoTipoPendente.getValorByte()) {
                Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK aviso tipo diferente tipoAck=" + tipoEventoAck + " tipoPendente=" + appEventoTipoPendente);
            }

            // Status 0 and 1 both free the slot; any other status leaves it to be resent or to
            // expire.
            if (statusAck == 0) {
                limparAppEventoPendente("ACK_OK");
                return;
            }

            if (statusAck == 1) {
                limparAppEventoPendente("ACK_DUPLICADO");
                return;
            }

            Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV",
                    "APP_EVENTO ACK status nao OK statusAck=" + statusAck);

        } catch (Throwable e) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecTRUX_EV", "tratarAckAppEventoAndroid EXCEPTION " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setAutoTesteListener(OnTruxAutoTesteListener parListener) {
        autoTesteListener = parListener;
    }

    // Direciona ao caminho unico de tx estruturado para envio do autoteste
    public boolean enviarAutoTeste(byte[] payload) {
        // Auto-test requests go out framed on the work RX characteristic; replies arrive on the
        // chat characteristic as type 222.
        return enviarPayloadTotemParaTrux(payload);
    }

    /**
     * Only the APP_EVENTO ACK, type 49 with sub-type 6, is acted on; other event frames are logged
     * and dropped.
     */
    private void tratarBytes_NAVGPS_Event(byte[] payload) {
        try {
            if (payload == null || payload.length < 2) {

                Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "EVENT RX invalido len=" + (payload == null ? -1 : payload.length));
                return;
            }

            int tipo = payload[0] & 0xFF;
            int subTipo = payload[1] & 0xFF;

            Lg.LoggerCONTROL(true, 1, 2,
                    "incdecTRUX_EV",
                    "EVENT RX raw"
                            + " tipo=0x" + Integer.toHexString(tipo)
                            + " sub=0x" + Integer.toHexString(subTipo)
                            + " len=" + payload.length
                            + " hex=" + bytesToHex(payload, 32));

            // ACK do APP_EVENTO (TRUX → APP)
            if (tipo == 49 && subTipo == 6) {
                tratarAckAppEventoAndroid(payload);
                return;
            }


        } catch (Throwable e) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecTRUX_EV", "tratarBytesEvent EXCEPTION " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Movement, status and layout packets are parsed by their own classes and forwarded; a parse
     * error is reported as an error.
     */
    private void tratarPacoteMovimento(byte[] payload) {
        try {
            TTruxNavMovimento movimento = TTruxNavMovimento.fromPayload(payload);
            Lg.LoggerCONTROL(true, 1, 2, "kkkBLE_TRUX", "tratarPacoteMovimento=" + movimento.toLogString());
            if (listener != null) {
                listener.onTruxNavGpsMovimento(movimento);
            }
        } catch (Exception e) {
            emitErro("Erro parse MOV: " + e.getMessage());
        }
    }

    private void tratarPacoteStatus(byte[] payload) {
        try {
            TTruxNavStatus status = TTruxNavStatus.fromPayload(payload);
            Lg.LoggerCONTROL(true, 1, 2, "kkkBLE_TRUX", "tratarPacoteStatus=" + status.toLogString());
            if (listener != null) {
                listener.onTruxNavGpsStatus(status);
            }
        } catch (Exception e) {
            emitErro("Erro parse STATUS: " + e.getMessage());
        }
    }

    private void tratarPacoteLayout(byte[] payload) {
        try {
            TTruxNavLayout layout = TTruxNavLayout.fromPayload(payload);
            Lg.LoggerCONTROL(true, 1, 2, "kkkBLE_TRUX", "tratarPacoteLayout=" + layout.toLogString());
            if (listener != null) {
                listener.onTruxNavGpsLayout(layout);
            }
        } catch (Exception e) {
            emitErro("Erro parse LAYOUT: " + e.getMessage());
        }
    }

    /**
     * Sub-type 0 goes to the old message-dialog parser; any other sub-type is only logged.
     */
    private void tratarPayloadTruxPacks(byte[] payload) {
        if (payload == null || payload.length < 2) {
            emitErro("Payload TRUX_PACKS invalido");
            return;
        }

        int subTipo = payload[1] & 0xFF;

        if (subTipo == 0) {
            Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK","ERRADO POIS DIALOGS FOI PARA CANAL CHAT EX " +  "COM_CUBEBOX_PACK_TRUX_PACKS");
            tratarPayloadMsgDialog_NAO_EXISTE_MAIS(payload);
            return;
        }

        logNoLostView("TRUX_PACKS subpack desconhecido=" + subTipo + " len=" + payload.length + " hex=" + bytesToHex(payload, 64));
    }



    // ================= PARSER =================


    private void tratarPayloadNavGpsPosicao(byte[] payload) {

        try {

            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", " vai parseFromPayloadx AAA");
            TTruxNavGpsPacket pkt =
                    TTruxNavGpsPacket.parseFromPayloadx(payload);
            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", "tratarPayloadNavGpsPosicao=" + pkt.toLogString());

            if (listener != null) {
                listener.onTruxNavGpsPacket(pkt);
            }

        } catch (Exception e) {

            Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK",
                    "Erro parse NAVGPS: " + e.getMessage());

            Lg.LoggerCONTROL(
                    true, 4, 2, "kkkrodaBLE_PCK",
                    "Erro parse NAVGPS len=" +
                            (payload == null ? -1 : payload.length) +
                            " hex=" + bytesToHex(payload, 64));
        }
    }

    /**
     * Feeds each telemetry notification into the framing buffer, then takes at most one complete
     * payload and routes it by its first byte.
     */
    private void tratarBytesNavGps_From_Trux(byte[] bytes) {

        if( (bytes == null) || (bytes.length <= 0) )
        {
            Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK", "tratarBytesNavGps // DADOS VAZIOS");
            return;
        }

        Lg.LoggerCONTROL(true, 0, 2, "kkkrodaBLE_PCK", "Canal NAVGPS_TELEMETRY_UUID PTO A");

        dbgTlmCount++;

        long now = android.os.SystemClock.elapsedRealtime();
        // Logs the notification count once per second and starts it again.
        if (now - dbgTlmUltimoStatMs >= 1000L) {
            dbgTlmUltimoStatMs = now;

            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK",
                    "rx=" + dbgTlmCount
                            + "/s conn=" + bleConnected
                            + " ready=" + bleReady);

            dbgTlmCount = 0;
        }

        logNoLostView(
                "NAVGPS RX len=" + bytes.length +
                        " hex=" + bytesToHex(bytes, 32));


        mBufferProtocolNavGps.AppendBytesRecebidos_AchouPeloMenosUmPckValido(bytes);

        // trata um payload valido por chamada
        if( !mBufferProtocolNavGps.getmFifoBlueRx().filaRxBlock.isEmpty())
        {

            // One payload is taken per notification; any other complete payload stays for the next
            // call.
            byte[] payload = mBufferProtocolNavGps.getmFifoBlueRx().fifoRX_Extract();

            if (listener != null) {
                listener.onTruxNavGpsRaw(payload);   // debugBytes util
            }

            // The first payload byte selects the handler. Types 208 to 212 are known, and anything
            // else is only logged; an empty frame carries no type.
            if (payload.length == 0) return;
            int tipoPacote = payload[0] & 0xFF;
            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", "PAYLOAD BLE VALIDO tipoPacote=" + tipoPacote);
            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", "BlueTx.TRUX_NAVGPS_PKT_POSICAO=209");
            switch (tipoPacote) {

                case 208:
                    tratarPayloadNavGpsPosicao(payload);

                    break;

                case 209:

                    Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK", "ERRADO POIS DIALOGS FOI PARA CANAL CHAT EX COM_CUBEBOX_PACK_TRUX_PACKS");
                    tratarPayloadTruxPacks(payload);
                    return;

                case 210:
                    tratarPacoteMovimento(payload);
                    return;

                case 211:
                    tratarPacoteStatus(payload);
                    return;

                case 212:
                    tratarPacoteLayout(payload);
                    break;

                default:
                    logNoLostView("NAVGPS pacote desconhecido tipo=0x" +
                            Integer.toHexString(tipoPacote).toUpperCase() +
                            " / len=" + payload.length +
                            " hex=" + bytesToHex(payload, 64));
                    return;
            }
        }
    }

    /**
     * Handles one 240-byte download notification. Before the HX header only a header is accepted;
     * after it, TX, CX and EX packets are checked by XOR and exact sequence, parsed and counted
     * per window. A full clean window is ACKed and the next opened, a flawed one NAKed, and the
     * last-flag packet triggers the count and CRC checks and the delayed finish.
     */
    private void tratarBytesDownload(BluetoothGatt gatt, byte[] bytes) {

        if (opModoOperacaoAtual != EnumModoOperacao.WORK_DOWNLOAD) { Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "Pacote download ignorado porque modo atual=" + opModoOperacaoAtual); return; }

        // After the final ACK, a drop or an abort, late packets are discarded so they cannot alter
        // a finished session.
        if(session.transferenciaFinalizada)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_HEX","session.transferenciaFinalizada descartou PACOTE" );
            return;
        }

        if ( (bytes == null) || (bytes.length != 240))
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_HEX","Pacote tamanho errado len=" + ((bytes == null) ? -1 : bytes.length));
            return;
        }

        // byte de sincronismo 0xA5
        if ( ((int) bytes[0] & 0xFF) != 0xA5)
        {
            return;
        }


        // A data packet before the header means START was not taken; the NAK asks again from the
        // current window.
        if (!session.headerRecebido)
        {

            // tipo 1 = HX
            if (((int) bytes[1] & 0xFF) != 1) {
                Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEADER","Recebeu dados antes do HX" );
                sendNak(gatt, session.windowIDEmRx);
                return;
            }

            // The listener hears of the start only for a header that passed its checks; a bad
            // header is dropped without reply.
            if ( parseHeaderHX(bytes) && (listener != null) ) { listener.onTruxDownloadVaiIniciar(); }

            return;

        } // if (!session.headerRecebido)


        // tipos: 3 = CX, 2 = TX, 4 = EX
        int tipoPacote = bytes[1] & 0xFF;
        boolean bPacketCX =  ( tipoPacote == 3 );
        boolean bPacketTX =  ( tipoPacote == 2 );
        boolean bPacketEX =  ( tipoPacote == 4 );
        if ( !bPacketCX && !bPacketTX &&  !bPacketEX ) { return; }

        // A bad checksum still refreshes the window timer and count below before the packet is
        // dropped.
        boolean bChecksumErro = !checkPacketXor(bytes);
        if ( bChecksumErro ) { Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX","CHECKSUM ERRO"); }

        // bit 15 da sequencia indica o ultimo pacote
        int seqRx = ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        // Bytes 2-3 are big-endian, so 80 2F gives last = true and sequence 47.
        boolean last = (seqRx & 0x8000) != 0;
        seqRx &= 0x7FFF;
        int qtd = bytes[4] & 0xFF;

         Lg.LoggerCONTROL(true, 0, 2, "truxresetBLE_HEX",
                 "tipo=" + (bytes[1] & 0xFF) +
                         " seqRx=" + seqRx +
                         " last=" + last +
                         " qtd=" + qtd +
                         " expected=" + session.expectedSeq);

        // The first packet of a window arms the 900 ms timeout in the timer loop.
        if (!session.windowReceiving) {
            session.windowReceiving = true;
        }

        // Every packet restarts the window timer, so the timeout measures silence, not window age.
        session.windowStartTimeMs = android.os.SystemClock.elapsedRealtime();
        session.packetsSeenInWindow++;

        if (bChecksumErro) { session.windowError = true; Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX",  "ERRO CHECKSUM");  return; }

        // A lost or repeated packet marks the window and is not counted, so the window never
        // reaches its full count and the 900 ms timeout NAKs it.
        if (seqRx != session.expectedSeq)
        {
            // seq errada (duplicado / perdido)

            session.windowError = true;
            Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX", "SEQ ERRADA expected=" + session.expectedSeq + " recebido=" + seqRx);
            return;
        }

        if (bPacketCX) { parseCXPacket(bytes); session.totalPacotesCX++; }
        else if ( bPacketTX ) { parseTXPacket(bytes); session.totalPacotesTX++; }
        else { parseEXPacket(bytes); session.totalPacotesEX++; }

        session.iQtdeRx++;
        session.packetsInWindowComoEsperado++;
        // The expected sequence advances only for an accepted packet.
        session.expectedSeq++;


        // Progress is bytes received over bytes announced: 6800 GPS bytes of 68000 total gives 10
        // percent, capped at 100.
        int iTotalPct = session.headerTotalBytes + session.headerEventosBytes;
        if ( iTotalPct > 0)
        {
            int iTamRxAcumulado = (session.gpsList.size() * 17) + calculaEventosBytesList();
            int iPct = (int) ((iTamRxAcumulado * 100L) / iTotalPct);
            if( iPct > 100) { iPct = 100; }
            if (listener != null) {
                listener.onTruxProgressPorcentagem(session.iNnumeroSerieTrux, iPct);
            }
        }


        // The whole download must match the header: GPS count and CRC, event count, bytes and CRC.
        // Any mismatch NAKs the current window and resets its counters.
        if (last)
        {
            // CRC global
            long gpsCRC = calculaCrc32GpsList();
            long evCRC = calculaCrc32EventosList();
            int eventosBytes = calculaEventosBytesList();

            boolean qtdOkGps = session.gpsList.size() == session.headerTotalRegistros;
            boolean crcOkGps = (gpsCRC & 0xFFFFFFFFL) == (session.headerCrc32 & 0xFFFFFFFFL);

            boolean qtdOkEventos = session.eventosList.size() == session.headerTotalEventos;
            boolean bytesOkEventos = eventosBytes == session.headerEventosBytes;
            boolean crcOkEventos = (evCRC & 0xFFFFFFFFL) == (session.headerEventosCrc32 & 0xFFFFFFFFL);

            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_FINAL",
                    "FINAL seq=" + seqRx +
                            " gps=" + session.gpsList.size() +
                            "/" + session.headerTotalRegistros +
                            " eventos=" + session.eventosList.size() +
                            "/" + session.headerTotalEventos +
                            " crcGpsOk=" + crcOkGps +
                            " crcEventosOk=" + crcOkEventos);

            if (!qtdOkGps || !crcOkGps || !qtdOkEventos || !bytesOkEventos || !crcOkEventos)
            {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_FINAL",  "CRC/QTD FINAL ERRO");
                sendNak(gatt, session.windowIDEmRx);
                session.windowReceiving = false;
                initRxWindow();
                return;
            }

            // Marked finished first so packets after the final ACK are ignored.
            session.transferenciaFinalizada = true;

            // Window of the last packet; with window size 20, sequence 47 gives window 2.
            int windowFinal = seqRx / session.windowSizeAtual;


            Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_FINAL", "ACK FINAL window=" + windowFinal);

            sendAck(gatt, windowFinal);

            session.windowReceiving = false;

            // guarda a sessao atual: o Handler so finaliza se ela nao tiver sido trocada
            final TTruxBleSession sessionAtual = session;
            // Set before the delayed finish so a disconnect inside that 1 s still reports success.
            bDownloadConcluidoOk = true;
            // 0 stops the download timeout during the 1 s wait.
            luUltimoRxDownloadMs = 0;
            final boolean bDesconectarAposSave = bDesconectarAposDownload;

            // The finish runs 1 s later on the main looper, after this callback has returned.
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .postDelayed(() -> {

                        if (session != sessionAtual) {
                            Lg.LoggerCONTROL(
                                    true,
                                    4,
                                    2,
                                    "jjjTRUX_FINAL",
                                    "ABORTOU finalizarRecepcao: session mudou antes do save"
                            );
                            return;
                        }

                        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_FINAL", "Finalizando recepcao");
                        finalizarRecepcao(bDesconectarAposSave);

                    }, 1000);

            return;
        }


        // janela completa
        if ( (session.packetsInWindowComoEsperado == session.windowSizeAtual))
        {

            if ( !session.windowError)
            {
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_HEX", "ACK Window=" + session.windowIDEmRx);
                sendAck(gatt, session.windowIDEmRx);
                session.windowIDEmRx++;
                calcStartEndSeqInWindow(session.windowIDEmRx);
                initRxWindow();

                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_HEX", "Nova session.windowIDEmRx=" + session.windowIDEmRx + " expected=" + session.expectedSeq);
            }
            else
            {
                Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX", "NACK window=" + session.windowIDEmRx);
                sendNak(gatt, session.windowIDEmRx);
            }

            session.windowReceiving = false;
        }

    }

    // ================= CHECKSUM TOTEM =================

    /**
     * Envolve um payload já serializado em um pacote Totem.
     * [STX1 'K'][STX2 'E'][LEN][PAYLOAD][CHECKSUM = XOR + 1]
     */
    private byte[] enveloparTotem(byte[] dados) throws Exception {

        if (dados == null) {
            throw new Exception("Payload null");
        }

        if ((dados.length <= 0) || (dados.length > 255)) {
            throw new Exception("Payload tamanho invalido=" + dados.length);
        }

        // Example: payload 1, 2 has XOR 3, so the frame is 75, 69, 2, 1, 2, 4; payloads must be 1
        // to 255 bytes since the length is one byte.
        byte[] saida = new byte[dados.length + 4];

        saida[0] = 75;
        saida[1] = 69;
        saida[2] = (byte) dados.length;

        byte xor = 0;

        for (int i = 0; i < dados.length; i++) {
            saida[3 + i] = dados[i];
            xor ^= dados[i];
        }

        saida[saida.length - 1] = (byte) (xor + 1);

        return saida;
    }

    /**
     * Desenvelopa um pacote Totem validado por XOR.
     * [STX1 'K'][STX2 'E'][LEN][PAYLOAD][CHECKSUM = XOR + 1]
     */
    private byte[] desenveloparTotem(byte[] pacote) throws Exception {

        if ((pacote == null) || (pacote.length < 4)) {
            throw new Exception("Frame Totem pequeno");
        }

        if (((int) pacote[0] & 0xFF) != 75) {
            throw new Exception("STX Totem invalido");
        }

        if (((int) pacote[1] & 0xFF) != 69) {
            throw new Exception("STX Totem invalido");
        }

        int tamanhoPayload = ((int) pacote[2] & 0xFF);

        if ((tamanhoPayload <= 0) || (pacote.length < (tamanhoPayload + 4))) {
            throw new Exception(
                    "Len Totem invalido len="
                            + tamanhoPayload
                            + " frame="
                            + pacote.length
            );
        }

        // The check byte must equal the payload XOR plus one; bytes after it in the frame are
        // ignored.
        byte xor = 0;

        for (int i = 0; i < tamanhoPayload; i++) {
            xor ^= pacote[3 + i];
        }

        byte checksum = (byte) (xor + 1);
        byte checksumRecebido = pacote[3 + tamanhoPayload];

        if (checksum != checksumRecebido) {
            throw new Exception("Checksum Totem erro");
        }

        byte[] dados = new byte[tamanhoPayload];
        System.arraycopy(pacote, 3, dados, 0, tamanhoPayload);

        return dados;
    }


    // ================= SERVICE DISCOVERY =================

    private void descobrirServicosDownload(BluetoothGatt gatt) {

        // Finds the work service, enables notifications on its TX characteristic and writes its
        // CCCD, stopping at the first missing piece.
        BluetoothGattService svc = gatt.getService(SERVICE_UUID);
        if (svc == null) { logNoLostView("Servico UART nao encontrado"); return;  }

        rxChar = svc.getCharacteristic(RX_UUID);
        BluetoothGattCharacteristic txChar = svc.getCharacteristic(TX_UUID);

        if (rxChar == null) { logNoLostView("RX_UUID nao encontrado"); return; }
        if (txChar == null) { logNoLostView("TX_UUID nao encontrado"); return; }

        boolean notif = gatt.setCharacteristicNotification(txChar, true);

        logNoLostView("setCharacteristicNotification=" + notif);

        BluetoothGattDescriptor cccd = txChar.getDescriptor(CCCD_UUID);

        if (cccd == null) { logNoLostView("CCCD nao encontrado"); return; }

        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean writeDesc = gatt.writeDescriptor(cccd);

        logNoLostView("writeDescriptor=" + writeDesc);

    }

    /**
     * Needs all four NavGPS characteristics; if any is missing it calls abortarDownloadTruxTools,
     * which tears down only a TRUX Tools download and otherwise just reports. The work
     * characteristics are optional and looked up on the same link, then the subscription chain
     * starts.
     */
    private void descobrirServicosNavGps(BluetoothGatt gatt) {

        BluetoothGattService navSvc =
                gatt.getService(NAVGPS_SERVICE_UUID);

        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON", "descobrirServicosNavGps ENTROU svc=" + (navSvc != null) );

        if (navSvc == null) {
            logNoLostView("Servico NAVGPS (6E400101) nao encontrado");

            abortarDownloadTruxTools(
                    "Service NAVGPS nao encontrado"
            );

            return;
        }

        navTelemetryChar =
                navSvc.getCharacteristic(
                        NAVGPS_TELEMETRY_UUID
                );

        navEventChar =
                navSvc.getCharacteristic(
                        NAVGPS_EVENT_UUID
                );

        navCmdAckChar =
                navSvc.getCharacteristic(
                        NAVGPS_CMD_ACK_UUID
                );

        navChatChar =
                navSvc.getCharacteristic(NAVGPS_CHAT_UUID);

        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON",
                "CHARS ATRIBUIDAS tel=" + (navTelemetryChar != null) +
                        " ev=" + (navEventChar != null) +
                        " ack=" + (navCmdAckChar != null) +
                        " chat=" + (navChatChar != null));

        if (
                (navTelemetryChar == null) ||
                        (navEventChar == null) ||
                        (navCmdAckChar == null) ||
                        (navChatChar == null)
        ) {
            logNoLostView(
                    "Characteristics NAVGPS faltando " +
                            " tel=" + (navTelemetryChar != null) +
                            " ev=" + (navEventChar != null) +
                            " ack=" + (navCmdAckChar != null) +
                            " chat=" + (navChatChar != null)
            );

            abortarDownloadTruxTools(
                    "Characteristics NAVGPS incompletas"
            );

            return;
        }

        // ponteiros WORK buscados no mesmo BLE
        rxChar = null;
        workTxChar = null;

        BluetoothGattService svcWork;
        svcWork = gatt.getService(SERVICE_UUID);
        if (svcWork != null) {
            rxChar = svcWork.getCharacteristic(RX_UUID);
            workTxChar = svcWork.getCharacteristic(TX_UUID);
        }
        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON",
                "WORK no mesmo BLE svc=" + (svcWork != null)
                        + " rx002=" + (rxChar != null)
                        + " tx003=" + (workTxChar != null));


        // Telemetry, event and chat are queued in that order, plus work TX when present; CMD_ACK
        // is only written, so it is not subscribed.
        filaAssinarNav.clear();

        // NAVGPS (6E400101) sempre
        filaAssinarNav.add(navTelemetryChar);

        filaAssinarNav.add(navEventChar);

        filaAssinarNav.add(navChatChar);

        if (workTxChar != null) { filaAssinarNav.add(workTxChar); }  // WORK 003 condicional

         assinarProximaNav(gatt);
    }

    // Nome legivel do comando do chat, para log.
    public static String getNomeChatCmd(int cmd)
    {
        switch (cmd)
        {
            case 0x01:
                return "IDENTIFICA_APP";
            case 0x02:
                return "PEDE_DOWNLOAD";
            case 0x03:
                return "ENVIAR_AO_ROADBOOK_VOLTAR";
            case 0x04:
                return "PACOTE_SAT_STARLINK_RX";
            case 0x81:
                return "PRONTO_DOWNLOAD";
            case 0x82:
                return "LIBERA_BLE_TECNICO";
            case 0x83:
                return "RESPOSTA_CMD";
            case 0x84:
                return "PACOTE_SAT_STARLINK";
            // Unknown codes print in hex, so 7 gives CMD_0x7.
            default:
                return "CMD_0x" + Integer.toHexString(cmd);
        }
    }

    // Nome legivel do status de resposta, para log.
    public static String getNomeRespStatus(int status)
    {
        switch (status)
        {
            case 0:
                return "OK";
            case 1:
                return "FALHOU";
            case 2:
                return "RECUSADO_MOVIMENTO";
            case 3:
                return "OCUPADO";
            case 4:
                return "DUPLICADO";
            case 5:
                return "REJEITADO";
            default:
                return "STATUS_" + status;
        }
    }

    /**
     * Asks the Trux to prepare a download; the reply comes back as PRONTO_DOWNLOAD or as a
     * RESPOSTA_CMD refusal.
     */
    public boolean pedirDownloadAoTrux()
    {
        return enviarChatCmd(0x02, null);
    }

    /**
     * Forwards a satellite packet to the Trux as the PACOTE_SAT_STARLINK_RX command; empty input
     * is refused and the 120-byte command limit applies.
     */
    public boolean enviarPacoteSatStarlinkParaTrux(byte[] pacote)
    {
        if (pacote == null || pacote.length == 0)
        {
            Lg.LoggerCONTROL(true, 4, 2, "STARLINK_BLE_TX", "STARLINK_RX payload vazio");
            return false;
        }
        Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE_TX",
                "STARLINK_RX TX tipo=0x" + Integer.toHexString(pacote[0] & 0xFF).toUpperCase()
                        + " len=" + pacote.length + " hex=" + bytesToHex(pacote, pacote.length));
        return enviarChatCmd(0x04, pacote);
    }

    /**
     * Queues one chat command and sends it. Refused when the data exceeds 120 bytes, the chat link
     * is missing, a .uwd send runs, or another command awaits its ACK. Example: command 2 with no
     * data and seq 7 gives D7 07 01 02 00, then Totem-wrapped.
     */
    public boolean enviarChatCmd(int cmd, byte[] dados)
    {
        int len = (dados == null) ? 0 : dados.length;
        if (len > 120)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD NAO enviado " + getNomeChatCmd(cmd) + " -> dados grandes len=" + len);
            return false;
        }
        if (!bleReady || gatt == null || navChatChar == null)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD NAO enviado " + getNomeChatCmd(cmd) + " -> BLE nao pronto");
            return false;
        }
        if (ftpTx != null)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD NAO enviado " + getNomeChatCmd(cmd) + " -> FTP .uwd em andamento");
            return false;
        }

        // The slot test and its filling happen under the lock so the timer loop never sees a
        // half-filled slot.
        synchronized (lockChatCmd)
        {
            if (chatCmdPendente)
            {
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "CMD NAO enviado " + getNomeChatCmd(cmd)
                                + " -> OCUPADO com " + getNomeChatCmd(chatCmdCmdPendente)
                                + " seq=" + chatCmdSeq);
                return false;
            }
            // Sequence runs 1..255: after 255 comes 0, which is replaced by 1.
            chatCmdSeq = (chatCmdSeq + 1) & 0xFF;
            if (chatCmdSeq == 0) chatCmdSeq = 1;

            // [0xD7][seq][sentido 1 = app -> Trux][cmd][len][dados...]
            byte[] pacote = new byte[5 + len];
            pacote[0] = (byte) 0xD7;
            pacote[1] = (byte) chatCmdSeq;
            pacote[2] = 1;
            pacote[3] = (byte) cmd;
            pacote[4] = (byte) len;
            if (len > 0) System.arraycopy(dados, 0, pacote, 5, len);

            chatCmdPayloadPendente = pacote;
            chatCmdCmdPendente = cmd;
            chatCmdCriacaoMs = android.os.SystemClock.elapsedRealtime();
            chatCmdUltimoEnvioMs = 0;
            chatCmdQtdeEnvios = 0;
            // Marked pending last, after all other fields are set.
            chatCmdPendente = true;

            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD enfileirado OK " + getNomeChatCmd(cmd)
                            + " seq=" + chatCmdSeq + " lenDados=" + len);
            return enviarChatCmdPendenteAgora();
        }
    }

    /**
     * Wraps and writes the pending frame, counting a send even when the write is refused; both
     * callers already hold lockChatCmd.
     */
    private boolean enviarChatCmdPendenteAgora()
    {
        try
        {
            if (!chatCmdPendente) return false;
            if (chatCmdPayloadPendente == null) return false;
            if (!bleReady || gatt == null || navChatChar == null) return false;

            byte[] totemPacket = enveloparTotem(chatCmdPayloadPendente);
            navChatChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navChatChar.setValue(totemPacket);
            boolean ok = gatt.writeCharacteristic(navChatChar);

            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD TX " + ((chatCmdQtdeEnvios == 0) ? "FIRST " : "RETRY ")
                            + getNomeChatCmd(chatCmdCmdPendente)
                            + " seq=" + chatCmdSeq
                            + " envio=" + (chatCmdQtdeEnvios + 1)
                            + " idade=" + (android.os.SystemClock.elapsedRealtime() - chatCmdCriacaoMs) + "ms"
                            + " ok=" + ok);

            chatCmdQtdeEnvios++;
            chatCmdUltimoEnvioMs = android.os.SystemClock.elapsedRealtime();
            return ok;
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO", "Erro enviar CMD: " + e.getMessage());
            return false;
        }
    }

    // Reenvia a cada 300 ms ate o ACK; desiste apos 5 s de vida.
    private void processarChatCmdRetry()
    {
        // After 5 s without ACK the slot is cleared and the listener told ok=false; until then a
        // resend every 300 ms gives about 17 sends in total.
        synchronized (lockChatCmd)
        {
            if (!chatCmdPendente) return;

            long agora = android.os.SystemClock.elapsedRealtime();
            if (agora - chatCmdCriacaoMs >= 5000L)
            {
                int cmd = chatCmdCmdPendente;
                int seq = chatCmdSeq;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "CMD FALHOU sem ACK em 5 s "
                                + getNomeChatCmd(cmd) + " seq=" + seq
                                + " envios=" + chatCmdQtdeEnvios);
                limparChatCmdPendente("EXPIROU VIDA");
                if (cmd == 0x04)
                    Lg.LoggerCONTROL(true, 4, 2, "STARLINK_BLE_TX",
                            "STARLINK_RX SEM ACK em 5000ms seq=" + seq);
                OnTruxChatCmdListener l = chatCmdListener;
                // The listener is called while lockChatCmd is still held.
                if (l != null) l.onTruxChatCmdConcluido(cmd, seq, false);
                return;
            }

            if (agora - chatCmdUltimoEnvioMs >= 300L)
                enviarChatCmdPendenteAgora();
        }
    }

    /**
     * Frees the slot but keeps chatCmdSeq, so the next command takes the following number.
     */
    private void limparChatCmdPendente(String motivo)
    {
        synchronized (lockChatCmd)
        {
            if (chatCmdPendente)
            {
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "CMD slot limpo motivo=" + motivo
                                + " " + getNomeChatCmd(chatCmdCmdPendente)
                                + " seq=" + chatCmdSeq);
            }
            chatCmdPendente = false;
            chatCmdPayloadPendente = null;
            chatCmdCmdPendente = 0;
            chatCmdQtdeEnvios = 0;
        }
    }

    /**
     * Sends [0xD8][seqRef][sentido][status] in a Totem frame, echoing the direction of the command
     * it answers.
     */
    private boolean enviarChatCmdAck(int seqRef, int sentido, int status)
    {
        try
        {
            if (!bleReady || gatt == null || navChatChar == null)
            {
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "CMD_ACK NAO enviado: BLE nao pronto seqRef=" + seqRef);
                return false;
            }
            // [0xD8][seqRef][sentido][status]
            byte[] totemPacket = enveloparTotem(new byte[]{
                    (byte) 0xD8,
                    (byte) seqRef,
                    (byte) sentido,
                    (byte) status
            });
            navChatChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navChatChar.setValue(totemPacket);
            boolean ok = gatt.writeCharacteristic(navChatChar);
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD_ACK TX seqRef=" + seqRef + " status=" + status + " ok=" + ok);
            return ok;
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO", "Erro enviar CMD_ACK: " + e.getMessage());
            return false;
        }
    }

    /**
     * Accepts only an ACK for an app command (direction 1) that matches the pending seq; the
     * status byte is logged, and any matching ACK completes the command with ok=true.
     */
    private void tratarChatCmdAck(byte[] p)
    {
        if (p.length < 4)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO", "CMD_ACK RX pequeno len=" + p.length);
            return;
        }
        int seqRef = p[1] & 0xFF;
        int sentido = p[2] & 0xFF;
        int status = p[3] & 0xFF;

        synchronized (lockChatCmd)
        {
            // so aceita ACK de comando app -> Trux (sentido 1) do seq pendente
            if (sentido != 1
                    || !chatCmdPendente
                    || seqRef != chatCmdSeq)
            {
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "CMD ACK sem pendente (atrasado/duplicado) seqRef=" + seqRef
                                + " sentido=" + sentido
                                + " pendente=" + chatCmdPendente
                                + " seqPend=" + chatCmdSeq);
                return;
            }

            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD ACK OK " + getNomeChatCmd(chatCmdCmdPendente)
                            + " seq=" + seqRef
                            + " status=" + status
                            + " rtt=" + (android.os.SystemClock.elapsedRealtime() - chatCmdCriacaoMs) + "ms"
                            + " envios=" + chatCmdQtdeEnvios);

            int cmd = chatCmdCmdPendente;
            int seq = chatCmdSeq;
            long rttMs = android.os.SystemClock.elapsedRealtime() - chatCmdCriacaoMs;
            limparChatCmdPendente("ACK_OK");
            if (cmd == 0x04)
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE_TX",
                        "STARLINK_RX ACK OK seq=" + seq + " rtt=" + rttMs + "ms");
            OnTruxChatCmdListener l = chatCmdListener;
            if (l != null) l.onTruxChatCmdConcluido(cmd, seq, true);
        }
    }

    /**
     * Handles a command from the Trux: a wrong direction is dropped unanswered, a bad length is
     * answered with status 1, anything else is ACKed and then dispatched unless its seq equals the
     * last one received. ACKing before the duplicate check lets a Trux that missed the ACK stop
     * resending.
     */
    private void tratarChatCmdRx(byte[] p)
    {
        if (p.length < 5)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO", "CMD RX pequeno len=" + p.length);
            return;
        }
        int seq = p[1] & 0xFF;
        int sentido = p[2] & 0xFF;
        int cmd = p[3] & 0xFF;
        int len = p[4] & 0xFF;

        // comando vindo do Trux tem sentido 0
        if (sentido != 0)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO", "CMD RX sentido errado=" + sentido);
            return;
        }
        // Data must fit the frame and the 120-byte limit; 5 + len past the end means a cut frame.
        if (len > 120 || 5 + len > p.length)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD RX len invalido lenDados=" + len + " payload=" + p.length);
            enviarChatCmdAck(seq, sentido, 1);
            return;
        }

        enviarChatCmdAck(seq, sentido, 0);

        if (seq == chatCmdUltimoSeqRx)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD RX DUPLICADO " + getNomeChatCmd(cmd) + " seq=" + seq + " -> so re-ACK");
            return;
        }
        chatCmdUltimoSeqRx = seq;

        byte[] dados = new byte[len];
        System.arraycopy(p, 5, dados, 0, len);
        Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                "CMD RX NOVO OK " + getNomeChatCmd(cmd) + " seq=" + seq + " lenDados=" + len);
        despacharChatCmdTrux(cmd, dados);
    }

    // Prefixa os dados com [0x80][0x02].
    private static byte[] prefixarSinMin(byte[] dados)
    {
        int len = (dados == null) ? 0 : dados.length;
        // Example: data AB CD gives 80 02 AB CD; null gives just 80 02.
        byte[] out = new byte[len + 2];
        out[0] = (byte) 0x80;
        out[1] = 2;
        if (len > 0) System.arraycopy(dados, 0, out, 2, len);
        return out;
    }

    /**
     * Subscribes the next queued characteristic; the step after comes from onDescriptorWrite. With
     * the queue empty the link is marked ready; NAVGPS reports it and schedules a parked .uwd send
     * 400 ms later, and WORK_DOWNLOAD checks for the work characteristics, then sends
     * PEDE_DOWNLOAD for TRUX Tools or START directly.
     */
    private void assinarProximaNav(BluetoothGatt g)
    {
        BluetoothGattCharacteristic nav = filaAssinarNav.poll();
        if (nav == null) {
            bleConnected = true;
            bleReady = true;
            bConnecting = false;
            if (scanning) pararScanAtual();
            scanning = false;
            bReconnectNavGpsEmAndamento = false;
            bReconnectEmAndamento = false;
            luUltimoRxNavGpsMs = android.os.SystemClock.elapsedRealtime();
            luUltimoWatchdogReconMs = 0;
            luUltimoAvisoTentandoReconectarMs = 0;
            if (opModoOperacaoAtual == EnumModoOperacao.NAVGPS) {
                emitStatus("NAVGPS pronto");
                emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_CONECTADO_NAVGPS, "NAVGPS pronto");
                emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTADO_NAVGPS, "NAV");
                // dispara o .uwd pendente, se houver.
                handler.postDelayed(this::dispararUwdPendenteSeHouver, 400);
            }
            logNoLostView("NAVGPS notifications habilitadas. TELEMETRY/EVENT/CHAT pronto.");
            // High priority asks the stack for low-latency connection parameters for the traffic
            // that follows.
            logNoLostView("requestConnectionPriority HIGH: " + g.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH));
            Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON",
                    "CICLO ASSINATURA FECHOU conn=" + bleConnected
                            + " ready=" + bleReady
                            + " gatt=" + (gatt != null)
                            + " cmdAck=" + (navCmdAckChar != null)
                            + " chat=" + (navChatChar != null)
                            + " thread=" + Thread.currentThread().getId()
                            + " cmdAck=" + (navCmdAckChar != null)
                            + " inst=" + System.identityHashCode(this)
                            + " workTx=" + (workTxChar != null));
            if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD)
            {
                // A TRUX lacking the work service cannot download, so the abort names its serial.
                if (rxChar == null || workTxChar == null) {
                    abortarDownloadTruxTools("TRUX NS "+session.iNnumeroSerieTrux+" sem servico WORK (firmware antigo?)");
                    return;
                }
                emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTADO_WORK, "WORK");
                // partiu pro download -> marca o ultimo RX de download
                luUltimoRxDownloadMs = android.os.SystemClock.elapsedRealtime();
                if (bDesconectarAposDownload) {
                    // pede ao TRUX para preparar os dados antes do START; se nao sair, START direto.
                    bAguardandoProntoParaStart = true;
                    // If PEDE_DOWNLOAD cannot be queued, START goes out at once instead of waiting
                    // for PRONTO.
                    if (pedirDownloadAoTrux()) {
                        logNoLostView("PEDE_DOWNLOAD enviado. Aguardando TRUX preparar...");
                        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_PREPARANDO, "TRUX preparando dados...");
                        return;
                    }
                    bAguardandoProntoParaStart = false;
                    logNoLostView("PEDE_DOWNLOAD nao saiu -> START direto");
                }
                sendStartHeader(getModoVelocidadeSelecionado());
            }
            return;
        }
        // Without a CCCD, or when its write is refused, no onDescriptorWrite will come, so the
        // chain continues directly.
        boolean notifOk = g.setCharacteristicNotification(nav, true);
        logNoLostView("setCharacteristicNotification uuid=" + nav.getUuid() + " ok=" + notifOk);
        BluetoothGattDescriptor desc = nav.getDescriptor(CCCD_UUID);
        if (desc == null) {
            logNoLostView("CCCD NAVGPS nao encontrado uuid=" + nav.getUuid());
            assinarProximaNav(g);
            return;
        }
        desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean wrOk = g.writeDescriptor(desc);
        logNoLostView("writeDescriptor CCCD uuid=" + nav.getUuid() + " ok=" + wrOk);
        if (!wrOk) assinarProximaNav(g);
        // Marked ready as soon as the first subscription is under way, so a pending APP_EVENTO can
        // be sent without waiting for the rest.
        bleReady = true;
        luUltimoRxNavGpsMs = android.os.SystemClock.elapsedRealtime();
        luUltimoWatchdogReconMs = 0;
        strUltimoMotivoReturnWatchdog = "";
        if (bAppEventoPendente) enviarAppEventoPendenteAgora();
        Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_PERF", "NAVGPS pronto (TELEMETRY/EVENT/CHAT assinados)");
    }

    // Tempo maximo de uma subida de CHAT pendente antes de desistir.
    private static final int CHAT_RETRY_INICIAL_MS = 50000;


    /**
     * Text for a dialog response code in logs; 20 and above name a Danger STOP index, so 23 gives
     * "RESP=Danger STOP 3".
     */
    public static String getStringRespDialog(int i) {
        switch (i) {
            case 0:
                return "RESP=Não";
            case 1:
                return "RESP=Sim";
            case 2:
                return "RESP=OK";
            case 3:
                return "Pergunta enviada";

            case 5:
                return "RESP=Texto livre";
            case 4:
                return "RESP=Sem resposta";
            default:
                return (i >= 20) ? "RESP=Danger STOP " + (i - 20) : "Resposta desconhecida (" + i + ")";
        }
    }

    /**
     * Queues one upward chat text and sends it. Refused while another awaits its ACK or when the
     * chat link is missing; the seq runs 1..255 and restarts at 1.
     */
    public boolean enviarChatParaCentral_BLE_Android_Para_Trux(String strTexto, int iSubPacote, int iTipoMensagemResposta)
    {
        int lenTxt = (strTexto == null) ? 0 : strTexto.length();
        Lg.LoggerCONTROL(true, 1, 2, "incdecBLE_HQ","TENTA ENFILEIRA CHAT_SOBE ANDROID para TRUX seqAtual=" + chatSeqSobe + " subPack=" + iSubPacote + " byTipoResposta=" + getStringRespDialog(iTipoMensagemResposta) + " len=" + lenTxt + " txt=" + strTexto);
        if (chatSobePendente) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ","CHAT_SOBE ocupado: ja existe pendente seq=" + chatSobeSeqPendente);
            return false;
        }
        if (!bleReady || gatt == null || navChatChar == null) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "CHAT_SOBE nao enviado: BLE NAVGPS CHAT nao pronto");
            return false;
        }

        chatSeqSobe++;
        if (chatSeqSobe <= 0 || chatSeqSobe > 255) chatSeqSobe = 1;

        byte[] pMsg = TTruxChatPacket.montarMsgSubida(chatSeqSobe, 0, 0, 0, 0, (iTipoMensagemResposta & 0xFF) ,strTexto);
        chatSobePendente = true;
        chatSobeSeqPendente = chatSeqSobe;
        chatSobePayloadPendente = pMsg;
        chatSobeCriacaoMs = SystemClock.elapsedRealtime();
        chatSobeUltimoEnvioMs = 0;


        Lg.LoggerCONTROL(true, 3, 2, "incdecBLE_HQ","CHAT_SOBE enfileirado seq=" + chatSobeSeqPendente + " tipoResposta=" + getStringRespDialog(iTipoMensagemResposta) + " bytesPayload=" + pMsg.length + " bytesPayload=" + chatSobePayloadPendente.length );
        return enviarChatSobePendenteAgora_Android_Para_Trux_TRUX_NAVGPS_CHAT_UUID();
    }

    /**
     * Writes the pending message once; only a successful write moves the resend time, so a refused
     * write is retried on the next tick.
     */
    private boolean enviarChatSobePendenteAgora_Android_Para_Trux_TRUX_NAVGPS_CHAT_UUID()
    {

        try {
            boolean bPrimeiroEnvio = (chatSobeUltimoEnvioMs == 0);
            long agora = SystemClock.elapsedRealtime();
            long idade = agora - chatSobeCriacaoMs;

            if (!chatSobePendente || chatSobePayloadPendente == null) {
                Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "Dados NULL to Trux A");
                return false;
            }
            if (!bleReady || gatt == null || navChatChar == null) {
                Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "Dados NULL BLE to Trux A");
                return false;
            }

            byte[] envelopado = enveloparTotem(chatSobePayloadPendente);
            navChatChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navChatChar.setValue(envelopado);
            boolean ok = gatt.writeCharacteristic(navChatChar);

            Lg.LoggerCONTROL(true, 1, 2, "incdecBLE_HQ",(bPrimeiroEnvio ? "CHAT_SOBE TX NOVO" : "CHAT_SOBE TX RETRY") + " seq=" + chatSobeSeqPendente + " idade=" + idade + "ms ok=" + ok + " bytes=" + envelopado.length);
            if (ok) {
                chatSobeUltimoEnvioMs = SystemClock.elapsedRealtime();
            }
            Lg.LoggerCONTROL(true, 3, 2, "incdecBLE_HQ","CHAT_SOBE tx seq=" + chatSobeSeqPendente + " ok=" + ok + " bytes=" + envelopado.length);
            return ok;
        } catch (Exception e) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "Erro enviar CHAT_SOBE: " + e.getMessage());
            return false;
        }
    }

    /**
     * Each tick: after 50 s the message is dropped and the listener told; otherwise it is resent
     * every 300 ms while the chat link is up.
     */
    private void processarChatRetry()
    {
        if (!chatSobePendente) return;
        long agora = SystemClock.elapsedRealtime();
        if (agora - chatSobeCriacaoMs >= CHAT_RETRY_INICIAL_MS) {
            int seq = chatSobeSeqPendente;
            chatSobePendente = false;
            chatSobePayloadPendente = null;
            logNoLostView("CHAT subida falhou por timeout seq=" + seq);
            if (listener != null) listener.onTruxChatMensagemFalhou(seq, "Timeout BLE 50s");
            return;
        }
        if (!bleReady || gatt == null || navChatChar == null) return;
        if ((agora - chatSobeUltimoEnvioMs) < 300) return; // reenvio no maximo a cada 300 ms
        enviarChatSobePendenteAgora_Android_Para_Trux_TRUX_NAVGPS_CHAT_UUID();
    }

    /**
     * Acts on a new command from the Trux. PRONTO_DOWNLOAD starts the waiting TRUX Tools download
     * or, if enabled, an automatic one; LIBERA_BLE_TECNICO and RESPOSTA_CMD go to the listener, a
     * refusal of a pending PEDE_DOWNLOAD also aborting it; PACOTE_SAT is prefixed and passed on.
     */
    private void despacharChatCmdTrux(int iCmd, byte[] payload)
    {
        int iNns = (session != null) ? session.iNnumeroSerieTrux : 0;
        OnTruxChatCmdListener l = chatCmdListener;

        switch (iCmd) {
            case 129: // PRONTO_DOWNLOAD
            {
                // Inside a TRUX Tools request, PRONTO is the answer to our PEDE_DOWNLOAD.
                if (bAguardandoProntoParaStart) {
                    bAguardandoProntoParaStart = false;
                    Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                            "PRONTO_DOWNLOAD (Trux Tools) -> START reset=" + bResetarTruxDepoisDownload
                                    + " gaveta=" + iAbrirGavetaTrux);

                    // Posted to the main looper and checked again there, since the mode or link
                    // may change first; START goes only if no header has arrived yet.
                    handler.post(() -> {
                        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD
                                && bleReady && rxChar != null && gatt != null
                                && !session.headerRecebido) {
                            logNoLostView("TRUX pronto. Enviando START...");
                            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_ANDAMENTO, "Baixando...");
                            luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
                            sendStartHeader(getModoVelocidadeSelecionado());
                        } else {
                            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                                    "PRONTO (Trux Tools) ignorado: estado mudou");
                        }
                    });

                    if (l != null) l.onTruxProntoDownload(iNns, false);
                    break;
                }

                boolean bAuto = bAutoIniciarDownloadNoPronto;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "PRONTO_DOWNLOAD recebido auto=" + bAuto + " modo=" + opModoOperacaoAtual);

                // An automatic start reuses the current link at medium speed, with no reset and
                // the link kept afterwards.
                if (bAuto) {
                    handler.post(() -> {
                        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD) {
                            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                                    "PRONTO_DOWNLOAD ignorado: ja em WORK_DOWNLOAD");
                            return;
                        }
                        Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                                "PRONTO_DOWNLOAD -> iniciarDownload automatico (START)");
                        iniciarDownload(0x02, true, false);
                    });
                }
                // A Activity sempre e avisada, tambem no modo automatico.
                if (l != null) l.onTruxProntoDownload(iNns, bAuto);
                break;
            }

            case 130: // LIBERA_BLE_TECNICO
            {
                // The first data byte is the number of seconds; no data gives 30.
                int iSegundos = (payload.length >= 1) ? (payload[0] & 0xFF) : 30;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "LIBERA_BLE_TECNICO recebido segundos=" + iSegundos
                                + " listener=" + (l != null));
                if (l != null)
                    l.onTruxLiberaBleTecnico(iNns, iSegundos);
                break;
            }

            case 131: // RESPOSTA_CMD
            {
                // payload: [0]=CMD ecoado, [1]=STATUS.
                int iCmdResp = (payload.length >= 1) ? (payload[0] & 0xFF) : 0;
                // Missing bytes default to command 0 and status 1, so a short reply reads as a
                // failure.
                int iStatus  = (payload.length >= 2) ? (payload[1] & 0xFF) : 1;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "RESPOSTA_CMD recebida cmd=" + getNomeChatCmd(iCmdResp) + " status=" + iStatus
                                + " listener=" + (l != null));

                // START pendente recusado pelo TRUX (status != 0): aborta o download.
                if (bAguardandoProntoParaStart && iCmdResp == 2 && iStatus != 0) {
                    bAguardandoProntoParaStart = false;
                    // Status 2 gives "TRUX em movimento", 3 gives "TRUX ocupado", any other "falha
                    // no TRUX (n)".
                    String strMotivoAbortDownload = (iStatus == 2)
                            ? "TRUX em movimento"
                            : (iStatus == 3)
                            ? "TRUX ocupado"
                            : "falha no TRUX (" + iStatus + ")";
                    handler.post(() -> abortarDownloadTruxTools("Download recusado: " + strMotivoAbortDownload));
                }

                if (l != null) l.onTruxRespostaCmd(iNns, iCmdResp, iStatus);
                break;
            }

            case 132: // PACOTE_SAT
            {
                // Repassa o pacote ao listener ja com o prefixo sinMin.
                iCntPacoteSatRx++;
                int  ttSatmin = -1;
                if (payload.length >= 1)
                    ttSatmin = (payload[0] & 0xFF);
                // ttSatmin is used only in the log lines.
                byte[] rawGate= prefixarSinMin(payload);
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE","PACOTE_SAT RX #"+ iCntPacoteSatRx +" ns=" + iNns + " lenTrux=" + payload.length + " lenGateway=" + rawGate.length + " cmdSat=" + ttSatmin + " (0x"+Integer.toHexString(ttSatmin).toUpperCase()+")");
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE","PACOTE_SAT HEX TRUX   =" + bytesToHex(payload,payload.length));
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE","PACOTE_SAT HEX GATEWAY=" + bytesToHex(rawGate,rawGate.length));
                if (l != null) l.onTruxPacoteSatRecebido(iNns, rawGate);
                else
                Lg.LoggerCONTROL(true, 4, 2, "STARLINK_BLE","PACOTE_SAT sem chatCmdListener: faltou setChatCmdListener na Activity");
                break;
            }

            default:
            {
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO", "CMD TRUX desconhecido " + getNomeChatCmd(iCmd));
                break;
            }
        }


    }

    /**
     * Unwraps a chat notification and routes it by first byte, in this order: command ACK (216)
     * when no .uwd send runs, FTP replies, auto-test replies (222), Trux commands (215) and
     * command ACKs, then chat ACK (214) and chat message (213). Any parse error is reported as an
     * error.
     */
    private void tratarBytesChat(byte[] raw)
    {
        try
        {
            byte[] chatPayload = desenveloparTotem(raw);
            // While a .uwd send runs, 216 is not taken here, so the FTP check below sees it first.
            if (chatPayload != null && chatPayload.length >= 1 && (chatPayload[0] & 0xFF) == 216 && ftpTx == null) {
                tratarChatCmdAck(chatPayload);
                return;
            }

            if (TruxFtpTxController.isPayloadFtp(chatPayload)) {
                TruxFtpTxController f = ftpTx;
                Lg.LoggerCONTROL(true, 1, 2, "FTP_TWD","RX na CHAT desviado p/ FTP ativo=" + (f!=null) + " hex=" + bytesToHex(chatPayload,8));
                if (f != null) f.onPayloadRecebido(chatPayload);
                else           logNoLostView("FTP resposta sem envio ativo: " + bytesToHex(chatPayload, 8));
                return;
            }

            // Resposta de auto teste
            if (chatPayload != null && chatPayload.length >= 1
                    && (chatPayload[0] & 0xFF) == 222) {
                OnTruxAutoTesteListener atl = autoTesteListener;
                int iNsAt = (session != null) ? session.iNnumeroSerieTrux : 0;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "AUTO_TESTE RX len=" + chatPayload.length + " hex=" + bytesToHex(chatPayload, chatPayload.length) + " listener=" + (atl != null));
                // The listener hears only a status that registraResposta returns; null is dropped.
                TTruxAutoTeste.Status st = TTruxAutoTeste.registraResposta(iNsAt, chatPayload);
                if (st != null && atl != null) atl.onTruxRespAutoTeste(st);
                return;
            }

            if(chatPayload != null && chatPayload.length >= 1){
              int bTipo = (chatPayload[0] & 0xFF);
              if(bTipo == 215){
                  tratarChatCmdRx(chatPayload);
                  return;
              }
              if(bTipo == 216){
                 tratarChatCmdAck(chatPayload);
                  return;
              }
            }

            // Anything not taken above is parsed as a chat packet; types other than 214 and 213
            // are logged and dropped.
            TTruxChatPacket packet = TTruxChatPacket.parseFromPayload(chatPayload);
            Lg.LoggerCONTROL(true, 0, 2, "incdecCHAT_RX_ACK"," Rx tratarBytesChat=" + packet.toLogString());

            if (packet.tipo == 214)
            {
                Lg.LoggerCONTROL(true, 0, 2, "incdecCHAT_RX_ACK","Rx CHAT_TIPO_ACK");
                tratarChatAckRecebido(packet);
                return;
            }

            if (packet.tipo == 213)
            {
                Lg.LoggerCONTROL(true, 0, 2, "incdecCHAT_RX_ACK","Rx CHAT_TIPO_MSG");
                tratarChatMsgRecebida(packet); return;
            }


        } catch (Exception e) {
            emitErro("Erro CHAT BLE: " + e.getMessage());
            logNoLostView("Erro CHAT BLE: " + e.getMessage());
        }
    }

    /**
     * Handles a downward chat text: it is ACKed before the duplicate check, so a resend after a
     * lost ACK is answered again but delivered once.
     */
    private void tratarChatMsgRecebida(TTruxChatPacket packet)
    {
        Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX","RX MSG FROM TRUX="+ packet.toLogString());

        // sentido 0 = DESCE
        if (packet.sentido != 0)
        {
            logNoLostView("CHAT_MSG ignorada: sentido nao eh DESCE"); return;
        }
        enviarChatAck(packet.seq);
        Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX","Tx ACK to TRUX seq=" + packet.seq);
        Lg.LoggerCONTROL(true, 1,2 , "incdecCHAT_DUP","CHAT_MSG RX seq=" + packet.seq + " sentido=" + packet.sentido + " len=" + packet.lenTexto + " texto=[" + packet.texto + "]");
        // Only the last received seq is kept for comparison.
        if (packet.seq == chatUltimoSeqDesceRecebido) {
            Lg.LoggerCONTROL(true, 1,2 , "incdecCHAT_DUP","CHAT descida duplicado seq=" + packet.seq + " -> so ACK");
            return;
        }

        chatUltimoSeqDesceRecebido = packet.seq;

        Lg.LoggerCONTROL(true, 1,2 , "incdecCHAT_DUP","CHAT NOVO seq=" + packet.seq + " -> entrega para tela");

        if (listener != null) listener.onTruxChatMensagemRecebida(packet);
    }

    private void limparChatSobePendente(String strMotivo)
    {
        Lg.LoggerCONTROL(true, 3, 2, "incdecCHAT_RX_ACK","limparChatSobePendente motivo=" + strMotivo
                        + " seq=" + chatSobeSeqPendente
                        + " pendente=" + chatSobePendente
        );

        chatSobePendente           = false;
        chatSobeSeqPendente        = 0;
        chatSobePayloadPendente    = null;
        chatSobeCriacaoMs          = 0;
        chatSobeUltimoEnvioMs      = 0;
    }

    /**
     * Clears the upward slot only for an OK ACK of the pending seq; an error status leaves it to
     * be resent.
     */
    private void tratarChatAckRecebido(TTruxChatPacket p)
    {
        if (p == null) return;

        Lg.LoggerCONTROL(true , 1 , 2 , "incdecCHAT_RX_ACK",
                "CHAT_ACK RX seq="          + p.seq +
                " ackStatus="               + p.ackStatus +
                " pendente="                + chatSobePendente +
                " seqPendente="             + chatSobeSeqPendente
        );

        if (!chatSobePendente) {
            Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK","CHAT_ACK sem pendente seq=" + p.seq);
            return;
        }

        if (p.seq != chatSobeSeqPendente) {
            Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK",
                    "CHAT_ACK seq diferente rx="   + p.seq     +
                    " pendente="                   + chatSobeSeqPendente
            );
            return;
        }

        if (p.ackStatus != 0) {
            Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK","CHAT_ACK status erro seq=" + p.seq + " ackStatus=" + p.ackStatus);
            return;
        }

        long rttMs = SystemClock.elapsedRealtime() - chatSobeCriacaoMs;

        Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK","CHAT_ACK OK seq=" + p.seq + " rtt=" + rttMs + "ms -> limpa pendente");

        limparChatSobePendente("ACK_OK");
    }

    /**
     * Sends the chat ACK built by TTruxChatPacket.montarAck, Totem-wrapped, on the chat
     * characteristic.
     */
    private boolean enviarChatAck(int seq)
    {
        try {
            if (!bleReady || gatt == null || navChatChar == null) {
                Lg.LoggerCONTROL(true , 1 , 2 , "incdecCHAT_DUP","CHAT_ACK nao enviado: BLE nao pronto");
                return false;
            }

            byte[] pAck = TTruxChatPacket.montarAck(seq);
            byte[] envelopado = enveloparTotem(pAck);

            navChatChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navChatChar.setValue(envelopado);
            boolean ok = gatt.writeCharacteristic(navChatChar);

            Lg.LoggerCONTROL(true, 1 , 2 , "incdecCHAT_DUP","CHAT_ACK tx seq=" + seq + " ok=" + ok);
            return ok;
        } catch (Exception e) {
            Lg.LoggerCONTROL(true , 1 , 2 , "incdecCHAT_DUP","Erro enviar CHAT_ACK: " + e.getMessage());
            return false;
        }
    }


    /**
     * Estado BLE visível para Service/Activity.
     *
     * isBLE_NAVGPS_Conectado_E_OnLine() valida conexão + assinatura + RX recente.
     */
    public enum EstadoBle {
        STS_BLE_DESCONECTADO,
        ESTS_BLE_SCANEANDO,
        STS_BLE_CONECTANDO,
        STS_BLE_DESCOBRINDO_SERVICOS,
        STS_BLE_CONECTADO_NAVGPS,
        STS_BLE_CONECTADO_WORK,
        STS_BLE_DOWNLOAD_PREPARANDO,
        STS_BLE_DOWNLOAD_EM_ANDAMENTO,
        STS_BLE_DOWNLOAD_FINALIZADO,
        STS_BLE_ERRO
    }

    /**
     * Link health levels produced by getStatusOnlineNavGps, from reconnecting to silent.
     */
    public enum EnumStatusOnline {
        CTE_BLE_NAVGPS_RECONECTANDO,
        CTE_BLE_NAVGPS_AGUARDANDO_DADOS,
        CTE_BLE_NAVGPS_ONLINE,
        CTE_BLE_NAVGPS_INSTAVEL,
        CTE_BLE_NAVGPS_SEM_DADOS
    }

    /**
     * Writes one reconnect trace line with the method, message and a snapshot of the link flags.
     */
    private void logRecon(String sMetodo, String sMsg) {
        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON",
                "[RECON][" + sMetodo + "] " + sMsg
                        + " modo=" + opModoOperacaoAtual
                        + " ns=" + session.iNnumeroSerieTrux
                        + " auto=" + bAutoReconnectNavGps
                        + " connecting=" + bConnecting
                        + " connected=" + bleConnected
                        + " ready=" + bleReady
                        + " scanning=" + scanning
                        + " gatt=" + (gatt != null)
                        + " alvo=" + nomeBleAlvoExato);
    }

    private void logReturn(String sMetodo, String sMotivo) {
        logRecon(sMetodo, "RETURN: " + sMotivo);
    }

    private void logEnter(String sMetodo, String sMotivo) {
        logRecon(sMetodo, "ENTER: " + sMotivo);
    }

    private void logAction(String sMetodo, String sMotivo) {
        logRecon(sMetodo, "ACTION: " + sMotivo);
    }

    // Só loga quando o motivo muda ou após 3s com o mesmo motivo.
    private void logReturnWatchdog(String sMotivo) {
        long luAgoraMs = SystemClock.elapsedRealtime();
        // With reason A logged at t=0, the same A at t=1 s is skipped and at t=3 s logged again; a
        // new reason B logs at once.
        boolean bMudouMotivo = !sMotivo.equals(strUltimoMotivoReturnWatchdog);
        boolean bPassouIntervalo = (luAgoraMs - luUltimoLogReturnWatchdogMs) >= 3000L;

        if (bMudouMotivo || bPassouIntervalo) {
            strUltimoMotivoReturnWatchdog = sMotivo;
            luUltimoLogReturnWatchdogMs = luAgoraMs;
            logReturn("processarWatchdogNavGps", sMotivo);
        }
    }

    /**
     * Tears the link down in a fixed order: stop scan, clear the GATT and every characteristic
     * reference, cancel the .uwd send, drop the pending slots and subscription queue, then close
     * the old GATT. One that never connected is closed now; a connected one is asked to disconnect
     * and closed by its callback or after 2 s.
     */
    private void limparBleTotal(String sMotivo) {
        logEnter("limparBleTotal", sMotivo);

        try {
            pararScanAtual();
        } catch (Exception ex) {
            logAction("limparBleTotal", "ERRO pararScanAtual: " + ex.getMessage());
        }

        // Captured before the fields are cleared, since the rest of the method works on the old
        // link.
        final BluetoothGatt gattAntes = gatt;
        final boolean tinhaConectado = bleConnected;

        // Limpa ponteiros IMEDIATAMENTE — operações novas não veem GATT velho.
        gatt = null;

        bConnecting = false;
        luInicioConnectMs = 0L;
        bleConnected = false;
        bleReady = false;
        scanning = false;

        rxChar        = null;
        workTxChar    = null;
        navTelemetryChar = null;
        navEventChar     = null;
        navCmdAckChar    = null;
        navChatChar      = null;

        // Descarta UWD em curso.
        cancelarEnvioUwd("BLE desconectou");

        filaAssinarNav.clear();

        // Se tinha comando de APP pendurado, descarta.
        if(bAppEventoPendente) {
            limparAppEventoPendente("limparBleTotal descarta comando");
        }

        // Libera também o comando de chat pendente.
        limparChatCmdPendente("limparBleTotal");

        bAguardandoProntoParaStart = false;
        chatCmdUltimoSeqRx = -1;

        if (session != null) {
            session.windowReceiving = false;
        }

        if (gattAntes == null) {
            logReturn("limparBleTotal", "sem gatt");
            return;
        }

        // Se nunca conectou de verdade, não precisa esperar callback: fecha direto.
        if (!tinhaConectado) {
            fecharGattAgora(gattAntes, "nunca conectou");
            logReturn("limparBleTotal", "connect cancelado");
            return;
        }

        // Marca que precisamos esperar STATE_DISCONNECTED para chamar close().
        gattFechando = gattAntes;

        try {
            logAction("limparBleTotal", "gatt.disconnect (aguarda callback para close)");
            gattAntes.disconnect();
        } catch (Exception ex) {
            fecharGattAgora(gattAntes, "disconnect exception " + ex.getMessage());
            logReturn("limparBleTotal", "disconnect falhou, close direto");
            return;
        }

        // Se STATE_DISCONNECTED não chegar em 2s, força close (nada faz se já foi fechado).
        handlerBle.postDelayed(() -> {
            if (gattFechando == gattAntes) {
                fecharGattAgora(gattAntes, "sem STATE_DISCONNECTED em 2000 ms");
            }
        }, 2000L);

        logReturn("limparBleTotal", "disconnect pedido, aguardando callback");
    }

    /**
     * Clears the waiting marker when it names this GATT, so neither the callback nor the 2 s
     * fallback acts on it again.
     */
    private void fecharGattAgora(BluetoothGatt gattFechar, String sMotivo) {
        if (gattFechando == gattFechar) {
            gattFechando = null;
        }
        logAction("fecharGattAgora", sMotivo);
        try {
            gattFechar.close();
        } catch (Exception ignored) {
        }
    }

    // Aviso limitado a um a cada 8s.
    private void emitirAvisoTentandoReconectarWdt(int iNsNavGps, String sMotivo) {
        long luAgoraMs = SystemClock.elapsedRealtime();
        // Notices at t=0 and t=5 s produce one call; the next can go at t=8 s.
        if (luAgoraMs - luUltimoAvisoTentandoReconectarMs < 8000L) return;
        luUltimoAvisoTentandoReconectarMs = luAgoraMs;
        emitTentandoReconectarNavGps(iNsNavGps, sMotivo);
    }

    /**
     * Rebuilds the NavGPS link: in NAVGPS mode with auto-reconnect and a known serial it checks
     * adapter, power and permission, tears the link down, restarts the silence clocks and connects
     * again 800 ms later. A missing adapter, Bluetooth off or missing permission also tears the
     * link down.
     */
    private void forcarReconexaoNavGps(String sMotivo) {
        logEnter("forcarReconexaoNavGps", sMotivo);

        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
            logReturn("forcarReconexaoNavGps", "modo nao eh NAVGPS. Reconexao automatica proibida para " + opModoOperacaoAtual);
            return;
        }

        if (!bAutoReconnectNavGps) {
            logReturn("forcarReconexaoNavGps", "bAutoReconnectNavGps=false");
            return;
        }

        int iNsNavGpsParaReconectar = getNsNavGpsParaReconectar();

        if (iNsNavGpsParaReconectar <= 0) {
            logReturn(
                    "forcarReconexaoNavGps",
                    "NS TRUX invalido para reconexao. sessionNs=" + session.iNnumeroSerieTrux
                            + " ultimoNs=" + iUltimoNsNavGpsAlvo
                            + " alvo=" + nomeBleAlvoExato
            );
            emitErro("Reconexao NAVGPS sem NS TRUX");
            return;
        }

        emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, sMotivo);

        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            logAction("forcarReconexaoNavGps", "adapter null. Vai limpar BLE total");
            limparBleTotal("adapter null / " + sMotivo);
            emitErro("BluetoothAdapter indisponivel");
            logReturn("forcarReconexaoNavGps", "adapter null apos limpar BLE");
            return;
        }

        if (!adapter.isEnabled()) {
            logAction("forcarReconexaoNavGps", "Bluetooth desligado. Vai limpar BLE total");
            limparBleTotal("bluetooth desligado / " + sMotivo);
            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_ERRO, "Bluetooth desligado");
            logReturn("forcarReconexaoNavGps", "Bluetooth desligado. Aguardando usuario/sistema religar");
            return;
        }

        if (!temPermissaoBLE()) {
            logAction("forcarReconexaoNavGps", "Sem permissao BLE. Vai limpar BLE total e pedir permissao");
            limparBleTotal("sem permissao BLE / " + sMotivo);
            pedirPermissoes();
            logReturn("forcarReconexaoNavGps", "Sem permissao BLE");
            return;
        }

        logAction("forcarReconexaoNavGps", "Vai limpar BLE total antes de reconectar");

        limparBleTotal(sMotivo);

        // Both clocks restart so the watchdog neither counts the old silence nor forces another
        // reconnect during the 8 s cooldown.
        luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
        luUltimoWatchdogReconMs = SystemClock.elapsedRealtime();

        logAction(
                "forcarReconexaoNavGps",
                "Agendando conectarNavGpsPorNumeroSerie ns=" + iNsNavGpsParaReconectar + " delayMs=800"
        );

        handlerBle.postDelayed(() -> {
            logEnter("forcarReconexaoNavGps.postDelayed", "tentando reconectar ns=" + iNsNavGpsParaReconectar);

            if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
                logReturn("forcarReconexaoNavGps.postDelayed", "modo mudou antes do reconnect. modo=" + opModoOperacaoAtual);
                return;
            }

            // A connection made during the 800 ms is kept instead of being replaced.
            if (bConnecting || bleConnected || bleReady) {
                logReturn("forcarReconexaoNavGps.postDelayed", "ja conectando/conectado. Nao inicia novo scan");
                return;
            }

            logAction("forcarReconexaoNavGps.postDelayed", "Chamando conectarNavGpsPorNumeroSerie ns=" + iNsNavGpsParaReconectar);
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "scan reconexao NAVGPS");
            conectarNavGpsPorNumeroSerie(iNsNavGpsParaReconectar);
            logReturn("forcarReconexaoNavGps.postDelayed", "conectarNavGpsPorNumeroSerie chamado");
        }, 800);

        logReturn("forcarReconexaoNavGps", "reconnect agendado");
    }

    /**
     * Each tick in NAVGPS mode with auto-reconnect: a ready link just clears the reconnect flags;
     * a connect or subscription stuck over 15 s forces a reconnect; with nothing in progress, 4 s
     * without data forces one at most every 8 s; a scan running 6 s or more warns the user.
     */
    private void processarWatchdogNavGps() {
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
            logReturnWatchdog("modo nao eh NAVGPS. modo=" + opModoOperacaoAtual);
            return;
        }

        if (!bAutoReconnectNavGps) {
            logReturnWatchdog("bAutoReconnectNavGps=false");
            return;
        }

        int iNsNavGpsParaReconectar = getNsNavGpsParaReconectar();

        if (iNsNavGpsParaReconectar <= 0) {
            logReturnWatchdog(
                    "NS TRUX invalido para reconnect. sessionNs="
                            + (session != null ? session.iNnumeroSerieTrux : -1)
                            + " ultimoNs=" + iUltimoNsNavGpsAlvo
                            + " alvo=" + nomeBleAlvoExato
            );
            return;
        }

        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "BluetoothAdapter null");
            emitBluetoothDesligadoPrecisaLigar(iNsNavGpsParaReconectar, "BluetoothAdapter null");
            logReturnWatchdog("BluetoothAdapter null ns=" + iNsNavGpsParaReconectar);
            return;
        }
        if (!adapter.isEnabled()) {
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "Bluetooth desligado");
            emitBluetoothDesligadoPrecisaLigar(iNsNavGpsParaReconectar, "Bluetooth desligado");
            logReturnWatchdog("Bluetooth desligado ns=" + iNsNavGpsParaReconectar);
            return;
        }

        if (bleConnected && bleReady && gatt != null) {
            if (scanning) {
                pararScanAtual();
            }

            bConnecting = false;
            scanning = false;
            bReconnectNavGpsEmAndamento = false;
            bReconnectEmAndamento = false;

            logReturnWatchdog("NAVGPS conectado OK. Nao avisa reconnect. ns=" + iNsNavGpsParaReconectar);
            return;
        }

        // A connect older than 15 s is treated as stuck; luInicioConnectMs is cleared so it is not
        // caught twice.
        if (bConnecting && luInicioConnectMs > 0) {
            long luConnectDecorridoMs = SystemClock.elapsedRealtime() - luInicioConnectMs;
            if (luConnectDecorridoMs > 15000L) {
                logAction("processarWatchdogNavGps", "CONNECT TRAVADO ha " + luConnectDecorridoMs + "ms. Vai limpar e reconectar.");
                luInicioConnectMs = 0;
                limparBleTotal("connect travado " + luConnectDecorridoMs + "ms");
                forcarReconexaoNavGps("connect travado");
                return;
            }
        }

        // Connected but not yet ready: the silence clock was reset on connect, so this measures
        // how long subscription has been running.
        if (bleConnected && !bleReady && gatt != null) {
            long luAssinDecorridoMs = SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs;
            if (luAssinDecorridoMs > 15000L) {
                logAction("processarWatchdogNavGps", "ASSINATURA TRAVADA ha " + luAssinDecorridoMs + "ms. Vai limpar e reconectar.");
                forcarReconexaoNavGps("assinatura travada");
            } else {
                logReturnWatchdog("conectado, assinando ha " + luAssinDecorridoMs + "ms ns=" + iNsNavGpsParaReconectar);
            }
            return;
        }

        // Silence counts only when no scan or connect is under way; during one, only the 6 s
        // warning below applies.
        boolean bJaTentandoReconectar = bConnecting || scanning;

        if (!bJaTentandoReconectar) {
            long luAgoraMs = SystemClock.elapsedRealtime();

            // A zero clock is started now instead of being read as silence since boot.
            if (luUltimoRxNavGpsMs <= 0) {
                luUltimoRxNavGpsMs = luAgoraMs;
                logReturnWatchdog("luUltimoRxNavGpsMs inicializado agora ns=" + iNsNavGpsParaReconectar);
                return;
            }

            long luSemDadosMs = luAgoraMs - luUltimoRxNavGpsMs;

            if (luSemDadosMs < 4000L) {
                logReturnWatchdog("OK aguardando timeout. semDadosMs=" + luSemDadosMs + " timeoutMs=4000 ns=" + iNsNavGpsParaReconectar);
                return;
            }

            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "watchdog sem dados");

            if (luAgoraMs - luUltimoWatchdogReconMs < 8000L) {
                logReturnWatchdog("timeout mas em cooldown. semDadosMs=" + luSemDadosMs + " ns=" + iNsNavGpsParaReconectar);
                return;
            }

            luUltimoWatchdogReconMs = luAgoraMs;

            logAction(
                    "processarWatchdogNavGps",
                    "TIMEOUT RX NAVGPS. Vai forcar reconexao."
                            + " semDadosMs=" + luSemDadosMs
                            + " ns=" + iNsNavGpsParaReconectar
                            + " connected=" + bleConnected
                            + " ready=" + bleReady
                            + " gatt=" + (gatt != null)
            );

            forcarReconexaoNavGps("watchdog sem dados " + luSemDadosMs + "ms");
            logReturn("processarWatchdogNavGps", "forcarReconexaoNavGps chamado por timeout");
            return;
        }

        long luScanDecorridoMs = (luInicioScanMs > 0) ? (SystemClock.elapsedRealtime() - luInicioScanMs) : 0L;
        if (luScanDecorridoMs >= 6000L) {
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "tentando reconectar");
        }
        logReturnWatchdog("ja tentando reconectar bConnecting=" + bConnecting + " scanning=" + scanning + " scanDecorridoMs=" + luScanDecorridoMs + " ns=" + iNsNavGpsParaReconectar);
    }


    /**
     * When Bluetooth turns on in NAVGPS mode with a known serial, a reconnect is forced;
     * forcarReconexaoNavGps still checks auto-reconnect.
     */
    public void onBluetoothLigadoPeloSistema() {
        logEnter("onBluetoothLigadoPeloSistema", "Bluetooth STATE_ON");

        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
            logReturn("onBluetoothLigadoPeloSistema", "modo nao eh NAVGPS. modo=" + opModoOperacaoAtual);
            return;
        }

        int iNsNavGpsParaReconectar = getNsNavGpsParaReconectar();
        if (iNsNavGpsParaReconectar <= 0) {
            logReturn("onBluetoothLigadoPeloSistema", "NS TRUX invalido para reconectar apos Bluetooth ON");
            return;
        }

        emitTentandoReconectarNavGps(iNsNavGpsParaReconectar, "Bluetooth ligado");

        forcarReconexaoNavGps("Bluetooth STATE_ON");

        logReturn("onBluetoothLigadoPeloSistema", "forcarReconexaoNavGps chamado ns=" + iNsNavGpsParaReconectar);
    }

    /**
     * Cleans up without changing mode or auto-reconnect, so the reconnect can run once Bluetooth
     * comes back.
     */
    public void onBluetoothDesligadoPeloSistema() {
        logEnter("onBluetoothDesligadoPeloSistema", "Bluetooth STATE_OFF");
        logAction("onBluetoothDesligadoPeloSistema", "Vai limpar BLE total");

        // Bluetooth caiu = radio morreu = sem reconexão possível. Não tenta de novo.
        // O reconnect acontece depois, quando onBluetoothLigadoPeloSistema disparar.
        limparBleTotal("Bluetooth STATE_OFF");
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_ERRO, "Bluetooth desligado");
        logReturn("onBluetoothDesligadoPeloSistema", "BLE limpo apos Bluetooth desligado");
    }


    /**
     * Writes to the log and to the listener's raw log view.
     */
    private void logNoLostView(String sTxt) {
        Lg.LoggerCONTROL(true, 0, 2, "truxresetBLE_PERF", "logNoLostView=" + sTxt);
        emitLogRaw(sTxt + "\n");
    }

    /**
     * Writes to the log only, tagged [logBIG].
     */
    private void logBib(String sTxt) {
        Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "[logBIG]=" + sTxt);
    }

    /**
     * Not NAVGPS or link down gives RECONECTANDO, no data yet AGUARDANDO_DADOS, silence up to 1.5
     * s ONLINE, up to 4 s INSTAVEL, beyond that SEM_DADOS.
     */
    public EnumStatusOnline getStatusOnlineNavGps() {
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) return EnumStatusOnline.CTE_BLE_NAVGPS_RECONECTANDO;
        if (!bleConnected || !bleReady || gatt == null) return EnumStatusOnline.CTE_BLE_NAVGPS_RECONECTANDO;

        if (luUltimoRxNavGpsMs <= 0) return EnumStatusOnline.CTE_BLE_NAVGPS_AGUARDANDO_DADOS;

        long luSemDadosMs = SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs;

        if (luSemDadosMs <= 1500) return EnumStatusOnline.CTE_BLE_NAVGPS_ONLINE;
        if (luSemDadosMs <= 4000L) return EnumStatusOnline.CTE_BLE_NAVGPS_INSTAVEL;

        return EnumStatusOnline.CTE_BLE_NAVGPS_SEM_DADOS;
    }

    // Milissegundos desde o último pacote recebido do NAVGPS via BLE.
    // Retorna -1 se nunca houve RX.
    public long getMsDesdeUltimoRxNavGps() {
        if (luUltimoRxNavGpsMs <= 0) return -1;
        return SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs;
    }

    /**
     * Same 4 s line as the watchdog: true only for a ready NAVGPS link with a notification in the
     * last 4 s.
     */
    public boolean isBLE_NAVGPS_Conectado_E_OnLine() {
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) return false;
        if (!bleConnected || !bleReady || gatt == null) return false;
        if (luUltimoRxNavGpsMs <= 0) return false;
        return (SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs) <= 4000L;
    }

}
