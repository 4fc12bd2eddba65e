package br.com.talverel.truxtools.libtrux;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.SystemClock;
import br.com.talverel.libLog.Lg;

/**
 * Controls the BLE link to the Trux: connecting, ACK/NACK and keepalive frames, and the
 * single-slot APP_EVENTO send with ACK, retry and timeout.
 */
public class TTruxBleController {

    public interface OnTruxAutoTesteListener {
        void onTruxRespAutoTeste(TTruxAutoTeste.Status status);
    }

    private final Context context;

    // Timer 5 segundos - Keepalive NAV -> Trux
    // TIMER KEEPALIVE
    private long luUltimoKeepaliveMs = 0L;

    private int keepaliveSeq = 0;

    private volatile BluetoothGattCharacteristic navCmdAckChar;

    private volatile OnTruxAutoTesteListener autoTesteListener = null;

    private volatile boolean bConnecting = false;

    volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic rxChar;
    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
    private volatile OnTruxBleControllerListener listener;

    public enum EnumModoOperacao {
        NAVGPS,
        WORK_DOWNLOAD
    }

    // APP_EVENTO - controle oficial
    private int appEventoSeq = 0;
    private boolean bAppEventoPendente = false;
    private int appEventoSeqPendente = 0;
    private EnumBLETruxEvent appEventoTipoPendente = EnumBLETruxEvent.TRUX_APP_EVENTO_INDEFINIDO;
    private byte[] appEventoPayloadPendente = null;

    private long appEventoCriacaoMs = 0L;

    private long appEventoUltimoEnvioMs = 0L;

    private int appEventoTentativas = 0;

    private int appEventoUltimoSeqResolvido = 0; // Rastro do ultimo seq resolvido

    // ESTADO BLE
    private long luInicioConnectMs = 0L;
    volatile boolean bleConnected = false;
    private long luUltimoRxDownloadMs = 0L;
    volatile boolean bleReady = false;
    private TTruxBleSession session = new TTruxBleSession();
    private void sendAck(BluetoothGatt g, int seq) {
        sendCtrl(g, (byte) 0xA5, (byte) 0x10, seq);
    }

    private void sendNak(BluetoothGatt g, int seq) {
        // The counter is incremented before sendCtrl, so it also counts NACKs that were not
        // written.
        session.totalNacksEnviados++;
        sendCtrl(g, (byte) 0xA5, (byte) 0x11, seq);
    }

