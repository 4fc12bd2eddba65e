package br.com.talverel.truxtools.libtrux;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.SystemClock;

import br.com.talverel.libBlue.TRegCfgBlue;
import br.com.talverel.libBlueProtocol.BufferProtocol_SENSOR_BLUE;
import br.com.talverel.libBlueProtocol.OnBlueFastListener;
import br.com.talverel.libLog.Lg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.UUID;

/**
 * Owns the single BLE link to the TRUX. It has two modes: NAVGPS, which reconnects on its own
 * after a drop, and WORK_DOWNLOAD, which never reconnects after a drop.
 */
public class TTruxBleController
{
    private final Context context;

    private volatile OnTruxBleControllerListener listener;
    private volatile TruxFtpTxController ftpTx = null;

    private volatile File uwdPendenteArquivo = null;
    private volatile boolean bDesconectarAposUwd = false;

    volatile boolean bleConnected = false;
    private long  luUltimoRxDownloadMs = 0;
    private long luUltimoRxNavGpsMs = 0;

    volatile BluetoothGatt gatt;
    volatile boolean bleReady = false; // onCharacteristicChanged
    boolean scanning = false;

    private volatile boolean bConnecting = false;
    private boolean bDesconectarAposDownload = false;
    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
    private volatile boolean bDownloadConcluidoOk = false;
    private boolean bAppEventoPendente = false;
    private boolean bReconnectEmAndamento = false;
    private int iTentativasReconnectNavGps = 0;
    private boolean bReconnectNavGpsEmAndamento = false;

    private boolean chatSobePendente = false;
    private int chatSobeSeqPendente = 0;

    // characteristics NAVGPS aguardando assinatura de notificacao
    private final ArrayDeque<BluetoothGattCharacteristic> filaAssinarNav = new ArrayDeque<>();

    BluetoothAdapter btAdapter;
    private TTruxBleSession session = new TTruxBleSession();

    private TRegCfgBlue RegCfgBlueTrux;
    private BufferProtocol_SENSOR_BLUE mBufferProtocolNavGps; // BuffNav

    private volatile BluetoothGattCharacteristic navTelemetryChar;
    private volatile BluetoothGattCharacteristic navEventChar;
    private volatile BluetoothGattCharacteristic navCmdAckChar;
    private volatile BluetoothGattCharacteristic rxChar;
    private volatile BluetoothGattCharacteristic workTxChar;
    private volatile BluetoothGattCharacteristic navChatChar;

