package br.com.talverel.truxtools.libtrux;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import br.com.talverel.libLog.Lg;

public class TTruxBleController
{

    private static final java.util.UUID CCCD_UUID =
            java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic rxChar;
    private volatile BluetoothGattCharacteristic navChatChar;
    private volatile BluetoothGattCharacteristic navCmdAckChar;
    private volatile BluetoothGattCharacteristic workTxChar;

    // Chat de comandos Trux: um unico comando pendente por vez, reenviado ate ACK ou expirar.
    private final Object lockChatCmd = new Object();
    private boolean chatCmdPendente = false;
    private int chatCmdSeq = 0;
    private int chatCmdCmdPendente = 0;
    private byte[] chatCmdPayloadPendente = null;
    private long chatCmdCriacaoMs = 0;
    private long chatCmdUltimoEnvioMs = 0;
    private int chatCmdQtdeEnvios = 0;
    /**
     * This starts at -1 so that no received byte, which is 0..255, can match it before the first
     * command arrives.
     */
    private volatile int chatCmdUltimoSeqRx = -1;
    private volatile OnTruxChatCmdListener chatCmdListener = null;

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

    public boolean pedirDownloadAoTrux()
    {
        return enviarChatCmd(0x02, null);
    }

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

    public boolean enviarChatCmd(int cmd, byte[] dados)
    {
        int len = (dados == null) ? 0 : dados.length;
        // 120 keeps the data length within the single length byte and matches the limit checked on
        // receive. The largest packet is 125 bytes before enveloparTotem.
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
        // While a .uwd transfer runs, chat commands are refused rather than interleaved with it.
        if (ftpTx != null)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD NAO enviado " + getNomeChatCmd(cmd) + " -> FTP .uwd em andamento");
            return false;
        }