    private void sendCtrl(BluetoothGatt g, byte start, byte type, int seq) {
        // Returns without logging when not ready, so a dropped ACK/NACK leaves no trace here.
        if (!bleReady || rxChar == null || g == null) return;

        boolean isNack = (type == 0x11);

        // Control frame of 4 bytes: start, type, then seq big-endian. Example: seq 0x1234 gives
        // 0x12, 0x34. Only the low 16 bits of seq are sent.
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


    private void conectarDispositivo(BluetoothDevice device) {
        // Any connection in progress, an existing connection or an existing gatt blocks a new
        // connect. gatt must be cleared elsewhere before reconnecting.
        if (bConnecting || bleConnected || gatt != null) {
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX", "Ignorando conectar duplicado");
            return;
        }
        // The flags are set before connectGatt so a second call made while this one is pending is
        // rejected.
        bConnecting = true;
        bleReady = false;
        luInicioConnectMs = SystemClock.elapsedRealtime();

        // In download mode the receive timer starts at connect time, so time spent connecting is
        // measured from here instead of from an old value.
        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD) {
            luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
        }

        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    // =====================================================
    // MSG_DIALOG_PACKETS
    // =====================================================
    private void tratarPayloadMsgDialog_NAO_EXISTE_MAIS(byte[] payload) {
        // Parse errors are caught, reported through emitErro and logged with up to 64 bytes of
        // hex. A null payload is logged with length -1.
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

        // Known subtypes are only logged here. None reaches the listener.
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

            // Sequence runs 1..65535 and wraps to 1, never 0: 0 means "no pending event" in
            // appEventoSeqPendente and in the late-ACK check. Example: after 65535 the next value
            // is 65536, so both counters reset to 1.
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
            // Zero send time lets the first retry go out at once if this immediate send is skipped
            // because the link is not ready.
            appEventoUltimoEnvioMs = 0L;
            appEventoTentativas = 0;

            // The slot stays pending even if this first send fails or BLE is not ready.
            // processarAppEventoRetry keeps resending until an ACK arrives, the attempts run out
            // or 4 s pass.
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
        // Keepalive is sent only in NAVGPS mode and only when the link is fully ready, at most
        // once every 5000 ms.
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS)
            return;

        if (!bleConnected || !bleReady || gatt == null || navCmdAckChar == null)
            return;

        long agora = SystemClock.elapsedRealtime();
        if (agora - luUltimoKeepaliveMs < 5000L)
            return;

        // The timestamp advances before the write, and the write result and exceptions are
        // ignored. A failed keepalive waits the full 5 s before the next try.
        luUltimoKeepaliveMs = agora;
        final int seqProx = keepaliveSeq + 1;
        keepaliveSeq = seqProx & 0xFFFF;
        final int seq = keepaliveSeq;

        // Bytes 2 and 3 carry the 16-bit keepalive seq little-endian. For example, seq 0x0102
        // gives 0x02 then 0x01. seqProx may reach 65536, but its low byte matches the masked seq.
        byte[] payload = new byte[] {
                (byte) 50,
                (byte) 4,
                (byte) (seqProx & 0xFF),
                (byte) ((seq >> 8) & 0xFF),
                (byte) 0x00,
                (byte) 0x00,
                0
        };
        // The last byte must be filled after bytes 0..5 are final, because calcXor is given those
        // six bytes.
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

            // The lifetime check runs before the attempt and connection checks, so a pending event
            // still expires after 4 s while the link is down. Six attempts 500 ms apart take at
            // least 2.5 s, inside that lifetime.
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

            // The attempt is counted before the write and whether or not the write is accepted, so
            // a rejected write still uses one of the 6 attempts.
            appEventoTentativas++;

            navCmdAckChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navCmdAckChar.setValue(appEventoPayloadPendente);

            boolean ok = gatt.writeCharacteristic(navCmdAckChar);
            // The send time is stamped even when the write fails. This keeps retries at least 500
            // ms apart.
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
     * Resets every field of the pending slot, so the next send starts with 0 attempts and a new
     * creation time.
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

    private boolean enviarAckEvent(int seq, int status) {
        // Unlike the APP_EVENTO send, this does not check bleConnected, only bleReady, gatt and
        // the characteristic.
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
            // Expected layout: [0] type, [1] subtype, [2..3] seq LE, [4..7] uint32 LE, [8]
            // attempt, [9] payload length, [10] event type, [11] status. Anything shorter than 13
            // bytes is dropped.
            if (payload == null || payload.length < 13) {
                Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK RX invalido " + "len=" + (payload == null ? -1 : payload.length));
                return;
            }

            int tipo = payload[0] & 0xFF;
            int subTipo = payload[1] & 0xFF;

            int seqAck = readInt16LE(payload, 2) & 0xFFFF;
            long tecnEsp = readUint32LE(payload, 4);
            int tentativaAck = payload[8] & 0xFF;
            int lenPayloadAck = payload[9] & 0xFF;
            int tipoEventoAck = payload[10] & 0xFF;
            int statusAck = payload[11] & 0xFF;

            Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK RX" + " tipo=0x" + Integer.toHexString(tipo) + " sub=0x" + Integer.toHexString(subTipo) + " seqAck=" + seqAck + " tipoEventoAck=" + tipoEventoAck + " statusAck=" + statusAck + " msEsp=" + tecnEsp + " tentativaAck=" + tentativaAck + " lenPayload=" + lenPayloadAck + " pendente=" + bAppEventoPendente + " seqPendente=" + appEventoSeqPendente + " tipoPendente=" + appEventoTipoPendente + " tentativasTx=" + appEventoTentativas);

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

            // A type mismatch only logs a warning. The seq alone decides which pending event this
            // ACK resolves.
            if (tipoEventoAck != appEventoTipoPendente.getValorByte()) {
                Lg.LoggerCONTROL(true, 1, 2, "incdecTRUX_EV", "APP_EVENTO ACK aviso tipo diferente tipoAck=" + tipoEventoAck + " tipoPendente=" + appEventoTipoPendente);
            }

            // Status 0 and 1 both free the slot, since a duplicate means the Trux already applied
            // the event. Any other status leaves the slot pending, so the retry loop or the 4 s
            // lifetime resolves it.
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
        return enviarPayloadTotemParaTrux(payload);
    }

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

    private void tratarPayloadTruxPacks(byte[] payload) {
        if (payload == null || payload.length < 2) {
            emitErro("Payload TRUX_PACKS invalido");
            return;
        }

        int subTipo = payload[1] & 0xFF;

        // Subtype 0 still goes to the old dialog handler and is logged at level 4. Every other
        // subtype is only logged as unknown.
        if (subTipo == 0) {
            Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK","ERRADO POIS DIALOGS FOI PARA CANAL CHAT EX " +  "COM_CUBEBOX_PACK_TRUX_PACKS");
            tratarPayloadMsgDialog_NAO_EXISTE_MAIS(payload);
            return;
        }

        logNoLostView("TRUX_PACKS subpack desconhecido=" + subTipo + " len=" + payload.length + " hex=" + bytesToHex(payload, 64));
    }

}