    private static final UUID TX_UUID = UUID .fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID NAVGPS_TELEMETRY_UUID = UUID.fromString("6E400102-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final UUID NAVGPS_EVENT_UUID = UUID.fromString("6E400103-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final UUID NAVGPS_CHAT_UUID = UUID.fromString("6E400105-B5A3-F393-E0A9-E50E24DCCA9E");

    private volatile String strMotivoAbortDownload= null; // para evento, caso perda BLE

    private boolean chatCmdPendente = false;
    private volatile BluetoothGatt gattFechando = null;
    private volatile int chatCmdUltimoSeqRx = -1; // -1 nunca recebeu

    public interface OnTruxChatCmdListener
    {
        void onTruxRespostaCmd(int iCodigoCmd, int iCodigoResposta, int iNumeroSerie);

        void onTruxLiberaBleTecnico(int iCodigoCmd, int iNumeroSerie);

        void onTruxProntoDownload(int iNumeroSerie, boolean DownloadJaIniciado);

        default void onTruxPacoteSatRecebido(int iNumeroSerie, byte[] bufAnyPck) {}

        default void onTruxChatCmdConcluido(int iCodigoComando, int iCodigoResposta, boolean bOk) {}

    }

    public enum EnumModoOperacao
    {
        NAVGPS,
        WORK_DOWNLOAD
    }

    /**
     * These callbacks run on a Bluetooth binder thread, not the main thread, which is why most of
     * the shared link fields are volatile.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            if (newState == BluetoothProfile.STATE_CONNECTED)
            {
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_PERF", "CONECTADO modo=" + opModoOperacaoAtual);
                bReconnectNavGpsEmAndamento = false;
                iTentativasReconnectNavGps = 0;
                bConnecting = false;
                bleConnected = true;
                // Connected is not ready. bleReady only turns true when the first NAVGPS notify
                // arrives in onCharacteristicChanged.
                bleReady = false;
                // Restart the link-age clock at connect so time from a previous session is not
                // counted against this one.
                luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
                TTruxBleController.this.gatt = gatt;
                emitStatus("Conectado");
                logNoLostView("Conectado!");
                // Service discovery is started from onMtuChanged, so the MTU exchange always comes
                // before discovery on this path.
                boolean bMtuOk = gatt.requestMtu(517);
                logNoLostView("requestMtu(517): " + bMtuOk);
                if (listener != null)
                {
                    listener.onTruxNsDetectado(session.iNnumeroSerieTrux, opModoOperacaoAtual);
                }
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                // desconexao pedida pelo proprio app: so fecha o gatt
                if (gatt == gattFechando)
                {
                    // The early return skips the cleanup and reconnect below, so a disconnect the
                    // app asked for never triggers forcarReconexaoNavGps.
                    fecharGattAgora(gatt, "STATE_DISCONNECTED status=" + status + " (pedido)");
                    return;
                }
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_RECON", "DESCONECTADO chatPend=" + chatSobePendente + " seq=" + chatSobeSeqPendente);
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_PERF", "DESCONECTADO chatPend=" + chatSobePendente + " seq=" + chatSobeSeqPendente);
                navTelemetryChar = null;
                navEventChar = null;
                navCmdAckChar = null;
                navChatChar = null;
                cancelarEnvioUwd("BLE desconectou");
                limparChatCmdPendente("DISCONNECT");
                // Reset to the "never received" value so sequence tracking starts fresh on the
                // next connection.
                chatCmdUltimoSeqRx = -1;
                // Drop queued subscriptions so the descriptor chain does not go on with
                // characteristics of the gatt being closed.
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
                session.transferenciaFinalizada = true;
                emitStatus("Desconectado");
                logNoLostView("Desconectado");
                try
                {
                    gatt.close();
                }
                catch (Exception e) { }
                // Clear the field only if it still holds this gatt, because a newer connection may
                // already have replaced it.
                if (TTruxBleController.this.gatt == gatt)
                {
                    TTruxBleController.this.gatt = null;
                }
                logAction("onConnectionStateChange", "STATE_DISCONNECTED status=" + status + " modo=" + opModoOperacaoAtual);

                // An unrequested drop during a download abandons it. The mode is switched to
                // NAVGPS before the check below, so this case also reconnects automatically.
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
                    logAction("onConnectionStateChange", "WORK_DOWNLOAD desconectou. Sem reconexao automatica");
                    // This is the only branch that reaches limparBleTotal. An unrequested drop in
                    // NAVGPS keeps its state for the reconnect.
                    limparBleTotal("WORK_DOWNLOAD desconectado status=" + status);
                    luUltimoRxDownloadMs = 0;
                    if (bDownloadConcluidoOk)
                    {
                        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_FINALIZADO, "Download conclu\u00eddo");
                        emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_DOWNLOAD_FINALIZADO, "Download conclu\u00eddo com sucesso.");
                    }
                    else
                    {
                        // The abort reason is used once and then cleared, so a later disconnect
                        // falls back to the generic text.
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
            // Called whatever the MTU status is, so a refused MTU still goes on to discovery.
            boolean bDiscoverOk = gatt.discoverServices();
            logNoLostView("discoverServices depois MTU: " + bDiscoverOk);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            logNoLostView("onServicesDiscovered status=" + status);
            descobrirServicosNavGps(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
        {
            // Subscriptions are chained: each finished descriptor write starts the next queued
            // one, because the GATT client accepts only one pending operation. The status is not
            // checked, so a failed write still moves on.
            assinarProximaNav(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            // The value is read first because the characteristic object is reused by later
            // notifies.
            byte[] value = characteristic.getValue();
            // canal de download
            if (TX_UUID.equals(characteristic.getUuid()))
            {
                // Download bytes also count as NAVGPS traffic, so a long download does not look
                // like a dead link.
                long luAgora = SystemClock.elapsedRealtime();
                luUltimoRxDownloadMs = luAgora;
                luUltimoRxNavGpsMs = luAgora;
                tratarBytesDownload(gatt, value);
                return;
            }
            // qualquer notify NAVGPS confirma o link pronto
            luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
            // Any notify other than the download channel proves the link works. It ends scanning
            // and any reconnect in progress.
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

    private volatile OnTruxChatCmdListener chatCmdListener = null;
    private volatile boolean bAutoIniciarDownloadNoPronto = false;

    public void setAutoIniciarDownloadNoPronto(boolean autoIniciar)
    { bAutoIniciarDownloadNoPronto = autoIniciar; }

    public void setChatCmdListener(OnTruxChatCmdListener listener)
    { chatCmdListener = listener; }

    private static TTruxBleController instanciaUnica;

    /**
     * This is the process-wide instance, built on the application context with no listener.
     * setListener attaches one later.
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

    public TTruxBleController(Context context, OnTruxBleControllerListener listener) {
        // Only the application context is kept, so the controller holds no reference to an
        // Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;

        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.btAdapter = manager.getAdapter();

        RegCfgBlueTrux = new TRegCfgBlue(4);
        mBufferProtocolNavGps = new BufferProtocol_SENSOR_BLUE( RegCfgBlueTrux.getStrPrefixo(), RegCfgBlueTrux.getiBlueTAG(), RegCfgBlueTrux.isbRxCheckXorMaisUm(), RegCfgBlueTrux.getiTimeOutByte(), RegCfgBlueTrux.getBy_Rx_STX_A(), RegCfgBlueTrux.getBy_Rx_STX_B(),

                new OnBlueFastListener() {
                    @Override
                    public void onBlue_Rx_PacoteBeep() { }
                });

        // The timer loop starts with the object, even before any connection exists.
        iniciarTimerLoop();
        Lg.LoggerCONTROL( true, 3, 2, "truxresetBLE_RECON", "CONSTRUTOR inst=" + System.identityHashCode(this));
    }

    /**
     * Prefers the adapter from BluetoothManager. If the manager is missing or throws, it falls
     * back to the default adapter.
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
        // Every refusal reports through listener.onFalha before returning false, so the listener
        // must be non-null.
        if ((opModoOperacaoAtual != EnumModoOperacao.NAVGPS) || !bleConnected || !bleReady || (gatt == null))
        {
            listener.onFalha("BLE NAVGPS nao pronto");
            return false;
        }
        // CHAT carries chat commands, chat messages and FTP packets, so only one of them may use
        // it at a time.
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

        // Opening and validating the file happens before ftpTx is set, so an invalid file leaves
        // no transfer marked as running.
        final TruxUwdArquivo uwd;
        try
        {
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
            @Override
            public void enviar(byte[] aPacoteFtp) throws IOException
            {
                // Volatile fields are copied to locals, so a disconnect that nulls them between
                // the check and the write cannot cause a NullPointerException.
                BluetoothGatt g = gatt;
                BluetoothGattCharacteristic ch = navChatChar;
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

                // A write without response is not confirmed by the peer. Only a local refusal
                // (false) is turned into an IOException for the transfer.
                ch.setWriteType(android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                ch.setValue(aCmdEmbalado);
                boolean wrOk = g.writeCharacteristic(ch);
                // The log reads the first byte, so every FTP packet must be non-empty.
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
                // ftpTx is cleared before the caller is told, so the caller can start a new send
                // from inside onConcluido or onFalha.
                ftpTx = null;
                listener.onConcluido(uwd, ftpStatus);
            }
            @Override
            public void onFalha(String m) { ftpTx = null; listener.onFalha(m); }
        };

        ftpTx = new TruxFtpTxController(
                transporte,
                ouvinteFinal,
                450 );
        ftpTx.iniciar( uwd, 9,
                bResetarGpsTrux );
        return true;
    }

    /**
     * Does nothing when no transfer is running. The disconnect handler calls it on every
     * unrequested drop.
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
     * True while a file waits to be sent, or while a send runs that is set to disconnect when it
     * ends.
     */
    public boolean isProgramandoPorNs()
    { return (uwdPendenteArquivo != null)
            || (bDesconectarAposUwd && (ftpTx != null)); }

    /**
     * Matches the first checks of enviarArquivoUwdParaTrux, but does not look at the pending chat
     * flags, so a true result can still be refused there.
     */
    public boolean isProntoParaEnviarUwd()
    {
        return (opModoOperacaoAtual == EnumModoOperacao.NAVGPS) && bleConnected && bleReady
                && (gatt != null) && (navChatChar != null) && (ftpTx == null);
    }



}