        synchronized (lockChatCmd)
        {
            // Only one command can be pending. A second call is rejected, not queued, and the
            // caller has to try again later.
            if (chatCmdPendente)
            {
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "CMD NAO enviado " + getNomeChatCmd(cmd)
                                + " -> OCUPADO com " + getNomeChatCmd(chatCmdCmdPendente)
                                + " seq=" + chatCmdSeq);
                return false;
            }
            // The sequence stays within one byte and skips 0, so it runs 1..255. For example,
            // after 255, (255 + 1) & 0xFF gives 0, which is then replaced by 1.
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
            // Zero here means a retry check that runs before any send succeeds passes immediately.
            chatCmdUltimoEnvioMs = 0;
            chatCmdQtdeEnvios = 0;
            // pendente is set last, after every other field of the slot has been filled.
            chatCmdPendente = true;

            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD enfileirado OK " + getNomeChatCmd(cmd)
                            + " seq=" + chatCmdSeq + " lenDados=" + len);
            // This runs while lockChatCmd is held. enviarChatCmdPendenteAgora reads the pending
            // fields without taking the lock itself, so every caller must hold it. A false return
            // does not free the slot, and the retry loop keeps resending until the 5 s life ends.
            return enviarChatCmdPendenteAgora();
        }
    }

    private boolean enviarChatCmdPendenteAgora()
    {
        try
        {
            // These early exits leave the send count and the last-send time untouched.
            if (!chatCmdPendente) return false;
            if (chatCmdPayloadPendente == null) return false;
            if (!bleReady || gatt == null || navChatChar == null) return false;

            byte[] totemPacket = enveloparTotem(chatCmdPayloadPendente);
            // With no write response, delivery is confirmed only by the 0xD8 ACK, which is why the
            // command is resent until the ACK arrives.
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

            // The count and timestamp are updated even when ok is false, so a failed write waits
            // 300 ms like any other send before being retried.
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
        synchronized (lockChatCmd)
        {
            if (!chatCmdPendente) return;

            long agora = android.os.SystemClock.elapsedRealtime();
            // Life is measured from creation, not from the last send. If called at least every 300
            // ms, this allows the first send plus about 16 retries, since 5000 / 300 is about 16.
            if (agora - chatCmdCriacaoMs >= 5000L)
            {
                // cmd and seq are copied before clearing, because limparChatCmdPendente resets
                // chatCmdCmdPendente to 0.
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
                // The listener is called while lockChatCmd is still held. A listener that calls
                // enviarChatCmd re-enters the lock, since Java monitors are reentrant, and finds
                // the slot already free.
                if (l != null) l.onTruxChatCmdConcluido(cmd, seq, false);
                return;
            }

            if (agora - chatCmdUltimoEnvioMs >= 300L)
                enviarChatCmdPendenteAgora();
        }
    }

    /**
     * This can be called with lockChatCmd already held, because the monitor is reentrant.
     * chatCmdSeq is kept, so the next command gets the following number.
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
     * This replies to a command from the Trux. Status 0 means accepted and 1 means an invalid
     * length was received.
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
            // The RTT counts from creation, so it includes the time spent on retries.
            long rttMs = android.os.SystemClock.elapsedRealtime() - chatCmdCriacaoMs;
            limparChatCmdPendente("ACK_OK");
            if (cmd == 0x04)
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE_TX",
                        "STARLINK_RX ACK OK seq=" + seq + " rtt=" + rttMs + "ms");
            OnTruxChatCmdListener l = chatCmdListener;
            // ok=true means an ACK was received, whatever its status value. The status is only
            // logged here.
            if (l != null) l.onTruxChatCmdConcluido(cmd, seq, true);
        }
    }

    /**
     * The frame layout is [0xD7][seq][sentido][cmd][len][dados...], so at least 5 bytes are
     * required.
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
        // The declared length is checked against the bytes actually received. For example, len=10
        // with p.length=12 fails, because 5 + 10 > 12. A bad frame gets status 1 (FALHOU), and
        // chatCmdUltimoSeqRx is left unchanged, so a resend with the same seq is still processed.
        if (len > 120 || 5 + len > p.length)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD RX len invalido lenDados=" + len + " payload=" + p.length);
            enviarChatCmdAck(seq, sentido, 1);
            return;
        }

        // The ACK goes out before the duplicate check. A repeated frame, sent because the Trux
        // missed our ACK, is ACKed again but is not dispatched a second time.
        enviarChatCmdAck(seq, sentido, 0);

        if (seq == chatCmdUltimoSeqRx)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                    "CMD RX DUPLICADO " + getNomeChatCmd(cmd) + " seq=" + seq + " -> so re-ACK");
            return;
        }
        chatCmdUltimoSeqRx = seq;

        // Only the declared data bytes are passed on. Any trailing bytes beyond len are ignored.
        byte[] dados = new byte[len];
        System.arraycopy(p, 5, dados, 0, len);
        Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                "CMD RX NOVO OK " + getNomeChatCmd(cmd) + " seq=" + seq + " lenDados=" + len);
        despacharChatCmdTrux(cmd, dados);
    }

    // Prefixa os dados com [0x80][0x02].
    private static byte[] prefixarSinMin(byte[] dados)
    {
        // null is treated like empty. The output is always len + 2 bytes, so an empty input gives
        // just [0x80][0x02].
        int len = (dados == null) ? 0 : dados.length;
        byte[] out = new byte[len + 2];
        out[0] = (byte) 0x80;
        out[1] = 2;
        if (len > 0) System.arraycopy(dados, 0, out, 2, len);
        return out;
    }

    public interface OnTruxChatCmdListener
    {
        void onTruxRespostaCmd(int cmdOrigem, int seqRef, int status);

        void onTruxProntoDownload(int nPacotesTrux, boolean bUwdExistente);

        void onTruxLiberaBleTecnico(int seqRef, int nDuracaoSegundos);

        default void onTruxPacoteSatRecebido(int seqRef, byte[] payload) { }

        default void onTruxChatCmdConcluido(int cmd, int seqRef, boolean ok) { }
    }

    public enum EnumModoOperacao
    {
        NAVGPS,
        WORK_DOWNLOAD
    }

    Handler handler = new Handler(Looper.getMainLooper());
    boolean scanning = false;
    volatile boolean bleConnected = false;
    volatile boolean bleReady = false;
    private long luUltimoAvisoTentandoReconectarMs = 0;
    private volatile boolean bConnecting = false;
    private boolean bDesconectarAposDownload = false;
    private long luUltimoRxNavGpsMs = 0;
    private long luUltimoWatchdogReconMs = 0;
    private volatile boolean bAguardandoProntoParaStart = false;
    private String strUltimoMotivoReturnWatchdog = "";
    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
    private boolean bAppEventoPendente = false;
    private boolean bReconnectEmAndamento = false;

    private boolean bReconnectNavGpsEmAndamento = false;
    private long luUltimoRxDownloadMs = 0;
    // Enquanto nao-null, ha um FTP .uwd em andamento e o chat de comandos fica bloqueado.
    private volatile TruxFtpTxController ftpTx = null;
    // fila das characteristics NAVGPS a assinar (notify), uma por vez.
    private final java.util.ArrayDeque<BluetoothGattCharacteristic> filaAssinarNav =
            new java.util.ArrayDeque<>();
    private TTruxBleSession session = new TTruxBleSession();

    /**
     * Each call subscribes one queued characteristic. When the queue is empty, the connection is
     * marked ready and the work for the current mode starts.
     */
    private void assinarProximaNav(BluetoothGatt g)
    {
        // poll returns null on an empty queue, which is what ends the subscription cycle.
        BluetoothGattCharacteristic nav = filaAssinarNav.poll();
        if (nav == null) {
            bleConnected = true;
            bleReady = true;
            bConnecting = false;
            if (scanning) pararScanAtual();
            scanning = false;
            bReconnectNavGpsEmAndamento = false;
            bReconnectEmAndamento = false;
            // The NAVGPS receive time is reset here so the watchdog counts from the moment the
            // link became ready.
            luUltimoRxNavGpsMs = android.os.SystemClock.elapsedRealtime();
            luUltimoWatchdogReconMs = 0;
            luUltimoAvisoTentandoReconectarMs = 0;
            // Only NAVGPS mode reports the NAVGPS state and fires the pending .uwd, 400 ms after
            // subscriptions finish.
            if (opModoOperacaoAtual == EnumModoOperacao.NAVGPS) {
                emitStatus("NAVGPS pronto");
                emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_CONECTADO_NAVGPS, "NAVGPS pronto");
                emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTADO_NAVGPS, "NAV");
                // dispara o .uwd pendente, se houver.
                handler.postDelayed(this::dispararUwdPendenteSeHouver, 400);
            }
            logNoLostView("NAVGPS notifications habilitadas. TELEMETRY/EVENT/CHAT pronto.");
            // High connection priority is requested once, when all subscriptions are done.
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
                // WORK mode needs both rxChar and workTxChar. Without them the download is aborted
                // before START.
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
                    // This only works because bleReady was set above. enviarChatCmd refuses to
                    // send while bleReady is false.
                    if (pedirDownloadAoTrux()) {
                        logNoLostView("PEDE_DOWNLOAD enviado. Aguardando TRUX preparar...");
                        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_PREPARANDO, "TRUX preparando dados...");
                        return;
                    }
                    // If PEDE_DOWNLOAD cannot go out (slot busy, BLE not ready, FTP running or
                    // write failed), the flag is cleared and START is sent at once, so the
                    // download does not wait for a PRONTO_DOWNLOAD that was never requested.
                    bAguardandoProntoParaStart = false;
                    logNoLostView("PEDE_DOWNLOAD nao saiu -> START direto");
                }
                sendStartHeader(getModoVelocidadeSelecionado());
            }
            return;
        }
        boolean notifOk = g.setCharacteristicNotification(nav, true);
        logNoLostView("setCharacteristicNotification uuid=" + nav.getUuid() + " ok=" + notifOk);
        BluetoothGattDescriptor desc = nav.getDescriptor(CCCD_UUID);
        // A characteristic without a CCCD is skipped, so the cycle does not stall on it.
        if (desc == null) {
            logNoLostView("CCCD NAVGPS nao encontrado uuid=" + nav.getUuid());
            assinarProximaNav(g);
            return;
        }
        // After a successful write this call stops here. Android GATT accepts one pending
        // operation at a time, so the next entry cannot be written until this one completes.
        desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean wrOk = g.writeDescriptor(desc);
        logNoLostView("writeDescriptor CCCD uuid=" + nav.getUuid() + " ok=" + wrOk);
        if (!wrOk) assinarProximaNav(g);
        // bleReady becomes true as soon as the first descriptor write is issued, not only when the
        // queue empties.
        bleReady = true;
        luUltimoRxNavGpsMs = android.os.SystemClock.elapsedRealtime();
        luUltimoWatchdogReconMs = 0;
        strUltimoMotivoReturnWatchdog = "";
        if (bAppEventoPendente) enviarAppEventoPendenteAgora();
        Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_PERF", "NAVGPS pronto (TELEMETRY/EVENT/CHAT assinados)");
    }

}
